/*
 * Opens, and creates on first use, a separate SQLite file for each type code, with one table of
 * title and content rows. Call open before getMyDatabase, which returns null until then.
 */
package com.norrolin.lichviet.khamphaold.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The old tools' local database (dream readings in giai_ma_giac_mo: title, content), one file per
 * type.
 */
public class MyDatabaseAdapter {

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase myDatabase;

    public MyDatabaseAdapter(Context context, int type) {
        // Type 3 gives the file khampha_3.db, at version 1 with no cursor factory; the table is
        // created only when the file is new.
        helper = new SQLiteOpenHelper(context, "khampha_" + type + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE giai_ma_giac_mo (title TEXT, content TEXT)");
            }

            // Nothing is done on upgrade, so raising the version leaves the existing table as it
            // is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        myDatabase = helper.getWritableDatabase();
    }

    public SQLiteDatabase getMyDatabase() {
        return myDatabase;
    }
}
