/*
 * Shows the four card themes with a tick on the one saved under DrawView.SAVE_NAME_ITEM, or on the
 * Halloween theme when nothing is saved. A tap on a theme saves its name through SharedPreUtils
 * and moves the tick at once, and the done button pops this screen.
 */
package com.norrolin.lichviet.game.pikachu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.minotro.lichvietnam.R

/**
 * The card pictures to play with (the "savenameitem" theme DrawView reads): one tick on the theme in use; a
 * tap on another saves it, the done button goes back.
 */
class ChooseThemeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.pikachu_choose_theme_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each theme name maps to its tappable picture id (first) and its tick image id (second).
        val themes = mapOf(
            DrawView.NAME_ANIMAL_1 to Pair(R.id.choose_theme_dongvat_1, R.id.choose_theme_dongvat_1_tick),
            DrawView.NAME_ANIMAL_2 to Pair(R.id.choose_theme_dongvat_2, R.id.choose_theme_dongvat_2_tick),
            DrawView.NAME_HALLOWEN to Pair(R.id.choose_theme_halloween, R.id.choose_theme_halloween_tick),
            DrawView.NAME_FRUIT to Pair(R.id.choose_theme_hoaqua, R.id.choose_theme_hoaqua_tick)
        )
        val prefs = SharedPreUtils.getInstance(requireContext())
        // Sets the tick on the chosen theme and clears the others with resource 0, so one tick
        // shows for a known name and none for an unknown one.
        fun tick(chosen: String) = themes.forEach { (name, ids) ->
            view.findViewById<ImageView>(ids.second).setImageResource(if (name == chosen) R.drawable.icon_tick else 0)
        }
        tick(prefs.getString(DrawView.SAVE_NAME_ITEM, DrawView.NAME_HALLOWEN))
        themes.forEach { (name, ids) ->
            view.findViewById<View>(ids.first).setOnClickListener {
                // Saved before re-ticking, so the choice stands even if the player leaves right
                // after.
                prefs.saveString(DrawView.SAVE_NAME_ITEM, name)
                tick(name)
            }
        }
        view.findViewById<View>(R.id.choose_theme_btnDone).setOnClickListener { findNavController().popBackStack() }
    }
}
