/*
 * Looks up a reading for a given lunar birth year and gender from a prebuilt SQLite file bundled
 * in the app's assets. Constructing the controller stores the context in a static field and builds
 * the nested helper. The helper's constructor copies the asset file into a databases folder under
 * the app's files directory when the file is missing, or once per app version name when it is
 * present. Each getInfoTuVi call opens that copied file, queries the TUVI table and builds an
 * entity from the matching row. It then overwrites one field with a value computed from year and
 * gender, and closes the database again.
 */
package com.norrolin.lichviet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TuViTronDoiDatabaseController {

    /**
     * Holds the database handle taken from the helper after each open(). Despite its name it is a
     * SQLiteDatabase, not a helper, and getInfoTuVi reassigns it on every call.
     */
    private SQLiteDatabase sqLiteOpenHelper;
    private TuViTronDoiDatabaseHelper tuViTronDoiDatabaseHelper = null;
    /**
     * Passed to SQLiteOpenHelper as the schema version. Because onCreate and onUpgrade are empty,
     * changing it alters no table; the file copy is driven instead by the version-name preference
     * flag.
     */
    private int DATABASE_VERSION = 1;
    /**
     * Static so the static nested helper can read shared preferences through it. Every new
     * controller overwrites it, and it must be assigned before the helper is built, as the
     * constructor does.
     */
    public static Context mContext;

    public TuViTronDoiDatabaseController(Context context) {
        mContext = context;

        // Building the helper may copy the asset file synchronously, so this constructor can
        // perform file I/O on the calling thread.
        tuViTronDoiDatabaseHelper = new TuViTronDoiDatabaseHelper(mContext,DATABASE_VERSION);

    }

    /*tên các cột trong cơ sở dữ liệu*/
    private static final String TABLE_NAME = "TUVI";
    public static final String NAM_SINH = "namsinh";
    public static final String TUOI = "tuoi";
    public static final String GENDER = "gender";
    public static final String KHON = "khon";
    public static final String TRUC = "truc";
    public static final String MANG = "mang";
    public static final String KHAC = "khac";
    public static final String CON_NHA = "connha";
    public static final String XUONG ="xuong";
    public static final String TUONG_TINH = "tuongtinh";
    public static final String CHU_Y = "chuy";
    public static final String TONG_QUAN = "tongquan";
    public static final String CUOC_SONG ="cuocsong";
    public static final String TINH_DUYEN = "tinhduyen";
    public static final String CONG_DANH = "congdanh";
    public static final String TUOI_HOP_LAM_AN = "tuoihoplaman";
    public static final String CHON_VO_CHONG = "chonvochong";
    public static final String TUOI_DAI_KY = "tuoidaiky";
    public static final String NAM_KHO_KHAN = "namkhokhan";
    public static final String GIO_XUAT_HANH ="gioxuathanh";
    public static final String DIEN_BIEN_TUNG_NAM = "dienbientungnam";

    /**
     * Projection for the query. Values are read back by column name through getColumnIndex, so the
     * order here does not affect which field receives which value.
     */
    private String[] allColumn = {NAM_SINH,TUOI,GENDER,KHON,TRUC,MANG,KHAC,CON_NHA,XUONG,TUONG_TINH,CHU_Y,TONG_QUAN,CUOC_SONG,TINH_DUYEN,CONG_DANH,TUOI_HOP_LAM_AN,CHON_VO_CHONG,TUOI_DAI_KY,NAM_KHO_KHAN,GIO_XUAT_HANH,DIEN_BIEN_TUNG_NAM};

    /**
     * Manages the copied file directly by path rather than through the framework's create and
     * upgrade callbacks.
     */
    static class TuViTronDoiDatabaseHelper extends SQLiteOpenHelper{

        /**
         * Used both as the asset path under databases/ and as the file name under the files
         * directory.
         */
        private static String DB_NAME = "Tuvitrondoi.sqlite";
        /**
         * Set by open() and stays null until an open succeeds.
         */
        public SQLiteDatabase myDatabase = null;
        private Context context;

        public TuViTronDoiDatabaseHelper(Context context,int newVersion) {
            // SQLiteOpenHelper's constructor opens nothing; a database is only opened once
            // getReadableDatabase is called.
            super(context, DB_NAME, null, newVersion);
            this.context = context;
            if (checkdatabase()) {
                // The flag key carries Global.versionName, so an existing file is replaced by the
                // asset copy once per distinct version name. The flag is written only after a
                // successful copy, so an IOException leaves it false and the copy is retried on
                // the next construction.
                if(!Utils.getSharedPreferences(mContext).getBoolean("update_database_tuvi_trondoi_follow_version_name"+ Global.versionName, false)) {
                    try {
                        copyDatabase();

                        Utils.getSharedPreferences(mContext).edit().putBoolean("update_database_tuvi_trondoi_follow_version_name" + Global.versionName, true).commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // Runs when the file is absent and does not set the flag. The next construction
                // therefore finds the file with the flag still false and copies once more before
                // setting it.
                createDatabase();
            }

        }
        public void createDatabase() {
            try {

                // Lets the framework open or create its own database before the asset is copied to
                // the path used by open(). The returned handle is not kept.
                getReadableDatabase();
                copyDatabase();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        public SQLiteDatabase getMyDatabase() {
            return myDatabase;
        }

        public void open() {
            // Same path that copyDatabase writes and checkdatabase tests.
            String myPath = context.getFilesDir().getAbsolutePath() + File.separator +"databases" + File.separator + DB_NAME;

            try {
                // Opens read-write with no cursor factory. On any failure the exception is printed
                // and myDatabase keeps its previous value, which getInfoTuVi then checks for null
                // or closed.
                myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

            } catch (Exception ex) {
                    ex.printStackTrace();
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public synchronized void close() {
            // Dereferences myDatabase, so it expects open() to have set it. getInfoTuVi calls this
            // only after confirming the handle is non-null and open.
            myDatabase.close();
            super.close();
        }

        /**
         * for checking whether the database already exists to avoid re-copying
         * the file each time you open the application.
         *
         * @return true if it exists, false if it doesn't
         */
        private boolean checkdatabase() {
            boolean checkdb = false;
            try {
                if(context != null) {
                    String myPath = context.getFilesDir().getAbsolutePath() + File.separator +"databases" + File.separator + DB_NAME;
                    File dbffile = new File(myPath);
                    // Only existence is tested, so any file at the path counts as present. That is
                    // why the version-name flag alone decides whether to recopy.
                    checkdb = dbffile.exists();
                }
            } catch (SQLiteException e) {
                System.out.println("Databse doesn't exist!");
            }
            return checkdb;
        }

        /**
         * Copies your database from your local assets-folder to the databases
         * folder inside the app's files directory, replacing any existing file.
         * This is done by transferring bytestream.
         * */
        private void copyDatabase() throws IOException {
            //Open your local asset as the input stream
            if(null != context) {
                // The asset path mirrors the target layout: databases/ followed by DB_NAME.
                InputStream myInput = context.getAssets().open("databases" + File.separator + DB_NAME);
                try {
                    //Open the empty db as the output stream
                    String outFileName = context.getFilesDir().getAbsolutePath() + File.separator + "databases" + File.separator + DB_NAME;
                    File folder = new File(context.getFilesDir().getAbsolutePath() + File.separator + "databases" + File.separator);
                    if (!folder.exists()) {
                        // Creates only the single databases level and relies on the files
                        // directory itself existing.
                        folder.mkdir();
                    }
                    File dbffile = new File(outFileName);
                    // Deleting first lets createNewFile below create a fresh file at the same
                    // path.
                    if (dbffile.exists()) {
                        // delete old version
                        dbffile.delete();
                    }
                    // If createNewFile returns false, nothing is written and no error is raised.
                    if (dbffile.createNewFile()) {
                        OutputStream myOutput = new FileOutputStream(outFileName);
                        try {
                            //Transfer bytes from the inputfile to the outputfile
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = myInput.read(buffer)) > 0) {
                                myOutput.write(buffer, 0, length);
                            }
                            myOutput.flush();
                        } finally {
                            myOutput.close();
                        }
                    }
                } finally {
                    myInput.close();
                }
            }
        }
    }

    /**
     *
     * @param nam Năm sinh âm lịch cần tra cứu
     * @param gender Giới tính
     * @return dữ liệu cần tra trong bảng tử vi trọn đời
     */
    public TuvitrondoiEntity getInfoTuVi(int nam,int gender){
        /*return đối tượng đọc được kiểu TuvitrondoiEntity được đóng gói từ lớp bên dưới*/
        TuvitrondoiEntity tuvi = null;
        /*nếu helper đã được khởi tạo thì mở database và đọc dữ liệu*/
        if (tuViTronDoiDatabaseHelper != null) {
            // Every call reopens the file, because the previous call closed the helper at its end.
            tuViTronDoiDatabaseHelper.open();
            // Tra xem trong database có thông tin đó hay ko
            sqLiteOpenHelper = tuViTronDoiDatabaseHelper.getMyDatabase();
            // Returns null when the file could not be opened. In that case no cursor is created
            // and the helper is not closed.
            if (sqLiteOpenHelper == null || !sqLiteOpenHelper.isOpen()) {
                return tuvi;
            }
            // Both arguments are bound as strings. For nam 1990 and gender 1 the selection becomes
            // namsinh = '1990' AND gender = '1'.
            Cursor cu = sqLiteOpenHelper.query(TABLE_NAME,allColumn, NAM_SINH + " = ? AND " + GENDER + " = ?", new String[]{String.valueOf(nam),String.valueOf(gender)}, null, null, null);
            // With several matching rows, each iteration replaces tuvi, so the last row returned
            // wins. With no rows, tuvi stays null.
            if (cu.moveToFirst()) {
                do {
                    String namsinh = cu.getString(cu.getColumnIndex(NAM_SINH));
                    String tuoi = cu.getString(cu.getColumnIndex(TUOI));
                    int gioitinh = cu.getInt(cu.getColumnIndex(GENDER));
                    String khon = cu.getString(cu.getColumnIndex(KHON));
                    String truc = cu.getString(cu.getColumnIndex(TRUC));
                    String mang = cu.getString(cu.getColumnIndex(MANG));
                    String khac = cu.getString(cu.getColumnIndex(KHAC));
                    String connha = cu.getString(cu.getColumnIndex(CON_NHA));
                    String xuong = cu.getString(cu.getColumnIndex(XUONG));
                    String tuongtinh = cu.getString(cu.getColumnIndex(TUONG_TINH));
                    String chuy = cu.getString(cu.getColumnIndex(CHU_Y));
                    String tongquan = cu.getString(cu.getColumnIndex(TONG_QUAN));
                    String cuocsong = cu.getString(cu.getColumnIndex(CUOC_SONG));
                    String tinhduyen = cu.getString(cu.getColumnIndex(TINH_DUYEN));
                    String congdanh = cu.getString(cu.getColumnIndex(CONG_DANH));
                    String tuoihoplaman = cu.getString(cu.getColumnIndex(TUOI_HOP_LAM_AN));
                    String chonvochong = cu.getString(cu.getColumnIndex(CHON_VO_CHONG));
                    String tuoidaiky = cu.getString(cu.getColumnIndex(TUOI_DAI_KY));
                    String namkhokhan = cu.getString(cu.getColumnIndex(NAM_KHO_KHAN));
                    String gioxuathanh = cu.getString(cu.getColumnIndex(GIO_XUAT_HANH));
                    String dienbientungnam = cu.getString(cu.getColumnIndex(DIEN_BIEN_TUNG_NAM));
                    // cột khon được thay bằng quẻ tính từ năm sinh và giới tính
                    String canchi = loadCanchiNguHanhWithYear(gender,nam);
                    // Argument order must match the entity constructor. The computed value lands
                    // in the khon field, and the TUOI value is passed third, after gioitinh.
                    tuvi = new TuvitrondoiEntity(namsinh,gioitinh,tuoi,canchi,truc,mang,khac,connha,xuong,tuongtinh,chuy,tongquan,cuocsong,tinhduyen,congdanh,tuoihoplaman,chonvochong,tuoidaiky,namkhokhan,gioxuathanh,dienbientungnam);
                    // Kết thúc truy vấn thông tin tử vi

                } while (cu.moveToNext());
            }
            cu.close();
            // Closes both the handle from open() and the framework-managed database, so the next
            // call has to open again.
            tuViTronDoiDatabaseHelper.close();
        }

        return tuvi;
    }

    // calculate infomation with lunar year
    private String loadCanchiNguHanhWithYear(int gender,int namamlich) {

        // Picks one of nine cases from the year modulo 9; for example, 1990 % 9 = 1 because 9 ×
        // 221 = 1989. A negative year gives a negative remainder, matches no case and falls
        // through to null.
        int i = namamlich%9;
        // Gender 0 uses this table. Any other value, not only 1, uses the second table.
        if (gender == 0) {
            switch (i) {
                case 1:
                    return "Kh\u1ea3m";
                case 2:
                    return "Ly";
                case 3:
                    return "C\u1ea5n";
                case 4:
                    return "\u0110o\u00e0i";
                case 5:
                    return "C\u00e0n";
                case 6:
                    return "Kh\u00f4n";
                case 7:
                    return "T\u1ed1n";
                case 8:
                    return "Ch\u1ea5n";
                case 0:
                    return "Kh\u00f4n";
            }

        } else {
            switch (i) {
                case 1:
                    return "C\u1ea5n";
                case 2:
                    return "C\u00e0n";
                case 3:
                    return "\u0110o\u00e0i";
                case 4:
                    return "C\u1ea5n";
                case 5:
                    return "Ly";
                case 6:
                    return "Kh\u1ea3m";
                case 7:
                    return "Kh\u00f4n";
                case 8:
                    return "Ch\u1ea5n";
                case 0:
                    return "T\u1ed1n";
            }

        }
        // Reached only for a negative remainder, since both tables cover every remainder from 0 to
        // 8.
        return null;
    }
    /**
     * Non-static inner class, so instances are created through a controller instance, as
     * getInfoTuVi does. It holds one row's text fields plus the integer gender.
     */
    public class TuvitrondoiEntity{

        private String namSinh;
        private int gender;
        private String tuoi;
        private String khon;
        private String truc;
        private String mang;
        private String khac;
        private String connha;
        private String xuong;
        private String tuongtinh;
        private String chuy;
        private String tongquan;
        private String cuocsong;
        private String tinhduyen;
        private String congdanh;
        private String tuoihoplaman;
        private String chonvochong;
        private String tuoidaiky;
        private String namkhokhan;
        private String gioxuathanh;
        private String dienbientungnam;

        /**
         * Leaves every text field null and gender 0, so values must then come through the setters.
         */
        public TuvitrondoiEntity() {
        }

        public TuvitrondoiEntity(String namSinh, int gender, String tuoi, String khon, String truc, String mang, String khac, String connha, String xuong, String tuongtinh, String chuy, String tongquan, String cuocsong, String tinhduyen, String congdanh, String tuoihoplaman, String chonvochong, String tuoidaiky, String namkhokhan, String gioxuathanh, String dienbientungnam) {
            this.namSinh = namSinh;
            this.gender = gender;
            this.tuoi = tuoi;
            this.khon = khon;
            this.truc = truc;
            this.mang = mang;
            this.khac = khac;
            this.connha = connha;
            this.xuong = xuong;
            this.tuongtinh = tuongtinh;
            this.chuy = chuy;
            this.tongquan = tongquan;
            this.cuocsong = cuocsong;
            this.tinhduyen = tinhduyen;
            this.congdanh = congdanh;
            this.tuoihoplaman = tuoihoplaman;
            this.chonvochong = chonvochong;
            this.tuoidaiky = tuoidaiky;
            this.namkhokhan = namkhokhan;
            this.gioxuathanh = gioxuathanh;
            this.dienbientungnam = dienbientungnam;
        }

        public String getNamSinh() {
            return namSinh;
        }

        public void setNamSinh(String namSinh) {
            this.namSinh = namSinh;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getTuoi() {
            return tuoi;
        }

        public void setTuoi(String tuoi) {
            this.tuoi = tuoi;
        }

        /**
         * When the entity was built by getInfoTuVi, this returns the value computed by
         * loadCanchiNguHanhWithYear, not the stored khon column.
         */
        public String getKhon() {
            return khon;
        }

        public void setKhon(String khon) {
            this.khon = khon;
        }

        public String getTruc() {
            return truc;
        }

        public void setTruc(String truc) {
            this.truc = truc;
        }

        public String getMang() {
            return mang;
        }

        public void setMang(String mang) {
            this.mang = mang;
        }

        public String getKhac() {
            return khac;
        }

        public void setKhac(String khac) {
            this.khac = khac;
        }

        public String getConnha() {
            return connha;
        }

        public void setConnha(String connha) {
            this.connha = connha;
        }

        public String getXuong() {
            return xuong;
        }

        public void setXuong(String xuong) {
            this.xuong = xuong;
        }

        public String getTuongtinh() {
            return tuongtinh;
        }

        public void setTuongtinh(String tuongtinh) {
            this.tuongtinh = tuongtinh;
        }

        public String getChuy() {
            return chuy;
        }

        public void setChuy(String chuy) {
            this.chuy = chuy;
        }

        public String getTongquan() {
            return tongquan;
        }

        public void setTongquan(String tongquan) {
            this.tongquan = tongquan;
        }

        public String getCuocsong() {
            return cuocsong;
        }

        public void setCuocsong(String cuocsong) {
            this.cuocsong = cuocsong;
        }

        public String getTinhduyen() {
            return tinhduyen;
        }

        public void setTinhduyen(String tinhduyen) {
            this.tinhduyen = tinhduyen;
        }

        public String getCongdanh() {
            return congdanh;
        }

        public void setCongdanh(String congdanh) {
            this.congdanh = congdanh;
        }

        public String getTuoihoplaman() {
            return tuoihoplaman;
        }

        public void setTuoihoplaman(String tuoihoplaman) {
            this.tuoihoplaman = tuoihoplaman;
        }

        public String getChonvochong() {
            return chonvochong;
        }

        public void setChonvochong(String chonvochong) {
            this.chonvochong = chonvochong;
        }

        public String getTuoidaiky() {
            return tuoidaiky;
        }

        public void setTuoidaiky(String tuoidaiky) {
            this.tuoidaiky = tuoidaiky;
        }

        public String getNamkhokhan() {
            return namkhokhan;
        }

        public void setNamkhokhan(String namkhokhan) {
            this.namkhokhan = namkhokhan;
        }

        public String getGioxuathanh() {
            return gioxuathanh;
        }

        public void setGioxuathanh(String gioxuathanh) {
            this.gioxuathanh = gioxuathanh;
        }

        public String getDienbientungnam() {
            return dienbientungnam;
        }

        public void setDienbientungnam(String dienbientungnam) {
            this.dienbientungnam = dienbientungnam;
        }
    }
}
