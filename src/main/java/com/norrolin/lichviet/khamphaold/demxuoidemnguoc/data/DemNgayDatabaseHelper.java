/*
 * Keeps DemNgayData records in one SQLite table, tb_demngay, which is created on first open from
 * CREATE_TABLE_DEMNGAY. Each public data method follows the same pattern: open() puts a writable
 * handle in the shared db field, one statement or query runs, and close() releases the handle
 * before the method returns. getDatabase is the exception and leaves its handle open. Reads
 * rebuild DemNgayData objects from column positions, so the column order in the CREATE statement
 * must match the constructor's argument order.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

public class DemNgayDatabaseHelper extends SQLiteOpenHelper {

	// Setting
	public static final String DATABASE_NAME = "demngay.db";
	public static final int DATA_VERSION = 1;

	// Table demngay
	public static final String TABLE_DEMNGAY = "tb_demngay";
	public static final String KEY_ID_DEMNGAY = "id";
	public static final String KEY_TITLE_DEMNGAY = "title";
	public static final String KEY_AMDUONG_DEMNGAY = "amduong";
	public static final String KEY_NGUOCXUOI_DEMNGAY = "nguocxuoi";
	public static final String KEY_DATE_DEMNGAY = "date";
	public static final String KEY_HOUR_DEMNGAY = "hour";
	public static final String KEY_LOOP_DEMNGAY = "loop";
	public static final String KEY_AVATAR_DEMNGAY = "avatar";
	public static final String KEY_TYPE_DEMNGAY = "type";
	public static final String KEY_MODE_DEMNGAY = "mode";
	public static final String KEY_BACKGROUD_DEMNGAY = "background";

	/**
	 * Column order here fixes the cursor indices read in getAllData and findDemNgayFromID: id 0,
	 * title 1, amduong 2, nguocxuoi 3, date 4, hour 5, loop 6, avatar 7, type 8, mode 9,
	 * background 10. Inserting or reordering a column shifts every later index.
	 */
	public static final String CREATE_TABLE_DEMNGAY = "CREATE TABLE "
			+ TABLE_DEMNGAY + "( " + KEY_ID_DEMNGAY
			+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + KEY_TITLE_DEMNGAY + " TEXT NOT NULL, "
			+ KEY_AMDUONG_DEMNGAY + " INTEGER NOT NULL, "
			+ KEY_NGUOCXUOI_DEMNGAY + " INTEGER NOT NULL, " + KEY_DATE_DEMNGAY
			+ " TEXT NOT NULL," + KEY_HOUR_DEMNGAY + " TEXT NOT NULL, "
			+ KEY_LOOP_DEMNGAY + " INTEGER NOT NULL, " + KEY_AVATAR_DEMNGAY
			+ " INTEGER NOT NULL, " + KEY_TYPE_DEMNGAY + " INTEGER NOT NULL, "
			+ KEY_MODE_DEMNGAY + " INTEGER NOT NULL, "
			+ KEY_BACKGROUD_DEMNGAY + " INTEGER NOT NULL )";

	/**
	 * Set by open() and released by close(); the data methods use it only within a single call
	 * instead of keeping it open between calls.
	 */
	private SQLiteDatabase db;

	public DemNgayDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	public DemNgayDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file does not exist yet, so schema
		// edits here do not reach databases that are already installed.
		db.execSQL(CREATE_TABLE_DEMNGAY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

	}

	public void open() {
		db = this.getWritableDatabase();
	}

	@Override
	public void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	// Insert bang tb_demngay
	public long insert(DemNgayData demNgayData) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE_DEMNGAY, demNgayData.getTitle());
		values.put(KEY_AMDUONG_DEMNGAY, demNgayData.getAmduong());
		// nguocxuoi is always stored as 2; the matching value in demNgayData is not read.
		values.put(KEY_NGUOCXUOI_DEMNGAY, 2);
		values.put(KEY_DATE_DEMNGAY, demNgayData.getDate());
		values.put(KEY_HOUR_DEMNGAY, demNgayData.getHour());
		values.put(KEY_LOOP_DEMNGAY, demNgayData.getLoop());
		values.put(KEY_AVATAR_DEMNGAY, demNgayData.getAvatar());
		values.put(KEY_TYPE_DEMNGAY, demNgayData.getTypeItem());
		values.put(KEY_MODE_DEMNGAY, demNgayData.getTypeMode());
		values.put(KEY_BACKGROUD_DEMNGAY, demNgayData.getTypeBackGround());
		open();
		// Returns the new row id, or -1 if the insert failed; the id comes from AUTOINCREMENT
		// because values holds no id.
		long kq = db.insert(TABLE_DEMNGAY, null, values);
		close();

		return kq;
	}

	// Cap nhat bang tb_demngay
	public boolean update(DemNgayData demNgayData) {
		ContentValues values = new ContentValues();
		// The id is written back unchanged, and the WHERE clause below selects the row by that
		// same id.
		values.put(KEY_ID_DEMNGAY, demNgayData.getID());
		values.put(KEY_TITLE_DEMNGAY, demNgayData.getTitle());
		values.put(KEY_AMDUONG_DEMNGAY, demNgayData.getAmduong());
		values.put(KEY_NGUOCXUOI_DEMNGAY, 2);
		values.put(KEY_DATE_DEMNGAY, demNgayData.getDate());
		values.put(KEY_HOUR_DEMNGAY, demNgayData.getHour());
		values.put(KEY_LOOP_DEMNGAY, demNgayData.getLoop());
		values.put(KEY_AVATAR_DEMNGAY, demNgayData.getAvatar());
		values.put(KEY_TYPE_DEMNGAY, demNgayData.getTypeItem());
		values.put(KEY_MODE_DEMNGAY, demNgayData.getTypeMode());
		values.put(KEY_BACKGROUD_DEMNGAY, demNgayData.getTypeBackGround());
		open();
		long kq = db.update(TABLE_DEMNGAY, values, KEY_ID_DEMNGAY + " = " + demNgayData.getID(),
				null);
		close();

		// True when at least one row matched the id; an id with no row updates 0 rows and gives
		// false.
		return kq > 0;
	}

	// Xoa tb_demngay
	public boolean delete(DemNgayData demNgayData) {
		open();
		// Only the id of demNgayData is used to pick the row; its other fields are ignored.
		int kq = db.delete(TABLE_DEMNGAY, KEY_ID_DEMNGAY + " = " + demNgayData.getID(), null);
		close();

		return (kq > 0);
	}

	// Lay ra danh sach tb_demngay, da sap xep
	public ArrayList<DemNgayData> getAllData() {
		open();
		ArrayList<DemNgayData> data = new ArrayList<DemNgayData>();
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_DEMNGAY, null);
		DemNgayData item;
		c.moveToFirst();
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		while (c.isAfterLast() == false) {
			item = new DemNgayData(c.getInt(0), c.getString(1), c.getInt(2),
					c.getInt(3), c.getString(4), c.getString(5), c.getInt(6),
					c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
			data.add(item);
			c.moveToNext();
		}

		c.close();

		// Rows come back in table order and are then sorted in memory with DemNgayComparator
		// before the handle is closed.
		Collections.sort(data, new DemNgayComparator());
		close();
		return data;
	}

	// Su dung Query
	public void rawQuery(String query) {
		open();
		// The statement runs between this method's own open and close and returns nothing, so it
		// suits statements that change data, not queries.
		db.execSQL(query);
		close();
	}

	// Getter Database
	public SQLiteDatabase getDatabase() {
		// The handle is left open, so the caller must close it, either through close() or on the
		// handle itself.
		open();
		return db;
	}
	
	// Find Object From ID

	public DemNgayData findDemNgayFromID(int ID) {
		open();
		DemNgayData event = null;
		// Only the first row is turned into a DemNgayData; if no row has this id, the method
		// returns null.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_DEMNGAY + " WHERE " + KEY_ID_DEMNGAY + " = '" + ID + "'", null);
		c.moveToFirst();
		if (c.isAfterLast() == false) {
			event = new DemNgayData(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
			c.close();
			close();
			return event;
		}
		c.close();
		close();
		return null;
	}

    public int findIDFromTitle(String title) {
        open();
        // The title is passed as a bound argument. If several rows share the title, the id of the
        // first row the query yields is returned; if none matches, the result is -1.
        Cursor c = db.rawQuery("SELECT "+ KEY_ID_DEMNGAY +" FROM " + TABLE_DEMNGAY + " WHERE " + KEY_TITLE_DEMNGAY + " = ?", new String[]{String.valueOf(title)});
        c.moveToFirst();
        int id = -1;
        if (c.isAfterLast() == false) {
            id = c.getInt(0);
        }
        c.close();
        close();
        return id;
    }
}
