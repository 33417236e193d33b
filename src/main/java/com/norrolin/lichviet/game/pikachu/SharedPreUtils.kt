/*
 * Wraps the "pikachu_game" preferences file with typed read and save calls behind one shared
 * instance.
 */
package com.norrolin.lichviet.game.pikachu

import android.content.Context
import android.content.SharedPreferences

/**
 * The Pikachu game's saved state (board, level, score, hints, bombs, sound, theme) in its own preferences file.
 */
class SharedPreUtils private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("pikachu_game", Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    fun saveInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * A stored null falls back to defValue, keeping the result non-null for Kotlin callers.
     */
    fun getString(key: String, defValue: String): String = preferences.getString(key, defValue) ?: defValue

    fun saveString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun saveBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        private var instance: SharedPreUtils? = null

        // The first call builds the instance from the application context. Later calls return that
        // same instance whatever context they pass, so no activity is held.
        fun getInstance(context: Context): SharedPreUtils =
            instance ?: SharedPreUtils(context.applicationContext).also { instance = it }
    }
}
