/*
 * Copies a prebuilt SQLite file from the app's assets into the app database directory and keeps
 * one static read-write handle that the static readers and writers below share. The copy runs when
 * the file is absent or when the version saved in shared preferences differs from
 * DATABASE_VERSION; init() builds a helper only while that handle is null. Readers run SQL on the
 * content tables and turn rows into models through the cursorTo* mappers, some by column position
 * and some by column name. Writers build ContentValues from models, and exist checks,
 * create/update pairs and newest-modifyTime readers let a caller merge fetched records. Most
 * failures are printed and turned into empty lists, null, -1, "" or false.
 */
package com.norrolin.lichviet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;
import com.norrolin.lichviet.homeview.photoreportage.model.ListPhotoModel;
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel;
import com.norrolin.lichviet.khamphaold.model.GiaiMongModel;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.model.PhotoDayInfo;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.data.VanKhanData;
import com.norrolin.lichviet.vankhan.data.VanKhanType;
import com.norrolin.ppclinkads.sample.android.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SQLiteOpenHelper, but the database is opened directly with SQLiteDatabase.openDatabase
 * on the copied file rather than through getWritableDatabase, so the empty onCreate and onUpgrade
 * are not reached by the code shown here.
 */
public class DbNew2021OpenHelper extends SQLiteOpenHelper {
    /**
     * Log tag used when QuotationDays metadata fails to parse and when a column check or cursor
     * close throws.
     */
    private static final String TAG = DbNew2021OpenHelper.class.getSimpleName();
    /**
     * Compared with the integer saved under CURRENT_VERSION_DB_NEW_2021_SQLITE in shared
     * preferences. Raising it makes the next construction copy the asset again, which overwrites
     * the local file and every row written since the last copy, including stored likes and synced
     * records.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Serves both as the asset name under databases/ and as the file name in the app database
     * directory, so copyDatabase, checkdatabase and open all resolve the same file from this one
     * value.
     */
    private static final String DB_NAME = "db_new_2021.sqlite";
    /**
     * Names for the Categories table. cursorToCategory reads positions 0 to 8, so these constants
     * only steer writes and WHERE clauses; the column order inside the asset table decides which
     * field the mapper sees.
     */
    public static final String CATEGORY_TABLE = "Categories";

    public static final String CATEGORY_COLUMN_ID = "idCate";
    public static final String CATEGORY_COLUMN_PARENT_ID = "idParent";
    public static final String CATEGORY_COLUMN_TITLE = "titleCate";
    public static final String CATEGORY_COLUMN_DESCIPTION = "descCate";
    public static final String CATEGORY_COLUMN_SORDER = "sorderCate";
    public static final String CATEGORY_COLUMN_CREATE_TIME = "createTime";
    public static final String CATEGORY_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String CATEGORY_COLUMN_CREATE_BY = "createBy";
    public static final String CATEGORY_COLUMN_MODIFY_BY = "modifyBy";

    /**
     * Names for the Post table. cursorToArticle reads positions 0 to 14, and the Giai mong writers
     * further down store their records in this same table.
     */
    public static final String POST_TABLE = "Post";
    public static final String POST_COLUMN_ID = "idPost";
    public static final String POST_COLUMN_CATEGORY_ID = "idCate";
    public static final String POST_COLUMN_TITLE = "titlePost";
    public static final String POST_COLUMN_DESCRIPTION = "descPost";
    public static final String POST_COLUMN_CONTENT = "contentPost";
    public static final String POST_COLUMN_IMAGE_URL = "imageUrl";
    public static final String POST_COLUMN_STATUS = "statusPost";
    public static final String POST_COLUMN_LIKE = "likePost";
    public static final String POST_COLUMN_COMMENT = "commentPost";
    public static final String POST_COLUMN_VIEW = "viewPost";
    public static final String POST_COLUMN_TOTAL_LIKE = "totalLike";
    public static final String POST_COLUMN_CREATE_TIME = "createTime";
    public static final String POST_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String POST_COLUMN_CREATE_BY = "createBy";
    public static final String POST_COLUMN_MODIFY_BY = "modifyBy";

    /**
     * Metadata column name shared by writes to Post and LHDG and by the QuotationDays reader; the
     * value is a JSON string, and in this class it is parsed only for QuotationDays rows.
     */
    public static final String COLUMN_METADATA = "metaData";


    /**
     * Names for the Idiom table. cursorToQuotion reads 15 columns by position. The like, view,
     * comment and totalLike columns act as local counters: createIdiom sets them to 0 and
     * updateIdiom leaves them out, so a later update keeps them.
     */
    public static final String QUOTION_TABLE = "Idiom";
    public static final String QUOTION_COLUMN_ID = "idIdiom";
    public static final String QUOTION_COLUMN_CATEGORY_ID = "idCate";
    public static final String QUOTION_COLUMN_TITLE = "titleIdiom";
    public static final String QUOTION_COLUMN_CONTENT = "contentIdiom";
    public static final String QUOTION_COLUMN_AUTHOR = "authorIdiom";
    public static final String QUOTION_COLUMN_IMAGE_THUMB = "imageThumb";
    public static final String QUOTION_COLUMN_STATUS = "statusIdiom";
    public static final String QUOTION_COLUMN_LIKE = "likeIdiom";
    public static final String QUOTION_COLUMN_VIEW = "viewIdiom";
    public static final String QUOTION_COLUMN_COMMENT = "commentIdiom";
    public static final String QUOTION_COLUMN_TOTAL_LIKE = "totalLike";
    public static final String QUOTION_COLUMN_CREATE_TIME = "createTime";
    public static final String QUOTION_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String QUOTION_COLUMN_CREATE_BY = "createBy";
    public static final String QUOTION_COLUMN_MODIFY_BY = "modifyBy";

    /**
     * Names for the QuotationDays table, read by column name in cursorToQuotationDays. The lunar
     * and solar special values there come from the metaData JSON, not from the lunarSpecial and
     * solarSpecial columns named below.
     */
    public static final String QUOTATION_DAY_TABLE = "QuotationDays";
    public static final String QUOTATION_COLUMN_ID_QUOTATION = "idQuotation";
    public static final String QUOTATION_COLUMN_ID_CATE = "idCate";
    public static final String QUOTATION_COLUMN_TITLE = "titleQuotation";
    public static final String QUOTATION_COLUMN_CONTENT = "contentQuotation";
    public static final String QUOTATION_COLUMN_AUTHOR = "authorQuotation";
    public static final String QUOTATION_COLUMN_IMAGE = "imageQuotation";
    public static final String QUOTATION_COLUMN_STATUS = "statusQuotation";
    public static final String QUOTATION_COLUMN_LIKE = "likeQuotation";
    public static final String QUOTATION_COLUMN_VIEW = "viewQuotation";
    public static final String QUOTATION_COLUMN_COMMENT = "commentQuotation";
    public static final String QUOTATION_COLUMN_TOTAL_LIKE = "totalLike";
    public static final String QUOTATION_COLUMN_CREATOR = "creatorQuotation";
    public static final String QUOTATION_COLUMN_SPECIAL = "specialQuotation";
    public static final String QUOTATION_COLUMN_LUNAR_SPECIAL = "lunarSpecial";
    public static final String QUOTATION_COLUMN_SOLAR_SPECIAL = "solarSpecial";
    public static final String QUOTATION_COLUMN_CREATE_TIME = "createTime";
    public static final String QUOTATION_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String QUOTATION_COLUMN_CREATE_BY = "createBy";
    public static final String QUOTATION_COLUMN_MODIFY_BY = "modifyBy";


    /**
     * Names for the LHDG table. cursorToLHDG reads 20 columns by position and takes position 19 as
     * the metadata string.
     */
    public static final String LHDG_TABLE = "LHDG";
    public static final String LHDG_COLUMN_ID = "idLHDG";
    public static final String LHDG_COLUMN_CATEGORY_ID = "idCate";
    public static final String LHDG_COLUMN_TITLE = "titleLHDG";
    public static final String LHDG_COLUMN_DESCRIPTION = "descLHDG";
    public static final String LHDG_COLUMN_AREA = "areaLHDG";
    public static final String LHDG_COLUMN_DATE = "dateLHDG";
    public static final String LHDG_COLUMN_LOCATION = "locationLHDG";
    public static final String LHDG_COLUMN_MONTH = "monthLHDG";
    public static final String LHDG_COLUMN_CONTENT = "contentLHDG";
    public static final String LHDG_COLUMN_IMAGE_URL = "imageUrl";
    public static final String LHDG_COLUMN_STATUS = "statusLHDG";
    public static final String LHDG_COLUMN_LIKE = "likeLHDG";
    public static final String LHDG_COLUMN_VIEW = "viewLHDG";
    public static final String LHDG_COLUMN_COMMENT = "commentLHDG";
    public static final String LHDG_COLUMN_CREATE_TIME = "createTime";
    public static final String LHDG_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String LHDG_COLUMN_CREATE_BY = "createBy";
    public static final String LHDG_COLUMN_MODIFY_BY = "modifyBy";

    /**
     * Names for the Funfact table. cursorToArticleFunFact reads positions 0 to 13, with createBy
     * and modifyBy read as strings.
     */
    public static final String FUNFACT_TABLE = "Funfact";
    public static final String FUNFACT_COLUMN_ID = "idFunFact";
    public static final String FUNFACT_COLUMN_CATEGORY_ID = "idCate";
    public static final String FUNFACT_COLUMN_TITLE = "titleFunFact";
    public static final String FUNFACT_COLUMN_DESCRIPTION = "descFunFact";
    public static final String FUNFACT_COLUMN_CONTENT = "contentFunFact";
    public static final String FUNFACT_COLUMN_IMAGE_URL = "imageUrl";
    public static final String FUNFACT_COLUMN_STATUS = "status";
    public static final String FUNFACT_COLUMN_LIKE = "like";
    public static final String FUNFACT_COLUMN_PUBLISH_DATE = "publishDate";
    public static final String FUNFACT_COLUMN_CREATE_TIME = "createTime";
    public static final String FUNFACT_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String FUNFACT_COLUMN_CREATE_BY = "createBy";
    public static final String FUNFACT_COLUMN_MODIFY_BY = "modifyBy";
    public static final String FUNFACT_COLUMN_METADATA = "metaData";

    /**
     * Names for the Photo table, read by column name in cursorToPhotoDayInfo. Rows are written
     * both from PhotoDayInfo, which includes nameImage, and from ImageModel, which does not.
     */
    public static final String TABLE_NAME_PHOTO = "Photo";
    private static final String COLUMN_PHOTO_PHOTO_ID = "idPhoto";
    private static final String COLUMN_PHOTO_CATEGORY_ID = "idCate";
    private static final String COLUMN_PHOTO_STATUS = "status";
    private static final String COLUMN_PHOTO_TITLE = "titlePhoto";
    private static final String COLUMN_PHOTO_DESCRIPTION = "descPhoto";
    private static final String COLUMN_PHOTO_IMAGE_URL = "imageUrl";
    private static final String COLUMN_PHOTO_CREATE_TIME = "createTime";
    private static final String COLUMN_PHOTO_MODIFY_TIME = "modifyTime";
    private static final String COLUMN_PHOTO_CREATE_BY = "createBy";
    private static final String COLUMN_PHOTO_MODIFY_BY = "modifyBy";
    private static final String COLUMN_PHOTO_LOCAL_NAME = "nameImage";
    private static final String COLUMN_PHOTO_METADATA = "metaData";

    /**
     * Names for the RelaxPhoto table. cursorToRelaxModel reads positions 0 to 13; the like column
     * is set to 0 on insert and left out on update.
     */
    public static final String TABLE_NAME_RELAX_PHOTO = "RelaxPhoto";
    public static final String COLUMN_RELAX_ID = "idPhoto";
    private static final String COLUMN_RELAX_CATEGORY_ID = "idCate";
    private static final String COLUMN_RELAX_TITLE = "titlePhoto";
    private static final String COLUMN_RELAX_DESCRIPTION = "descPhoto";
    public static final String COLUMN_RELAX_CONTENT = "contentPhoto";
    public static final String COLUMN_RELAX_IMAGE_URL = "imageUrl";
    public static final String COLUMN_RELAX_STATUS = "status";
    public static final String COLUMN_RELAX_CREATE_TIME = "createTime";
    public static final String COLUMN_RELAX_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_RELAX_CREATE_BY = "createBy";
    public static final String COLUMN_RELAX_MODIFY_BY = "modifyBy";
    public static final String COLUMN_RELAX_METADATA = "metaData";
    public static final String COLUMN_RELAX_PUBLISH_DATE = "publishDate";
    public static final String COLUMN_RELAX_LIKE = "like";

    /**
     * Names for the PhotoReportage parent rows. Each parent's images live in DetailPhotoReportage,
     * whose idParent holds the parent's idReportage.
     */
    public static final String TABLE_NAME_PHOTO_REPORTAGE = "PhotoReportage";
    public static final String COLUMN_PHOTO_REPORTAGE_ID = "idReportage";
    private static final String COLUMN_PHOTO_REPORTAGE_CATEGORY_ID = "idCate";
    private static final String COLUMN_PHOTO_REPORTAGE_TITLE = "titleReportage";
    private static final String COLUMN_PHOTO_REPORTAGE_DESCRIPTION = "descReportage";
    public static final String COLUMN_PHOTO_REPORTAGE_IMAGE_URL = "imageUrl";
    public static final String COLUMN_PHOTO_REPORTAGE_STATUS = "status";
    public static final String COLUMN_PHOTO_REPORTAGE_CREATE_TIME = "createTime";
    public static final String COLUMN_PHOTO_REPORTAGE_CREATE_BY = "createBy";
    public static final String COLUMN_PHOTO_REPORTAGE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_PHOTO_REPORTAGE_MODIFY_BY = "modifyBy";
    public static final String COLUMN_PHOTO_REPORTAGE_METADATA = "metaData";
    public static final String COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE = "publishDate";
    public static final String COLUMN_PHOTO_REPORTAGE_IMAGE_NUM = "imageNum";

    /**
     * Names for DetailPhotoReportage. A row is identified by the pair idPhoto plus idParent, which
     * is what isDetailPhotoReportage and the update in updatePhotoReportage match on.
     */
    public static final String TABLE_NAME_DETAIL_PHOTO_REPORTAGE = "DetailPhotoReportage";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_ID = "idPhoto";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID = "idParent";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL = "imageUrl";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION = "descPhoto";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS = "status";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY = "modifyBy";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER = "orderBy";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE = "like";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE = "imageMode";

    /**
     * Names for the FeatureArticle table, read by column name in cursorToFeatureArticle, so its
     * mapper does not depend on column order.
     */
    public static final String FEATURE_ARTICLE_TABLE = "FeatureArticle";
    public static final String FEATURE_ARTICLE_COLUMN_ID = "idArticle";
    public static final String FEATURE_ARTICLE_COLUMN_CATEGORY_ID = "idCate";
    public static final String FEATURE_ARTICLE_COLUMN_TITLE = "titleArticle";
    public static final String FEATURE_ARTICLE_COLUMN_DESCRIPTION = "descArticle";
    public static final String FEATURE_ARTICLE_COLUMN_CONTENT = "contentArticle";
    public static final String FEATURE_ARTICLE_COLUMN_IMAGE_URL = "imageUrl";
    public static final String FEATURE_ARTICLE_COLUMN_STATUS = "status";
    public static final String FEATURE_ARTICLE_COLUMN_LIKE = "like";
    public static final String FEATURE_ARTICLE_COLUMN_PUBLISH_DATE = "publishDate";
    public static final String FEATURE_ARTICLE_COLUMN_CREATE_TIME = "createTime";
    public static final String FEATURE_ARTICLE_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String FEATURE_ARTICLE_COLUMN_CREATE_BY = "createBy";
    public static final String FEATURE_ARTICLE_COLUMN_MODIFY_BY = "modifyBy";
    public static final String FEATURE_ARTICLE_COLUMN_METADATA = "metaData";


    /**
     * The single open handle. Only open() assigns it, so it stays null while no copy has been
     * opened successfully, and callers that test for null then skip their query and return their
     * default.
     */
    private static SQLiteDatabase myDatabase;

    /**
     * Context passed to the constructor, used for asset access, the database path and shared
     * preferences during setup.
     */
    private Context context;


    /**
     * Builds a helper only while the handle is null; what matters is the constructor's side effect
     * of assigning myDatabase, and the helper object itself is dropped. Once a handle exists,
     * further calls do nothing, even if that handle has been closed.
     */
    public static void init(Context context) {
        if (myDatabase == null) {
            new DbNew2021OpenHelper(context);
        }
    }

    /**
     * Runs the whole setup synchronously on the calling thread, including the file copy, so the
     * first call may block on disk I/O.
     */
    public DbNew2021OpenHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;

        // Example: file present and stored version 1 equal to DATABASE_VERSION 1, so the existing
        // file is opened as is; on first launch the preference reads -1, so the asset is copied
        // before opening.
        if (checkdatabase()) {
            open();
        } else {
            System.out.println("Database doesn't exist!");
            createDatabase();
            open();
        }
    }

    /**
     * Returns the VANKHAN rows with status 1 in one category, the category id being bound as an
     * argument. Besides a null handle, this reader also calls init when the handle is not open.
     * Any exception is printed and the rows read so far are returned; the finally block closes the
     * cursor on every path.
     */
    public static ArrayList<VanKhanData> getListVanKhanByCategory(Context context, int categoryId) {
        ArrayList<VanKhanData> listVanKhan = new ArrayList<VanKhanData>();

        Cursor cursor = null;
        try {
            if (myDatabase == null || !myDatabase.isOpen()) {
                init(context);
            }

            cursor = myDatabase.rawQuery("SELECT * FROM VANKHAN WHERE cateId = ? " + " and  status = 1", new String[]{String.valueOf(categoryId)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Columns 0 to 6 are taken by position, so the VANKHAN column order in the asset
                // must match the order of the VanKhanData constructor's arguments.
                VanKhanData vankhan = new VanKhanData(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6));
                listVanKhan.add(vankhan);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listVanKhan;
    }

    /**
     * Same mapping as getListVanKhanByCategory but over every category, keeping only rows whose
     * status is 1; an empty list results from an empty table or any error.
     */
    public static ArrayList<VanKhanData> getListAllVanKhan(Context context) {
        ArrayList<VanKhanData> listVanKhan = new ArrayList<VanKhanData>();
        Cursor cursor = null;
        try {
            if (myDatabase == null || !myDatabase.isOpen()) {
                init(context);
            }
            cursor = myDatabase.rawQuery("SELECT * FROM VANKHAN " + "where status = 1", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VanKhanData vankhan = new VanKhanData(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6));
                listVanKhan.add(vankhan);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listVanKhan;
    }

    /**
     * Lists the enabled child categories of one fixed parent, reading title, id and avatar by
     * column name, so it also picks up the avatar column that cursorToCategory does not read.
     */
    public static ArrayList<VanKhanType> getListVanKhanCategory(Context context) {
        ArrayList<VanKhanType> listVanKhanCate = new ArrayList<>();

        Cursor cursor = null;
        try {
            if (myDatabase == null || !myDatabase.isOpen()) {
                init(context);
            }

            // The parent id 9 is a literal here; listing a different group of categories means
            // changing this value.
            cursor = myDatabase.rawQuery("SELECT * FROM Categories where idParent = 9 and status = 1", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String tittle = cursor.getString(cursor.getColumnIndex(CATEGORY_COLUMN_TITLE));
                int id = cursor.getInt(cursor.getColumnIndex(CATEGORY_COLUMN_ID));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                VanKhanType categoryModel = new VanKhanType(id, tittle, avatar);
                listVanKhanCate.add(categoryModel);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listVanKhanCate;
    }

    /**
     * An IOException from the copy is printed and swallowed. The preference version is written
     * only after a complete copy, so after a failure it stays unchanged and the next construction
     * tries the copy again; open() is still called afterwards.
     */
    public void createDatabase() {
        try {
            this.copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file at the app database path for reading and writing and stores it in the static
     * handle. An exception is printed and leaves the previous value of myDatabase, which is null
     * on first use.
     */
    public void open() {
        String myPath = context.getDatabasePath(DB_NAME).getPath();

        try {
            myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the shared static handle that the static methods read, then lets SQLiteOpenHelper
     * close whatever it holds itself.
     */
    @Override
    public void close() {

        if (myDatabase != null)
            myDatabase.close();

        super.close();

    }

    /**
     * Empty because no table is created here; the queries run against tables that come with the
     * copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * Empty; a new DATABASE_VERSION is handled by checkdatabase and copyDatabase re-copying the
     * whole file, not by this callback.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * True only when the database file exists and the version saved in preferences equals
     * DATABASE_VERSION. The preference defaults to -1 when never written, so a file present
     * without a recorded version leads to a fresh copy over it.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;
        int current_version = 0;

        try {
            String myPath = context.getDatabasePath(DB_NAME).getPath();
            File dbfile = new File(myPath);

            current_version = Utils.getSharedPreferences(context).getInt("CURRENT_VERSION_DB_NEW_2021_SQLITE", -1);

            checkdb = dbfile.exists() && current_version == DATABASE_VERSION;

        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist!");
        }

        return checkdb;
    }

    /**
     * Streams the asset into the database path, replacing any file there, and closes both streams
     * in the finally block even when a read or write fails.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("databases/" + DB_NAME);

        String myPath = context.getDatabasePath(DB_NAME).getPath();

        OutputStream myOutput = new FileOutputStream(myPath);

        try {
            // Copies in 1024-byte chunks so the whole file never has to sit in memory at once.
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop; only the bytes actually read
            // in each pass are written, so the last partial chunk is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }


        // Recorded only after the copy loop completes; an exception during the copy skips this
        // line, so the mismatch remains and checkdatabase asks for another copy next time.
        // commit() writes the value synchronously.
        Utils.getSharedPreferences(context).edit().putInt("CURRENT_VERSION_DB_NEW_2021_SQLITE", DATABASE_VERSION).commit();
    }


    /**
     * Runs caller-supplied SQL with bound args and maps each row through cursorToQuotion, so the
     * query must return Idiom's columns in table order, as SELECT * FROM Idiom does. Returns an
     * empty list for a null context or a missing handle; a SQL error is not caught here and
     * reaches the caller.
     */
    public static ArrayList<QuotionModel> getListQuotion(Context context, String query, String... args) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(query, args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel mQuotion = cursorToQuotion(cursor);
                list.add(mQuotion);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Picks one Idiom row of the category through ORDER BY RANDOM() LIMIT 1, without a status
     * filter. Returns null when the category has no rows, the context is null or no handle could
     * be opened.
     */
    public static QuotionModel getRandomQuotion(Context context, int categoryId) {
        QuotionModel mQuotion = null;
        String sql = "SELECT * FROM Idiom" + " WHERE " + QUOTION_COLUMN_CATEGORY_ID + " = '" + categoryId + "' ORDER BY RANDOM() LIMIT 1";

        if (context == null) return null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                mQuotion = cursorToQuotion(cursor);
            }
            cursor.close();
        }
        return mQuotion;
    }
    /**
     * Picks one random Idiom row whose author column equals the fixed author text in the query, or
     * null when no row matches.
     */
    public static QuotionModel getRandomCadao(Context context) {
        QuotionModel mQuotion = null;
        String sql = "SELECT * FROM Idiom" + " WHERE " + QUOTION_COLUMN_AUTHOR + " = 'Ca Dao Tục Ngữ' ORDER BY RANDOM() LIMIT 1";

        if (context == null) return null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                mQuotion = cursorToQuotion(cursor);
            }
            cursor.close();
        }
        return mQuotion;
    }

    /**
     * Picks one random row from the whole Idiom table; unlike the category variant, query errors
     * are caught and printed, leaving the result null.
     */
    public static QuotionModel getRandomQuotion(Context context) {
        QuotionModel mQuotion = null;
        String sql = "SELECT * FROM Idiom" + " ORDER BY RANDOM() LIMIT 1";

        try {

            if (context == null) return null;

            if (myDatabase == null) {
                init(context);
            }

            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor.moveToFirst()) {
                    mQuotion = cursorToQuotion(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mQuotion;
    }


    /**
     * Reads the current row by position in the order id, category, title, content, author, thumb,
     * status, like, view, comment, totalLike, createTime, modifyTime, createBy, modifyBy. Columns
     * added later with ALTER TABLE go after these, so the positions stay valid; reordering the
     * asset table would shift every field.
     */
    private static QuotionModel cursorToQuotion(Cursor cursor) {
        QuotionModel quotation = new QuotionModel();
        quotation.setId(cursor.getInt(0));
        quotation.setCategory_id(cursor.getInt(1));
        quotation.setTitle(cursor.getString(2));
        quotation.setContent(cursor.getString(3));
        quotation.setAuthor(cursor.getString(4));
        quotation.setImage_thumb(cursor.getString(5));
        quotation.setStatus(cursor.getInt(6));
        quotation.setLikeIdiom(cursor.getInt(7));
        quotation.setViewIdiom(cursor.getInt(8));
        quotation.setCommentIdiom(cursor.getInt(9));
        quotation.setTotalLike(cursor.getInt(10));
        quotation.setCreate_time(cursor.getString(11));
        quotation.setModify_time(cursor.getString(12));
        quotation.setCreate_by(cursor.getInt(13));
        quotation.setModify_by(cursor.getInt(14));
        return quotation;
    }


    /**
     * Same query as the int overload, built from category.getId(), so the category must be
     * non-null once a handle exists. Rows of every status are returned.
     */
    public static ArrayList<QuotionModel> getListQuotionByCateId(Context context, CategoryModel category) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_CATEGORY_ID
                    + " = " + category.getId(), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel mQuotion = cursorToQuotion(cursor);
                list.add(mQuotion);
                cursor.moveToNext();
            }
            cursor.close();

        }

        return list;
    }

    /**
     * Returns every Idiom row of the category regardless of status, in the order SQLite returns
     * them, as an empty list when there are none.
     */
    public static ArrayList<QuotionModel> getListQuotionByCateId(Context context, int cateId) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_CATEGORY_ID + " = " + cateId, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel mQuotion = cursorToQuotion(cursor);
                list.add(mQuotion);
                cursor.moveToNext();
            }
            cursor.close();

        }

        return list;
    }

    /**
     * Returns the Idiom rows whose likeIdiom value is exactly 1, the flag that setLikeQuotion
     * stores; any other stored value is left out.
     */
    public static ArrayList<QuotionModel> getListQuotionLike(Context context) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_LIKE + " = 1", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel mQuotion = cursorToQuotion(cursor);
                list.add(mQuotion);
                cursor.moveToNext();
            }
            cursor.close();

        }

        return list;
    }


    /**
     * Removes the Idiom row with the quotation's id. The id is read while the SQL is built, before
     * the context check, so quotion must be non-null.
     */
    public static void deleteQuotion(Context context, QuotionModel quotion) {

        String sql = "DELETE FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = '" + quotion.getId() + "';";

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }

    }

    /**
     * Reads a QuotationDays row by column name, keeps the raw metaData on the model, then derives
     * the lunar and solar special values from it. Example:
     * {"specicalDays":{"lunar":"x","solar":"y"}} sets lunar to x and solar to y; an empty
     * metaData, a missing key or malformed JSON sets both to empty strings.
     */
    private static QuotionModel cursorToQuotationDays(Cursor cursor) {
        QuotionModel quotation = new QuotionModel();
        quotation.setId(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_ID_QUOTATION)));
        quotation.setCategory_id(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_ID_CATE)));
        quotation.setTitle(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_TITLE)));
        quotation.setContent(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_CONTENT)));
        quotation.setAuthor(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_AUTHOR)));
        quotation.setImage_thumb(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_IMAGE)));
        quotation.setStatus(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_STATUS)));
        quotation.setLikeIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_LIKE)));
        quotation.setViewIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_VIEW)));
        quotation.setCommentIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_COMMENT)));
        quotation.setTotalLike(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_TOTAL_LIKE)));
        quotation.setCreate_time(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_CREATE_TIME)));
        quotation.setModify_time(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_MODIFY_TIME)));
        quotation.setCreate_by(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_CREATE_BY)));
        quotation.setModify_by(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_MODIFY_BY)));

        String metadata = cursor.getString(cursor.getColumnIndex(COLUMN_METADATA));
        quotation.setMetadata(metadata);

        if (!TextUtils.isEmpty(metadata)) {
            try {
                JSONObject o = new JSONObject(metadata);
                // The lookup key must match the JSON key exactly as written here; any other
                // spelling throws JSONException and falls into the catch below.
                JSONObject specialDays = o.getJSONObject("specicalDays");
                quotation.setLunarSpecial(specialDays.getString("lunar"));
                quotation.setSolarSpecial(specialDays.getString("solar"));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "===============> error metadata: " + metadata);
                quotation.setLunarSpecial("");
                quotation.setSolarSpecial("");
            }
        } else {
            quotation.setLunarSpecial("");
            quotation.setSolarSpecial("");
        }
        return quotation;

    }

    /**
     * Returns the stored likeIdiom value, or -1 when the context is null, no handle exists or the
     * id has no row, so -1 tells a missing row apart from a stored 0.
     */
    public static int getLikeQuotion(Context context, int id) {
        int result = -1;

        if (context == null) return result;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + QUOTION_COLUMN_LIKE + " FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = "
                    + "'" + id + "'", null);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Stores value in likeIdiom for the given id; an id with no row changes nothing.
     */
    public static void setLikeQuotion(Context context, int id, int value) {
        String sql = "UPDATE " + QUOTION_TABLE + " SET " + QUOTION_COLUMN_LIKE + " = " + "'" + value + "'" + " WHERE " + QUOTION_COLUMN_ID + " = " + "'" + id + "'";

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }

    }

    /**
     * Returns every child of the parent category regardless of status, mapped by position through
     * cursorToCategory; errors are printed and give the rows read so far.
     */
    public static ArrayList<CategoryModel> getListCateByParentId(Context context, int parentId) {
        ArrayList<CategoryModel> list = new ArrayList<CategoryModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }
        try {

            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_PARENT_ID
                        + " = " + parentId, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CategoryModel category = cursorToCategory(cursor);
                    list.add(category);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Returns the first Categories row with the id, or null when none matches or no handle exists.
     */
    public static CategoryModel getCategoryByID(Context context, int cateID) {
        CategoryModel category = null;

        if (context == null) return category;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_ID
                    + " = " + cateID, null);
            if (cursor.moveToFirst()) {
                category = cursorToCategory(cursor);
            }
            cursor.close();

        }
        return category;
    }

    /**
     * Reads positions 0 to 8 as id, parent, title, description, order, create time, modify time,
     * create by and modify by; the status and avatar columns written by updateCategory are not
     * read here.
     */
    private static CategoryModel cursorToCategory(Cursor cursor) {
        CategoryModel category = new CategoryModel();
        category.setId(cursor.getInt(0));
        category.setParent_id(cursor.getInt(1));
        category.setTitle(cursor.getString(2));
        category.setDescription(cursor.getString(3));
        category.setSorder(cursor.getInt(4));
        category.setCreate_time(cursor.getString(5));
        category.setModify_time(cursor.getString(6));
        category.setCreate_by(cursor.getInt(7));
        category.setModify_by(cursor.getInt(8));
        return category;
    }

    /**
     * Runs caller-supplied SQL with bound args and maps each row with cursorToArticle, so the
     * query must return Post's columns in table order; errors are not caught here.
     */
    public static ArrayList<ArticleModel> getListArticle(Context context, String query, String... args) {
        ArrayList<ArticleModel> list = new ArrayList<ArticleModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(query, args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArticleModel mArticle = cursorToArticle(cursor);
                list.add(mArticle);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Returns the Post rows of one category whose statusPost is 1, or an empty list for a null
     * context or missing handle.
     */
    public static ArrayList<ArticleModel> getListArticleByCateId(Context context, int idCate) {
        ArrayList<ArticleModel> list = new ArrayList<ArticleModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM Post WHERE idCate = " + idCate + " AND statusPost = 1", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArticleModel mArticle = cursorToArticle(cursor);
                list.add(mArticle);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Returns likePost for the post, or -1 for a null context, a missing handle or an unknown id.
     */
    public static int getLikeArticle(Context context, int id) {
        int like = -1;

        if (context == null) return like;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + POST_COLUMN_LIKE + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_ID
                    + " = " + "'" + id + "'", null);
            if (cursor.moveToFirst()) {
                like = cursor.getInt(0);
            }
            cursor.close();
        }
        return like;
    }

    /**
     * Walks the result with moveToNext, so if several rows share the id the last one is returned;
     * null when none matches.
     */
    public static ArticleModel getArticle(Context context, int id) {
        ArticleModel a = null;

        if (context == null) return a;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM Post WHERE idPost = '" + id + "'", null);
            while (cursor.moveToNext()) {
                a = cursorToArticle(cursor);
            }
            cursor.close();
        }
        return a;
    }


    /**
     * True when at least one Post row has the id; a null context, missing handle or any exception
     * gives false.
     */
    public static boolean isArticleExist(Context context, int articleId) {
        if (context == null) return false;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM Post WHERE idPost = " + articleId, null);
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Overwrites a Post row's content, status, times and metadata but not likePost, commentPost,
     * viewPost or totalLike, so local counters survive the update. Matched by idPost; when no row
     * matches, update changes nothing and does not insert.
     */
    public static void updateArticle(Context context, ArticleModel a) {
        ContentValues values = new ContentValues();
        values.put(POST_COLUMN_ID, a.getId());
        values.put(POST_COLUMN_CATEGORY_ID, a.getCategory_id());
        values.put(POST_COLUMN_TITLE, a.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, a.getDescription());
        values.put(POST_COLUMN_CONTENT, a.getContent());
        values.put(POST_COLUMN_IMAGE_URL, a.getImage_url());
        values.put(POST_COLUMN_STATUS, a.getStatus());
        values.put(POST_COLUMN_CREATE_BY, a.getId());
        values.put(POST_COLUMN_CREATE_TIME, a.getCreate_time());
        values.put(POST_COLUMN_CREATE_BY, a.getCreate_by());
        values.put(POST_COLUMN_MODIFY_TIME, a.getModify_time());
        values.put(POST_COLUMN_MODIFY_BY, a.getModify_by());
        values.put(COLUMN_METADATA, a.getMetadata());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update(POST_TABLE, values, POST_COLUMN_ID + " = " + a.getId(), null);
        }
    }

    /**
     * Inserts a complete Post row including the model's counters. SQLiteDatabase.insert reports a
     * key conflict by returning -1 instead of throwing, and the return value is ignored here, so
     * isArticleExist decides between this and updateArticle.
     */
    public static void createArticle(Context context, ArticleModel a) {
        ContentValues values = new ContentValues();
        values.put(POST_COLUMN_ID, a.getId());
        values.put(POST_COLUMN_CATEGORY_ID, a.getCategory_id());
        values.put(POST_COLUMN_TITLE, a.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, a.getDescription());
        values.put(POST_COLUMN_CONTENT, a.getContent());
        values.put(POST_COLUMN_IMAGE_URL, a.getImage_url());
        values.put(POST_COLUMN_STATUS, a.getStatus());
        values.put(POST_COLUMN_CREATE_BY, a.getId());
        values.put(POST_COLUMN_CREATE_TIME, a.getCreate_time());
        values.put(POST_COLUMN_CREATE_BY, a.getCreate_by());
        values.put(POST_COLUMN_MODIFY_TIME, a.getModify_time());
        values.put(POST_COLUMN_MODIFY_BY, a.getModify_by());
        values.put(POST_COLUMN_LIKE, a.getLike());
        values.put(POST_COLUMN_COMMENT, a.getComment());
        values.put(POST_COLUMN_VIEW, a.getView());
        values.put(POST_COLUMN_TOTAL_LIKE, a.getTotalLike());
        values.put(COLUMN_METADATA, a.getMetadata());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.insert(POST_TABLE, null, values);
        }
    }

    /**
     * Stores value in likePost for the post; getLikeArticle reads it back.
     */
    public static void setLikeArticel(Context context, int id, int value) {
        String sql = "UPDATE Post SET likePost = '" + value + "' WHERE idPost = '" + id + "'";
        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }

    }

    /**
     * Reads Post positions 0 to 14 as id, category, title, description, content, image, status,
     * like, comment, view, totalLike, create time, modify time, create by, modify by; metaData is
     * not read into the model here.
     */
    private static ArticleModel cursorToArticle(Cursor cursor) {
        ArticleModel a = new ArticleModel();
        a.setId(cursor.getInt(0));
        a.setCategory_id(cursor.getInt(1));
        a.setTitle(cursor.getString(2));
        a.setDescription(cursor.getString(3));
        a.setContent(cursor.getString(4));
        a.setImage_url(cursor.getString(5));
        a.setStatus(cursor.getInt(6));
        a.setLike(cursor.getInt(7));
        a.setComment(cursor.getInt(8));
        a.setView(cursor.getInt(9));
        a.setTotalLike(cursor.getInt(10));
        a.setCreate_time(cursor.getString(11));
        a.setModify_time(cursor.getString(12));
        a.setCreate_by(cursor.getInt(13));
        a.setModify_by(cursor.getInt(14));
        return a;
    }

    /**
     * Returns the LHDG rows whose status equals EventConstant.EVENT_STATUS_ENABLE; a query or
     * mapping error is printed and yields the rows read so far.
     */
    public static ArrayList<LHDGModel> getListLHDG(Context context) {
        ArrayList<LHDGModel> list = new ArrayList<LHDGModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {

            try {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_STATUS + " = "
                        + EventConstant.EVENT_STATUS_ENABLE, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LHDGModel mFestival = cursorToLHDG(cursor);
                    list.add(mFestival);
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns the LHDG row with the id, the last one if several match, or null when none does.
     */
    public static LHDGModel getFestival(Context context, int idFestival) {
        LHDGModel festival = null;

        if (context == null) return festival;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID
                    + " = " + idFestival, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                festival = cursorToLHDG(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return festival;
    }

    /**
     * True when any LHDG row has the id; false for a null context or missing handle.
     */
    public static boolean isFestivalExist(Context context, int id) {
        if (context == null) return false;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID
                    + " = " + id, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;

    }

    /**
     * Writes the descriptive fields, status, times and metadata but not idCate, monthLHDG,
     * descLHDG or the like, view and comment counters, so those stored values are kept. Matched by
     * idLHDG, and an unknown id changes nothing.
     */
    public static void updateFestival(Context context, LHDGModel f) {
        ContentValues values = new ContentValues();
        values.put(LHDG_COLUMN_TITLE, f.getTitleLHDG());
        values.put(LHDG_COLUMN_AREA, f.getAreaLHDG());
        values.put(LHDG_COLUMN_DATE, f.getDateLHDG());
        values.put(LHDG_COLUMN_LOCATION, f.getLocationLHDG());
        values.put(LHDG_COLUMN_CONTENT, f.getContentLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(LHDG_COLUMN_STATUS, f.getStatusLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(LHDG_COLUMN_MODIFY_TIME, f.getModifyTime());
        values.put(LHDG_COLUMN_MODIFY_BY, f.getModifyBy());
        values.put(LHDG_COLUMN_CREATE_TIME, f.getModifyTime());
        values.put(LHDG_COLUMN_CREATE_BY, f.getModifyBy());
        values.put(COLUMN_METADATA, f.getMetadata());
        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update(LHDG_TABLE, values, LHDG_COLUMN_ID + " = " + f.getIdLHDG(), null);
        }
    }

    /**
     * Returns likeLHDG for the id, or -1 for a null context, missing handle or unknown id.
     */
    public static int getLikeLHDG(Context context, int id) {
        int like = -1;

        if (context == null) return like;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + LHDG_COLUMN_LIKE + " FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID
                    + " = " + "'" + id + "'", null);
            if (cursor.moveToFirst()) {
                like = cursor.getInt(0);
            }
            cursor.close();
        }
        return like;
    }


    /**
     * Stores value in likeLHDG for the id; getLikeLHDG reads it back.
     */
    public static void setLikeLHDG(Context context, int id, int value) {
        String sql = "UPDATE " + LHDG_TABLE + " SET " + LHDG_COLUMN_LIKE + " = '" + value + "' WHERE " + LHDG_COLUMN_ID + " = " + "'" + id + "'";
        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }

    }

    /**
     * Reads LHDG by position: 0 id, 1 category, 2 title, 3 area, 4 date, 5 location, 6 month, 7
     * description, 8 content, 9 image, 10 status, 11 like, 12 comment, 13 view, 14 totalLike, 15
     * to 18 times and authors, 19 metadata.
     */
    private static LHDGModel cursorToLHDG(Cursor cursor) {
        LHDGModel festival = new LHDGModel();
        festival.setIdLHDG(cursor.getInt(0));
        festival.setIdCate(cursor.getInt(1));
        festival.setTitleLHDG(cursor.getString(2));
        festival.setAreaLHDG(cursor.getString(3));
        festival.setDateLHDG(cursor.getString(4));
        festival.setLocationLHDG(cursor.getString(5));
        festival.setMonthLHDG(cursor.getString(6));
        festival.setDescLHDG(cursor.getString(7));
        festival.setContentLHDG(cursor.getString(8));
        festival.setImageUrl(cursor.getString(9));
        festival.setStatusLHDG(cursor.getInt(10));
        festival.setLikeLHDG(cursor.getInt(11));
        festival.setCommentLHDG(cursor.getInt(12));
        festival.setViewLHDG(cursor.getInt(13));
        festival.setTotalLike(cursor.getInt(14));
        festival.setCreateTime(cursor.getString(15));
        festival.setModifyTime(cursor.getString(16));
        festival.setCreateBy(cursor.getInt(17));
        festival.setModifyBy(cursor.getInt(18));
        festival.setMetadata(cursor.getString(19));
        // Position 19 is both stored raw and handed to the model's convertMetadata, so the model
        // keeps the string and whatever it derives from it.
        festival.convertMetadata(cursor.getString(19));
        return festival;
    }


    /**
     * Checks whether any row of the table has the value in the column. The table and column names
     * go into the SQL text as given while the value is bound, so both names must be real
     * identifiers of this database.
     */
    public static boolean checkRowExist(Context context, String table, String columnName, String value) {

        if (context == null) return false;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + columnName + " FROM " + table + " WHERE " + columnName + " = ?", new String[]{value});

            int count = cursor.getCount();
            if (count <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        }
        return false;
    }


    /**
     * Returns the QuotationDays rows with status 1, mapped by column name. The do/while runs only
     * when the count is above zero, so an empty table gives an empty list; errors give the rows
     * read so far.
     */
    public static ArrayList<QuotionModel> getAllQuotationOfDay(Context context) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null) return list;
        try {
            if (myDatabase == null) {
                init(context);
            }

            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTATION_DAY_TABLE + " WHERE " + QUOTATION_COLUMN_STATUS + " = " + "1", null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        QuotionModel mQuotion = cursorToQuotationDays(cursor);
                        list.add(mQuotion);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Scans every QuotationDays modifyTime in the yyyy-MM-dd HH:mm:ss pattern and keeps the
     * latest. Example: two rows on the same day at 09:00:00 and 17:00:00;
     * calendarMax.before(17:00) is true, so the later one replaces it and is returned in the same
     * pattern. No rows gives "".
     */
    public static String getMaxModifyTimeQuotation(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + QUOTATION_COLUMN_MODIFY_TIME + " FROM " + QUOTATION_DAY_TABLE, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String modifyTime = cursor.getString(0);
                            Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                            if (calendarMax == null || calendarMax.before(calendarTemp)) {
                                calendarMax = calendarTemp;
                            }
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same newest-time scan over the Idiom table, but without a try block, so an exception from
     * the query or parsing reaches the caller.
     */
    public static String getMaxModifyTimeIdiom(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery("SELECT " + QUOTION_COLUMN_MODIFY_TIME + " FROM " + QUOTION_TABLE, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String modifyTime = cursor.getString(0);
                    Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                    if (calendarMax == null || calendarMax.before(calendarTemp)) {
                        calendarMax = calendarTemp;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * Newest modifyTime over every Categories row, or "" when the table is empty or the scan fails
     * before any row is read.
     */
    public static String getMaxModifyTimeCategoryQuotation(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + CATEGORY_COLUMN_MODIFY_TIME + " FROM " + CATEGORY_TABLE, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Newest modifyTime among the child categories of one parent, or "" when the parent has none.
     */
    public static String getMaxModifyTimeCategory(Context context, int parentId) {
        String sql = "SELECT " + CATEGORY_COLUMN_MODIFY_TIME + " FROM " + CATEGORY_TABLE + " where " + CATEGORY_COLUMN_PARENT_ID + " = " + parentId;

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Newest modifyTime over every row of the VANKHAN table, in the same pattern, or "" when none
     * is found.
     */
    public static String getMaxModifyTimePost(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            try {
                Cursor cursor = myDatabase.rawQuery("SELECT modifyTime FROM " + "VANKHAN", null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Writes a FunFactModel into VANKHAN columns: title to tieude, description to ynghia, metadata
     * to samle, content to vankhan, plus image, status, modifyTime and cateId. Matched by id; an
     * unknown id changes nothing.
     */
    public static void updateVanKhan(Context context, FunFactModel f) {
        ContentValues values = new ContentValues();
        values.put("id", f.getId());
        values.put("tieude", f.getTitle());
        values.put("ynghia", f.getDescription());
        values.put("samle", f.getMetadata());
        values.put("vankhan", f.getContent());
        values.put("image", f.getImageUrl());
        values.put("status", f.getStatus());
        values.put("modifyTime", f.getModifyTime());
        values.put("cateId", f.getCategoryId());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update("VANKHAN", values, "id" + " = " + f.getId(), null);
        }
    }

    /**
     * Inserts a VANKHAN row with the same column mapping as updateVanKhan; any exception,
     * including a failed model getter, is printed and the insert is skipped.
     */
    public static void createVanKhan(Context context, FunFactModel f) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", f.getId());
            values.put("tieude", f.getTitle());
            values.put("ynghia", f.getDescription());
            values.put("samle", f.getMetadata());
            values.put("vankhan", f.getContent());
            values.put("image", f.getImageUrl());
            values.put("status", f.getStatus());
            values.put("modifyTime", f.getModifyTime());
            values.put("cateId", f.getCategoryId());

            if (context == null) return;

            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                myDatabase.insert("VANKHAN", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates an Idiom row's text, author, thumb, status, times and authors; the id and the like,
     * view, comment and totalLike counters are left as stored.
     */
    public static void updateIdiom(Context context, QuotionModel a) {
        ContentValues values = new ContentValues();
        values.put(QUOTION_COLUMN_CATEGORY_ID, a.getCategory_id());
        values.put(QUOTION_COLUMN_TITLE, a.getTitle());
        values.put(QUOTION_COLUMN_CONTENT, a.getContent());
        values.put(QUOTION_COLUMN_AUTHOR, a.getAuthor());
        values.put(QUOTION_COLUMN_IMAGE_THUMB, a.getImage_thumb());
        values.put(QUOTION_COLUMN_STATUS, a.getStatus());
        values.put(QUOTION_COLUMN_CREATE_TIME, a.getCreate_time());
        values.put(QUOTION_COLUMN_CREATE_BY, a.getCreate_by());
        values.put(QUOTION_COLUMN_MODIFY_BY, a.getModify_by());
        values.put(QUOTION_COLUMN_MODIFY_TIME, a.getModify_time());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update(QUOTION_TABLE, values, QUOTION_COLUMN_ID + " = " + a.getId(), null);
        }
    }

    /**
     * Overwrites a Categories row, including status and avatar, which getListVanKhanCategory reads
     * by name; matched by idCate.
     */
    public static void updateCategory(Context context, CategoryModel c) {
        ContentValues values = new ContentValues();
        values.put(CATEGORY_COLUMN_ID, c.getId());
        values.put(CATEGORY_COLUMN_PARENT_ID, c.getParent_id());
        values.put(CATEGORY_COLUMN_TITLE, c.getTitle());
        values.put(CATEGORY_COLUMN_DESCIPTION, c.getDescription());
        values.put(CATEGORY_COLUMN_SORDER, c.getSorder());
        values.put(CATEGORY_COLUMN_CREATE_TIME, c.getCreate_time());
        values.put(CATEGORY_COLUMN_MODIFY_TIME, c.getModify_time());
        values.put(CATEGORY_COLUMN_CREATE_BY, c.getCreate_by());
        values.put(CATEGORY_COLUMN_MODIFY_BY, c.getModify_by());
        values.put("status", c.getStatus());
        values.put("avatar", c.getAvatar());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update(CATEGORY_TABLE, values, CATEGORY_COLUMN_ID + " = " + c.getId(), null);
        }
    }


    /**
     * Inserts an Idiom row with the model's fields and the four counters set to 0; pair with
     * isQuotationExist to avoid inserting an id that already exists.
     */
    public static void createIdiom(Context context, QuotionModel a) {
        ContentValues values = new ContentValues();
        values.put(QUOTION_COLUMN_ID, a.getId());
        values.put(QUOTION_COLUMN_CATEGORY_ID, a.getCategory_id());
        values.put(QUOTION_COLUMN_TITLE, a.getTitle());
        values.put(QUOTION_COLUMN_CONTENT, a.getContent());
        values.put(QUOTION_COLUMN_AUTHOR, a.getAuthor());
        values.put(QUOTION_COLUMN_IMAGE_THUMB, a.getImage_thumb());
        values.put(QUOTION_COLUMN_STATUS, a.getStatus());
        values.put(QUOTION_COLUMN_CREATE_TIME, a.getCreate_time());
        values.put(QUOTION_COLUMN_CREATE_BY, a.getCreate_by());
        values.put(QUOTION_COLUMN_MODIFY_BY, a.getModify_by());
        values.put(QUOTION_COLUMN_MODIFY_TIME, a.getModify_time());
        values.put(QUOTION_COLUMN_LIKE, 0);
        values.put(QUOTION_COLUMN_VIEW, 0);
        values.put(QUOTION_COLUMN_COMMENT, 0);
        values.put(QUOTION_COLUMN_TOTAL_LIKE, 0);
        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.insert(QUOTION_TABLE, null, values);
        }
    }


    /**
     * Inserts a Categories row with status and avatar; pair with isCategoryExist, since the insert
     * result is not checked.
     */
    public static void createCategory(Context context, CategoryModel c) {
        ContentValues values = new ContentValues();
        values.put(CATEGORY_COLUMN_ID, c.getId());
        values.put(CATEGORY_COLUMN_PARENT_ID, c.getParent_id());
        values.put(CATEGORY_COLUMN_TITLE, c.getTitle());
        values.put(CATEGORY_COLUMN_DESCIPTION, c.getDescription());
        values.put(CATEGORY_COLUMN_SORDER, c.getSorder());
        values.put(CATEGORY_COLUMN_CREATE_TIME, c.getCreate_time());
        values.put(CATEGORY_COLUMN_MODIFY_TIME, c.getModify_time());
        values.put(CATEGORY_COLUMN_CREATE_BY, c.getCreate_by());
        values.put(CATEGORY_COLUMN_MODIFY_BY, c.getModify_by());
        values.put("status", c.getStatus());
        values.put("avatar", c.getAvatar());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.insert(CATEGORY_TABLE, null, values);
        }
    }


    /**
     * Returns the Idiom row with the id, the last one if several match, or null when none does.
     */
    public static QuotionModel getQuotation(Context context, int id) {
        QuotionModel m = null;
        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = " + id;

        if (context == null) return m;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                m = cursorToQuotion(cursor);
            }
            cursor.close();
        }
        return m;
    }

    /**
     * True when any Idiom row has the id.
     */
    public static boolean isQuotationExist(Context context, int id) {

        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = " + id;

        if (context == null) return false;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * True when any Categories row has the id.
     */
    public static boolean isCategoryExist(Context context, int id) {

        String sql = "SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_ID + " = " + id;

        if (context == null) return false;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
    /**
     * True when the VANKHAN table has a row with the id; moveToFirst succeeds only when at least
     * one row came back, and errors give false.
     */
    public static boolean isPostExist(Context context, int id) {

        String sql = "SELECT * FROM " + "VANKHAN " + " WHERE id  = " + id;

        if (context == null) return false;

        if (myDatabase == null) {
            init(context);
        }
        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);

                if (cursor != null && cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Inserts an LHDG row with like, comment, view and totalLike set to 0 and the model's
     * metadata.
     */
    public static void createFestival(Context context, LHDGModel f) {
        ContentValues values = new ContentValues();
        values.put(LHDG_COLUMN_ID, f.getIdLHDG());
        values.put(LHDG_COLUMN_CATEGORY_ID, f.getIdCate());
        values.put(LHDG_COLUMN_TITLE, f.getTitleLHDG());
        values.put(LHDG_COLUMN_AREA, f.getAreaLHDG());
        values.put(LHDG_COLUMN_DATE, f.getDateLHDG());
        values.put(LHDG_COLUMN_LOCATION, f.getLocationLHDG());
        values.put(LHDG_COLUMN_CONTENT, f.getContentLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(LHDG_COLUMN_STATUS, f.getStatusLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(LHDG_COLUMN_MODIFY_TIME, f.getModifyTime());
        values.put(LHDG_COLUMN_MODIFY_BY, f.getModifyBy());
        values.put(LHDG_COLUMN_CREATE_TIME, f.getModifyTime());
        values.put(LHDG_COLUMN_CREATE_BY, f.getModifyBy());
        values.put(LHDG_COLUMN_LIKE, 0);
        values.put(LHDG_COLUMN_COMMENT, 0);
        values.put(LHDG_COLUMN_VIEW, 0);
        values.put("totalLike", 0);
        values.put(COLUMN_METADATA, f.getMetadata());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.insert(LHDG_TABLE, null, values);
        }
    }

    /**
     * Newest modifyTime among Post rows whose idCate lies in 12 to 18 inclusive; for example
     * idCate 12 and 18 are scanned and 19 is not.
     */
    public static String getTraditionMaxModifyTime(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {

            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " >= 12 AND " + POST_COLUMN_CATEGORY_ID + " <= 18", null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Lets SQLite compute MAX over the text column, which orders yyyy-MM-dd HH:mm:ss values the
     * same way as time. MAX over no matching rows still returns one row holding NULL, so an empty
     * category gives null; "" comes only from a null context, a missing handle or an exception.
     */
    public static String getMaxModifyTimePhoto(Context context, int categoryPhotoId) {
        String result = "";
        String sql = "SELECT MAX(" + COLUMN_PHOTO_MODIFY_TIME + ") FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_CATEGORY_ID + " = " + categoryPhotoId;

        if (context == null) return result;

        if (myDatabase == null) {
            init(context);
        }
        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        result = cursor.getString(0);
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Newest modifyTime among Post rows of one category. Returns "" when a handle exists but no
     * row is found, and null when no handle could be opened, so callers must handle both empty and
     * null.
     */
    public static String getMaxModifyTime(Context context, int cateId) {
        String sql = "SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " = " + cateId;

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (calendarMax == null) {
                return "";
            }
        }

        if (calendarMax != null) {
            return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        } else {
            return null;
        }
    }

    /**
     * Updates a Post row from a GiaiMongModel, matched by idPost; the like, comment, view and
     * totalLike columns are left as stored.
     */
    public static void updateTitleGiaiMong(Context context, GiaiMongModel f) {
        ContentValues values = new ContentValues();
        values.put(POST_COLUMN_ID, f.getId());
        values.put(POST_COLUMN_CATEGORY_ID, f.getCategoryId());
        values.put(POST_COLUMN_TITLE, f.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, f.getDescription());
        values.put(POST_COLUMN_CONTENT, f.getContent());
        values.put(POST_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(POST_COLUMN_STATUS, f.getStatus());
        values.put(POST_COLUMN_CREATE_BY, f.getId());
        values.put(POST_COLUMN_CREATE_TIME, f.getCreateTime());
        values.put(POST_COLUMN_CREATE_BY, f.getCreateBy());
        values.put(POST_COLUMN_MODIFY_TIME, f.getModifyTime());
        values.put(POST_COLUMN_MODIFY_BY, f.getModifyBy());
        values.put(COLUMN_METADATA, f.getMetadata());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.update(POST_TABLE, values, POST_COLUMN_ID + " = " + f.getId(), null);
        }
    }


    /**
     * Inserts a Post row from a GiaiMongModel; the counter columns are not set here, so they take
     * whatever the table gives unset columns.
     */
    public static void createTitleGiaiMong(Context context, GiaiMongModel f) {
        ContentValues values = new ContentValues();
        values.put(POST_COLUMN_ID, f.getId());
        values.put(POST_COLUMN_CATEGORY_ID, f.getCategoryId());
        values.put(POST_COLUMN_TITLE, f.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, f.getDescription());
        values.put(POST_COLUMN_CONTENT, f.getContent());
        values.put(POST_COLUMN_IMAGE_URL, f.getImageUrl());
        values.put(POST_COLUMN_STATUS, f.getStatus());
        values.put(POST_COLUMN_CREATE_BY, f.getId());
        values.put(POST_COLUMN_CREATE_TIME, f.getCreateTime());
        values.put(POST_COLUMN_CREATE_BY, f.getCreateBy());
        values.put(POST_COLUMN_MODIFY_TIME, f.getModifyTime());
        values.put(POST_COLUMN_MODIFY_BY, f.getModifyBy());
        values.put(COLUMN_METADATA, f.getMetadata());
        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            myDatabase.insert(POST_TABLE, null, values);
        }
    }

    /**
     * Newest modifyTime among Post rows of one category, returning "" in every no-result case
     * including a missing handle.
     */
    public static String getMaxModifyTimeGiaiMong(Context context, int idCate) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            try {
                String sql = "SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " = " + idCate;
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Looks up the first Photo row whose title equals imageName. It does not call init, so it
     * returns null until some other method has opened the handle.
     */
    public static PhotoDayInfo getImageInfo(String imageName) {
        final String query = "SELECT * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_TITLE +
                " = ? LIMIT 1";
        PhotoDayInfo result = null;

        if (myDatabase != null) {
            final Cursor cursor = myDatabase.rawQuery(query, new String[]{String.valueOf(imageName)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursorToPhotoDayInfo(cursor);
                }
                cursor.close();
            }
        }

        return result;
    }
    /**
     * Reads a Photo row by column name and passes the values in the PhotoDayInfo constructor's
     * argument order; swapping arguments of the same type would compile but store the wrong
     * fields.
     */
    private static PhotoDayInfo cursorToPhotoDayInfo(Cursor cursor) {
        final int idPhoto = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_PHOTO_ID));
        final int idCate = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_CATEGORY_ID));
        final String title = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_TITLE));
        final String desc = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_DESCRIPTION));
        final int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_STATUS));
        final String imageUrl = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_IMAGE_URL));
        final String createTime = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_CREATE_TIME));
        final String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_MODIFY_TIME));
        final int createBy = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_CREATE_BY));
        final int modifyBy = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_MODIFY_BY));
        final String nameImage = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_LOCAL_NAME));
        final String metaData = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_METADATA));

        final PhotoDayInfo info = new PhotoDayInfo(idPhoto, idCate, title, desc, status, imageUrl,
                createTime, modifyTime, createBy, modifyBy, nameImage, metaData);
        return info;
    }

    /**
     * Returns the Photo row with the id, or null when none matches, when no handle has been opened
     * yet or when the query throws.
     */
    public static PhotoDayInfo getPhotoDayInfo(Context context, int idPhoto) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " +
                COLUMN_PHOTO_PHOTO_ID + " = " + idPhoto + " LIMIT 1";
        PhotoDayInfo result = null;
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        result = cursorToPhotoDayInfo(cursor);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Scans the enabled Photo rows of one category and returns the first whose metaData JSON holds
     * an eventId equal to the argument, or null when none matches.
     */
    public static PhotoDayInfo getPhotoDayInfo(int idCate, int eventId) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " +
                COLUMN_PHOTO_CATEGORY_ID + " = " + idCate +
                " AND " + COLUMN_PHOTO_STATUS + " = 1";
        PhotoDayInfo result = null;
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final PhotoDayInfo currentInfo = cursorToPhotoDayInfo(cursor);
                            try {
                                // Each row's metaData is parsed on its own; a row with malformed
                                // JSON is printed and skipped, and the scan goes on to the next
                                // row.
                                JSONObject object = new JSONObject(currentInfo.getMetaData());
                                if (object.has("eventId")) {
                                    // optInt compares the stored eventId as a number; the has
                                    // check keeps rows without the key from being compared at all.
                                    if (eventId == object.optInt("eventId")) {
                                        result = currentInfo;
                                        // Stops at the first match in query order; the cursor is
                                        // still closed after the loop exits.
                                        break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    /**
     * Returns the enabled Photo rows of every category, opening the handle first if it is null.
     */
    public static ArrayList<PhotoDayInfo> getAllPhotoDayInfo(Context context) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE;
        final ArrayList<PhotoDayInfo> result = new ArrayList<PhotoDayInfo>();

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final PhotoDayInfo currentInfo = cursorToPhotoDayInfo(cursor);
                            result.add(currentInfo);
                        } while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    /**
     * Enabled Photo rows whose idCate lies in 127 to 130 inclusive, so four category ids are
     * included.
     */
    public static ArrayList<PhotoDayInfo> getAllBackgroundCC(Context context) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " + COLUMN_PHOTO_CATEGORY_ID + " >= 127 AND " + COLUMN_PHOTO_CATEGORY_ID + " <= 130";
        final ArrayList<PhotoDayInfo> result = new ArrayList<PhotoDayInfo>();

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final PhotoDayInfo currentInfo = cursorToPhotoDayInfo(cursor);
                            result.add(currentInfo);
                        } while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Enabled Photo rows of the single category 144.
     */
    public static ArrayList<PhotoDayInfo> getAllImageCateQuotation(Context context) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " + COLUMN_PHOTO_CATEGORY_ID + " = 144";
        final ArrayList<PhotoDayInfo> result = new ArrayList<PhotoDayInfo>();

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final PhotoDayInfo currentInfo = cursorToPhotoDayInfo(cursor);
                            result.add(currentInfo);
                        } while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Enabled Photo rows of the single category 131.
     */
    public static ArrayList<PhotoDayInfo> getAllIconCC(Context context) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " + COLUMN_PHOTO_CATEGORY_ID + " = 131";
        final ArrayList<PhotoDayInfo> result = new ArrayList<PhotoDayInfo>();

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final PhotoDayInfo currentInfo = cursorToPhotoDayInfo(cursor);
                            result.add(currentInfo);
                        } while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * True when a Photo row with the id exists; LIMIT 1 keeps the result to one row, and
     * moveToFirst is true only if that row is there. False before any handle is open.
     */
    public static boolean isPhotoDayInfoExist(Context context, int id) {
        final String query = "SELECT " + " * FROM " + TABLE_NAME_PHOTO + " WHERE " +
                COLUMN_PHOTO_PHOTO_ID + " = " + id + " LIMIT 1";
        boolean result = false;
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    result = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Inserts a Photo row including nameImage; nothing is written when no handle is open, and
     * errors are printed.
     */
    public static void insertPhotoDayInfo(PhotoDayInfo v) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, v.getIdPhoto());
        values.put(COLUMN_PHOTO_CATEGORY_ID, v.getIdCate());
        values.put(COLUMN_PHOTO_TITLE, v.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, v.getDescription());
        values.put(COLUMN_PHOTO_STATUS, v.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, v.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, v.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, v.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, v.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, v.getModifyBy());
        values.put(COLUMN_PHOTO_LOCAL_NAME, v.getLocalName());
        values.put(COLUMN_PHOTO_METADATA, v.getMetaData());

        try {
            if (myDatabase != null) {
                myDatabase.insert(TABLE_NAME_PHOTO, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites every Photo column, including nameImage, for the row with the model's id.
     */
    public static void updatePhotoDayInfo(PhotoDayInfo v) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, v.getIdPhoto());
        values.put(COLUMN_PHOTO_CATEGORY_ID, v.getIdCate());
        values.put(COLUMN_PHOTO_TITLE, v.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, v.getDescription());
        values.put(COLUMN_PHOTO_STATUS, v.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, v.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, v.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, v.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, v.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, v.getModifyBy());
        values.put(COLUMN_PHOTO_LOCAL_NAME, v.getLocalName());
        values.put(COLUMN_PHOTO_METADATA, v.getMetaData());

        try {
            if (myDatabase != null) {
                myDatabase.update(TABLE_NAME_PHOTO, values, COLUMN_PHOTO_PHOTO_ID + " = " + v.getIdPhoto(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts a Photo row from an ImageModel without nameImage, leaving that column unset for this
     * row.
     */
    public static void insertImageModel(ImageModel v) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, v.getId());
        values.put(COLUMN_PHOTO_CATEGORY_ID, v.getCategoryId());
        values.put(COLUMN_PHOTO_TITLE, v.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, v.getDescription());
        values.put(COLUMN_PHOTO_STATUS, v.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, v.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, v.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, v.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, v.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, v.getModifyBy());
        values.put(COLUMN_PHOTO_METADATA, v.getMetadata());

        try {
            if (myDatabase != null) {
                myDatabase.insert(TABLE_NAME_PHOTO, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates a Photo row from an ImageModel; nameImage is not in the values, so a name stored
     * earlier by insertPhotoDayInfo or updatePhotoDayInfo is kept.
     */
    public static void updateImageModel(ImageModel v) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, v.getId());
        values.put(COLUMN_PHOTO_CATEGORY_ID, v.getCategoryId());
        values.put(COLUMN_PHOTO_TITLE, v.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, v.getDescription());
        values.put(COLUMN_PHOTO_STATUS, v.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, v.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, v.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, v.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, v.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, v.getModifyBy());
        values.put(COLUMN_PHOTO_METADATA, v.getMetadata());

        try {
            if (myDatabase != null) {
                myDatabase.update(TABLE_NAME_PHOTO, values, COLUMN_PHOTO_PHOTO_ID + " = " + v.getId(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Generic existence check by one integer key; table and keyId go into the SQL text as given,
     * so they must name a real table and column. False before any handle is open.
     */
    public static boolean isRelaxPhotoDayInfoExist(Context context, String table, String keyId, int id) {
        final String query = "SELECT " + " * FROM " + table + " WHERE " +
                keyId + " = " + id + " LIMIT 1";
        boolean result = false;
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    result = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Existence check on the pair idPhoto plus idParent, so the same photo id under two parents
     * counts as two distinct rows.
     */
    public static boolean isDetailPhotoReportage(Context context, String table, String keyIdPhoto, int idPhoto, String keyIdParent, int idParent) {
        final String query = "SELECT " + " * FROM " + table + " WHERE " +
                keyIdPhoto + " = " + idPhoto + " AND " + keyIdParent + " = " + idParent + " LIMIT 1";
        boolean result = false;
        if (myDatabase != null) {
            try {
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    result = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads RelaxPhoto positions 0 to 13 as id, category, title, description, content, image,
     * status, create time, modify time, create by, modify by, metadata, publish date and like.
     */
    private static RelaxModel cursorToRelaxModel(Cursor cursor) {
        RelaxModel relax = new RelaxModel();
        relax.setId(cursor.getInt(0));
        relax.setCategoryId(cursor.getInt(1));
        relax.setTitle(cursor.getString(2));
        relax.setDescription(cursor.getString(3));
        relax.setContent(cursor.getString(4));
        relax.setImageUrl(cursor.getString(5));
        relax.setStatus(cursor.getInt(6));
        relax.setCreateTime(cursor.getString(7));
        relax.setModifyTime(cursor.getString(8));
        relax.setCreateBy(cursor.getString(9));
        relax.setModifyBy(cursor.getString(10));
        relax.setMetadata(cursor.getString(11));
        relax.setPublishDate(cursor.getString(12));
        relax.setLike(cursor.getInt(13));
        return relax;
    }


    /**
     * Builds the list of up to 20 newest relax photos, with one extra photo placed first: the
     * newest row published on the given date if any, else a random older photo cached in
     * preferences for about two days. Example: 25 enabled rows and photo 7 among the newest 20
     * published on that date gives 20 items with 7 first; a cached photo outside the 20 gives 21
     * items.
     */
    public static ArrayList<RelaxModel> getRandomImageRelaxFollowPublishDate(Context context, String publishDate) {
        final ArrayList<RelaxModel> resultTemp = new ArrayList<RelaxModel>();
        final ArrayList<RelaxModel> resultTemp2 = new ArrayList<RelaxModel>();
        final ArrayList<RelaxModel> result = new ArrayList<RelaxModel>();

        try {
            // First pass: the 20 newest enabled rows of category 181 by publishDate; their ids
            // later keep the random pick from repeating any of them.
            String queryGetTemp = "SELECT " + " * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " + COLUMN_RELAX_CATEGORY_ID + " = 181 ORDER BY " + COLUMN_RELAX_PUBLISH_DATE + " DESC LIMIT 20";

            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery(queryGetTemp, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final RelaxModel currentRelax = cursorToRelaxModel(cursor);
                            resultTemp.add(currentRelax);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }

            // With fewer than 20 rows the list is returned here, with no pinned item and without
            // the id 0 cleanup at the end.
            if (resultTemp.size() < 20) {
                return resultTemp;
            }

            // Second pass: enabled rows of category 181 whose publishDate equals the argument,
            // with the date bound as an argument.
            queryGetTemp = "SELECT " + " * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " + COLUMN_RELAX_CATEGORY_ID + " = 181 AND " + COLUMN_RELAX_PUBLISH_DATE + " = ? ORDER BY " + COLUMN_RELAX_PUBLISH_DATE + " DESC";
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                try {
                    final Cursor cursor = myDatabase.rawQuery(queryGetTemp, new String[]{String.valueOf(publishDate)});
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                final RelaxModel currentRelax = cursorToRelaxModel(cursor);
                                resultTemp2.add(currentRelax);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // No photo for that date, so the first slot comes from a random pick that is reused
            // until it expires.
            if (resultTemp2.size() == 0) {
                boolean isExpriedTopRelaxInHome = false;
                RelaxModel myIdiomModel = null;

                //check is expired
                String timeSaveTopRelaxInHome = Utils.getSharedPreferences(context).getString("time_show_top_relax_in_home", "");
                // The saved pick expires when the day count between now and the save time is 2 or
                // more, as reported by EventUtil.getDayBetWeen2Calendar.
                if (!TextUtils.isEmpty(timeSaveTopRelaxInHome)) {
                    Calendar calendarTime = TimeUtils.convertStringToCalendar(timeSaveTopRelaxInHome, "yyyy-MM-dd HH:mm:ss");
                    int day = EventUtil.getDayBetWeen2Calendar(Calendar.getInstance(), calendarTime);
                    isExpriedTopRelaxInHome = day >= 2;
                }

                // With no saved time or an expired one, a new random photo is chosen and saved;
                // otherwise the saved JSON is reused.
                if (TextUtils.isEmpty(timeSaveTopRelaxInHome) || isExpriedTopRelaxInHome) {
                    //get new top relax
                    if (resultTemp.size() > 0) {

                        // The ids become strings so they can be bound one by one to the NOT IN
                        // placeholders.
                        final String[] arrayIdPhoto = new String[resultTemp.size()];
                        for (int i = 0; i < resultTemp.size(); i++) {
                            arrayIdPhoto[i] = "" + resultTemp.get(i).getId();
                        }
                        // One placeholder per id; at this point the list holds 20 ids, so
                        // makePlaceholders never receives 0 here.
                        final String placeHolders = makePlaceholders(arrayIdPhoto.length);
                        String query = "SELECT * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " +
                                COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND " +
                                COLUMN_RELAX_CATEGORY_ID + " = 181" +
                                " AND " + COLUMN_RELAX_ID + " NOT IN (" + placeHolders + ")" + " ORDER BY RANDOM() LIMIT 1";

                        if (myDatabase != null) {
                            // The ids are bound in the same order as the placeholders; a category
                            // with no photo outside the 20 gives no row, and the pick stays null.
                            final Cursor cursor = myDatabase.rawQuery(query, arrayIdPhoto);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    myIdiomModel = cursorToRelaxModel(cursor);
                                }
                                cursor.close();
                            }
                        }

                        if (myIdiomModel != null) {
                            if (myIdiomModel.getId() != 0) {
                                // Only a pick with a nonzero id is saved; the JSON and the current
                                // time are written together so the expiry check measures from this
                                // save.
                                final String jsonIdiom = new Gson().toJson(myIdiomModel);
                                if (!TextUtils.isEmpty(jsonIdiom)) {
                                    Utils.getSharedPreferences(context).edit().putString("top_relax_in_home", jsonIdiom).commit();
                                    Utils.getSharedPreferences(context).edit().putString("time_show_top_relax_in_home", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
                                }
                            }

                        }
                    }
                } else {
                    //get cached
                    final String latestTopRelaxInHome = Utils.getSharedPreferences(context).getString("top_relax_in_home", "");
                    // Reuses the saved photo as JSON; it is not checked against the database
                    // again, so a photo changed since the save is shown as saved.
                    if (!TextUtils.isEmpty(latestTopRelaxInHome)) {
                        myIdiomModel = new Gson().fromJson(latestTopRelaxInHome, RelaxModel.class);

                        if (myIdiomModel != null) {
                            //check in effective case
                            if (myIdiomModel.getId() == 0) {
                                // A saved photo with id 0 clears both keys, so the next call makes
                                // a fresh random pick.
                                Utils.getSharedPreferences(context).edit().putString("top_relax_in_home", "").commit();
                                Utils.getSharedPreferences(context).edit().putString("time_show_top_relax_in_home", "").commit();
                            }
                        }
                    }
                }

                // The pick goes to the front only when the newest list is not empty and its id is
                // nonzero, growing the list to 21.
                if (myIdiomModel != null) {
                    if (resultTemp.size() > 0) {
                        if (myIdiomModel.getId() != 0) {
                            resultTemp.add(0, myIdiomModel);
                        }
                    }
                }
            } else {
                if (resultTemp2.size() > 0) {
                    // The first row of the second query is pinned to the front.
                    RelaxModel myIdiomModel = resultTemp2.get(0);
                    if (myIdiomModel != null) {
                        if (myIdiomModel.getId() != 0) {
                            // If the pinned photo is already among the newest 20 it is removed
                            // first, so it appears only once; the break right after the remove
                            // keeps the for-each loop from going on over a modified list.
                            for (RelaxModel model : resultTemp) {
                                if (myIdiomModel.getId() == model.getId()) {
                                    resultTemp.remove(model);
                                    break;
                                }
                            }
                            resultTemp.add(0, myIdiomModel);
                        }
                    }

                }
            }

            //check in effective case
            if (resultTemp.size() > 0) {
                // Final pass drops null entries and entries with id 0; iterator.remove is used so
                // the list can shrink while it is being walked.
                for (Iterator<RelaxModel> iterator = resultTemp.iterator(); iterator.hasNext(); ) {
                    RelaxModel model = iterator.next();
                    if (model == null) {
                        iterator.remove();
                    } else {
                        if (model.getId() == 0) {
                            iterator.remove();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Whatever resultTemp holds is returned, including a partly built list when an exception
        // was caught above.
        result.addAll(resultTemp);
        return result;
    }

    /**
     * Returns len question marks joined by commas, for example "?,?,?" for 3; the builder is sized
     * to exactly len * 2 - 1 characters. A len below 1 throws.
     */
    private static String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Newest time over the given column of the given table; empty strings are skipped before
     * parsing, so rows without a time do not affect the result. Both names go into the SQL text as
     * given.
     */
    public static String getMaxModifyTimeRelax(Context context, String columnModifyTime, String table) {
        String query = "SELECT " + columnModifyTime + " FROM " + table;

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        if (!TextUtils.isEmpty(modifyTime)) {
                            Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                            if (calendarMax == null || calendarMax.before(calendarTemp)) {
                                calendarMax = calendarTemp;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (calendarMax == null) {
            return "";
        }

        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Inserts a RelaxPhoto row with like set to 0; nothing happens before a handle is open, and
     * errors are printed.
     */
    public static void insertRelaxPhoto(RelaxModel r) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RELAX_ID, r.getId());
        values.put(COLUMN_RELAX_CATEGORY_ID, r.getCategoryId());
        values.put(COLUMN_RELAX_TITLE, r.getTitle());
        values.put(COLUMN_RELAX_DESCRIPTION, r.getDescription());
        values.put(COLUMN_RELAX_CONTENT, r.getContent());
        values.put(COLUMN_RELAX_IMAGE_URL, r.getImageUrl());
        values.put(COLUMN_RELAX_STATUS, r.getStatus());
        values.put(COLUMN_RELAX_CREATE_TIME, r.getCreateTime());
        values.put(COLUMN_RELAX_CREATE_BY, r.getCreateBy());
        values.put(COLUMN_RELAX_MODIFY_TIME, r.getModifyTime());
        values.put(COLUMN_RELAX_MODIFY_BY, r.getModifyBy());
        values.put(COLUMN_RELAX_METADATA, r.getMetadata());
        values.put(COLUMN_RELAX_PUBLISH_DATE, r.getPublishDate());
        values.put(COLUMN_RELAX_LIKE, 0);

        try {
            if (myDatabase != null) {
                myDatabase.insert(TABLE_NAME_RELAX_PHOTO, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates a RelaxPhoto row but leaves its like value as stored; it has no try block, so a
     * database exception reaches the caller.
     */
    public static void updateRelaxPhoto(RelaxModel r) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RELAX_ID, r.getId());
        values.put(COLUMN_RELAX_CATEGORY_ID, r.getCategoryId());
        values.put(COLUMN_RELAX_TITLE, r.getTitle());
        values.put(COLUMN_RELAX_DESCRIPTION, r.getDescription());
        values.put(COLUMN_RELAX_CONTENT, r.getContent());
        values.put(COLUMN_RELAX_IMAGE_URL, r.getImageUrl());
        values.put(COLUMN_RELAX_STATUS, r.getStatus());
        values.put(COLUMN_RELAX_CREATE_TIME, r.getCreateTime());
        values.put(COLUMN_RELAX_CREATE_BY, r.getCreateBy());
        values.put(COLUMN_RELAX_MODIFY_TIME, r.getModifyTime());
        values.put(COLUMN_RELAX_MODIFY_BY, r.getModifyBy());
        values.put(COLUMN_RELAX_METADATA, r.getMetadata());
        values.put(COLUMN_RELAX_PUBLISH_DATE, r.getPublishDate());

        if (myDatabase != null) {
            myDatabase.update(TABLE_NAME_RELAX_PHOTO, values, COLUMN_RELAX_ID + " = " + r.getId(), null);
        }
    }

    /**
     * Checks sqlite_master for a table with the given name, binding the name; false when none is
     * found, no handle exists or the query throws.
     */
    public static boolean isTableExists(Context context, String tableName) {
        if (myDatabase == null) {
            init(context);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        return true;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Asks for one row only to read the result's column names, which SQLite reports even when the
     * table is empty, so the check works on empty tables too. A missing table throws and is
     * logged, giving false.
     */
    public static boolean isFieldExist(String tableName, String fieldName) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            if (myDatabase != null) {
                cursor = myDatabase.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
                isExist = cursor.getColumnIndex(fieldName) != -1;
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "==========> exception while check column exist: " + e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    android.util.Log.e(TAG, "==========> exception while close cursor: " + e.getMessage());
                }
            }
        }

        return isExist;
    }

    /**
     * Appends a column with ALTER TABLE; an error such as a column that already exists is printed
     * and ignored, so callers can check isFieldExist first. New columns go after the existing
     * ones, so the positional cursor mappers keep their indexes.
     */
    public static void addNewColumn(String tableName, String columnName, String columnType) {
        String query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType;
        if (myDatabase != null) {
            try {
                myDatabase.execSQL(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the like value of the relax photo, or -1 for a null context, missing handle, unknown
     * id or query error.
     */
    public static int getLikeRelax(Context context, int idRelax) {
        int result = -1;

        if (context == null) return result;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            try {
                final String query = "SELECT " + COLUMN_RELAX_LIKE + " FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_ID + " = " + "'" + idRelax + "'";
                final Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Stores like for the relax photo; errors are printed and leave the row unchanged.
     */
    public static void setLikeRelax(Context context, int idRelax, int like) {
        String sql = "UPDATE " + TABLE_NAME_RELAX_PHOTO + " SET " + COLUMN_RELAX_LIKE + " = '" + like + "' WHERE " + COLUMN_RELAX_ID + " = " + "'" + idRelax + "'";

        if (context == null) return;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                myDatabase.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns one random Funfact row of any category and status, or null when the table is empty
     * or the query fails.
     */
    public static FunFactModel getRandomModelFunFact(Context context) {
        FunFactModel f = null;
        String sql = "SELECT * FROM " + FUNFACT_TABLE + " ORDER BY RANDOM() LIMIT 1";

        if (context == null) return null;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    f = cursorToArticleFunFact(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Newest modifyTime over every Funfact row, or "" when none can be read.
     */
    public static String getMaxModifyTimeFunFact(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT " + FUNFACT_COLUMN_MODIFY_TIME + " FROM " + FUNFACT_TABLE, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * True when a Funfact row has the id; a null context, missing handle or error gives false.
     */
    public static boolean isArticleFunFactExist(Context context, int articleId) {
        if (context == null) return false;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_ID + " = " + articleId, null);
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates a Funfact row by id without touching like, so a locally stored like survives the
     * update.
     */
    public static void updateArticleFunFact(Context context, FunFactModel a) {
        ContentValues values = new ContentValues();
        values.put(FUNFACT_COLUMN_ID, a.getId());
        values.put(FUNFACT_COLUMN_CATEGORY_ID, a.getCategoryId());
        values.put(FUNFACT_COLUMN_TITLE, a.getTitle());
        values.put(FUNFACT_COLUMN_DESCRIPTION, a.getDescription());
        values.put(FUNFACT_COLUMN_CONTENT, a.getContent());
        values.put(FUNFACT_COLUMN_IMAGE_URL, a.getImageUrl());
        values.put(FUNFACT_COLUMN_STATUS, a.getStatus());
        values.put(FUNFACT_COLUMN_CREATE_BY, a.getCreateBy());
        values.put(FUNFACT_COLUMN_CREATE_TIME, a.getCreateTime());
        values.put(FUNFACT_COLUMN_PUBLISH_DATE, a.getPublishDate());
        values.put(FUNFACT_COLUMN_MODIFY_TIME, a.getModifyTime());
        values.put(FUNFACT_COLUMN_MODIFY_BY, a.getModifyBy());
        values.put(FUNFACT_COLUMN_METADATA, a.getMetadata());

        if (context == null) return;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                myDatabase.update(FUNFACT_TABLE, values, FUNFACT_COLUMN_ID + " = " + a.getId(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a Funfact row with like set to 0; the insert result is not checked, so use
     * isArticleFunFactExist to choose between this and the update.
     */
    public static void createArticleFunFact(Context context, FunFactModel a) {
        ContentValues values = new ContentValues();
        values.put(FUNFACT_COLUMN_ID, a.getId());
        values.put(FUNFACT_COLUMN_CATEGORY_ID, a.getCategoryId());
        values.put(FUNFACT_COLUMN_TITLE, a.getTitle());
        values.put(FUNFACT_COLUMN_DESCRIPTION, a.getDescription());
        values.put(FUNFACT_COLUMN_CONTENT, a.getContent());
        values.put(FUNFACT_COLUMN_IMAGE_URL, a.getImageUrl());
        values.put(FUNFACT_COLUMN_STATUS, a.getStatus());
        values.put(FUNFACT_COLUMN_CREATE_BY, a.getCreateBy());
        values.put(FUNFACT_COLUMN_CREATE_TIME, a.getCreateTime());
        values.put(FUNFACT_COLUMN_PUBLISH_DATE, a.getPublishDate());
        values.put(FUNFACT_COLUMN_MODIFY_TIME, a.getModifyTime());
        values.put(FUNFACT_COLUMN_MODIFY_BY, a.getModifyBy());
        values.put(FUNFACT_COLUMN_METADATA, a.getMetadata());
        values.put(FUNFACT_COLUMN_LIKE, 0);

        if (context == null) return;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                myDatabase.insert(FUNFACT_TABLE, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Funfact rows of one category, newest modifyTime first; the text sort matches time order
     * because the stored times share one fixed-width pattern.
     */
    public static ArrayList<FunFactModel> getListArticleFunFactByCateId(Context context, int idCate) {
        ArrayList<FunFactModel> list = new ArrayList<FunFactModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_CATEGORY_ID + " = " + idCate + " ORDER BY " + FUNFACT_COLUMN_MODIFY_TIME + " DESC", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FunFactModel a = cursorToArticleFunFact(cursor);
                    list.add(a);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Funfact rows of the category except the given id, in random order, so two calls can return
     * different orders.
     */
    public static ArrayList<FunFactModel> getListArticleFunFactExceptId(Context context, int idCate, int exceptId) {
        ArrayList<FunFactModel> list = new ArrayList<FunFactModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_CATEGORY_ID + " = " + idCate + " AND " + FUNFACT_COLUMN_ID + " != " + exceptId + " ORDER BY RANDOM()", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FunFactModel a = cursorToArticleFunFact(cursor);
                    list.add(a);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads Funfact positions 0 to 13 as id, category, title, description, content, image, status,
     * create time, modify time, create by, modify by, metadata, publish date and like.
     */
    private static FunFactModel cursorToArticleFunFact(Cursor cursor) {
        FunFactModel a = new FunFactModel();
        a.setId(cursor.getInt(0));
        a.setCategoryId(cursor.getInt(1));
        a.setTitle(cursor.getString(2));
        a.setDescription(cursor.getString(3));
        a.setContent(cursor.getString(4));
        a.setImageUrl(cursor.getString(5));
        a.setStatus(cursor.getInt(6));
        a.setCreateTime(cursor.getString(7));
        a.setModifyTime(cursor.getString(8));
        a.setCreateBy(cursor.getString(9));
        a.setModifyBy(cursor.getString(10));
        a.setMetadata(cursor.getString(11));
        a.setPublishDate(cursor.getString(12));
        a.setLike(cursor.getInt(13));
        return a;
    }

    /**
     * Returns the like value for the fun fact, or -1 for a null context, missing handle, unknown
     * id or error.
     */
    public static int getLikeFunFact(Context context, int idFunFact) {
        int result = -1;

        if (context == null) return result;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT " + FUNFACT_COLUMN_LIKE + " FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_ID + " = " + idFunFact, null);
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stores like for the fun fact; the numbers are written into the SQL as plain integers.
     */
    public static void setLikeFunFact(Context context, int idFunFact, int like) {
        String sql = "UPDATE " + FUNFACT_TABLE + " SET " + FUNFACT_COLUMN_LIKE + " = " + like + " WHERE " + FUNFACT_COLUMN_ID + " = " + idFunFact;

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }

    }

    /**
     * Returns one random FeatureArticle row of any category and status, or null when none exists.
     */
    public static FeatureArticleModel getRandomFeatureArticelModel(Context context) {
        FeatureArticleModel f = null;
        String sql = "SELECT * FROM " + FEATURE_ARTICLE_TABLE + " ORDER BY RANDOM() LIMIT 1";

        if (context == null) return null;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    f = cursorToFeatureArticle(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return f;
    }

    /**
     * Newest modifyTime over every FeatureArticle row, or "" when none can be read.
     */
    public static String getMaxModifyTimeFeatureArticle(Context context) {

        if (context == null) return "";

        Calendar calendarMax = null;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT " + FEATURE_ARTICLE_COLUMN_MODIFY_TIME + " FROM " + FEATURE_ARTICLE_TABLE, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        Calendar calendarTemp = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                        if (calendarMax == null || calendarMax.before(calendarTemp)) {
                            calendarMax = calendarTemp;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (calendarMax == null) {
            return "";
        }
        return TimeUtils.convertDateToString(calendarMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * True when a FeatureArticle row has the id.
     */
    public static boolean isFeatureArticleExist(Context context, int articleId) {
        if (context == null) return false;

        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + articleId, null);
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Updates a FeatureArticle row by id without touching like, so the local like survives the
     * update.
     */
    public static void updateFeatureArticle(Context context, FeatureArticleModel a) {
        ContentValues values = new ContentValues();
        values.put(FEATURE_ARTICLE_COLUMN_ID, a.getId());
        values.put(FEATURE_ARTICLE_COLUMN_CATEGORY_ID, a.getCategoryId());
        values.put(FEATURE_ARTICLE_COLUMN_TITLE, a.getTitle());
        values.put(FEATURE_ARTICLE_COLUMN_DESCRIPTION, a.getDescription());
        values.put(FEATURE_ARTICLE_COLUMN_CONTENT, a.getContent());
        values.put(FEATURE_ARTICLE_COLUMN_IMAGE_URL, a.getImageUrl());
        values.put(FEATURE_ARTICLE_COLUMN_STATUS, a.getStatus());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_BY, a.getCreateBy());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_TIME, a.getCreateTime());
        values.put(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE, a.getPublishDate());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_TIME, a.getModifyTime());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_BY, a.getModifyBy());
        values.put(FEATURE_ARTICLE_COLUMN_METADATA, a.getMetadata());

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                myDatabase.update(FEATURE_ARTICLE_TABLE, values, FEATURE_ARTICLE_COLUMN_ID + " = " + a.getId(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a FeatureArticle row with like set to 0.
     */
    public static void createFeatureArticle(Context context, FeatureArticleModel a) {
        ContentValues values = new ContentValues();
        values.put(FEATURE_ARTICLE_COLUMN_ID, a.getId());
        values.put(FEATURE_ARTICLE_COLUMN_CATEGORY_ID, a.getCategoryId());
        values.put(FEATURE_ARTICLE_COLUMN_TITLE, a.getTitle());
        values.put(FEATURE_ARTICLE_COLUMN_DESCRIPTION, a.getDescription());
        values.put(FEATURE_ARTICLE_COLUMN_CONTENT, a.getContent());
        values.put(FEATURE_ARTICLE_COLUMN_IMAGE_URL, a.getImageUrl());
        values.put(FEATURE_ARTICLE_COLUMN_STATUS, a.getStatus());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_BY, a.getCreateBy());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_TIME, a.getCreateTime());
        values.put(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE, a.getPublishDate());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_TIME, a.getModifyTime());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_BY, a.getModifyBy());
        values.put(FEATURE_ARTICLE_COLUMN_METADATA, a.getMetadata());
        values.put(FEATURE_ARTICLE_COLUMN_LIKE, 0);

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                myDatabase.insert(FEATURE_ARTICLE_TABLE, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 20 enabled articles of category 182 ordered by publishDate, newest first.
     */
    public static ArrayList<FeatureArticleModel> getListFeatureArticleFollowModifyDate(Context context) {
        ArrayList<FeatureArticleModel> list = new ArrayList<FeatureArticleModel>();

        if (context == null) return list;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_STATUS + " = 1 AND " + FEATURE_ARTICLE_COLUMN_CATEGORY_ID + " = 182 ORDER BY " + FEATURE_ARTICLE_COLUMN_PUBLISH_DATE + " DESC LIMIT 20", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FeatureArticleModel a = cursorToFeatureArticle(cursor);
                    list.add(a);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Enabled articles of category 182 except the given id, in random order.
     */
    public static ArrayList<FeatureArticleModel> getListFeatureArticleExceptID(Context context, int id) {
        ArrayList<FeatureArticleModel> list = new ArrayList<FeatureArticleModel>();

        if (context == null) return list;
        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_STATUS + " = 1" + " AND " + FEATURE_ARTICLE_COLUMN_ID + " != " + id + " AND " + FEATURE_ARTICLE_COLUMN_CATEGORY_ID + " = 182 ORDER BY RANDOM()", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FeatureArticleModel a = cursorToFeatureArticle(cursor);
                    list.add(a);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads a FeatureArticle row by column name, so a change in column order does not shift
     * fields; a column missing from the result would give index -1 instead.
     */
    private static FeatureArticleModel cursorToFeatureArticle(Cursor cursor) {
        FeatureArticleModel a = new FeatureArticleModel();
        a.setId(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_ID)));
        a.setCategoryId(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CATEGORY_ID)));
        a.setTitle(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_TITLE)));
        a.setDescription(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_DESCRIPTION)));
        a.setContent(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CONTENT)));
        a.setImageUrl(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_IMAGE_URL)));
        a.setStatus(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_STATUS)));
        a.setCreateTime(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CREATE_TIME)));
        a.setModifyTime(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_MODIFY_TIME)));
        a.setCreateBy(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CREATE_BY)));
        a.setModifyBy(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_MODIFY_BY)));
        a.setMetadata(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_METADATA)));
        a.setPublishDate(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE)));
        a.setLike(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_LIKE)));
        return a;
    }

    /**
     * Returns the like value for the feature article, or -1 for a null context, missing handle,
     * unknown id or error.
     */
    public static int getLikeFeatureArticle(Context context, int idFeatureArticle) {
        int result = -1;

        if (context == null) return result;

        if (myDatabase == null) {
            init(context);
        }

        try {
            if (myDatabase != null) {
                final Cursor cursor = myDatabase.rawQuery("SELECT " + FEATURE_ARTICLE_COLUMN_LIKE + " FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + idFeatureArticle, null);
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stores like for the feature article; getLikeFeatureArticle reads it back.
     */
    public static void setLikeFeatureArticle(Context context, int idFeatureArticle, int like) {
        final String sql = "UPDATE " + FEATURE_ARTICLE_TABLE + " SET " + FEATURE_ARTICLE_COLUMN_LIKE + " = " + like + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + idFeatureArticle;

        if (context == null) return;

        if (myDatabase == null) {
            init(context);
        }

        if (myDatabase != null) {
            myDatabase.execSQL(sql);
        }
    }

    /**
     * Updates the parent reportage row, then inserts or updates each of its images one by one.
     * Nothing here deletes detail rows, so images absent from the new content stay in the table.
     */
    public static void updatePhotoReportage(Context context, PhotoReportageModel value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_REPORTAGE_ID, value.getId());
        values.put(COLUMN_PHOTO_REPORTAGE_CATEGORY_ID, value.getCategoryId());
        values.put(COLUMN_PHOTO_REPORTAGE_TITLE, value.getTitle());
        values.put(COLUMN_PHOTO_REPORTAGE_DESCRIPTION, value.getDescription());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_URL, value.getImageUrl());
        values.put(COLUMN_PHOTO_REPORTAGE_STATUS, value.getStatus());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_TIME, value.getCreateTime());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_BY, value.getCreateBy());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_TIME, value.getModifyTime());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_BY, value.getModifyBy());
        values.put(COLUMN_PHOTO_REPORTAGE_METADATA, value.getMetadata());
        values.put(COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE, value.getPublishDate());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_NUM, value.getImageNum());

        try {
            if (myDatabase != null) {
                myDatabase.update(TABLE_NAME_PHOTO_REPORTAGE, values, COLUMN_PHOTO_REPORTAGE_ID + " = " + value.getId(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each image is written by itself; an error on one image is printed and the loop continues
        // with the next.
        for (ListPhotoModel model : value.getContent()) {
            final ContentValues cv = new ContentValues();
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ID, model.getId());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, model.getIdParent());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL, model.getImageUrl());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION, model.getDescription());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS, model.getStatus());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME, model.getModifyTime());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY, model.getModifyBy());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER, model.getOrder());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE, model.getImageMode());
            // Chooses insert or update by the idPhoto plus idParent pair; the parent id comes from
            // the image model, not from value.
            if (!DbNew2021OpenHelper.isDetailPhotoReportage(context, DbNew2021OpenHelper.TABLE_NAME_DETAIL_PHOTO_REPORTAGE, COLUMN_DETAIL_PHOTO_REPORTAGE_ID, model.getId(), COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, model.getIdParent())) {
                try {
                    if (myDatabase != null) {
                        // The insert path omits the like column, leaving it unset for the new
                        // image.
                        myDatabase.insert(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, null, cv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    if (myDatabase != null) {
                        // The update matches the same pair as the check, with both ids bound as
                        // strings; like is not in cv, so the stored like value is kept.
                        myDatabase.update(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, cv, COLUMN_DETAIL_PHOTO_REPORTAGE_ID + " = ? AND " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = ? ",
                                new String[]{"" + model.getId(), "" + model.getIdParent()});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }


    /**
     * Inserts the parent reportage row and then every image as a new detail row; there is no
     * existence check here, so it is meant for reportages not yet stored.
     */
    public static void insertPhotoReportage(PhotoReportageModel value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_REPORTAGE_ID, value.getId());
        values.put(COLUMN_PHOTO_REPORTAGE_CATEGORY_ID, value.getCategoryId());
        values.put(COLUMN_PHOTO_REPORTAGE_TITLE, value.getTitle());
        values.put(COLUMN_PHOTO_REPORTAGE_DESCRIPTION, value.getDescription());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_URL, value.getImageUrl());
        values.put(COLUMN_PHOTO_REPORTAGE_STATUS, value.getStatus());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_TIME, value.getCreateTime());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_BY, value.getCreateBy());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_TIME, value.getModifyTime());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_BY, value.getModifyBy());
        values.put(COLUMN_PHOTO_REPORTAGE_METADATA, value.getMetadata());
        values.put(COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE, value.getPublishDate());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_NUM, value.getImageNum());

        try {
            if (myDatabase != null) {
                myDatabase.insert(TABLE_NAME_PHOTO_REPORTAGE, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        for (ListPhotoModel model : value.getContent()) {
            final ContentValues cv = new ContentValues();
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ID, model.getId());
            // Here the parent id comes from the reportage itself, so every image is tied to this
            // parent whatever its own idParent holds.
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, value.getId());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL, model.getImageUrl());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION, model.getDescription());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS, model.getStatus());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME, model.getModifyTime());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY, model.getModifyBy());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER, model.getOrder());
            // The image's like value from the model is stored on insert, unlike the update path,
            // which leaves like alone.
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE, model.getLike());
            cv.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE, model.getImageMode());
            try {
                if (myDatabase != null) {
                    myDatabase.insert(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, null, cv);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
