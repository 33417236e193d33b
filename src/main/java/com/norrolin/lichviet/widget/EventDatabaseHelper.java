/*
 * Reads cached events from CachedEvents.db in the app_flutter folder beside the app's files
 * directory, opening it read-only directly instead of through the SQLiteOpenHelper machinery. The
 * constructor opens the shared handle. Each query method calls openDatabase, reads the occurs
 * table, and closes the handle in finally, so every later call reopens the file. Rows become
 * EventWidgetModel objects, either grouped by a "day-month-year" key or filtered to one date.
 * Errors are logged, and the method returns whatever was collected before the error.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EventDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "CachedEvents.db";
    public static final int DB_VERSION = 1;
    private final String dbPath;
    /**
     * Stays null when the file cannot be opened; queries then throw NullPointerException on
     * rawQuery, which their catch blocks turn into an empty result.
     */
    private SQLiteDatabase myDatabase = null;

    /**
     * Builds "<parent of files dir>/app_flutter/CachedEvents.db", which is passed to super as the
     * name; the constructor rebuilds the same string for dbPath.
     */
    private static String getDatabasePath(Context context) {
        File file = new File(context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME);
        return context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME;
    }

    public EventDatabaseHelper(Context context) {
        super(context, getDatabasePath(context), null, DB_VERSION);
        this.dbPath = context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME;
        openDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table creation here; DB is only for reading.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No upgrade logic needed.
    }

    /**
     * Opens only when there is no open handle, so repeated calls reuse one connection; a failed
     * open is swallowed and myDatabase keeps its previous value.
     */
    private void openDatabase() {
        if (myDatabase == null || !myDatabase.isOpen()) {
            try {
                myDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                // Leave the database unopened
            }
        }
    }

    /**
     * Does nothing when the handle is null or already closed, so calling it twice is harmless.
     */
    void closeDatabase() {
        if (myDatabase != null && myDatabase.isOpen()) {
            myDatabase.close();
        }
    }

    /**
     * Takes seconds since the epoch and builds the key in the default time zone with no leading
     * zeros, the same shape normalizeDateKey produces. Example: 1754265600.0 becomes 1754265600000
     * ms, which is 2025-08-04 07:00 at UTC+7, giving "4-8-2025". Fractional milliseconds are
     * dropped by the cast.
     */
    private String convertUnixToDateKey(double unixTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) (unixTime * 1000.0)); // Convert seconds to milliseconds
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH is 0-based
        int year = calendar.get(Calendar.YEAR);
        return day + "-" + month + "-" + year;
    }

    /**
     * Get event titles grouped by day in format {day}-{month}-{year}.
     * Returns an empty map if no events exist.
     *
     * @return Map with key = "day-month-year", value = List of events (can be empty).
     */
    public HashMap<String, List<EventWidgetModel>> getEventTitlesByDay() {
        HashMap<String, List<EventWidgetModel>> eventMap = new HashMap<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // Query only title, date, and typeId from occurs table
            String query = "SELECT title, date, typeId FROM occurs";
            // No ORDER BY, so each day's list keeps whatever order SQLite returns the rows in.
            cursor = myDatabase.rawQuery(query, null);

            while (cursor.moveToNext()) {
                String title = cursor.getString(0);
                double date = cursor.getDouble(1);
                int typeId = cursor.getInt(2);
                String dateKey = convertUnixToDateKey(date);

                // The first row for a key stores a new list through put; later rows append to that
                // same list.
                List<EventWidgetModel> titles = eventMap.getOrDefault(dateKey, new ArrayList<>());
                titles.add(new EventWidgetModel(title, date, typeId));
                eventMap.put(dateKey, titles);
            }
        } catch (Exception e) {
            // The map keeps the rows already read before the failure.
            Log.d("EventDatabaseHelper", "getEventTitlesByDay: Error fetching events: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        // Logs the whole map's contents, not a count.
        Log.d("EventDatabaseHelper", "getEventTitlesByDay: Fetched " + eventMap + " unique dates with events.");
        return eventMap;
    }

    /**
     * Matches rows in SQL: strftime turns the numeric date column (seconds, 'unixepoch') into a
     * zero-padded "dd-mm-yyyy" string in device local time. The Java side pads the same way, so
     * (4, 8, 2025) binds "04-08-2025". Returns an empty list when nothing matches or on error.
     */
    public List<EventWidgetModel> getEventTextBottom(int day, int month, int year) {
        List<EventWidgetModel> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // Format date for comparison (day-month-year)
            String dateStr = String.format(Locale.getDefault(), "%02d-%02d-%04d", day, month, year);

            // Query events for the given date
            String query = "SELECT title, date, typeId FROM occurs WHERE strftime('%d-%m-%Y', date, 'unixepoch', 'localtime') = ?";
            cursor = myDatabase.rawQuery(query, new String[]{dateStr});

            while (cursor.moveToNext()) {
                String title = cursor.getString(0);
                double date = cursor.getDouble(1);
                int typeId = cursor.getInt(2);
                events.add(new EventWidgetModel(title, date, typeId));
            }
        } catch (Exception e) {
            Log.d("EventDatabaseHelper", "getEventTextBottom: Error fetching events for " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return events;
    }
}
