/*
 * Gives access to the bundled SQLite file horoscope.sqlite, which holds love-horoscope rows
 * (BOITINHYEU) and lifetime rows (TUVITRONDOI). The constructor computes the storage path. If the
 * shared static handle is unset, it opens the existing file or copies it out of assets. Every
 * query and write goes through the static myDatabase shared by all instances, reopening it when it
 * is null or closed. Rows are mapped to LovelyDivineData and LifeTimeModel. onCreate and onUpgrade
 * do nothing, so the schema comes only from the bundled file.
 */
package com.norrolin.lichviet.horoscope.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.lichviet.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class HoroscopeDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private static String DB_NAME = "horoscope.sqlite";
    /**
     * Overwritten by each constructor with the app's data directory. Being static, it holds the
     * value from the last instance built.
     */
    private static String DB_PATH = "data/data/com.minotro.lichvietnam/";

    public static final String tableBoiTinhYeu = "BOITINHYEU";
    public static final String tableTuViTronDoi = "TUVITRONDOI";

    //Love Divine
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_HOROFROM = "horofrom";
    public static final String COLUMN_HOROEND = "horoend";
    public static final String COLUMN_TONGQUAN = "tongquan";
    public static final String COLUMN_CHIEMTINHHOC = "chiemtinhhoc";
    public static final String COLUMN_CHUY = "chuy";

    //Life time
    public static final String COLUMN_HORO = "horo";
    public static final String COLUMN_MOTA = "mota";
    public static final String COLUMN_DACTRUNG = "dactrung";
    public static final String COLUMN_PHAMCHAT = "phamchat";
    public static final String COLUMN_SUNGHIEP = "sunghiep";
    public static final String COLUMN_GIADINH = "giadinh";
    public static final String COLUMN_TINHCACH = "tinhcach";
    public static final String COLUMN_TINHYEU = "tinhyeu";
    public static final String COLUMN_MODIFYTIME = "modifytime";
    public static final String COLUMN_STATUS = "status";

    /**
     * Shared by every instance; close() on any instance closes it for all, and each method reopens
     * it when it finds it closed.
     */
    public static SQLiteDatabase myDatabase;

    public HoroscopeDatabaseHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
        this.context = context;
        // For a database path X/databases/horoscope.sqlite, the parent is X/databases and its
        // parent is X, so DB_PATH becomes "X/". The other methods append "databases/" + DB_NAME to
        // rebuild that same file path.
        DB_PATH = context.getDatabasePath(DB_NAME).getParentFile().getParent() + "/";
        // Only an instance that finds no shared handle checks the file; later instances reuse the
        // open handle and skip the copy.
        if (myDatabase == null) {
            boolean checkdb = checkdatabase();
            if (checkdb) {
                open();
            } else {
                System.out.println("Database doesn't exist!");
                // Copying does not set myDatabase; the first query or write later opens it through
                // open().
                createDatabse();
            }
        }
    }

    public void createDatabse() {
        // getReadableDatabase makes SQLiteOpenHelper create the databases folder and an empty
        // file, so the FileOutputStream below has a directory to write into. The copy then
        // overwrites that file.
        this.getReadableDatabase();
        try {
            copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting a partly written file makes checkdatabase return false on the next
            // construction, so the copy is tried again.
            new File(DB_PATH + "databases/" + DB_NAME).delete();
        }
    }

    public SQLiteDatabase getMyDatabase() {
        return myDatabase;
    }

    public void open() {
        try {
            String myPath = DB_PATH + "databases/" + DB_NAME;
            // On failure the exception is only printed and myDatabase keeps its previous value.
            myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public synchronized void close() {
        // Closes the shared static handle for every instance, if one was ever opened.
        if (myDatabase != null) myDatabase.close();
        // Also closes the helper's own connection, such as the one opened by getReadableDatabase
        // during the copy.
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public HoroscopeDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    // Copies the bundled database from assets into the app's databases folder
    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("databases/" + DB_NAME);
        String outFileName = DB_PATH + "databases/" + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        try {
            // Streams the asset in chunks of up to 1024 bytes; the loop ends when read returns -1
            // at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    public boolean checkdatabase() {//ham dung de kiem tra xem day du lieu da dc load vao bo nho thiet bi chua
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + "databases/" + DB_NAME;//duong dan toi vi tri database
            File dbfile = new File(myPath);
            // Only checks that the file exists, not that it holds the expected tables.
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist!");
        }
        return checkdb;
    }

    public ArrayList<LovelyDivineData> getListLovelyDivine(Context context) {
        ArrayList<LovelyDivineData> lovelyDivineDataArrayList = new ArrayList<>();
        try {
            // The handle may be null if it was never opened, or closed by close() on another
            // instance, so it is reopened here.
            if (myDatabase == null || !myDatabase.isOpen()) {
                open();
            }
            String sql = "SELECT * FROM " + tableBoiTinhYeu;
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    do {
                        // id and status are read as text and parsed with Integer.parseInt. A parse
                        // failure or a missing column jumps to the outer catch, so the caller gets
                        // the rows collected up to that point.
                        lovelyDivineDataArrayList.add(new LovelyDivineData(Integer.parseInt(cursor.getString((cursor.getColumnIndex(COLUMN_ID)))),
                                cursor.getString(cursor.getColumnIndex(COLUMN_HOROFROM)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_HOROEND)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_TONGQUAN)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_CHIEMTINHHOC)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_CHUY)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_MODIFYTIME)),
                                Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMN_STATUS)))
                        ));
                    } while (cursor.moveToNext());
                }
                } finally {
                    // The cursor is closed even when building a row throws partway through the
                    // table.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lovelyDivineDataArrayList;
    }

    public int updateLoveHoroscope(LovelyDivineData item) {
        if (myDatabase == null || !myDatabase.isOpen()) {
            open();
        }
        ContentValues values = new ContentValues();
        // Each text field is trimmed before storing, so every string in item must be non-null.
        values.put(COLUMN_HOROFROM, item.getHoroFrom().trim());
        values.put(COLUMN_HOROEND, item.getHoroEnd().trim());
        values.put(COLUMN_TONGQUAN, item.getTongQuan().trim());
        values.put(COLUMN_CHIEMTINHHOC, item.getChiemTinhHoc().trim());
        values.put(COLUMN_CHUY, item.getChuy().trim());
        values.put(COLUMN_MODIFYTIME, item.getModifytime().trim());
        values.put(COLUMN_STATUS, item.getStatus());
        // Updates by id and returns the number of rows changed, which is 0 when no row has that
        // id.
        return myDatabase.update(tableBoiTinhYeu, values, COLUMN_ID + " = " + item.getId(), null);
    }

    public long createLoveHoroscope(LovelyDivineData item) {
        if (myDatabase == null || !myDatabase.isOpen()) {
            open();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getId());
        values.put(COLUMN_HOROFROM, item.getHoroFrom().trim());
        values.put(COLUMN_HOROEND, item.getHoroEnd().trim());
        values.put(COLUMN_TONGQUAN, item.getTongQuan().trim());
        values.put(COLUMN_CHIEMTINHHOC, item.getChiemTinhHoc().trim());
        values.put(COLUMN_CHUY, item.getChuy().trim());
        values.put(COLUMN_MODIFYTIME, item.getModifytime().trim());
        values.put(COLUMN_STATUS, item.getStatus());
        if (myDatabase != null) {
            // SQLiteDatabase.insert returns the new row id, or -1 on an error such as a duplicate
            // id. The null branch covers open() having failed.
            return myDatabase.insert(tableBoiTinhYeu, null, values);
        } else return -1;
    }

    public ArrayList<LifeTimeModel> getListLifeTimeModels(Context context) {
        ArrayList<LifeTimeModel> lifeTimeModelArrayList = new ArrayList<>();
        if (myDatabase == null || !myDatabase.isOpen()) {
            open();
        }
        try {
            String sql = "SELECT * FROM " + tableTuViTronDoi;
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    do {
                        // The constructor takes status before modifytime, which matches
                        // LifeTimeModel's parameter order.
                        lifeTimeModelArrayList.add(new LifeTimeModel(Integer.parseInt(cursor.getString((cursor.getColumnIndex(COLUMN_ID)))),
                                cursor.getString(cursor.getColumnIndex(COLUMN_HORO)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_MOTA)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_DACTRUNG)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_PHAMCHAT)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_SUNGHIEP)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_GIADINH)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_TINHCACH)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_TINHYEU)),
                                Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMN_STATUS))),
                                cursor.getString(cursor.getColumnIndex(COLUMN_MODIFYTIME))
                        ));
                    } while (cursor.moveToNext());
                }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lifeTimeModelArrayList;
    }

    public int updateLifeTimeHoroscope(LifeTimeModel item) {
        if (myDatabase == null || !myDatabase.isOpen()) {
            open();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_HORO, item.getHoro().trim());
        values.put(COLUMN_MOTA, item.getMota().trim());
        values.put(COLUMN_DACTRUNG, item.getDactrung().trim());
        values.put(COLUMN_PHAMCHAT, item.getPhamchat().trim());
        values.put(COLUMN_SUNGHIEP, item.getSunghiep().trim());
        values.put(COLUMN_GIADINH, item.getGiadinh().trim());
        values.put(COLUMN_TINHCACH, item.getTinhcach().trim());
        values.put(COLUMN_TINHYEU, item.getTinhyeu().trim());
        values.put(COLUMN_STATUS, item.getStatus());
        values.put(COLUMN_MODIFYTIME, item.getModifytime().trim());
        // Returns the number of rows changed; 0 means no row has this id.
        return myDatabase.update(tableTuViTronDoi, values, COLUMN_ID + " = " + item.getId(), null);
    }

    public long createLifeTimeHoroscope(LifeTimeModel item) {
        if (myDatabase == null || !myDatabase.isOpen()) {
            open();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getId());
        values.put(COLUMN_HORO, item.getHoro().trim());
        values.put(COLUMN_MOTA, item.getMota().trim());
        values.put(COLUMN_DACTRUNG, item.getDactrung().trim());
        values.put(COLUMN_PHAMCHAT, item.getPhamchat().trim());
        values.put(COLUMN_SUNGHIEP, item.getSunghiep().trim());
        values.put(COLUMN_GIADINH, item.getGiadinh().trim());
        values.put(COLUMN_TINHCACH, item.getTinhcach().trim());
        values.put(COLUMN_TINHYEU, item.getTinhyeu().trim());
        values.put(COLUMN_MODIFYTIME, item.getModifytime().trim());
        values.put(COLUMN_STATUS, item.getStatus());
        try {
            // insert itself reports an error as -1, while an exception thrown here returns 0.
            return myDatabase.insert(tableTuViTronDoi, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public String getMaxModifyTime(Context context, String tblName) {
        // Reads every modifytime value and compares them as Calendars in Java rather than with an
        // SQL MAX; each value must match the pattern used below.
        String sql = "SELECT " + COLUMN_MODIFYTIME + " FROM " + tblName;
        Calendar calendar = null;
        String maxModifyTime = "";
        try {
            if (myDatabase == null || !myDatabase.isOpen()) {
                open();
            }
            Cursor cursor = myDatabase.rawQuery(sql, null);
            // An empty table leaves calendar null, so the method returns an empty string.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Calendar calItem = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                    // Strictly-before means that among equal times the first row read is kept; the
                    // result is the latest time in the table.
                    if (calendar == null || calendar.before(calItem)) {
                        calendar = calItem;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (calendar != null) {
                // The latest time is formatted back into the same "yyyy-MM-dd HH:mm:ss" pattern it
                // was parsed from.
                maxModifyTime = TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxModifyTime;
    }


    public boolean isArticleExist(Context context, int id, String tblName) {
        // A null context returns false, although the context is not otherwise used.
        if (context == null) return false;
        boolean isExist = false;
        try {
            if (myDatabase == null || !myDatabase.isOpen()) {
                open();
            }
            // tblName is joined into the SQL text as is, so it must be one of the table-name
            // constants.
            String sql = "SELECT * FROM " + tblName + " WHERE " + COLUMN_ID + " = " + id;
            Cursor cursor = myDatabase.rawQuery(sql, null);
            // True if any row has this id; any exception leaves the answer false.
            if (cursor.getCount() > 0) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }
}
