/*
 * Stores the people whose charts were drawn in one SQLite table and maps PersonModel to and from
 * its rows. values() builds the column map shared by insert and update. addPerson writes the
 * generated row id back into the model, and updatePerson and deletePerson find the row by that id.
 * getAllPerson reads every row, newest first.
 */
package com.norrolin.lichviet.tuvi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.lichviet.tuvi.model.PersonModel;

import java.util.ArrayList;

/**
 * The people whose tử vi charts were drawn, newest first.
 */
public class HoroscopeDatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tuvi_person.db";
    private static final String TABLE = "person";

    public HoroscopeDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is AUTOINCREMENT, so ids rise with each insert and are not reused, which is what lets
        // ORDER BY id DESC list the newest first.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, gender TEXT, birthday TEXT,"
                + " solar_date TEXT, is_solar_date INTEGER, hours TEXT, create_times TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * id is left out, so the database assigns it on insert and an update never rewrites the key.
     */
    private static ContentValues values(PersonModel person) {
        ContentValues values = new ContentValues();
        values.put("name", person.getName());
        values.put("gender", person.getGender());
        values.put("birthday", person.getBirthday());
        values.put("solar_date", person.getSolarDate());
        values.put("is_solar_date", person.getIsSolarDate());
        values.put("hours", person.getHours());
        values.put("create_times", person.getCreateTimes());
        return values;
    }

    /** Saves person and gives it its new id. */
    public void addPerson(PersonModel person) {
        // insert returns the new row id as a long, cast to int here. When the insert fails it
        // returns -1, and that value becomes the person's id.
        person.setId((int) getWritableDatabase().insert(TABLE, null, values(person)));
    }

    public void updatePerson(PersonModel person) {
        // Matches on the stored id. A person never saved (id 0) matches no row, since generated
        // ids start at 1, so nothing changes.
        getWritableDatabase().update(TABLE, values(person), "id = ?", new String[]{String.valueOf(person.getId())});
    }

    public void deletePerson(PersonModel person) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(person.getId())});
    }

    public ArrayList<PersonModel> getAllPerson() {
        ArrayList<PersonModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, gender, birthday, solar_date, is_solar_date, hours,"
                + " create_times FROM " + TABLE + " ORDER BY id DESC", null);
        try {
            while (cursor.moveToNext()) {
                PersonModel person = new PersonModel();
                // Column positions follow the SELECT list above; reordering one without the other
                // puts values in the wrong fields.
                person.setId(cursor.getInt(0));
                person.setName(cursor.getString(1));
                person.setGender(cursor.getString(2));
                person.setBirthday(cursor.getString(3));
                person.setSolarDate(cursor.getString(4));
                person.setIsSolarDate(cursor.getInt(5));
                person.setHours(cursor.getString(6));
                person.setCreateTimes(cursor.getString(7));
                list.add(person);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
