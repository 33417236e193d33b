/*
 * Reads per-day values (two icon fields and an integer score) from the day_info table of
 * ngay_totxau.db in the app_flutter folder, opened read-only, and returns them as DayLite objects.
 * The date column is text in day-month-year form with varying zero padding, so lookups try several
 * padded variants or LIKE suffix patterns and key results through DayLite.normalizeDateKey. Each
 * query reopens the shared handle and closes it in finally, and errors give null or an empty map.
 * downloadImageIfNotExist is static and does not touch the database; it stores icon images under
 * the cache directory.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class IconNhanThienHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ngay_totxau.db";
    public static final int DB_VERSION = 1;
    private final String dbPath;
    /**
     * Null until an open succeeds; if the file is missing, rawQuery throws NullPointerException,
     * which each query method catches.
     */
    private SQLiteDatabase myDatabase = null;

    /**
     * Opens eagerly; the first query reuses this handle, and every query closes it when done.
     */
    public IconNhanThienHelper(Context context) {
        super(context, getDatabasePath(context), null, DB_VERSION);
        this.dbPath = context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME;
        openDatabase();
    }

    /**
     * "<parent of files dir>/app_flutter/ngay_totxau.db"; the constructor rebuilds the same string
     * for dbPath.
     */
    private static String getDatabasePath(Context context) {
        File file = new File(context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME);
        return context.getFilesDir().getParent() + "/app_flutter/" + DB_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database already exists; no tables are created here
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No upgrade logic
    }

    /**
     * Reuses an open handle; a failed open is swallowed, leaving myDatabase unchanged.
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

    void closeDatabase() {
        if (myDatabase != null) {
            if (myDatabase.isOpen()) {
                myDatabase.close();
            }
        }
    }

    /**
     * Looks up one day and returns a DayLite with a normalized key, or null if no row matches or
     * an error occurs.
     */
    public DayLite fetchDayLiteByDay(int day, int month, int year) {
        DayLite dayLite = null;
        Cursor cursor = null;
        try {
            Log.d("IconNhanThienHelper", "Fetching day info for: " + day + "-" + month + "-" + year);

            openDatabase();

            // Try different date formats
            String dateFormat1 = String.format("%d-%d-%04d", day, month, year);      // 4-8-2025
            // Unlike the first variant, these three do not pad the year to four digits; for a
            // four-digit year the results are the same. When day and month both have two digits,
            // all four strings are identical, which the OR query handles without harm.
            String dateFormat2 = String.format("%02d-%d-%d", day, month, year);      // 04-8-2025
            String dateFormat3 = String.format("%d-%02d-%d", day, month, year);      // 4-08-2025
            String dateFormat4 = String.format("%02d-%02d-%d", day, month, year);    // 04-08-2025

            String query = "SELECT date, icon_phan_nhan, icon_phan_thien, chi_so_ngay_tot FROM day_info WHERE date = ? OR date = ? OR date = ? OR date = ?";
            cursor = myDatabase.rawQuery(query, new String[]{dateFormat1, dateFormat2, dateFormat3, dateFormat4});

            // Only the first row is used; if both a padded and an unpadded row exist for the day,
            // which one comes first is not fixed, because there is no ORDER BY.
            if (cursor.moveToFirst()) {
                String rawDate = cursor.getString(0);
                String normalizedDate = DayLite.normalizeDateKey(rawDate);
                // The isNull checks keep SQL NULL as Java null; getInt alone would turn a NULL
                // score into 0.
                String iconNhan = cursor.isNull(1) ? null : cursor.getString(1);
                String iconThien = cursor.isNull(2) ? null : cursor.getString(2);
                Integer chiSo = cursor.isNull(3) ? null : cursor.getInt(3);
                dayLite = new DayLite(normalizedDate, iconNhan, iconThien, chiSo, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("IconNhanThienHelper", "Error fetching day info: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        Log.d("IconNhanThienHelper", "Data day info for: " + dayLite);
        return dayLite;
    }

    /**
     * Returns the requested month plus the month before and after it, keyed by normalized date, so
     * callers can fill a grid that spills into neighbouring months.
     */
    public HashMap<String,DayLite> fetchDayLiteInMonth(Context context, int month, int year) {
        Cursor cursor = null;
        HashMap<String, DayLite> days = new HashMap<>();
        try {
            Log.d("IconNhanThienHelper", "Fetching day info for month: " + month + ", year: " + year);

            openDatabase();

            // Wraps at year boundaries: month 1 of 2025 gives 12-2024 before and 2-2025 after;
            // month 12 of 2025 gives 11-2025 and 1-2026.
            int prevMonth = (month == 1) ? 12 : month - 1;
            int nextMonth = (month == 12) ? 1 : month + 1;
            int prevYear = (month == 1) ? year - 1 : year;
            int nextYear = (month == 12) ? year + 1 : year;

            // Each month gets an unpadded and a zero-padded suffix pattern, with % matching any
            // day: month 8 of 2025 gives "%-8-2025" and "%-08-2025". For months 10 to 12 the two
            // patterns are identical.
            String like1 = "%-" + prevMonth + "-" + prevYear;
            String like2 = "%-" + String.format("%02d", prevMonth) + "-" + prevYear;
            String like3 = "%-" + month + "-" + year;
            String like4 = "%-" + String.format("%02d", month) + "-" + year;
            String like5 = "%-" + nextMonth + "-" + nextYear;
            String like6 = "%-" + String.format("%02d", nextMonth) + "-" + nextYear;
            String query = "SELECT date, icon_phan_nhan, icon_phan_thien, chi_so_ngay_tot " +
                    "FROM day_info WHERE date LIKE ? OR date LIKE ? OR date LIKE ? OR date LIKE ? OR date LIKE ? OR date LIKE ?";
            cursor = myDatabase.rawQuery(query, new String[]{like1, like2, like3, like4, like5, like6});

            while (cursor.moveToNext()) {
                String rawDate = cursor.getString(0);
                String normalizedDate = DayLite.normalizeDateKey(rawDate);
                String iconNhan = cursor.isNull(1) ? null : cursor.getString(1);
                String iconThien = cursor.isNull(2) ? null : cursor.getString(2);
                Integer chiSo = cursor.isNull(3) ? null : cursor.getInt(3);
                DayLite dayLite = new DayLite(normalizedDate, iconNhan, iconThien, chiSo, null, null);

                // Keys are normalized, so "04-08-2025" and "4-8-2025" rows collapse to "4-8-2025",
                // and the row read last wins.
                days.put(normalizedDate, dayLite);
            }
        } catch (Exception e) {
            Log.d("IconNhanThienHelper", "Error fetching day info: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        Log.d("IconNhanThienHelper", "Data day info for month: " + days);
        return days;
    }

    /**
     * Maps the URL's path under <cache>/lichviet_images, keeping its subfolders: a path
     * "/icons/a.png" becomes <cache>/lichviet_images/icons/a.png. Returns that file's absolute
     * path, or null on any failure.
     */
    public static String downloadImageIfNotExist(Context context, String imageUrl) {
        try {
            Uri uri = Uri.parse(imageUrl);
            String path = uri.getPath();
            // A URL with no path gives no file name, so nothing is cached.
            if (path == null || path.isEmpty()) return null;

            File baseDir = new File(context.getCacheDir(), "lichviet_images");
            File destFile = new File(baseDir, path);
            File parentDir = destFile.getParentFile();

            // Creates missing parent folders; if they cannot be made, the method returns null
            // before any network access.
            if (!parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    Log.e("ImageCache", "Cannot create dir: " + parentDir.getAbsolutePath());
                    return null;
                }
            }

            // An existing file is returned as is; only a finished download is renamed into place.
            if (destFile.exists()) return destFile.getAbsolutePath();

            // FileOutputStream truncates the temp file, so a .tmp left by an earlier failed
            // attempt is overwritten.
            File tmpFile = new File(destFile.getPath() + ".tmp");
            // Firebase Performance's openStream opens the URL stream with network monitoring.
            // Try-with-resources closes both streams before the rename.
            try (InputStream input = FirebasePerfUrlConnection.openStream(new URL(imageUrl));
                 FileOutputStream output = new FileOutputStream(tmpFile)) {

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
            // A failed rename returns null and leaves the .tmp file behind.
            if (!tmpFile.renameTo(destFile)) return null;

            return destFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e("ImageCache", "Download error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the first matching row's score, or null when no row matches, the column is NULL, or
     * an error occurs. Unlike fetchDayLiteByDay, all four variants here pad the year to four
     * digits, and errors are only printed, not logged.
     */
    public Integer getChiSoNgayTot(int day, int month, int year) {
        Cursor cursor = null;
        Integer chiSoNgayTot = null;
        try {
            // Open database in read-only mode
            openDatabase();

            // Try different date formats
            String dateFormat1 = String.format("%d-%d-%04d", day, month, year);      // 4-8-2025
            String dateFormat2 = String.format("%02d-%d-%04d", day, month, year);      // 04-8-2025
            String dateFormat3 = String.format("%d-%02d-%04d", day, month, year);      // 4-08-2025
            String dateFormat4 = String.format("%02d-%02d-%04d", day, month, year);    // 04-08-2025

            String query = "SELECT chi_so_ngay_tot FROM day_info WHERE date = ? OR date = ? OR date = ? OR date = ?";
            cursor = myDatabase.rawQuery(query, new String[]{dateFormat1, dateFormat2, dateFormat3, dateFormat4});

            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    chiSoNgayTot = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return chiSoNgayTot;
    }

}
