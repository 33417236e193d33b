/*
 * Keeps a local SQLite copy of error messages, one row per id, each holding a code, a two-letter
 * language, text content and a modify time string. updateDatabase wipes the table and passes the
 * new list to insertErrorList. For each item, insertErrorList calls getContentFromCode to choose
 * between inserting a row and updating the rows that already hold that code. getMaximumModifyTime
 * scans the stored modify times and returns the latest one. Callers share one helper through the
 * static instance.
 */
package com.norrolin.lichviet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.norrolin.lichviet.model.ErrorListResult;
import com.norrolin.lichviet.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ErrorDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Error_Database.sqlite";

    /**
     * Set lazily by getInstance; because it is public, it can also be read or replaced directly.
     */
    public static ErrorDatabase instance;

    public static final String ERROR_TABLE_NAME = "Error";
    public static final int DATABASE_VERSION = 1;
    private static final String ERROR_ID_COLUMN = "id";
    private static final String ERROR_CODE_COLUMN = "code";
    private static final String ERROR_LANG_COLUMN = "lang";
    private static final String ERROR_CONTENT_COLUMN = "content";
    private static final String ERROR_MODIFY_TIME_COLUMN = "modify_time";

    public ErrorDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the helper on the first call and returns that same object afterwards, so the Context
     * passed on the first call is the one kept and later contexts are ignored.
     */
    public static ErrorDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so no two rows share an id, while code has no uniqueness rule and
        // lookups by code take whatever rows match.
        db.execSQL("CREATE TABLE " + ERROR_TABLE_NAME + " (" + ERROR_ID_COLUMN + " int, " +
                ERROR_CODE_COLUMN + " varchar(10), " +
                ERROR_LANG_COLUMN + " char(2), " +
                ERROR_CONTENT_COLUMN + " varchar(255), " +
                ERROR_MODIFY_TIME_COLUMN + " varchar(25), " +
                "CONSTRAINT pk_error_id PRIMARY KEY ("+ ERROR_ID_COLUMN +"))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * One ContentValues object is reused for every item; this works because each pass puts all
     * five columns and overwrites the previous item's values.
     */
    public void insertErrorList(ArrayList<ErrorListResult.ErrorModel> errorList) {
        ContentValues data = new ContentValues();
        String errorContent;
        for (ErrorListResult.ErrorModel error : errorList) {
            // Looked up before writing: an empty result, meaning no row for the code or empty
            // stored content, sends the item to insert; anything else sends it to update.
            errorContent = getContentFromCode(error.getCode());
            data.put(ERROR_ID_COLUMN, error.getId());
            data.put(ERROR_CODE_COLUMN, error.getCode());
            data.put(ERROR_CONTENT_COLUMN, error.getContent());
            data.put(ERROR_LANG_COLUMN, error.getLanguage());
            data.put(ERROR_MODIFY_TIME_COLUMN, error.getModifyTime());
            // Insert new codes, update the row when the code is already stored
            if (TextUtils.isEmpty(errorContent)) {
                getWritableDatabase().insert(ERROR_TABLE_NAME, null, data);
            } else {
                // Updates every row whose code matches and replaces id, content, language and
                // modify time as well; for example, a list holding code X twice inserts the first
                // item, then overwrites that row with the second.
                getWritableDatabase().update(ERROR_TABLE_NAME, data, ERROR_CODE_COLUMN + " = ?", new String[]{error.getCode()});
            }
        }
    }

    /**
     * Returns the content of the first row matching mCode, or an empty string when nothing matches
     * or the query throws; the finally block closes the cursor on every path.
     */
    public String getContentFromCode(String mCode) {
        String mErrorContent = "";
        Cursor mCursor = null;
        try {
            String mSelectQuery = "SELECT " + ERROR_CONTENT_COLUMN + " FROM " + ERROR_TABLE_NAME + " WHERE " + ERROR_CODE_COLUMN + " = ?";
            mCursor = getReadableDatabase().rawQuery(mSelectQuery, new String[]{mCode});
            if (mCursor != null) {
                if (mCursor.moveToNext()) {
                    mErrorContent = mCursor.getString(mCursor.getColumnIndex(ERROR_CONTENT_COLUMN));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return mErrorContent;
    }

    /**
     * Replaces the whole table with models; a null or empty list leaves the stored rows untouched,
     * so an empty list never clears the table. Exceptions from the delete or the inserts are
     * printed and not rethrown.
     */
    public void updateDatabase(ArrayList<ErrorListResult.ErrorModel> models) {
        if (models != null && models.size() > 0) {
            try {
                getWritableDatabase().execSQL("DELETE FROM " + ERROR_TABLE_NAME);
                insertErrorList(models);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the latest modify_time among the stored rows, formatted again as yyyy-MM-dd
     * HH:mm:ss, or null when the table is empty. DISTINCT drops repeated strings before parsing,
     * and the times are compared as parsed calendars rather than as text.
     */
    public String getMaximumModifyTime() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT " + ERROR_MODIFY_TIME_COLUMN + " FROM " + ERROR_TABLE_NAME, null);
        ArrayList<Calendar> list = new ArrayList<Calendar>();
        while (cursor.moveToNext()) {
            list.add(TimeUtils.convertString2Calendar(cursor.getString(cursor.getColumnIndex(ERROR_MODIFY_TIME_COLUMN)), "yyyy-MM-dd HH:mm:ss"));
        }
        cursor.close();
        if (list.size() > 0) {
            Calendar maxCalendar = list.get(0);
            // Linear scan that keeps the larger millisecond value; on a tie the earlier entry
            // stays. For example, times parsed as 5, 9 and 7 ms give 9.
            for (int i = 1; i < list.size(); i++) {
                Calendar otherCalendar = list.get(i);
                if (otherCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                    maxCalendar = otherCalendar;
                }
            }
            return TimeUtils.getStringFromCalendar(maxCalendar, "yyyy-MM-dd HH:mm:ss");
        }
        return null;
    }
}
