/*
 * Keeps people in one SQLite table, each row a name, a birthday string and a group letter. Rows
 * are added one at a time with insert. Every read goes through query, which turns the first two
 * columns of each result row into a User. Calling groupName once per letter builds two parallel
 * lists, where entry i of listObj holds the people for entry i of listHeader.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local store of the famous people whose biorhythms can be viewed: name, birthday (dd/MM/yyyy)
 * and the letter they are listed under.
 */
public class DataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "famous_biorhythm.db";
    private static final String TABLE = "famous";

    public DataBase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing here makes a name unique, so inserting the same person twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, birthday TEXT, groupName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String name, String birthday, String groupName) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("birthday", birthday);
        values.put("groupName", groupName);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** True while no one has been stored yet. */
    public boolean CheckDatabaseEmpty() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // An empty result or a count of 0 both read as empty.
            return !cursor.moveToFirst() || cursor.getInt(0) == 0;
        } finally {
            cursor.close();
        }
    }

    /** Appends header to listHeader and the people listed under it, by name, to listObj. */
    public void groupName(String header, ArrayList listHeader, ArrayList listObj) {
        listHeader.add(header);
        // The header is appended even when no row carries that letter, so its entry in listObj is
        // then an empty list and the two lists stay the same length.
        listObj.add(query("SELECT name, birthday FROM " + TABLE + " WHERE groupName = ? ORDER BY name", header));
    }

    public ArrayList<User> getListUser() {
        return query("SELECT name, birthday FROM " + TABLE + " ORDER BY name");
    }

    /**
     * Each value in args fills one ? placeholder in sql, in order. getListUser passes none.
     */
    private ArrayList<User> query(String sql, String... args) {
        ArrayList<User> users = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is read as the name and column 1 as the birthday, matching the order of
                // both SELECT lists above.
                users.add(new User(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return users;
    }
}
