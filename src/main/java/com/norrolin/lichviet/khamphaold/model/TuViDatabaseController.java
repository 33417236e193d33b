/*
 * Reads a yearly horoscope for one lunar birth year and gender from a bundled SQLite file. The
 * constructor first makes sure a copy of the asset exists under the app's files directory. It
 * copies again whenever the per-version flag in shared preferences is unset, so every new
 * versionName triggers a fresh copy. Each lookup opens that copy read-only, queries the first row
 * matching year and gender, and puts its columns into one of TuviEntity's two maps. The entity's
 * getters then read those maps by the same column names.
 */
package com.norrolin.lichviet.khamphaold.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Yearly horoscope (tử vi năm) by lunar birth year and gender, from a database shipped as
 * assets/databases/<dbName>. Like the lifetime horoscope, the file is copied into the files
 * directory when missing and again once per app version.
 */
public class TuViDatabaseController {

    /*tên các cột trong cơ sở dữ liệu*/
    private static final String TABLE_NAME = "TUVI";
    private static final String NAM_SINH = "namsinh";
    private static final String GENDER = "gender";
    private static final String TUOI = "tuoi";
    private static final String MANG = "mang";
    private static final String SAO = "sao";
    private static final String HAN = "han";
    private static final String VAN_NIEN = "vannien";
    private static final String THIEN_CAN = "thiencan";
    private static final String DIA_CHI = "diachi";
    private static final String XUAT_HANH = "xuathanh";
    private static final String MAU_SAC = "mausac";
    private static final String TONG_QUAT = "tongquat";
    private static final String SU_NGHIEP = "sunghiep";
    private static final String TINH_CAM = "tinhcam";
    private static final String SUC_KHOE = "suckhoe";
    private static final String DAC_BIET = "dacbiet";
    private static final String CUNG_SAO_HAN = "cungsaohan";

    /**
     * Serves both as the columns the query asks for and as the map keys the TuviEntity getters
     * read, so a new column must be added here and given a getter.
     */
    private static final String[] allColumn = {TUOI, MANG, SAO, HAN, VAN_NIEN, THIEN_CAN, DIA_CHI, XUAT_HANH, MAU_SAC, TONG_QUAT, SU_NGHIEP, TINH_CAM, SUC_KHOE, DAC_BIET, CUNG_SAO_HAN};

    private Context context;
    private String dbName;

    public TuViDatabaseController(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        // The flag is stored per file name and per app version, e.g. "update_database_" + dbName +
        // versionName, so each version copies once.
        String key = "update_database_" + dbName + Global.versionName;
        // Copies when the file is missing, even if the flag is already set, or when this version
        // has not copied yet.
        if (!getDatabaseFile().exists() || !Utils.getSharedPreferences(context).getBoolean(key, false)) {
            try {
                copyDatabase();
                // commit writes the flag synchronously. It is set only after copyDatabase returns
                // without throwing.
                Utils.getSharedPreferences(context).edit().putBoolean(key, true).commit();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy can leave a partial file. Deleting it makes the next construction
                // see the file as missing and copy again.
                getDatabaseFile().delete();
            }
        }
    }

    private File getDatabaseFile() {
        // The copy lives at <filesDir>/databases/<dbName>, which is the path every lookup opens.
        return new File(context.getFilesDir().getAbsolutePath() + File.separator + "databases" + File.separator + dbName);
    }

    private void copyDatabase() throws IOException {
        File dbFile = getDatabaseFile();
        // Creates the databases folder on first copy; FileOutputStream would fail without it.
        dbFile.getParentFile().mkdirs();
        // The asset path mirrors the target, databases/<dbName>, inside the APK assets.
        InputStream myInput = context.getAssets().open("databases" + File.separator + dbName);
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            // Streams the asset in 1 KB chunks until read reports no more bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }
    }

    public TuviEntity getInfoTuViNam(int years) {
        return getInfoTuVi(years, 0);
    }

    public TuviEntity getInfoTuViNu(int years) {
        return getInfoTuVi(years, 1);
    }

    /**
     * Fills only the given gender's side of the entity (0 Nam, 1 Nữ). Null when that year has no
     * row for the gender or the file cannot be opened.
     */
    private TuviEntity getInfoTuVi(int years, int gender) {
        TuviEntity tuvi = null;
        SQLiteDatabase database;
        try {
            // The database is opened fresh for each lookup and closed before returning. If it
            // cannot be opened, the lookup returns null.
            database = SQLiteDatabase.openDatabase(getDatabaseFile().getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        // Year and gender go in as bound arguments. Gender is 0 for Nam and 1 for Nữ, as the two
        // public wrappers pass.
        Cursor cu = database.query(TABLE_NAME, allColumn, NAM_SINH + " = ? AND " + GENDER + " = ?", new String[]{String.valueOf(years), String.valueOf(gender)}, null, null, null);
        // Only the first matching row is read. With no row, tuvi stays null.
        if (cu.moveToFirst()) {
            tuvi = new TuviEntity();
            // Only the map for the asked gender is filled; the other stays empty, so its getters
            // return null.
            Map<String, String> values = gender == 0 ? tuvi.nam : tuvi.nu;
            for (String column : allColumn) {
                values.put(column, cu.getString(cu.getColumnIndex(column)));
            }
        }
        cu.close();
        database.close();
        return tuvi;
    }

    /**
     * Two maps keyed by the column names: nam for the male reading, nu for the female one. Each
     * getter reads one column from one map.
     */
    public static class TuviEntity {
        private Map<String, String> nam = new HashMap<>();
        private Map<String, String> nu = new HashMap<>();

        public String getTuoiNam() { return nam.get(TUOI); }
        public String getMangNam() { return nam.get(MANG); }
        public String getSaoNam() { return nam.get(SAO); }
        public String getHanNam() { return nam.get(HAN); }
        public String getVanNienNam() { return nam.get(VAN_NIEN); }
        public String getThienCanNam() { return nam.get(THIEN_CAN); }
        public String getDiaChiNam() { return nam.get(DIA_CHI); }
        public String getXuatHanhNam() { return nam.get(XUAT_HANH); }
        public String getMauSacNam() { return nam.get(MAU_SAC); }
        public String getTongQuatNam() { return nam.get(TONG_QUAT); }
        public String getSuNghiepNam() { return nam.get(SU_NGHIEP); }
        public String getTinhCamNam() { return nam.get(TINH_CAM); }
        public String getSucKhoeNam() { return nam.get(SUC_KHOE); }
        public String getDacBietTrongNamNam() { return nam.get(DAC_BIET); }
        public String getCungSaoHanNam() { return nam.get(CUNG_SAO_HAN); }

        public String getTuoiNu() { return nu.get(TUOI); }
        public String getMangNu() { return nu.get(MANG); }
        public String getSaoNu() { return nu.get(SAO); }
        public String getHanNu() { return nu.get(HAN); }
        public String getVanNienNu() { return nu.get(VAN_NIEN); }
        public String getThienCanNu() { return nu.get(THIEN_CAN); }
        public String getDiaChiNu() { return nu.get(DIA_CHI); }
        public String getXuatHanhNu() { return nu.get(XUAT_HANH); }
        public String getMauSacNu() { return nu.get(MAU_SAC); }
        public String getTongQuatNu() { return nu.get(TONG_QUAT); }
        public String getSuNghiepNu() { return nu.get(SU_NGHIEP); }
        public String getTinhCamNu() { return nu.get(TINH_CAM); }
        public String getSucKhoeNu() { return nu.get(SUC_KHOE); }
        public String getDacBietTrongNuNu() { return nu.get(DAC_BIET); }
        public String getCungSaoHanNu() { return nu.get(CUNG_SAO_HAN); }
    }
}
