/*
 * Copies a bundled SQLite file from the app assets into the app's database directory, opens it
 * read-write into one static handle, and offers static readers, writers and like-count helpers
 * over its content tables. The constructor compares a version stored in shared preferences with
 * DATABASE_VERSION, copies the asset again when they differ, and then opens the file; init builds
 * a helper only while that shared handle is still null. Most public methods follow one path:
 * return an empty default on a null context, call init lazily, build the SQL, walk the cursor and
 * turn each row into a model through a private cursorTo method. Several photo, relax-photo and
 * reportage methods skip the lazy init, so they act only after an earlier call has opened the
 * handle. Many readers map columns by position, so they depend on the column order that SELECT *
 * returns.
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
 * Holds no per-query state of its own. Apart from the setup methods (constructor, open,
 * checkdatabase, copyDatabase, createDatabase, close) and the helper overrides, every member is
 * static and goes through myDatabase, so callers use the class without keeping an instance once
 * the handle is open.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    // Tag
    private static final String TAG = DatabaseOpenHelper.class.getSimpleName();

    // Table
    public static final String CATEGORY_TABLE = "Categories";
    /**
     * Table names are spliced straight into SQL text throughout the class. Each one must match a
     * table in the copied asset file or one made by a createTable method. A wrong name surfaces as
     * an SQLiteException at query time, which some methods catch and print and others let reach
     * the caller.
     */
    public static final String QUOTION_TABLE = "Idiom";
    public static final String QUOTATION_DAY_TABLE = "QuotationDays";
    public static final String POST_TABLE = "Post";
    public static final String LHDG_TABLE = "LHDG"; //le hoi - di tich - nhan vat lich su
    public static final String FUNFACT_TABLE = "Funfact"; // Bet ngau
    public static final String FEATURE_ARTICLE_TABLE = "FeatureArticle"; // Bai viet
    /**
     * RelaxPhoto, Funfact, FeatureArticle, PhotoReportage and DetailPhotoReportage each have a
     * CREATE TABLE method further down, so they can be added to an existing file at runtime. The
     * other tables have no create statement here and must already be present in the copied asset.
     */
    public static final String TABLE_NAME_RELAX_PHOTO = "RelaxPhoto";
    public static final String TABLE_NAME_PHOTO_REPORTAGE = "PhotoReportage";
    public static final String TABLE_NAME_DETAIL_PHOTO_REPORTAGE = "DetailPhotoReportage";
    public static final String TABLE_NAME_PHOTO = "Photo";
    //---------------------------------------------------------------------------- DB Information
    private static final int DATABASE_VERSION = 6;
    /**
     * Used twice: as the asset path under databases/ that copyDatabase reads, and as the file name
     * that getDatabasePath resolves in the app's private database directory.
     */
    private static final String DB_NAME = "DataLichViet.sqlite";
    /**
     * The one shared connection for every static method. It stays null until a constructor reaches
     * open() and openDatabase succeeds. Methods that call init retry the setup while it is still
     * null; methods that only test it for null do nothing until then.
     */
    private static SQLiteDatabase myDatabase;

    /**
     * A single column name reused by the Post, Idiom-of-day, LHDG and other tables for their JSON
     * or text metadata. Changing it renames the column in every insert and update that uses it.
     */
    public static final String COLUMN_METADATA = "metaData";

    // Category
    public static final String CATEGORY_COLUMN_ID = "idCate";
    /**
     * cursorToCategory reads Categories by position 0 to 8 in the order of these constants (id,
     * parent, title, description, sorder, create time, modify time, creator, modifier), so the
     * table's column order has to stay the same.
     */
    public static final String CATEGORY_COLUMN_PARENT_ID = "idParent";
    public static final String CATEGORY_COLUMN_TITLE = "titleCate";
    public static final String CATEGORY_COLUMN_DESCIPTION = "descCate";
    public static final String CATEGORY_COLUMN_SORDER = "sorderCate";
    public static final String CATEGORY_COLUMN_CREATE_TIME = "createTime";
    public static final String CATEGORY_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String CATEGORY_COLUMN_CREATE_BY = "createBy";
    public static final String CATEGORY_COLUMN_MODIFY_BY = "modifyBy";

    // Post
    public static final String POST_COLUMN_ID = "idPost";
    /**
     * cursorToArticle reads Post positions 0 to 14 in the order of these constants, from id
     * through modifier. metaData comes after them and is written by create and update but not read
     * back.
     */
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

    //--------------------------------------------------------------------------------------------- QUOTATION
    // Table Quotion
    // _IDIOM
    public static final String QUOTION_COLUMN_ID = "idIdiom";
    /**
     * cursorToQuotion reads Idiom positions 0 to 14 in exactly this order. Any SELECT that feeds
     * it must return these columns first and in this order.
     */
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

    // Quotation day
    public static final String QUOTATION_COLUMN_ID_QUOTATION = "idQuotation";
    /**
     * QuotationDays rows are read by column name in cursorToQuotationDays, so their physical order
     * does not matter, but every name used there must be present in the result.
     */
    public static final String QUOTATION_COLUMN_ID_CATE = "idCate";
    public static final String QUOTATION_COLUMN_TITLE = "titleQuotation";
    public static final String QUOTATION_COLUMN_CONTENT = "contentQuotation";
    public static final String QUOTATION_COLUMN_AUTHOR = "authorQuotation";
    public static final String QUOTATION_COLUMN_CREATOR = "creatorQuotation";
    public static final String QUOTATION_COLUMN_IMAGE = "imageQuotation";
    public static final String QUOTATION_COLUMN_STATUS = "statusQuotation";
    public static final String QUOTATION_COLUMN_LIKE = "likeQuotation";
    public static final String QUOTATION_COLUMN_VIEW = "viewQuotation";
    public static final String QUOTATION_COLUMN_COMMENT = "commentQuotation";
    public static final String QUOTATION_COLUMN_TOTAL_LIKE = "totalLike";
    public static final String QUOTATION_COLUMN_CREATE_TIME = "createTime";
    public static final String QUOTATION_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String QUOTATION_COLUMN_CREATE_BY = "createBy";
    public static final String QUOTATION_COLUMN_MODIFY_BY = "modifyBy";
    public static final String QUOTATION_COLUMN_LUNAR_SPECIAL = "lunarSpecial";
    public static final String QUOTATION_COLUMN_SOLAR_SPECIAL = "solarSpecial";
    public static final String QUOTATION_COLUMN_SPECIAL = "specialQuotation";


    // Le hoi - di tich nhan vat lich su
    public static final String LHDG_COLUMN_ID = "idLHDG";
    /**
     * cursorToLHDG reads positions 0 to 19 in this order, with metaData expected at position 19
     * after modifyBy.
     */
    public static final String LHDG_COLUMN_CATEGORY_ID = "idCate";
    public static final String LHDG_COLUMN_TITLE = "titleLHDG";
    public static final String LHDG_COLUMN_AREA = "areaLHDG";
    public static final String LHDG_COLUMN_DATE = "dateLHDG";
    public static final String LHDG_COLUMN_LOCATION = "locationLHDG";
    public static final String LHDG_COLUMN_MONTH = "monthLHDG";
    public static final String LHDG_COLUMN_DESCRIPTION = "descLHDG"; // ve y
    public static final String LHDG_COLUMN_CONTENT = "contentLHDG";
    public static final String LHDG_COLUMN_IMAGE_URL = "imageUrl";
    public static final String LHDG_COLUMN_STATUS = "statusLHDG";
    public static final String LHDG_COLUMN_LIKE = "likeLHDG";
    public static final String LHDG_COLUMN_COMMENT = "commentLHDG";
    public static final String LHDG_COLUMN_VIEW = "viewLHDG";
    private static final String LHDG_COLUMN_TOTAL_LIKE = "totalLike";
    public static final String LHDG_COLUMN_CREATE_TIME = "createTime";
    public static final String LHDG_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String LHDG_COLUMN_CREATE_BY = "createBy";
    public static final String LHDG_COLUMN_MODIFY_BY = "modifyBy";

    // Bet ngau - fun fact
    public static final String FUNFACT_COLUMN_ID = "idFunFact";
    /**
     * createTableFunFact declares these columns in the order id, category, title, description,
     * content, image, status, create time, modify time, creator, modifier, metaData, publishDate,
     * like. cursorToArticleFunFact relies on that order when it reads by position.
     */
    public static final String FUNFACT_COLUMN_CATEGORY_ID = "idCate";
    public static final String FUNFACT_COLUMN_TITLE = "titleFunFact";
    public static final String FUNFACT_COLUMN_DESCRIPTION = "descFunFact"; // ve y
    public static final String FUNFACT_COLUMN_CONTENT = "contentFunFact";
    public static final String FUNFACT_COLUMN_IMAGE_URL = "imageUrl";
    public static final String FUNFACT_COLUMN_STATUS = "status";
    public static final String FUNFACT_COLUMN_LIKE = "like";
    public static final String FUNFACT_COLUMN_CREATE_TIME = "createTime";
    public static final String FUNFACT_COLUMN_PUBLISH_DATE = "publishDate";
    public static final String FUNFACT_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String FUNFACT_COLUMN_CREATE_BY = "createBy";
    public static final String FUNFACT_COLUMN_MODIFY_BY = "modifyBy";
    public static final String FUNFACT_COLUMN_METADATA = "metaData";

    // Bai viet
    public static final String FEATURE_ARTICLE_COLUMN_ID = "idArticle";
    /**
     * FeatureArticle is read by name in cursorToFeatureArticle, so new columns can go anywhere in
     * the create statement.
     */
    public static final String FEATURE_ARTICLE_COLUMN_CATEGORY_ID = "idCate";
    public static final String FEATURE_ARTICLE_COLUMN_TITLE = "titleArticle";
    public static final String FEATURE_ARTICLE_COLUMN_DESCRIPTION = "descArticle"; // ve y
    public static final String FEATURE_ARTICLE_COLUMN_CONTENT = "contentArticle";
    public static final String FEATURE_ARTICLE_COLUMN_IMAGE_URL = "imageUrl";
    public static final String FEATURE_ARTICLE_COLUMN_STATUS = "status";
    public static final String FEATURE_ARTICLE_COLUMN_LIKE = "like";
    public static final String FEATURE_ARTICLE_COLUMN_CREATE_TIME = "createTime";
    public static final String FEATURE_ARTICLE_COLUMN_PUBLISH_DATE = "publishDate";
    public static final String FEATURE_ARTICLE_COLUMN_MODIFY_TIME = "modifyTime";
    public static final String FEATURE_ARTICLE_COLUMN_CREATE_BY = "createBy";
    public static final String FEATURE_ARTICLE_COLUMN_MODIFY_BY = "modifyBy";
    public static final String FEATURE_ARTICLE_COLUMN_METADATA = "metaData";

    // Table Relax Photo
    public static final String COLUMN_RELAX_ID = "idPhoto";
    /**
     * RelaxPhoto uses the same column layout as FunFact. cursorToRelaxModel reads it by position,
     * so createTablePhotoRelax and that reader must change together.
     */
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


    // Table Photo Reportage
    public static final String COLUMN_PHOTO_REPORTAGE_ID = "idReportage";
    /**
     * PhotoReportage rows are read by name. A reportage's photos live in DetailPhotoReportage and
     * are joined through the reportage id in that table's idParent column.
     */
    private static final String COLUMN_PHOTO_REPORTAGE_CATEGORY_ID = "idCate";
    private static final String COLUMN_PHOTO_REPORTAGE_TITLE = "titleReportage";
    private static final String COLUMN_PHOTO_REPORTAGE_DESCRIPTION = "descReportage";
    public static final String COLUMN_PHOTO_REPORTAGE_IMAGE_URL = "imageUrl";
    public static final String COLUMN_PHOTO_REPORTAGE_IMAGE_NUM = "imageNum";
    public static final String COLUMN_PHOTO_REPORTAGE_STATUS = "status";
    public static final String COLUMN_PHOTO_REPORTAGE_CREATE_TIME = "createTime";
    public static final String COLUMN_PHOTO_REPORTAGE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_PHOTO_REPORTAGE_CREATE_BY = "createBy";
    public static final String COLUMN_PHOTO_REPORTAGE_MODIFY_BY = "modifyBy";
    public static final String COLUMN_PHOTO_REPORTAGE_METADATA = "metaData";
    public static final String COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE = "publishDate";

    // Table Detail Photo Reportage
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_ID = "idPhoto";
    /**
     * In DetailPhotoReportage, idPhoto together with idParent forms the primary key. Every lookup
     * and update in the photo-reportage methods therefore passes both values.
     */
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID = "idParent";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL = "imageUrl";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION = "descPhoto";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS = "status";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY = "modifyBy";
    public static final String COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER = "orderBy";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE = "like";
    private static final String COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE = "imageMode";

    // Table Photo Day Info
    private static final String COLUMN_PHOTO_CATEGORY_ID = "idCate";
    /**
     * Photo rows back PhotoDayInfo and ImageModel alike. nameImage is written only by the
     * PhotoDayInfo insert and update paths, never by the ImageModel ones.
     */
    private static final String COLUMN_PHOTO_PHOTO_ID = "idPhoto";
    private static final String COLUMN_PHOTO_TITLE = "titlePhoto";
    private static final String COLUMN_PHOTO_DESCRIPTION = "descPhoto";
    private static final String COLUMN_PHOTO_STATUS = "status";
    private static final String COLUMN_PHOTO_IMAGE_URL = "imageUrl";
    private static final String COLUMN_PHOTO_CREATE_TIME = "createTime";
    private static final String COLUMN_PHOTO_MODIFY_TIME = "modifyTime";
    private static final String COLUMN_PHOTO_CREATE_BY = "createBy";
    private static final String COLUMN_PHOTO_MODIFY_BY = "modifyBy";
    private static final String COLUMN_PHOTO_LOCAL_NAME = "nameImage";
    private static final String COLUMN_PHOTO_METADATA = "metaData";

    /**
     * Supplies the asset manager, the database path and shared preferences to the instance setup
     * methods. The static methods take their own context parameter instead.
     */
    private Context context;

    /**
     * Builds a helper only for the side effects of its constructor: copying the asset if needed
     * and storing the opened handle in the static field. The instance itself is dropped. Once
     * myDatabase is set, further calls do nothing. If opening failed, the next call tries the
     * whole setup again.
     */
    public static void init(Context context) {
        if (myDatabase == null) {
            new DatabaseOpenHelper(context);
        }
    }

    /**
     * Runs the setup in a fixed order: check the file and its stored version, copy the asset when
     * the check fails, then open the file. Opening must come last so it reads the freshly copied
     * file.
     */
    public DatabaseOpenHelper(Context context) {
        // The version is handed to the platform helper. The copy decision does not use it, though;
        // it compares the preference value in checkdatabase instead.
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;

        // True only when the file exists and the stored version equals DATABASE_VERSION. Example:
        // on a first install the preference is absent, getInt returns -1, -1 differs from 6, and
        // the asset is copied. Raising DATABASE_VERSION makes a stored 6 mismatch, so the asset is
        // copied again over the local file, replacing any rows and likes written there.
        if (checkdatabase() == true) {

        } else {
            System.out.println("Database doesn't exist!");

            // Copy failures are only printed. Control still goes on to open(), which then works on
            // whatever file is present.
            this.createDatabase();
        }

        // Always runs, even after a failed copy. If no file exists, openDatabase throws inside
        // open(), the catch there leaves myDatabase unset, and the guarded static methods return
        // their empty defaults.
        this.open();
    }

    /**
     * Empty, so the platform helper never builds a schema. Tables come from the copied asset or
     * from the createTable methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so version changes are handled by re-copying the asset in the constructor and by
     * isFieldExist with addNewColumn, not by migration here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Wraps copyDatabase so an IOException, for example from a missing asset, is printed rather
     * than thrown out of the constructor.
     */
    public void createDatabase() {
        try {
            this.copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void open() {
        String myPath = context.getDatabasePath(DB_NAME).getPath();
        try {
            // Opens with OPEN_READWRITE and without CREATE_IF_NECESSARY, so a missing file makes
            // openDatabase throw instead of creating an empty database. The exception is printed
            // and myDatabase keeps its previous value.
            myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the shared static handle as well as anything the platform helper holds. One close
     * therefore affects every caller of the static methods.
     */
    @Override
    public void close() {
        if (myDatabase != null) {
            myDatabase.close();
        }
        super.close();
    }

    /**
     * Decides whether the asset copy can be skipped. It combines a file-existence test with the
     * version stored by copyDatabase, so a file left from an older version counts as absent.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = context.getDatabasePath(DB_NAME).getPath();
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
            // Example: the file exists and the preference holds 6 while DATABASE_VERSION is 6, so
            // the method returns true and nothing is copied. With the preference at 5 it returns
            // false and the file is replaced.
            checkdb = checkdb && Utils.getSharedPreferences(context).getInt("CURRENT_VERSION_DATALICHVIET_SQLITE", -1) == DATABASE_VERSION;
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist!");
        }
        return checkdb;
    }

    /**
     * Streams the bundled asset into the database path byte for byte and then records the version.
     * Both streams are closed in the finally block whether or not the copy succeeds.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("databases/" + DB_NAME);
        String outFileName = context.getDatabasePath(DB_NAME).getPath();
        // FileOutputStream truncates an existing file, so the local database is fully replaced
        // rather than merged.
        OutputStream myOutput = new FileOutputStream(outFileName);
        try {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Example: a 2500-byte
            // asset is written as chunks of 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }

        // The version is stored only after the streams close normally. If an IOException escapes
        // the try, this line is skipped and the next construction copies again.
        Utils.getSharedPreferences(context).edit().putInt("CURRENT_VERSION_DATALICHVIET_SQLITE", DATABASE_VERSION).commit();
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Get a quotation from idioms
    public static ArrayList<QuotionModel> getListQuotion(Context context, String sql, String... whereCaluse) {
        // Runs caller-supplied SQL, binding whereCaluse to its ? marks in order. Each row goes
        // through cursorToQuotion, which reads by position, so the query must return Idiom columns
        // in table order, such as SELECT * FROM Idiom. A null context gives an empty list.
        ArrayList<QuotionModel> listQuotion = new ArrayList<QuotionModel>();
        if (context == null)
            return listQuotion;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, whereCaluse);

            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel demo = cursorToQuotion(cursor);
                listQuotion.add(demo);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return listQuotion;

    }

    // get Quotion by caterogy id
    public static QuotionModel getRandomQuotion(Context context, int cateId) {
        // Returns one random Idiom row of category cateId. The result is null when the category
        // has no rows, the context is null or no handle could be opened.
        QuotionModel _return = null;

        // ORDER BY RANDOM() LIMIT 1 has SQLite shuffle the matching rows and keep the first, so
        // repeated calls can return the same row.
        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_CATEGORY_ID + " = '" + cateId + "' ORDER BY RANDOM() LIMIT 1";

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                _return = cursorToQuotion(cursor);
            }
            // make sure to close the cursor
            cursor.close();
        }

        return _return;
    }

    /**
     * get a random Quotion from any category
     */
    public static QuotionModel getRandomQuotionNotCatId(Context context) {
        // Runs the same query as getRandomQuotion(Context) over the whole Idiom table, but without
        // that method's try block, so a query error reaches the caller.
        QuotionModel _return = null;

        String sql = "SELECT * FROM " + QUOTION_TABLE + " ORDER BY RANDOM() LIMIT 1";

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                _return = cursorToQuotion(cursor);
            }
            // make sure to close the cursor
            cursor.close();
        }

        return _return;
    }

    /**
     * get a random cadao
     */
    public static QuotionModel getRandomCadao(Context context) {
        // Picks one random Idiom row whose author column equals the fixed literal in the query, or
        // returns null when none match.
        QuotionModel _return = null;

        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_AUTHOR + " = 'Ca Dao Tục Ngữ' ORDER BY RANDOM() LIMIT 1";

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                _return = cursorToQuotion(cursor);
            }
            // make sure to close the cursor
            cursor.close();
        }


        return _return;
    }

    public static QuotionModel getRandomQuotion(Context context) {
        // Returns a random row from all of Idiom. Any exception is printed and the method then
        // returns null.
        QuotionModel _return = null;
        try {
            String sql = "SELECT * FROM " + QUOTION_TABLE + " ORDER BY RANDOM() LIMIT 1";

            if (context == null)
                return _return;
            if (myDatabase == null)
                init(context);

            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);

                if (cursor.moveToFirst()) {
                    _return = cursorToQuotion(cursor);
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return _return;
    }

    /**
     * Maps one Idiom row by column position, not by name, so the SELECT feeding it decides which
     * value lands in which field.
     */
    private static QuotionModel cursorToQuotion(Cursor cursor) {
        QuotionModel quotion = new QuotionModel();

        // colId++ reads and then advances: getInt(0) is the id, getInt(1) the category,
        // getString(2) the title, and position 14 the modifier. A query whose column list is
        // shorter or ordered differently shifts every field after the first mismatch.
        int colId = 0;
        quotion.setId(cursor.getInt(colId++));
        quotion.setCategory_id(cursor.getInt(colId++));
        quotion.setTitle(cursor.getString(colId++));
        quotion.setContent(cursor.getString(colId++));
        quotion.setAuthor(cursor.getString(colId++));
        quotion.setImage_thumb(cursor.getString(colId++));
        quotion.setStatus(cursor.getInt(colId++));
        quotion.setLikeIdiom(cursor.getInt(colId++));
        quotion.setViewIdiom(cursor.getInt(colId++));
        quotion.setCommentIdiom(cursor.getInt(colId++));
        quotion.setTotalLike(cursor.getInt(colId++));
        quotion.setCreate_time(cursor.getString(colId++));
        quotion.setModify_time(cursor.getString(colId++));
        quotion.setCreate_by(cursor.getInt(colId++));
        quotion.setModify_by(cursor.getInt(colId++));

        return quotion;
    }

    public static ArrayList<QuotionModel> getListQuotionByCateId(Context context, CategoryModel model) {
        // Gives the same result as the int overload with cateId taken from model.getId(). No
        // status filter is applied.
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_CATEGORY_ID + " = " + model.getId(), null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel demo = cursorToQuotion(cursor);
                list.add(demo);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return list;
    }

    /**
     * Lists every Idiom row of one category in the table's natural order. An id with no rows gives
     * an empty list.
     */
    public static ArrayList<QuotionModel> getListQuotionByCateId(Context context, int cateId) {
        ArrayList<QuotionModel> list = new ArrayList<QuotionModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_CATEGORY_ID + " = " + cateId, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel demo = cursorToQuotion(cursor);
                list.add(demo);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return list;
    }

    // get list quotion like
    public static ArrayList<QuotionModel> getListQuotionLike(Context context) {
        // Returns the Idiom rows whose likeIdiom is exactly 1. Rows holding 0 or any other value
        // are left out.
        ArrayList<QuotionModel> listQuotion = new ArrayList<QuotionModel>();
        if (context == null)
            return listQuotion;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_LIKE + " = 1", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuotionModel demo = cursorToQuotion(cursor);
                listQuotion.add(demo);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return listQuotion;

    }

    /**
     * Picks a random row among those with likeIdiom equal to 1, or returns null when no row has
     * that value.
     */
    public static QuotionModel getRandomQuotionLike(Context context) {
        QuotionModel _return = null;

        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_LIKE + " = 1 ORDER BY RANDOM() LIMIT 1";

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                _return = cursorToQuotion(cursor);
            }
            // make sure to close the cursor
            cursor.close();
        }

        return _return;
    }

    /**
     * Deletes the Idiom row with the item's id. execSQL returns no count, so deleting an id that
     * is not there passes silently. A null context returns before the statement runs.
     */
    public static void deleteQuotion(Context context, QuotionModel item) {
        String months = "DELETE FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID
                + " = '" + item.getId() + "';";

        if (context == null)
            return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL(months);
        }
    }

    /**
     * Maps a QuotationDays row by column name. Besides the stored columns, it derives the lunar
     * and solar special-day strings from the metaData JSON.
     */
    private static QuotionModel cursorToQuotationDays(Cursor cursor) {
        QuotionModel quotion = new QuotionModel();

        quotion.setId(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_ID_QUOTATION)));
        quotion.setCategory_id(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_ID_CATE)));
        quotion.setTitle(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_TITLE)));
        quotion.setContent(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_CONTENT)));
        quotion.setAuthor(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_AUTHOR)));
        quotion.setImage_thumb(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_IMAGE)));
        quotion.setStatus(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_STATUS)));
        quotion.setLikeIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_LIKE)));
        quotion.setViewIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_VIEW)));
        quotion.setCommentIdiom(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_COMMENT)));
        quotion.setTotalLike(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_TOTAL_LIKE)));
        quotion.setCreate_time(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_CREATE_TIME)));
        quotion.setModify_time(cursor.getString(cursor.getColumnIndex(QUOTATION_COLUMN_MODIFY_TIME)));
        quotion.setCreate_by(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_CREATE_BY)));
        quotion.setModify_by(cursor.getInt(cursor.getColumnIndex(QUOTATION_COLUMN_MODIFY_BY)));

        // The raw metaData text is kept on the model even when the parse below fails.
        String metaData = cursor.getString(cursor.getColumnIndex(COLUMN_METADATA));
        quotion.setMetadata(metaData);

        if (!TextUtils.isEmpty(metaData)) {
            JSONObject object;
            try {
                object = new JSONObject(metaData);
                // Expects an object under the key specicalDays, spelled exactly so, that holds the
                // strings lunar and solar. Example: {"specicalDays":{"lunar":"a","solar":"b"}}
                // sets lunar to a and solar to b.
                JSONObject specialObj = object.getJSONObject("specicalDays");
                quotion.setLunarSpecial(specialObj.getString("lunar"));
                quotion.setSolarSpecial(specialObj.getString("solar"));
            } catch (JSONException e) {
                // Invalid JSON, or a missing specicalDays, lunar or solar key, lands here. Both
                // fields are then reset to empty strings, including a lunar value that was already
                // set just before solar failed.
                e.printStackTrace();
                Log.e(TAG, "===============> error metadata: " + metaData);
                quotion.setLunarSpecial("");
                quotion.setSolarSpecial("");

            }
        }else {
            // Null or empty metaData gets the same empty-string defaults as a failed parse, so
            // these two fields are never left unset by this method.
            quotion.setLunarSpecial("");
            quotion.setSolarSpecial("");
        }


        return quotion;
    }


    /**
     * Returns likeIdiom for one Idiom row, or -1 when the row, the context or the handle is
     * missing. The -1 lets callers tell "no row" apart from a stored 0.
     */
    public static int getLikeQuotion(Context context, int id) {
        int ret = -1;

        if (context == null)
            return ret;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + QUOTION_COLUMN_LIKE + " FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = '" + id + "'", null);

            if (cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * Writes like into likeIdiom for the given id. An unknown id updates nothing and reports
     * nothing.
     */
    public static void setLikeQuotion(Context context, int id, int like) {
        String months = "UPDATE " + QUOTION_TABLE + " SET " + QUOTION_COLUMN_LIKE + " = '" + like
                + "' WHERE " + QUOTION_COLUMN_ID + " = '" + id + "'";

        if (context == null)
            return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL(months);
        }
    }

    //---------------------------------------------------------------------------------------------
    public static ArrayList<CategoryModel> getListCateByParentId(Context context, int parentId) {
        // Lists the child categories of parentId. A query or mapping error is printed, and the
        // rows mapped up to that point are returned.
        ArrayList<CategoryModel> list = new ArrayList<CategoryModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);
        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_PARENT_ID + " = " + parentId, null);

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CategoryModel demo = cursorToCategory(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //---------------------------------------------------------------------------------------------
    // Normal Query

    //-----------------------------------------------------------------------------------------------------------------------------------
    public static CategoryModel getCategoryByID(Context context, int id) {
        // Returns one category by id, mapped by position, or null when no row matches.
        CategoryModel _return = null;

        String sql = "SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_ID + " = " + id;

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);



        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                _return = cursorToCategory(cursor);
            }
            // make sure to close the cursor
            cursor.close();
        }

        return _return;
    }

    /**
     * Reads positions 0 to 8 in the order given by the CATEGORY_COLUMN constants. Any SELECT
     * feeding it must keep that order.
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


    //-----------------------------------------------------------------------------------------------------------------------------------
    // Get a quotation from POST
    public static ArrayList<ArticleModel> getListArticle(Context context, String sql, String... whereCaluse) {
        // Generic Post reader: runs the caller's SQL with whereCaluse bound to its ? marks and
        // passes each row through cursorToArticle. The query must therefore yield Post columns in
        // table order.
        ArrayList<ArticleModel> listArticle = new ArrayList<ArticleModel>();
        if (context == null)
            return listArticle;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, whereCaluse);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArticleModel demo = cursorToArticle(cursor);
                listArticle.add(demo);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return listArticle;

    }

    /**
     * Returns the Post rows of one category whose statusPost is 1. Rows with any other status are
     * skipped.
     */
    public static ArrayList<ArticleModel> getListArticleByCateId(Context context, int cateId) {
        ArrayList<ArticleModel> list = new ArrayList<ArticleModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " = " + cateId + " AND " + POST_COLUMN_STATUS + " = 1", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArticleModel demo = cursorToArticle(cursor);
                list.add(demo);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    // return -1 if none exist
    public static int getLikeArticle(Context context, int id) {
        // Returns likePost of one post, or -1 when the row, the context or the handle is missing.
        int ret = -1;

        if (context == null)
            return ret;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + POST_COLUMN_LIKE + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_ID + " = '" + id + "'", null);

            if (cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * Returns a single post by id. The loop walks every matching row and keeps the last one, so
     * duplicate ids resolve to the final row in cursor order. The result is null when nothing
     * matches.
     */
    public static ArticleModel getArticle(Context context, int id) {
        ArticleModel _return = null;

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + POST_TABLE + " WHERE " + POST_COLUMN_ID + " = '" + id + "'", null);

            while (cursor.moveToNext()) {
                _return = cursorToArticle(cursor);
            }
            cursor.close();
        }

        return _return;
    }

    /**
     * Returns true when at least one Post row has idPost equal to articleId. Errors are printed
     * and the method returns false.
     */
    public static boolean isArticleExist(Context ctx, int articleId) {
        try {
            if (ctx == null)
                return false;
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {

                Cursor cur = myDatabase.rawQuery("SELECT * FROM Post WHERE idPost = " + articleId, null);
                if (cur.getCount() > 0) {
                    cur.close();
                    return true;
                }
                cur.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Overwrites the Post row that has the item's id with the model's values. like, comment, view
     * and totalLike are not put into values, so the locally stored counters survive. No row is
     * created when the id is missing; new posts go through createArticle.
     */
    public static void updateArticle(Context ctx, ArticleModel item) {

        ContentValues values = new ContentValues();

        values.put(POST_COLUMN_ID, item.getId());
        values.put(POST_COLUMN_CATEGORY_ID, item.getCategory_id());
        values.put(POST_COLUMN_TITLE, item.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, item.getDescription());
        values.put(POST_COLUMN_CONTENT, item.getContent());
        values.put(POST_COLUMN_IMAGE_URL, item.getImage_url());
        values.put(POST_COLUMN_STATUS, item.getStatus());

        values.put(POST_COLUMN_CREATE_BY, item.getId());
        values.put(POST_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(POST_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(POST_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(POST_COLUMN_MODIFY_BY, item.getModify_by());
        values.put(COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            // The id is spliced into the whereClause. update returns the number of changed rows,
            // and that number is discarded here.
            myDatabase.update(POST_TABLE, values, POST_COLUMN_ID + " = " + item.getId(), null);
        }

    }

    /**
     * Inserts a new Post row with every column set from the model, the counters and metaData
     * included.
     */
    public static void createArticle(Context ctx, ArticleModel item) {
        ContentValues values = new ContentValues();

        values.put(POST_COLUMN_ID, item.getId());
        values.put(POST_COLUMN_CATEGORY_ID, item.getCategory_id());
        values.put(POST_COLUMN_TITLE, item.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, item.getDescription());
        values.put(POST_COLUMN_CONTENT, item.getContent());
        values.put(POST_COLUMN_IMAGE_URL, item.getImage_url());
        values.put(POST_COLUMN_STATUS, item.getStatus());

        values.put(POST_COLUMN_CREATE_BY, item.getId());
        values.put(POST_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(POST_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(POST_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(POST_COLUMN_MODIFY_BY, item.getModify_by());

        values.put(POST_COLUMN_LIKE, item.getLike());
        values.put(POST_COLUMN_COMMENT, item.getComment());
        values.put(POST_COLUMN_VIEW, item.getView());
        values.put(POST_COLUMN_TOTAL_LIKE, item.getTotalLike());
        values.put(COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            // SQLiteDatabase.insert reports a failure, such as a constraint violation, by
            // returning -1 instead of throwing. That value is ignored, so a rejected create goes
            // unnoticed.
            myDatabase.insert(POST_TABLE, null, values);
        }
    }

    /**
     * Writes like into likePost of the post with the given id. Nothing changes when the id is
     * unknown.
     */
    public static void setLikeArticel(Context context, int id, int like) {
        String months = "UPDATE " + POST_TABLE + " SET " + POST_COLUMN_LIKE + " = '" + like
                + "' WHERE " + POST_COLUMN_ID + " = '" + id + "'";

        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL(months);
        }
    }

    /**
     * Maps Post columns 0 to 14 by position. metaData is written by the create and update paths
     * but not read back here.
     */
    private static ArticleModel cursorToArticle(Cursor cursor) {
        ArticleModel article = new ArticleModel();

        article.setId(cursor.getInt(0));
        article.setCategory_id(cursor.getInt(1));
        article.setTitle(cursor.getString(2));
        article.setDescription(cursor.getString(3));
        article.setContent(cursor.getString(4));
        article.setImage_url(cursor.getString(5));
        article.setStatus(cursor.getInt(6));
        article.setLike(cursor.getInt(7));
        article.setComment(cursor.getInt(8));
        article.setView(cursor.getInt(9));
        article.setTotalLike(cursor.getInt(10));
        article.setCreate_time(cursor.getString(11));
        article.setModify_time(cursor.getString(12));
        article.setCreate_by(cursor.getInt(13));
        article.setModify_by(cursor.getInt(14));

        return article;
    }

    //----------------------------------------------------------------------------------------
    // Festival

    public static ArrayList<LHDGModel> getListLHDG(Context context) {
        // Returns all LHDG rows whose statusLHDG equals EventConstant.EVENT_STATUS_ENABLE. A
        // failure while reading is printed, and the rows mapped so far are returned.
        ArrayList<LHDGModel> list = new ArrayList<LHDGModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE, null);

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LHDGModel demo = cursorToLHDG(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Returns the LHDG row with the given id, keeping the last match if several share it, or null
     * when none matches.
     */
    public static LHDGModel getFestival(Context context, int id) {
        LHDGModel _return = null;

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID + " = " + id, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LHDGModel category = cursorToLHDG(cursor);
                _return = category;
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();

        }
        return _return;
    }

    /**
     * Tests whether an LHDG row exists by idLHDG, using the row count of the result.
     */
    public static boolean isFestivalExist(Context context, int eventId) {

        if (context == null)
            return false;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID + " = " + eventId, null);

            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();

        }
        return false;
    }


    /**
     * Updates an LHDG row from the model. The like, comment and view counters are not put into
     * values, so the stored counts survive a content refresh.
     */
    public static void updateFestival(Context context, LHDGModel model) {
        ContentValues values = new ContentValues();

        values.put(LHDG_COLUMN_TITLE, model.getTitleLHDG());
        values.put(LHDG_COLUMN_AREA, model.getAreaLHDG());
        values.put(LHDG_COLUMN_DATE, model.getDateLHDG());
        values.put(LHDG_COLUMN_LOCATION, model.getLocationLHDG());
        values.put(LHDG_COLUMN_CONTENT, model.getContentLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, model.getImageUrl());
        values.put(LHDG_COLUMN_STATUS, model.getStatusLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, model.getImageUrl());
        values.put(LHDG_COLUMN_MODIFY_TIME, model.getModifyTime());
        values.put(LHDG_COLUMN_MODIFY_BY, model.getModifyBy());
        values.put(LHDG_COLUMN_CREATE_TIME, model.getModifyTime());
        values.put(LHDG_COLUMN_CREATE_BY, model.getModifyBy());
        values.put(COLUMN_METADATA, model.getMetadata());
        if (context == null)
            return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            // Matches on model.getIdLHDG(). A missing row stays missing, so new items must go
            // through createFestival.
            myDatabase.update(LHDG_TABLE, values, LHDG_COLUMN_ID + " = " + model.getIdLHDG(), null);
        }

    }

    // int return like
    // return -1 if none exist
    public static int getLikeLHDG(Context context, int id) {
        // Returns likeLHDG of one row, or -1 when the row is absent or the database is
        // unavailable.
        int ret = -1;

        if (context == null)
            return ret;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT " + LHDG_COLUMN_LIKE + " FROM " + LHDG_TABLE + " WHERE " + LHDG_COLUMN_ID + " = '" + id + "'", null);

            if (cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * Sets likeLHDG for the given id. Unknown ids change nothing.
     */
    public static void setLikeLHDG(Context context, int id, int like) {
        String months = "UPDATE " + LHDG_TABLE + " SET " + LHDG_COLUMN_LIKE + " = '" + like
                + "' WHERE " + LHDG_COLUMN_ID + " = '" + id + "'";

        if (context == null)
            return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL(months);
        }
    }

    /**
     * Reads positions 0 to 19. The trailing comments name the column each index is expected to
     * hold, so any change to the LHDG column order must be mirrored here.
     */
    private static LHDGModel cursorToLHDG(Cursor cursor) {
        LHDGModel lhdg = new LHDGModel();
        lhdg.setIdLHDG(cursor.getInt(0));                                     //	LHDG_COLUMN_ID = "idLHDG";
        lhdg.setIdCate(cursor.getInt(1));                               //	LHDG_COLUMN_CATEGORY_ID = "idCate";
        lhdg.setTitleLHDG(cursor.getString(2));                               //	LHDG_COLUMN_TITLE = "titleLHDG";
        lhdg.setAreaLHDG(cursor.getString(3));                                //	LHDG_COLUMN_AREA = "areaLHDG";
        lhdg.setDateLHDG(cursor.getString(4));                                //	LHDG_COLUMN_DATE = "dateLHDG";
        lhdg.setLocationLHDG(cursor.getString(5));                            //	LHDG_COLUMN_LOCATION = "locationLHDG";
        lhdg.setMonthLHDG(cursor.getString(6));                               //	LHDG_COLUMN_MONTH = "monthLHDG";
        lhdg.setDescLHDG(cursor.getString(7));                                //	LHDG_COLUMN_DESCRIPTION = "descLHDG"; // ve y
        lhdg.setContentLHDG(cursor.getString(8));                             //	LHDG_COLUMN_CONTENT = "contentLHDG";
        lhdg.setImageUrl(cursor.getString(9));                                //	LHDG_COLUMN_IMAGE_URL = "imageUrl";
        lhdg.setStatusLHDG(cursor.getInt(10));                                 //	LHDG_COLUMN_STATUS = "statusLHDG";
        lhdg.setLikeLHDG(cursor.getInt(11));                                   //	LHDG_COLUMN_LIKE = "likeLHDG";
        lhdg.setCommentLHDG(cursor.getInt(12));                               //	LHDG_COLUMN_COMMENT = "commentLHDG";
        lhdg.setViewLHDG(cursor.getInt(13));                                   //	LHDG_COLUMN_VIEW = "viewLHDG";
        lhdg.setTotalLike(cursor.getInt(14));                                  //    LHDG_COLUMN_TOTAL_LIKE = "totalLike";
        lhdg.setCreateTime(cursor.getString(15));                             //	LHDG_COLUMN_CREATE_TIME = "createTime";
        lhdg.setModifyTime(cursor.getString(16));                             //	LHDG_COLUMN_MODIFY_TIME = "modifyTime";
        lhdg.setCreateBy(cursor.getInt(17));                                  //	LHDG_COLUMN_CREATE_BY = "createBy";
        lhdg.setModifyBy(cursor.getInt(18));                                  //	LHDG_COLUMN_MODIFY_BY = "modifyBy";
        // Position 19 is both stored as raw text and passed to convertMetadata, so the model keeps
        // the text alongside whatever it derives from it.
        lhdg.setMetadata(cursor.getString(19));                    // COLUMN_METADATA = "metaData";
        lhdg.convertMetadata(cursor.getString(19));  // metadata

        return lhdg;
    }


    // --------------------------------------------------------------

    public static boolean checkRowExist(Context context, String tableName, String fieldName, String valueParam) {

        // Generic existence test for one value in one column of any table. Returns false for a
        // null context or when no handle is open.
        if (context == null)
            return false;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            // tableName and fieldName are spliced into the SQL text, while valueParam is bound
            // through ?, so the value needs no quoting.
            String sql = "SELECT " + fieldName + " FROM " + tableName + " WHERE " + fieldName + " = ?";
            String[] selectArgs = {valueParam};
            Cursor cur = myDatabase.rawQuery(sql, selectArgs);
            // Zero rows returns false; any count above zero returns true.
            if (cur.getCount() <= 0) {
                cur.close();
                return false;
            }
            cur.close();
            return true;
        }
        return false;

    }

    // get all quotation of day from quotation days table
    public static ArrayList<QuotionModel> getAllQuotationOfDay(Context context) {
        // Returns all QuotationDays rows with status 1, mapped by name. Any error is printed and
        // the partial list is returned.
        ArrayList<QuotionModel> list = new ArrayList<>();

        try {
            if (context == null)
                return list;
            if (myDatabase == null)
                init(context);

            if (myDatabase != null) {
                String sql = "SELECT * FROM " + QUOTATION_DAY_TABLE + " WHERE " + QUOTATION_COLUMN_STATUS + " = 1";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                // The count check guards the do-while loop, whose body would otherwise try to map
                // a row from an empty cursor.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        QuotionModel model = cursorToQuotationDays(cursor);
                        list.add(model);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }


    /**
     * Returns the latest modifyTime in QuotationDays in yyyy-MM-dd HH:mm:ss form, or an empty
     * string when there are no rows or no handle. Each value is parsed to a Calendar and compared,
     * rather than taking an SQL MAX.
     */
    public static String getMaxModifyTimeQuotation(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + QUOTATION_COLUMN_MODIFY_TIME + " FROM " + QUOTATION_DAY_TABLE, null);
                if (cursor != null) {

                    if (cursor.moveToFirst()) {
                        do {
                            // Worked case: rows A, B and C are read with B the latest. calMax
                            // becomes A, then B because A.before(B) is true, and stays B because
                            // B.before(C) is false. When two times are equal, the first one read
                            // is kept.
                            Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                            if (calMax == null)
                                calMax = calCompare;
                            else {
                                if (calMax.before(calCompare))
                                    calMax = calCompare;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }


    /**
     * Runs the same latest-modifyTime scan over the Idiom table. Unlike the QuotationDays version
     * there is no try, so a query or parse exception reaches the caller.
     */
    public static String getMaxModifyTimeIdiom(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            String query = "SELECT " + QUOTION_COLUMN_MODIFY_TIME + " FROM " + QUOTION_TABLE;
            Cursor cursor = myDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                    if (calMax == null)
                        calMax = calCompare;
                    else {
                        if (calMax.before(calCompare))
                            calMax = calCompare;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Returns the latest modifyTime over all rows of Categories, or an empty string when none is
     * found.
     */
    public static String getMaxModifyTimeCategoryQuotation(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                String query = "SELECT " + CATEGORY_COLUMN_MODIFY_TIME + " FROM " + CATEGORY_TABLE;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    // get max modify time follow category quotation id
    public static String getMaxModifyTimeCategoryVanKhan(Context ctx, int cateId) {
        // Returns the latest modifyTime among categories whose idParent equals cateId, that is,
        // among the children of one parent. The result is an empty string when that parent has no
        // children.
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                String query = "SELECT " + CATEGORY_COLUMN_MODIFY_TIME + " FROM " + CATEGORY_TABLE + " where " + CATEGORY_COLUMN_PARENT_ID + " = " + cateId;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    // update quotation
    public static void updateQuotation(Context ctx, QuotionModel item) {
        // Updates a QuotationDays row keyed by idQuotation. The like, view and comment columns are
        // not in values, so those stored values stay.
        ContentValues values = new ContentValues();
        values.put(QUOTATION_COLUMN_ID_QUOTATION, item.getId());
        values.put(QUOTATION_COLUMN_ID_CATE, item.getCategory_id());
        values.put(QUOTATION_COLUMN_TITLE, item.getTitle());
        values.put(QUOTATION_COLUMN_AUTHOR, item.getAuthor());
        values.put(QUOTATION_COLUMN_CONTENT, item.getContent());
        values.put(QUOTATION_COLUMN_CREATOR, item.getCreator());
        values.put(QUOTATION_COLUMN_IMAGE, item.getImage_thumb());
        values.put(QUOTATION_COLUMN_STATUS, item.getStatus());
        values.put(QUOTATION_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(QUOTATION_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(QUOTATION_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(QUOTATION_COLUMN_MODIFY_BY, item.getModify_by());
        values.put(COLUMN_METADATA, item.getMetadata());
        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.update(QUOTATION_DAY_TABLE, values, QUOTATION_COLUMN_ID_QUOTATION + " = " + item.getId(), null);
        }
    }

    // create quotation
    public static void createQuotation(Context ctx, QuotionModel item) {
        // Inserts a QuotationDays row. Exceptions are printed, and insert itself returns -1 rather
        // than throwing on a constraint failure.
        try {
            ContentValues values = new ContentValues();
            values.put(QUOTATION_COLUMN_ID_QUOTATION, item.getId());
            values.put(QUOTATION_COLUMN_ID_CATE, item.getCategory_id());
            values.put(QUOTATION_COLUMN_TITLE, item.getTitle());
            values.put(QUOTATION_COLUMN_AUTHOR, item.getAuthor());
            values.put(QUOTATION_COLUMN_CONTENT, item.getContent());
            values.put(QUOTATION_COLUMN_CREATOR, item.getCreator());
            values.put(QUOTATION_COLUMN_IMAGE, item.getImage_thumb());
            values.put(QUOTATION_COLUMN_STATUS, item.getStatus());
            values.put(QUOTATION_COLUMN_CREATE_TIME, item.getCreate_time());
            values.put(QUOTATION_COLUMN_MODIFY_TIME, item.getModify_time());
            values.put(QUOTATION_COLUMN_CREATE_BY, item.getCreate_by());
            values.put(QUOTATION_COLUMN_MODIFY_BY, item.getModify_by());
            values.put(COLUMN_METADATA, item.getMetadata());
            if (ctx == null)
                return;
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                myDatabase.insert(QUOTATION_DAY_TABLE, null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Updates an Idiom row by id without touching idIdiom or the like, view, comment and totalLike
     * columns, so a user's like survives a content refresh.
     */
    public static void updateIdiom(Context ctx, QuotionModel item) {
        ContentValues values = new ContentValues();
        values.put(QUOTION_COLUMN_CATEGORY_ID, item.getCategory_id());
        values.put(QUOTION_COLUMN_TITLE, item.getTitle());
        values.put(QUOTION_COLUMN_CONTENT, item.getContent());
        values.put(QUOTION_COLUMN_AUTHOR, item.getAuthor());
        values.put(QUOTION_COLUMN_IMAGE_THUMB, item.getImage_thumb());
        values.put(QUOTION_COLUMN_STATUS, item.getStatus());
        values.put(QUOTION_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(QUOTION_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(QUOTION_COLUMN_MODIFY_BY, item.getModify_by());
        values.put(QUOTION_COLUMN_MODIFY_TIME, item.getModify_time());
        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.update(QUOTION_TABLE, values, QUOTION_COLUMN_ID + " = " + item.getId(), null);
        }
    }

    // update quotation category
    public static void updateQuotationCategory(Context ctx, CategoryModel item) {
        // Rewrites a Categories row, its id included, matched on item.getId().
        ContentValues values = new ContentValues();
        values.put(CATEGORY_COLUMN_ID, item.getId());
        values.put(CATEGORY_COLUMN_PARENT_ID, item.getParent_id());
        values.put(CATEGORY_COLUMN_TITLE, item.getTitle());
        values.put(CATEGORY_COLUMN_DESCIPTION, item.getDescription());
        values.put(CATEGORY_COLUMN_SORDER, item.getSorder());
        values.put(CATEGORY_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(CATEGORY_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(CATEGORY_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(CATEGORY_COLUMN_MODIFY_BY, item.getModify_by());
        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.update(CATEGORY_TABLE, values, CATEGORY_COLUMN_ID + " = " + item.getId(), null);
        }
    }

    // create idiom
    public static void createIdiom(Context ctx, QuotionModel item) {
        // Inserts an Idiom row with likeIdiom, viewIdiom, commentIdiom and totalLike all set to 0.
        ContentValues values = new ContentValues();
        values.put(QUOTION_COLUMN_ID, item.getId());
        values.put(QUOTION_COLUMN_CATEGORY_ID, item.getCategory_id());
        values.put(QUOTION_COLUMN_TITLE, item.getTitle());
        values.put(QUOTION_COLUMN_CONTENT, item.getContent());
        values.put(QUOTION_COLUMN_AUTHOR, item.getAuthor());
        values.put(QUOTION_COLUMN_IMAGE_THUMB, item.getImage_thumb());
        values.put(QUOTION_COLUMN_STATUS, item.getStatus());
        values.put(QUOTION_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(QUOTION_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(QUOTION_COLUMN_MODIFY_BY, item.getModify_by());
        values.put(QUOTION_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(QUOTION_COLUMN_LIKE, 0);
        values.put(QUOTION_COLUMN_VIEW, 0);
        values.put(QUOTION_COLUMN_COMMENT, 0);
        values.put(QUOTION_COLUMN_TOTAL_LIKE, 0);
        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.insert(QUOTION_TABLE, null, values);
        }
    }

    // create quotation category
    public static void createQuotationCategory(Context ctx, CategoryModel item) {
        // Inserts a Categories row built from the model. A duplicate key makes insert return -1,
        // which is ignored.
        ContentValues values = new ContentValues();
        values.put(CATEGORY_COLUMN_ID, item.getId());
        values.put(CATEGORY_COLUMN_PARENT_ID, item.getParent_id());
        values.put(CATEGORY_COLUMN_TITLE, item.getTitle());
        values.put(CATEGORY_COLUMN_DESCIPTION, item.getDescription());
        values.put(CATEGORY_COLUMN_SORDER, item.getSorder());
        values.put(CATEGORY_COLUMN_CREATE_TIME, item.getCreate_time());
        values.put(CATEGORY_COLUMN_MODIFY_TIME, item.getModify_time());
        values.put(CATEGORY_COLUMN_CREATE_BY, item.getCreate_by());
        values.put(CATEGORY_COLUMN_MODIFY_BY, item.getModify_by());
        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.insert(CATEGORY_TABLE, null, values);
        }
    }

    /**
     * Returns the Idiom row with the given id, keeping the last match, or null when none exists.
     */
    public static QuotionModel getQuotation(Context ctx, int quotationId) {
        QuotionModel _return = null;

        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = " + quotationId;

        if (ctx == null)
            return _return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                _return = cursorToQuotion(cursor);
            }
            cursor.close();
        }

        return _return;
    }

    /**
     * Searches the Idiom table, not QuotationDays, for quotationId and reports whether at least
     * one row matches.
     */
    public static boolean isQuotationExist(Context ctx, int quotationId) {
        boolean _return = false;

        String sql = "SELECT * FROM " + QUOTION_TABLE + " WHERE " + QUOTION_COLUMN_ID + " = " + quotationId;

        if (ctx == null)
            return _return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();

        }

        return _return;
    }

    /**
     * Compares quotationId with idCate in Categories, so the value passed in is treated as a
     * category id.
     */
    public static boolean isQuotationCategoryExist(Context ctx, int quotationId) {
        boolean _return = false;

        String sql = "SELECT * FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_COLUMN_ID + " = " + quotationId;

        if (ctx == null)
            return _return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();

        }

        return _return;
    }

    /**
     * Searches QuotationDays by idQuotation. It tests with moveToFirst rather than getCount; both
     * mean at least one row. Errors are printed and give false.
     */
    public static boolean isQuotationOfDayExist(Context ctx, int quotationId) {
        boolean _return = false;

        String sql = "SELECT * FROM " + QUOTATION_DAY_TABLE + " WHERE " + QUOTATION_COLUMN_ID_QUOTATION + " = " + quotationId;

        if (ctx == null)
            return _return;
        if (myDatabase == null)
            init(ctx);

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return _return;
    }

    //---------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------
    public static void createFestival(Context context, LHDGModel model) {
        // Inserts an LHDG row with like, comment, view and totalLike set to 0, so a newly synced
        // item starts with no local like.
        ContentValues values = new ContentValues();

        values.put(LHDG_COLUMN_ID, model.getIdLHDG());
        values.put(LHDG_COLUMN_CATEGORY_ID, model.getIdCate());
        values.put(LHDG_COLUMN_TITLE, model.getTitleLHDG());
        values.put(LHDG_COLUMN_AREA, model.getAreaLHDG());
        values.put(LHDG_COLUMN_DATE, model.getDateLHDG());
        values.put(LHDG_COLUMN_LOCATION, model.getLocationLHDG());
        values.put(LHDG_COLUMN_MONTH, model.getMonthLHDG());
        values.put(LHDG_COLUMN_CONTENT, model.getContentLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, model.getImageUrl());
        values.put(LHDG_COLUMN_STATUS, model.getStatusLHDG());
        values.put(LHDG_COLUMN_IMAGE_URL, model.getImageUrl());
        values.put(LHDG_COLUMN_MODIFY_TIME, model.getModifyTime());
        values.put(LHDG_COLUMN_MODIFY_BY, model.getModifyBy());
        values.put(LHDG_COLUMN_CREATE_TIME, model.getModifyTime());
        values.put(LHDG_COLUMN_CREATE_BY, model.getModifyBy());
        values.put(LHDG_COLUMN_LIKE, 0);
        values.put(LHDG_COLUMN_COMMENT, 0);
        values.put(LHDG_COLUMN_VIEW, 0);
        values.put(LHDG_COLUMN_TOTAL_LIKE, 0);
        values.put(COLUMN_METADATA, model.getMetadata());
        if (context == null)
            return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.insert(LHDG_TABLE, null, values);
        }
    }

    /**
     * Returns the latest modifyTime of Post rows whose idCate lies between 12 and 18, both ends
     * included.
     */
    public static String getTraditionMaxModifyTime(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " >= 12 AND " + POST_COLUMN_CATEGORY_ID + "<= 18", null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Returns SQL MAX(modifyTime) over the Photo rows of one category. As a text maximum, it
     * equals the latest time only when every stored value uses the same zero-padded pattern, such
     * as yyyy-MM-dd HH:mm:ss.
     */
    public static String getMaxModifyTimePhoto(Context context, int categoryTypeId) {

        String maxModifyTime = "";

        if (context == null)
            return maxModifyTime;
        if (myDatabase == null)
            init(context);

        try {
            if (myDatabase != null) {
                // An aggregate without GROUP BY returns one row even when no row matches, with
                // NULL as its value, so the loop still runs once.
                String query = "SELECT MAX(" + COLUMN_PHOTO_MODIFY_TIME + ") FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_CATEGORY_ID + " = " + categoryTypeId;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        maxModifyTime = cursor.getString(0);
                    }
                    cursor.close();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return maxModifyTime;
    }

    /**
     * Returns the latest modifyTime of the Post rows in one category, formatted back to yyyy-MM-dd
     * HH:mm:ss. An open database with no matching rows gives an empty string.
     */
    public static String getMaxModifyTime(Context ctx, int cateId) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " = " + cateId, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (calMax == null)
                return "";
        }
        String ret = null;
        if (calMax != null) {
            ret = TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }

        return ret;
    }

    /**
     * Stores a GiaiMongModel in the Post table by mapping its getters onto the Post columns. The
     * counters are not in values, so their stored values remain.
     */
    public static void updateTitleGiaiMong(Context ctx, GiaiMongModel item) {
        ContentValues values = new ContentValues();

        values.put(POST_COLUMN_ID, item.getId());
        values.put(POST_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(POST_COLUMN_TITLE, item.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, item.getDescription());
        values.put(POST_COLUMN_CONTENT, item.getContent());
        values.put(POST_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(POST_COLUMN_STATUS, item.getStatus());

        values.put(POST_COLUMN_CREATE_BY, item.getId());
        values.put(POST_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(POST_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(POST_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(POST_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.update(POST_TABLE, values, POST_COLUMN_ID + " = " + item.getId(), null);
        }
    }

    /**
     * Inserts a GiaiMongModel as a Post row. The counters are not supplied, so they take whatever
     * defaults the Post table defines, or NULL.
     */
    public static void createTitleGiaiMong(Context ctx, GiaiMongModel item) {
        ContentValues values = new ContentValues();

        values.put(POST_COLUMN_ID, item.getId());
        values.put(POST_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(POST_COLUMN_TITLE, item.getTitle());
        values.put(POST_COLUMN_DESCRIPTION, item.getDescription());
        values.put(POST_COLUMN_CONTENT, item.getContent());
        values.put(POST_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(POST_COLUMN_STATUS, item.getStatus());

        values.put(POST_COLUMN_CREATE_BY, item.getId());
        values.put(POST_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(POST_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(POST_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(POST_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.insert(POST_TABLE, null, values);
        }
    }

    /**
     * Runs the same scan as getMaxModifyTime for one Post category and returns an empty string
     * whenever no time was found.
     */
    public static String getMaxModifyTimeGiaiMong(Context ctx, int cateId) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                String query = "SELECT " + POST_COLUMN_MODIFY_TIME + " FROM " + POST_TABLE + " WHERE " + POST_COLUMN_CATEGORY_ID + " = " + cateId;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        String ret = "";
        if (calMax != null) {
            ret = TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }

        return ret;
    }

    // get image info from database
    public static PhotoDayInfo getImageInfo(String title) {
        // Returns the Photo row whose titlePhoto equals title, with title bound as a parameter. It
        // does not call init, so it returns null until another call has opened the handle.
        PhotoDayInfo photoDayInfo = null;
        String sql = "SELECT * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_TITLE + " = ? LIMIT 1";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, new String[]{String.valueOf(title)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    photoDayInfo = cursorToPhotoDayInfo(cursor);
                }
                cursor.close();
            }
        }
        return photoDayInfo;
    }

    /**
     * Maps a Photo row by column name into the PhotoDayInfo constructor. The argument order of
     * that call has to be kept when columns are added.
     */
    private static PhotoDayInfo cursorToPhotoDayInfo(Cursor cursor) {
        PhotoDayInfo photoDayInfo = null;
        // get value to set to photo day info
        int idPhoto = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_PHOTO_ID));
        int idCate = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_CATEGORY_ID));
        String title = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_TITLE));
        String description = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_DESCRIPTION));
        int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_STATUS));
        String imageUrl = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_IMAGE_URL));
        String createTime = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_CREATE_TIME));
        String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_MODIFY_TIME));
        int createBy = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_CREATE_BY));
        int modifyBy = cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_MODIFY_BY));
        String localName = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_LOCAL_NAME));
        String metaData = cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_METADATA));
        photoDayInfo = new PhotoDayInfo(idPhoto, idCate, title, description, status, imageUrl, createTime, modifyTime, createBy, modifyBy, localName, metaData);
        // end create
        return photoDayInfo;
    }

    // get photo day info with condition idPhoto
    public static PhotoDayInfo getPhotoDayInfo(Context ctx, int idPhoto) {
        // Returns the Photo row with the given idPhoto, or null. The context is not used to open
        // the handle, so an earlier call must have done so.
        PhotoDayInfo photoDayInfo = null;
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_PHOTO_ID + " = " + idPhoto + " LIMIT 1";
        if (myDatabase != null) {
            try {
                // get cursor to get data
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        photoDayInfo = cursorToPhotoDayInfo(cursor);
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return photoDayInfo;
    }

    // get the enabled photo of a category whose metadata eventId matches dayId
    public static PhotoDayInfo getPhotoDayInfo(int cateId, int dayId) {
        // Scans the enabled Photo rows of cateId in table order and returns the first one whose
        // metaData JSON holds an eventId equal to dayId, or null when none does.
        PhotoDayInfo photoDayInfo = null;
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_CATEGORY_ID + " = " + cateId + " AND " + COLUMN_PHOTO_STATUS + " = 1";
        if (myDatabase != null) {
            try {

                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            PhotoDayInfo photoDayInfo1 = cursorToPhotoDayInfo(cursor);
                            try {
                                JSONObject object = new JSONObject(photoDayInfo1.getMetaData());
                                // has() is checked first because optInt returns 0 for a missing
                                // key, so without it a dayId of 0 would match every row that lacks
                                // an eventId. Example: metaData {"eventId":12} matches dayId 12,
                                // while {} never matches.
                                if (object.has("eventId") && dayId == object.optInt("eventId")) {
                                    photoDayInfo = photoDayInfo1;
                                    break;
                                }
                            } catch (JSONException e) {
                                // A row whose metaData fails to parse is skipped, and the scan
                                // goes on to the next row.
                                e.printStackTrace();
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return photoDayInfo;
    }

    /**
     * Returns every Photo row, of any category, whose status equals EVENT_STATUS_ENABLE.
     */
    public static ArrayList<PhotoDayInfo> getAllPhotoDayInfo(Context ctx) {
        ArrayList<PhotoDayInfo> listPhotoDayInfo = new ArrayList<>();
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE;
        if (myDatabase == null) {
            init(ctx);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            listPhotoDayInfo.add(cursorToPhotoDayInfo(cursor));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listPhotoDayInfo;
    }

    /**
     * Returns the enabled Photo rows with idCate from 127 through 130, both ends included.
     */
    public static ArrayList<PhotoDayInfo> getAllBackgroundCC(Context ctx) {
        ArrayList<PhotoDayInfo> listPhotoDayInfo = new ArrayList<>();
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                + COLUMN_PHOTO_CATEGORY_ID + " >= 127 " + " AND " + COLUMN_PHOTO_CATEGORY_ID + " <= 130";
        if (myDatabase == null) {
            init(ctx);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            listPhotoDayInfo.add(cursorToPhotoDayInfo(cursor));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listPhotoDayInfo;
    }

    /**
     * get all image category quotation
     */
    public static ArrayList<PhotoDayInfo> getAllImageCateQuotation(Context ctx) {
        // Returns the enabled Photo rows of category 144.
        ArrayList<PhotoDayInfo> listPhotoDayInfo = new ArrayList<>();
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                + COLUMN_PHOTO_CATEGORY_ID + " = " + 144;
        if (myDatabase == null) {
            init(ctx);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            listPhotoDayInfo.add(cursorToPhotoDayInfo(cursor));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listPhotoDayInfo;
    }

    /**
     * Returns the enabled Photo rows of category 131.
     */
    public static ArrayList<PhotoDayInfo> getAllIconCC(Context ctx) {
        ArrayList<PhotoDayInfo> listPhotoDayInfo = new ArrayList<>();
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                + COLUMN_PHOTO_CATEGORY_ID + " = " + 131;
        if (myDatabase == null) {
            init(ctx);
        }
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            listPhotoDayInfo.add(cursorToPhotoDayInfo(cursor));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listPhotoDayInfo;
    }

    // get isPhotoDayInfoExist
    public static boolean isPhotoDayInfoExist(Context ctx, int idPhoto) {
        // Returns true if a Photo row with that idPhoto exists. It also returns false when no
        // handle is open, since init is not called.
        boolean _return = false;
        String sql = "SELECT  * FROM " + TABLE_NAME_PHOTO + " WHERE " + COLUMN_PHOTO_PHOTO_ID + " = " + idPhoto + " LIMIT 1";
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    _return = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _return;
    }

    // insert PhotoDayInfo to database
    public static void insertPhotoDayInfo(PhotoDayInfo item) {
        // Inserts a PhotoDayInfo into Photo, nameImage included. It runs only on an already-open
        // handle and prints any exception.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, item.getIdPhoto());
        values.put(COLUMN_PHOTO_CATEGORY_ID, item.getIdCate());
        values.put(COLUMN_PHOTO_TITLE, item.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, item.getDescription());
        values.put(COLUMN_PHOTO_STATUS, item.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_PHOTO_LOCAL_NAME, item.getLocalName());
        values.put(COLUMN_PHOTO_METADATA, item.getMetaData());
        if (myDatabase != null) {
            try {
                myDatabase.insert(TABLE_NAME_PHOTO, null, values);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //update Photo day info
    public static void updatePhotoDayInfo(PhotoDayInfo item) {
        // Rewrites the Photo row that has the same idPhoto, nameImage included.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, item.getIdPhoto());
        values.put(COLUMN_PHOTO_CATEGORY_ID, item.getIdCate());
        values.put(COLUMN_PHOTO_TITLE, item.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, item.getDescription());
        values.put(COLUMN_PHOTO_STATUS, item.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_PHOTO_LOCAL_NAME, item.getLocalName());
        values.put(COLUMN_PHOTO_METADATA, item.getMetaData());
        if (myDatabase != null) {
            try {
                myDatabase.update(TABLE_NAME_PHOTO, values, COLUMN_PHOTO_PHOTO_ID + " = " + item.getIdPhoto(), null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // insert image model into Photo table
    public static void insertImageModel(ImageModel item) {
        // Inserts an ImageModel into Photo without a value for nameImage, so that column gets its
        // default or NULL.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, item.getId());
        values.put(COLUMN_PHOTO_CATEGORY_ID, item.getCategoryId());
        values.put(COLUMN_PHOTO_TITLE, item.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, item.getDescription());
        values.put(COLUMN_PHOTO_STATUS, item.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_PHOTO_METADATA, item.getMetadata());
        if (myDatabase != null) {
            try {
                myDatabase.insert(TABLE_NAME_PHOTO, null, values);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // update image model in Photo table
    public static void updateImageModel(ImageModel item) {
        // Updates Photo from an ImageModel. nameImage is not in values, so a stored local name is
        // kept.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_PHOTO_ID, item.getId());
        values.put(COLUMN_PHOTO_CATEGORY_ID, item.getCategoryId());
        values.put(COLUMN_PHOTO_TITLE, item.getTitle());
        values.put(COLUMN_PHOTO_DESCRIPTION, item.getDescription());
        values.put(COLUMN_PHOTO_STATUS, item.getStatus());
        values.put(COLUMN_PHOTO_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_PHOTO_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_PHOTO_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_PHOTO_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_PHOTO_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_PHOTO_METADATA, item.getMetadata());
        if (myDatabase != null) {
            try {
                myDatabase.update(TABLE_NAME_PHOTO, values, COLUMN_PHOTO_PHOTO_ID + " = " + item.getId(), null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    //function for table Relax Photo

    public static boolean isRelaxPhotoDayInfoExist(Context ctx, String tableName, String field, int id) {
        // Generic one-row existence check on any table and integer column. The context is not
        // used, so the handle must already be open.
        boolean _return = false;
        String sql = "SELECT  * FROM " + tableName + " WHERE " + field + " = " + id + " LIMIT 1";
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    _return = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _return;
    }

    /**
     * Existence check on two integer columns at once. It is used to test the (idPhoto, idParent)
     * composite key of DetailPhotoReportage.
     */
    public static boolean isDetailPhotoReportage(Context ctx, String tableName, String field, int idPhotoReportage, String field2, int idPhotoDetail) {
        boolean _return = false;
        String sql = "SELECT  * FROM " + tableName + " WHERE " + field + " = " + idPhotoReportage + " AND " + field2 + " = " + idPhotoDetail + " LIMIT 1";
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    _return = cursor.moveToFirst();
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _return;
    }

    /**
     * Reads RelaxPhoto positions 0 to 13 in the same order createTablePhotoRelax declares its
     * columns. createBy and modifyBy are TEXT there and are read as strings.
     */
    private static RelaxModel cursorToRelaxModel(Cursor cursor) {
        RelaxModel model = new RelaxModel();
        model.setId(cursor.getInt(0));
        model.setCategoryId(cursor.getInt(1));
        model.setTitle(cursor.getString(2));
        model.setDescription(cursor.getString(3));
        model.setContent(cursor.getString(4));
        model.setImageUrl(cursor.getString(5));
        model.setStatus(cursor.getInt(6));
        model.setCreateTime(cursor.getString(7));
        model.setModifyTime(cursor.getString(8));
        model.setCreateBy(cursor.getString(9));
        model.setModifyBy(cursor.getString(10));
        model.setMetadata(cursor.getString(11));
        model.setPublishDate(cursor.getString(12));
        model.setLike(cursor.getInt(13));
        return model;
    }

    /**
     * Builds the home list of relax photos: the 20 newest enabled rows of category 181, with one
     * top item placed at the front. The top item is, in order of preference, a row published
     * exactly on publishDate, then a random pick remembered in shared preferences, then a fresh
     * random row outside those 20. The result holds at most 21 items; an exception ends the work
     * and returns what was built so far.
     */
    public static ArrayList<RelaxModel> getRandomImageRelaxFollowPublishDate(Context ctx, String publishDate) {
        ArrayList<RelaxModel> modelList = new ArrayList<>();
        ArrayList<RelaxModel> imageRelaxTop = new ArrayList<>();

        try {
            // Ordering by publishDate DESC with LIMIT 20 keeps the newest 20. publishDate is
            // compared as text.
            String sql = "SELECT * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                    + COLUMN_RELAX_CATEGORY_ID + " = 181" + " ORDER BY " + COLUMN_RELAX_PUBLISH_DATE + " DESC LIMIT 20";
            // get 20 photos relax and check publish date
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            RelaxModel relaxModel = cursorToRelaxModel(cursor);
                            modelList.add(relaxModel);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }

            // LIMIT caps the list at 20, so this holds only when exactly 20 rows came back. With
            // fewer, the list is returned as loaded: no top item, and no filtering of null or id-0
            // entries.
            if (modelList.size() >= 20) {

                // publishDate is bound as a parameter. The ORDER BY sorts on the same column the
                // query filters for equality, so the matching rows come back in no defined order,
                // and the first one becomes the top item.
                String queryImageRelaxTop = "SELECT * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                        + COLUMN_RELAX_CATEGORY_ID + " = 181" + " AND " + COLUMN_RELAX_PUBLISH_DATE + " = ?" + " ORDER BY " + COLUMN_RELAX_PUBLISH_DATE + " DESC";
                // get the photos relax published on the given date
                if (myDatabase == null)
                    init(ctx);

                if (myDatabase != null) {
                    try {
                        Cursor cursor = myDatabase.rawQuery(queryImageRelaxTop, new String[]{String.valueOf(publishDate)});
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    RelaxModel relaxModel = cursorToRelaxModel(cursor);
                                    imageRelaxTop.add(relaxModel);
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                // No row was published on that date: reuse the remembered pick, or draw a new one.
                if (imageRelaxTop.size() == 0) {
                    String timeShowRelaxInHome = Utils.getSharedPreferences(ctx).getString("time_show_top_relax_in_home", "");
                    boolean isNeedShowNewRelaxTop = false;
                    // The stored pick is kept while EventUtil reports fewer than 2 days between
                    // now and when it was stored. Example: dayDiff 1 keeps it, while dayDiff 2
                    // sets isNeedShowNewRelaxTop and a new pick is drawn.
                    if (!TextUtils.isEmpty(timeShowRelaxInHome)) {
                        Calendar timeShow = TimeUtils.convertStringToCalendar(timeShowRelaxInHome, "yyyy-MM-dd HH:mm:ss");
                        int dayDiff = EventUtil.getDayBetWeen2Calendar(Calendar.getInstance(), timeShow);
                        if (dayDiff >= 2) {
                            isNeedShowNewRelaxTop = true;
                        }
                    }

                    RelaxModel topImageRelax = null;
                    // Reuse path, taken when a stored time exists and is recent. If the stored
                    // JSON is empty, topImageRelax stays null and no new pick is drawn until the
                    // stored time is two or more days old.
                    if (!TextUtils.isEmpty(timeShowRelaxInHome) && !isNeedShowNewRelaxTop) {
                        String relaxTopData = Utils.getSharedPreferences(ctx).getString("top_relax_in_home", "");

                        if (!TextUtils.isEmpty(relaxTopData)) {
                            topImageRelax = new Gson().fromJson(relaxTopData, RelaxModel.class);

                            // A deserialized item with id 0 clears both preferences so that the
                            // next call draws afresh. The item itself is still kept out of the
                            // list by the id check before insertion.
                            if (topImageRelax != null && topImageRelax.getId() == 0) {
                                Utils.getSharedPreferences(ctx).edit().putString("top_relax_in_home", "").commit();
                                Utils.getSharedPreferences(ctx).edit().putString("time_show_top_relax_in_home", "").commit();
                            }
                        }
                    } else if (modelList.size() > 0) {
                        // Taken on the first visit or when the stored pick is stale. The ids of
                        // the 20 listed rows go into arrID so the random pick cannot repeat an
                        // item already in the list.
                        String[] arrID = new String[modelList.size()];
                        for (int i = 0; i < modelList.size(); i++) {
                            arrID[i] = modelList.get(i).getId() + "";
                        }
                        // makePlaceholders(20) yields twenty comma-separated ? marks, one for each
                        // id bound from arrID.
                        String querry = "SELECT * FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                                + COLUMN_RELAX_CATEGORY_ID + " = 181" + " " + " AND " + COLUMN_RELAX_ID + " NOT IN (" + makePlaceholders(arrID.length) + ") ORDER BY RANDOM() LIMIT 1";
                        if (myDatabase != null) {
                            Cursor cursor = myDatabase.rawQuery(querry, arrID);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    topImageRelax = cursorToRelaxModel(cursor);
                                }
                                cursor.close();
                            }

                            // update top relax
                            if (topImageRelax != null && topImageRelax.getId() != 0) {
                                // Only a real pick, one with a non-zero id, is saved: its Gson
                                // JSON plus the current time in yyyy-MM-dd HH:mm:ss form, which is
                                // the pattern the reuse path parses back.
                                Gson gson = new Gson();
                                String topData = gson.toJson(topImageRelax);
                                if (!TextUtils.isEmpty(topData)) {
                                    Utils.getSharedPreferences(ctx).edit().putString("top_relax_in_home", topData).commit();
                                    Utils.getSharedPreferences(ctx).edit().putString("time_show_top_relax_in_home", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
                                }
                            }
                        }
                    }

                    // Prepends the chosen top item, making the list 21 entries long. Null and id-0
                    // picks are left out.
                    if (topImageRelax != null && modelList.size() > 0 && topImageRelax.getId() != 0) {
                        modelList.add(0, topImageRelax);
                    }

                } else {
                    // Date match found: the first matching row becomes the top item.
                    if (imageRelaxTop.size() > 0) {
                        RelaxModel top = imageRelaxTop.get(0);
                        if (top != null && top.getId() != 0) {
                            // remove top in list
                            for (RelaxModel relaxModel : modelList) {
                                // If the top item is already among the 20 it is removed first, so
                                // it appears only once, at the front.
                                if (top.getId() == relaxModel.getId()) {
                                    modelList.remove(relaxModel);
                                    // The break right after remove matters: continuing a for-each
                                    // over a list after removing from it throws
                                    // ConcurrentModificationException. Only the first entry with
                                    // that id is removed.
                                    break;
                                }
                            }

                            // add top to list
                            modelList.add(0, top);
                        }
                    }
                }

                // remove null and invalid items
                if (modelList.size() > 0) {
                    // Iterator.remove is used because removing through the list while iterating
                    // over it would fail. This pass drops null entries and entries whose id is 0.
                    Iterator<RelaxModel> iterator = modelList.iterator();
                    while (iterator.hasNext()) {
                        RelaxModel r = iterator.next();
                        if (r == null || r.getId() == 0)
                            iterator.remove();
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return modelList;
    }

    /**
     * Builds the ? list for a NOT IN or IN clause with len bound arguments.
     */
    private static String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            // Capacity 2n-1 fits exactly. Example: len 3 gives "?" followed by ",?" twice, which
            // is "?,?,?", five characters.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Returns the latest value of any time column in any table, read as text and parsed with
     * yyyy-MM-dd HH:mm:ss, or an empty string when nothing parses.
     */
    public static String getMaxModifyTimeRelax(Context ctx, String fieldName, String tableName) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + fieldName + " FROM " + tableName, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        String modifyTime = cursor.getString(0);
                        // Null or empty cells are skipped instead of parsed, so a table with some
                        // unset times still yields a result.
                        if (!TextUtils.isEmpty(modifyTime)) {
                            Calendar calCompare = TimeUtils.convertString2Calendar(modifyTime, "yyyy-MM-dd HH:mm:ss");
                            if (calMax == null)
                                calMax = calCompare;
                            else {
                                if (calMax.before(calCompare))
                                    calMax = calCompare;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (calMax == null) {
            return "";
        } else
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    //insert a photo relax daily
    public static void insertRelaxPhoto(RelaxModel item) {
        // Inserts a RelaxPhoto row with like set to 0. It does not call init, so nothing is stored
        // before the handle is open.
        ContentValues values = new ContentValues();
        values.put(COLUMN_RELAX_ID, item.getId());
        values.put(COLUMN_RELAX_CATEGORY_ID, item.getCategoryId());
        values.put(COLUMN_RELAX_TITLE, item.getTitle());
        values.put(COLUMN_RELAX_DESCRIPTION, item.getDescription());
        values.put(COLUMN_RELAX_CONTENT, item.getContent());
        values.put(COLUMN_RELAX_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_RELAX_STATUS, item.getStatus());
        values.put(COLUMN_RELAX_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_RELAX_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_RELAX_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_RELAX_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_RELAX_METADATA, item.getMetadata());
        values.put(COLUMN_RELAX_PUBLISH_DATE, item.getPublishDate());
        values.put(COLUMN_RELAX_LIKE, 0);
        if (myDatabase != null) {
            try {
                myDatabase.insert(TABLE_NAME_RELAX_PHOTO, null, values);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //update a photo relax daily
    public static void updateRelaxPhoto(RelaxModel item) {
        // Rewrites a RelaxPhoto row by id without the like column, so the stored like stays. There
        // is no try here, so an SQL error from update reaches the caller.
        ContentValues values = new ContentValues();
        values.put(COLUMN_RELAX_ID, item.getId());
        values.put(COLUMN_RELAX_CATEGORY_ID, item.getCategoryId());
        values.put(COLUMN_RELAX_TITLE, item.getTitle());
        values.put(COLUMN_RELAX_DESCRIPTION, item.getDescription());
        values.put(COLUMN_RELAX_CONTENT, item.getContent());
        values.put(COLUMN_RELAX_IMAGE_URL, item.getImageUrl());
        values.put(COLUMN_RELAX_STATUS, item.getStatus());
        values.put(COLUMN_RELAX_CREATE_TIME, item.getCreateTime());
        values.put(COLUMN_RELAX_CREATE_BY, item.getCreateBy());
        values.put(COLUMN_RELAX_MODIFY_TIME, item.getModifyTime());
        values.put(COLUMN_RELAX_MODIFY_BY, item.getModifyBy());
        values.put(COLUMN_RELAX_METADATA, item.getMetadata());
        values.put(COLUMN_RELAX_PUBLISH_DATE, item.getPublishDate());
        if (myDatabase != null) {
            myDatabase.update(TABLE_NAME_RELAX_PHOTO, values, COLUMN_RELAX_ID + " = " + item.getId(), null);
        }
    }

    /**
     * Creates RelaxPhoto with a plain CREATE TABLE and no catch, so it throws if the table already
     * exists; call isTableExists first. The column order declared here is the one
     * cursorToRelaxModel reads by position.
     */
    public static void createTablePhotoRelax(Context context) {
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL("CREATE TABLE " + TABLE_NAME_RELAX_PHOTO + "( " + COLUMN_RELAX_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_RELAX_CATEGORY_ID + " INTEGER, "
                    + COLUMN_RELAX_TITLE + " TEXT, " + COLUMN_RELAX_DESCRIPTION + " TEXT, "
                    + COLUMN_RELAX_CONTENT + " TEXT, "
                    + COLUMN_RELAX_IMAGE_URL + " TEXT, " + COLUMN_RELAX_STATUS + " INTEGER, "
                    + COLUMN_RELAX_CREATE_TIME + " TEXT, " + COLUMN_RELAX_MODIFY_TIME + " TEXT, "
                    + COLUMN_RELAX_CREATE_BY + " TEXT, " + COLUMN_RELAX_MODIFY_BY + " TEXT, "
                    + COLUMN_RELAX_METADATA + " TEXT, " + COLUMN_RELAX_PUBLISH_DATE + " TEXT, "
                    + COLUMN_RELAX_LIKE + " INTEGER )");
        }
    }

    // check is table exist in database
    public static boolean isTableExists(Context ctx, String tableName) {
        // Returns true when sqlite_master lists a table of that name, bound as a parameter. Errors
        // are printed and give false.
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            try {
                String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                Cursor cursor = myDatabase.rawQuery(query, new String[]{String.valueOf(tableName)});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        return true;
                    }

                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Tests for a column by reading the header of a SELECT *. getColumnIndex works even on an
     * empty table, because the result still carries the column names. Returns false on any error
     * or when no handle is open.
     */
    public static boolean isFieldExist(String tableName, String filedName) {
        boolean ret = false;

        Cursor cursor = null;
        try {
            if (myDatabase != null) {
                cursor = myDatabase.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
                if (cursor.getColumnIndex(filedName) != -1)
                    ret = true;
            }
        } catch (Exception ex) {
            android.util.Log.e(TAG, "==========> exception while check column exist: " + ex.getMessage());
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                android.util.Log.e(TAG, "==========> exception while close cursor: " + e.getMessage());
            }
        }

        return ret;
    }

    // add field to table
    public static void addNewColumn(String tableName, String columnName, String type) {
        // Runs ALTER TABLE ADD COLUMN with the given SQL type. An error such as a duplicate column
        // name is only printed, so isFieldExist is the check to run first.
        String query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + type;
        if (myDatabase != null) {
            try {
                myDatabase.execSQL(query);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //-----------------------------------------------------------------------------
    //Relax follow for table RELAX PHOTO
    public static int getLikeRelax(Context context, int id) {
        // Returns like of one RelaxPhoto row, or -1 when the row is absent or the database is
        // unavailable.
        int ret = -1;
        if (context == null)
            return ret;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + COLUMN_RELAX_LIKE + " FROM " + TABLE_NAME_RELAX_PHOTO + " WHERE " + COLUMN_RELAX_ID + " = '" + id + "'", null);
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Sets the like column of one RelaxPhoto row. Errors are printed rather than thrown.
     */
    public static void setLikeRelax(Context context, int id, int like) {
        String months = "UPDATE " + TABLE_NAME_RELAX_PHOTO + " SET " + COLUMN_RELAX_LIKE + " = '" + like
                + "' WHERE " + COLUMN_RELAX_ID + " = '" + id + "'";

        if (context == null)
            return;
        try {
            if (myDatabase == null) {
                init(context);
            }
            if (myDatabase != null) {
                myDatabase.execSQL(months);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns one random FunFact row, or null. Errors are printed and give null.
     */
    public static FunFactModel getRandomModelFunFact(Context context) {
        FunFactModel _return = null;

        if (context == null)
            return _return;
        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            try {
                String query = "SELECT * FROM " + FUNFACT_TABLE + " ORDER BY RANDOM() LIMIT 1";

                Cursor cursor = myDatabase.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    _return = cursorToArticleFunFact(cursor);
                }
                // make sure to close the cursor
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return _return;
    }

    /**
     * Returns the latest modifyTime across the FunFact table, or an empty string.
     */
    public static String getMaxModifyTimeFunFact(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + FUNFACT_COLUMN_MODIFY_TIME + " FROM " + FUNFACT_TABLE, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Tests whether a FunFact row exists by idFunFact, using the row count.
     */
    public static boolean isArticleFunFactExist(Context ctx, int articleId) {
        try {
            if (ctx == null)
                return false;
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {

                Cursor cur = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_ID + " = " + articleId, null);
                if (cur.getCount() > 0) {
                    cur.close();
                    return true;
                }
                cur.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Rewrites a FunFact row by id without the like column, so the stored like is kept.
     */
    public static void updateArticleFunFact(Context ctx, FunFactModel item) {

        ContentValues values = new ContentValues();
        values.put(FUNFACT_COLUMN_ID, item.getId());
        values.put(FUNFACT_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(FUNFACT_COLUMN_TITLE, item.getTitle());
        values.put(FUNFACT_COLUMN_DESCRIPTION, item.getDescription());
        values.put(FUNFACT_COLUMN_CONTENT, item.getContent());
        values.put(FUNFACT_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(FUNFACT_COLUMN_STATUS, item.getStatus());
        values.put(FUNFACT_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(FUNFACT_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(FUNFACT_COLUMN_PUBLISH_DATE, item.getPublishDate());
        values.put(FUNFACT_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(FUNFACT_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(FUNFACT_COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        try {
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                myDatabase.update(FUNFACT_TABLE, values, FUNFACT_COLUMN_ID + " = " + item.getId(), null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Inserts a FunFact row with like set to 0. Errors are printed.
     */
    public static void createArticleFunFact(Context ctx, FunFactModel item) {
        ContentValues values = new ContentValues();

        values.put(FUNFACT_COLUMN_ID, item.getId());
        values.put(FUNFACT_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(FUNFACT_COLUMN_TITLE, item.getTitle());
        values.put(FUNFACT_COLUMN_DESCRIPTION, item.getDescription());
        values.put(FUNFACT_COLUMN_CONTENT, item.getContent());
        values.put(FUNFACT_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(FUNFACT_COLUMN_STATUS, item.getStatus());
        values.put(FUNFACT_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(FUNFACT_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(FUNFACT_COLUMN_PUBLISH_DATE, item.getPublishDate());
        values.put(FUNFACT_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(FUNFACT_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(FUNFACT_COLUMN_METADATA, item.getMetadata());
        values.put(FUNFACT_COLUMN_LIKE, 0);

        if (ctx == null)
            return;
        try {
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                myDatabase.insert(FUNFACT_TABLE, null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the FunFact rows of one category, newest modifyTime text first. No status filter is
     * applied.
     */
    public static ArrayList<FunFactModel> getListArticleFunFactByCateId(Context context, int catteId) {
        ArrayList<FunFactModel> list = new ArrayList<FunFactModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_CATEGORY_ID + " = " + catteId + " ORDER BY " + FUNFACT_COLUMN_MODIFY_TIME + " DESC", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FunFactModel demo = cursorToArticleFunFact(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return list;
    }

    /**
     * get list article of a category except one article, in random order
     *
     * @param context
     * @param idCate
     * @param idArticle
     * @return
     */
    public static ArrayList<FunFactModel> getListArticleFunFactExceptId(Context context, int idCate, int idArticle) {
        // Returns the FunFact rows of idCate other than idArticle, in a new random order on each
        // call and with no limit.
        ArrayList<FunFactModel> list = new ArrayList<FunFactModel>();

        if (context == null)
            return list;
        if (myDatabase == null)
            init(context);

        try {
            if (myDatabase != null) {

                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_CATEGORY_ID + " = " + idCate + " AND "
                        + FUNFACT_COLUMN_ID + " != " + idArticle + " ORDER BY RANDOM()", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FunFactModel demo = cursorToArticleFunFact(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return list;
    }

    /**
     * Reads positions 0 to 13 in createTableFunFact's column order, from id through like. createBy
     * and modifyBy are read as strings.
     */
    private static FunFactModel cursorToArticleFunFact(Cursor cursor) {
        FunFactModel model = new FunFactModel();
        model.setId(cursor.getInt(0));
        model.setCategoryId(cursor.getInt(1));
        model.setTitle(cursor.getString(2));
        model.setDescription(cursor.getString(3));
        model.setContent(cursor.getString(4));
        model.setImageUrl(cursor.getString(5));
        model.setStatus(cursor.getInt(6));
        model.setCreateTime(cursor.getString(7));
        model.setModifyTime(cursor.getString(8));
        model.setCreateBy(cursor.getString(9));
        model.setModifyBy(cursor.getString(10));
        model.setMetadata(cursor.getString(11));
        model.setPublishDate(cursor.getString(12));
        model.setLike(cursor.getInt(13));
        return model;
    }

    /**
     * Runs a plain CREATE TABLE with no catch, so it throws when FunFact already exists.
     */
    public static void createTableFunFact(Context context) {

        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL("CREATE TABLE " + FUNFACT_TABLE + "(" + FUNFACT_COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + FUNFACT_COLUMN_CATEGORY_ID + " INTEGER, "
                    + FUNFACT_COLUMN_TITLE + " TEXT, " + FUNFACT_COLUMN_DESCRIPTION + " TEXT, "
                    + FUNFACT_COLUMN_CONTENT + " TEXT, "
                    + FUNFACT_COLUMN_IMAGE_URL + " TEXT, " + FUNFACT_COLUMN_STATUS + " INTEGER, "
                    + FUNFACT_COLUMN_CREATE_TIME + " TEXT, " + FUNFACT_COLUMN_MODIFY_TIME + " TEXT, "
                    + FUNFACT_COLUMN_CREATE_BY + " TEXT, " + FUNFACT_COLUMN_MODIFY_BY + " TEXT, "
                    + FUNFACT_COLUMN_METADATA + " TEXT, " + FUNFACT_COLUMN_PUBLISH_DATE + " TEXT, "
                    + FUNFACT_COLUMN_LIKE + " INTEGER)");
        }
    }

    /**
     * get like LIKE follow Id
     *
     * @param ctx
     * @param id
     * @return
     */
    public static int getLikeFunFact(Context ctx, int id) {
        // Returns like of one FunFact row, or -1 when it is absent or unavailable.
        int ret = -1;

        if (ctx == null)
            return ret;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            try {
                String query = "SELECT " + FUNFACT_COLUMN_LIKE + " FROM " + FUNFACT_TABLE + " WHERE " + FUNFACT_COLUMN_ID + " = " + id;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * set like funfact on database
     *
     * @param ctx
     * @param id
     * @param like
     */
    public static void setLikeFunFact(Context ctx, int id, int like) {
        // Sets like for one FunFact id, with both numbers placed unquoted in the SQL. An unknown
        // id changes nothing.
        String input = "UPDATE " + FUNFACT_TABLE + " SET " + FUNFACT_COLUMN_LIKE + " = " + like
                + " WHERE " + FUNFACT_COLUMN_ID + " = " + id;

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.execSQL(input);
        }
    }

    //--------------------------------------------
    //Function for Feature Article
    public static FeatureArticleModel getRandomFeatureArticelModel(Context ctx) {
        // Returns one random FeatureArticle row, or null when the table is empty or an error
        // occurs.
        FeatureArticleModel _return = null;

        if (ctx == null)
            return _return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            try {
                String query = "SELECT * FROM " + FEATURE_ARTICLE_TABLE + " ORDER BY RANDOM() LIMIT 1";

                Cursor cursor = myDatabase.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    _return = cursorToFeatureArticle(cursor);
                }
                // make sure to close the cursor
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return _return;
    }

    /**
     * Returns the latest modifyTime across FeatureArticle, or an empty string.
     */
    public static String getMaxModifyTimeFeatureArticle(Context ctx) {
        if (ctx == null)
            return "";
        if (myDatabase == null)
            init(ctx);

        Calendar calMax = null;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery("SELECT " + FEATURE_ARTICLE_COLUMN_MODIFY_TIME + " FROM " + FEATURE_ARTICLE_TABLE, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {
                        Calendar calCompare = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                        if (calMax == null)
                            calMax = calCompare;
                        else {
                            if (calMax.before(calCompare))
                                calMax = calCompare;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (calMax == null)
            return "";
        else {
            return TimeUtils.convertDateToString(calMax.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Tests whether a FeatureArticle row exists by idArticle; errors give false.
     */
    public static boolean isFeatureArticleExist(Context ctx, int articleId) {
        try {
            if (ctx == null)
                return false;
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {

                Cursor cur = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + articleId, null);
                if (cur.getCount() > 0) {
                    cur.close();
                    return true;
                }
                cur.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Rewrites a FeatureArticle row by id without the like column, so the stored like is kept.
     */
    public static void updateFeatureArticle(Context ctx, FeatureArticleModel item) {

        ContentValues values = new ContentValues();
        values.put(FEATURE_ARTICLE_COLUMN_ID, item.getId());
        values.put(FEATURE_ARTICLE_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(FEATURE_ARTICLE_COLUMN_TITLE, item.getTitle());
        values.put(FEATURE_ARTICLE_COLUMN_DESCRIPTION, item.getDescription());
        values.put(FEATURE_ARTICLE_COLUMN_CONTENT, item.getContent());
        values.put(FEATURE_ARTICLE_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(FEATURE_ARTICLE_COLUMN_STATUS, item.getStatus());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE, item.getPublishDate());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(FEATURE_ARTICLE_COLUMN_METADATA, item.getMetadata());

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);
        try {
            if (myDatabase != null) {
                myDatabase.update(FEATURE_ARTICLE_TABLE, values, FEATURE_ARTICLE_COLUMN_ID + " = " + item.getId(), null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Inserts a FeatureArticle row with like set to 0.
     */
    public static void createFeatureArticle(Context ctx, FeatureArticleModel item) {
        ContentValues values = new ContentValues();

        values.put(FEATURE_ARTICLE_COLUMN_ID, item.getId());
        values.put(FEATURE_ARTICLE_COLUMN_CATEGORY_ID, item.getCategoryId());
        values.put(FEATURE_ARTICLE_COLUMN_TITLE, item.getTitle());
        values.put(FEATURE_ARTICLE_COLUMN_DESCRIPTION, item.getDescription());
        values.put(FEATURE_ARTICLE_COLUMN_CONTENT, item.getContent());
        values.put(FEATURE_ARTICLE_COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(FEATURE_ARTICLE_COLUMN_STATUS, item.getStatus());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_BY, item.getCreateBy());
        values.put(FEATURE_ARTICLE_COLUMN_CREATE_TIME, item.getCreateTime());
        values.put(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE, item.getPublishDate());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_TIME, item.getModifyTime());
        values.put(FEATURE_ARTICLE_COLUMN_MODIFY_BY, item.getModifyBy());
        values.put(FEATURE_ARTICLE_COLUMN_METADATA, item.getMetadata());
        values.put(FEATURE_ARTICLE_COLUMN_LIKE, 0);

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);
        try {
            if (myDatabase != null) {
                myDatabase.insert(FEATURE_ARTICLE_TABLE, null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * get list feature article order by publish date
     *
     * @param ctx
     * @return
     */
    public static ArrayList<FeatureArticleModel> getListFeatureArticleFollowModifyDate(Context ctx) {
        // Returns up to 20 FeatureArticle rows with status 1 in category 182, newest publishDate
        // text first.
        ArrayList<FeatureArticleModel> list = new ArrayList<FeatureArticleModel>();

        if (ctx == null)
            return list;
        if (myDatabase == null)
            init(ctx);

        try {
            if (myDatabase != null) {

                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE +
                        " WHERE " + FEATURE_ARTICLE_COLUMN_STATUS + " = 1" +
                        " AND " + FEATURE_ARTICLE_COLUMN_CATEGORY_ID + " = 182" +
                        " ORDER BY " + FEATURE_ARTICLE_COLUMN_PUBLISH_DATE + " DESC " + " LIMIT 20", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FeatureArticleModel demo = cursorToFeatureArticle(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }


    /**
     * Get list feature article execept id order by random()
     *
     * @param ctx
     * @param idArticle
     * @return
     */
    public static ArrayList<FeatureArticleModel> getListFeatureArticleExceptID(Context ctx, int idArticle) {
        // Returns every other FeatureArticle row with status 1 in category 182, in random order
        // and with no limit.
        ArrayList<FeatureArticleModel> list = new ArrayList<FeatureArticleModel>();

        if (ctx == null)
            return list;
        if (myDatabase == null)
            init(ctx);

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_STATUS + " = 1"
                        + " AND " + FEATURE_ARTICLE_COLUMN_ID + " != " + idArticle
                        + " AND " + FEATURE_ARTICLE_COLUMN_CATEGORY_ID + " = 182"
                        + " ORDER BY RANDOM()", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    FeatureArticleModel demo = cursorToFeatureArticle(cursor);
                    list.add(demo);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return list;
    }

    /**
     * Maps by column name, so it does not depend on the column order that
     * createTableFeatureArticle declares.
     */
    private static FeatureArticleModel cursorToFeatureArticle(Cursor cursor) {
        FeatureArticleModel model = new FeatureArticleModel();
        model.setId(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_ID)));
        model.setCategoryId(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CATEGORY_ID)));
        model.setTitle(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_TITLE)));
        model.setDescription(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_DESCRIPTION)));
        model.setContent(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CONTENT)));
        model.setImageUrl(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_IMAGE_URL)));
        model.setStatus(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_STATUS)));
        model.setCreateTime(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CREATE_TIME)));
        model.setModifyTime(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_MODIFY_TIME)));
        model.setCreateBy(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_CREATE_BY)));
        model.setModifyBy(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_MODIFY_BY)));
        model.setMetadata(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_METADATA)));
        model.setPublishDate(cursor.getString(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_PUBLISH_DATE)));
        model.setLike(cursor.getInt(cursor.getColumnIndex(FEATURE_ARTICLE_COLUMN_LIKE)));
        return model;
    }

    /**
     * get like LIKE follow Id
     *
     * @param ctx
     * @param id
     * @return
     */
    public static int getLikeFeatureArticle(Context ctx, int id) {
        // Returns like of one FeatureArticle row, or -1.
        int ret = -1;

        if (ctx == null)
            return ret;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            try {
                String query = "SELECT " + FEATURE_ARTICLE_COLUMN_LIKE + " FROM " + FEATURE_ARTICLE_TABLE + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + id;
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * set like feature article on database
     *
     * @param ctx
     * @param id
     * @param like
     */
    public static void setLikeFeatureArticle(Context ctx, int id, int like) {
        // Sets like for one FeatureArticle id. An unknown id changes nothing.
        String input = "UPDATE " + FEATURE_ARTICLE_TABLE + " SET " + FEATURE_ARTICLE_COLUMN_LIKE + " = " + like
                + " WHERE " + FEATURE_ARTICLE_COLUMN_ID + " = " + id;

        if (ctx == null)
            return;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            myDatabase.execSQL(input);
        }
    }

    /**
     * Runs a plain CREATE TABLE without a catch, so it throws if FeatureArticle already exists.
     */
    public static void createTableFeatureArticle(Context context) {

        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            myDatabase.execSQL("CREATE TABLE " + FEATURE_ARTICLE_TABLE + "( " +
                    FEATURE_ARTICLE_COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + FEATURE_ARTICLE_COLUMN_CATEGORY_ID + " INTEGER, "
                    + FEATURE_ARTICLE_COLUMN_TITLE + " TEXT, " + FEATURE_ARTICLE_COLUMN_DESCRIPTION + " TEXT, "
                    + FEATURE_ARTICLE_COLUMN_CONTENT + " TEXT, "
                    + FEATURE_ARTICLE_COLUMN_IMAGE_URL + " TEXT, " + FEATURE_ARTICLE_COLUMN_STATUS + " INTEGER, "
                    + FEATURE_ARTICLE_COLUMN_CREATE_TIME + " TEXT, " + FEATURE_ARTICLE_COLUMN_MODIFY_TIME + " TEXT, "
                    + FEATURE_ARTICLE_COLUMN_CREATE_BY + " TEXT, " + FEATURE_ARTICLE_COLUMN_MODIFY_BY + " TEXT, "
                    + FEATURE_ARTICLE_COLUMN_METADATA + " TEXT, " + FEATURE_ARTICLE_COLUMN_PUBLISH_DATE + " TEXT, "
                    + FEATURE_ARTICLE_COLUMN_LIKE + " INTEGER )");
        }
    }

    /**
     * Rewrites the PhotoReportage row, then inserts or updates each photo of model.getContent() in
     * DetailPhotoReportage, keyed by (idPhoto, idParent). Neither step calls init.
     */
    public static void updatePhotoReportage(Context ctx, PhotoReportageModel model) {

        //update a photo reportage
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_REPORTAGE_ID, model.getId());
        values.put(COLUMN_PHOTO_REPORTAGE_CATEGORY_ID, model.getCategoryId());
        values.put(COLUMN_PHOTO_REPORTAGE_TITLE, model.getTitle());
        values.put(COLUMN_PHOTO_REPORTAGE_DESCRIPTION, model.getDescription());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_URL, model.getImageUrl());
        values.put(COLUMN_PHOTO_REPORTAGE_STATUS, model.getStatus());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_TIME, model.getCreateTime());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_BY, model.getCreateBy());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_TIME, model.getModifyTime());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_BY, model.getModifyBy());
        values.put(COLUMN_PHOTO_REPORTAGE_METADATA, model.getMetadata());
        values.put(COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE, model.getPublishDate());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_NUM, model.getImageNum());
        try {
            if (myDatabase != null) {
                myDatabase.update(TABLE_NAME_PHOTO_REPORTAGE, values, COLUMN_PHOTO_REPORTAGE_ID + " = " + model.getId(), null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // insert or update list Photo of PhotoReportage
        for (ListPhotoModel listPhotoModel : model.getContent()) {
            ContentValues listPhotoValues = new ContentValues();
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ID, listPhotoModel.getId());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, listPhotoModel.getIdParent());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL, listPhotoModel.getImageUrl());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION, listPhotoModel.getDescription());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS, listPhotoModel.getStatus());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME, listPhotoModel.getModifyTime());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY, listPhotoModel.getModifyBy());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER, listPhotoModel.getOrder());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE, listPhotoModel.getImageMode());

            // Existence decides between insert and update, because the composite key would reject
            // a second insert of the same pair. The key uses listPhotoModel.getIdParent(), not
            // model.getId(), so each photo must carry its parent id.
            if (!isDetailPhotoReportage(ctx, TABLE_NAME_DETAIL_PHOTO_REPORTAGE, COLUMN_DETAIL_PHOTO_REPORTAGE_ID, listPhotoModel.getId(), COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, listPhotoModel.getIdParent())) {
                // database and myDatabase point to the same static handle, so both null tests
                // check the same reference.
                SQLiteDatabase database = myDatabase;
                if (database != null) {
                    if (myDatabase != null) {
                        try {
                            myDatabase.insert(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, null, listPhotoValues);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                // Update path: like is not in listPhotoValues, so a stored like survives. Both key
                // parts are bound as parameters.
                if (myDatabase != null) {
                    try {
                        myDatabase.update(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, listPhotoValues, COLUMN_DETAIL_PHOTO_REPORTAGE_ID + " = ? AND "
                                + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = ? ", new String[]{listPhotoModel.getId() + "", listPhotoModel.getIdParent() + ""});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


        }

    }

    /**
     * Inserts a PhotoReportage row and every photo of its content into DetailPhotoReportage under
     * this reportage's id, with like copied from the model. A pair that is already present makes
     * insert return -1, and that photo is skipped.
     */
    public static void insertPhotoReportage(PhotoReportageModel model) {
        //insert a photo reportage
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTO_REPORTAGE_ID, model.getId());
        values.put(COLUMN_PHOTO_REPORTAGE_CATEGORY_ID, model.getCategoryId());
        values.put(COLUMN_PHOTO_REPORTAGE_TITLE, model.getTitle());
        values.put(COLUMN_PHOTO_REPORTAGE_DESCRIPTION, model.getDescription());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_URL, model.getImageUrl());
        values.put(COLUMN_PHOTO_REPORTAGE_STATUS, model.getStatus());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_TIME, model.getCreateTime());
        values.put(COLUMN_PHOTO_REPORTAGE_CREATE_BY, model.getCreateBy());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_TIME, model.getModifyTime());
        values.put(COLUMN_PHOTO_REPORTAGE_MODIFY_BY, model.getModifyBy());
        values.put(COLUMN_PHOTO_REPORTAGE_METADATA, model.getMetadata());
        values.put(COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE, model.getPublishDate());
        values.put(COLUMN_PHOTO_REPORTAGE_IMAGE_NUM, model.getImageNum());
        try {
            if (myDatabase != null) {
                myDatabase.insert(TABLE_NAME_PHOTO_REPORTAGE, null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // for insert list Photo of PhotoReportage
        for (ListPhotoModel listPhotoModel : model.getContent()) {
            ContentValues listPhotoValues = new ContentValues();
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ID, listPhotoModel.getId());
            // Here the parent id comes from model.getId(), while the update path uses each photo's
            // own getIdParent().
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID, model.getId());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL, listPhotoModel.getImageUrl());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION, listPhotoModel.getDescription());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS, listPhotoModel.getStatus());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME, listPhotoModel.getModifyTime());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY, listPhotoModel.getModifyBy());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER, listPhotoModel.getOrder());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE, listPhotoModel.getLike());
            listPhotoValues.put(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE, listPhotoModel.getImageMode());

            SQLiteDatabase database = myDatabase;
            if (database != null) {
                if (myDatabase != null) {
                    try {
                        myDatabase.insert(TABLE_NAME_DETAIL_PHOTO_REPORTAGE, null, listPhotoValues);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }

    }

    /**
     * Creates both reportage tables. Each CREATE has its own try, so an error on the first, such
     * as the table already existing, still lets the second run.
     */
    public static void createTablePhotoReportage(Context context) {

        if (myDatabase == null)
            init(context);

        if (myDatabase != null) {
            try {
                myDatabase.execSQL("CREATE TABLE " + TABLE_NAME_PHOTO_REPORTAGE + "( " + COLUMN_PHOTO_REPORTAGE_ID + " INTEGER PRIMARY KEY, "
                        + COLUMN_PHOTO_REPORTAGE_CATEGORY_ID + " INTEGER, "
                        + COLUMN_PHOTO_REPORTAGE_TITLE + " TEXT, " + COLUMN_PHOTO_REPORTAGE_DESCRIPTION + " TEXT, "
                        + COLUMN_PHOTO_REPORTAGE_IMAGE_URL + " TEXT, " + COLUMN_PHOTO_REPORTAGE_STATUS + " INTEGER, "
                        + COLUMN_PHOTO_REPORTAGE_CREATE_TIME + " TEXT, " + COLUMN_PHOTO_REPORTAGE_MODIFY_TIME + " TEXT, "
                        + COLUMN_PHOTO_REPORTAGE_CREATE_BY + " TEXT, " + COLUMN_PHOTO_REPORTAGE_MODIFY_BY + " TEXT, "
                        + COLUMN_PHOTO_REPORTAGE_METADATA + " TEXT, " + COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE + " TEXT, "
                        + COLUMN_PHOTO_REPORTAGE_IMAGE_NUM + " INTEGER )");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // table for photo list photo reportage
        if (myDatabase != null) {
            try {
                // DetailPhotoReportage has a composite primary key on (idPhoto, idParent). When an
                // insert leaves them out, like defaults to 0 and imageMode to 1.
                myDatabase.execSQL("CREATE TABLE " + TABLE_NAME_DETAIL_PHOTO_REPORTAGE + "( " + COLUMN_DETAIL_PHOTO_REPORTAGE_ID + " INTEGER NOT NULL, "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " INTEGER NOT NULL, "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL + " TEXT, " + COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION + " TEXT, "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS + " INTEGER, " + COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME + " TEXT, "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY + " TEXT, " + COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER + " INTEGER, "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE + " INTEGER DEFAULT 0, " + COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE + " INTEGER DEFAULT 1, "
                        + " PRIMARY KEY ( " + COLUMN_DETAIL_PHOTO_REPORTAGE_ID + ", " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + "))");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * get Photo reportage follow publish day
     *
     * @param ctx
     * @param publishDate
     * @return
     */
    public static ArrayList<PhotoReportageModel> getRandomPhotoReportageFollowPublishDate(Context ctx, String publishDate) {
        // Loads up to 20 enabled PhotoReportage rows of category 183, newest publishDate first.
        // Each one's content is then filled with its enabled detail photos in ascending orderBy.
        ArrayList<PhotoReportageModel> modelList = new ArrayList<>();
        try {
            String sql = "SELECT * FROM " + TABLE_NAME_PHOTO_REPORTAGE + " WHERE " + COLUMN_PHOTO_REPORTAGE_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                    + COLUMN_PHOTO_REPORTAGE_CATEGORY_ID + " = 183" + " ORDER BY " + COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE + " DESC LIMIT 20";
            // get the 20 latest photo reportages
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                try {
                    Cursor cursor = myDatabase.rawQuery(sql, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                PhotoReportageModel relaxModel = cursorToPhotoReportageModel(cursor);
                                modelList.add(relaxModel);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Runs one detail query per reportage, so 20 reportages mean 20 further queries.
            if (modelList.size() > 0) {
                for (PhotoReportageModel photoReportageModel : modelList) {
                    ArrayList<ListPhotoModel> listContent = new ArrayList<>();

                    String query = "SELECT * FROM " + TABLE_NAME_DETAIL_PHOTO_REPORTAGE + " WHERE " + COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE
                            + " AND " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = " + photoReportageModel.getId() + " ORDER BY "
                            + COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER + " ASC";
                    // A failure here escapes to the outer catch, which returns the list with the
                    // remaining reportages left unfilled.
                    Cursor cursor = myDatabase.rawQuery(query, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                ListPhotoModel listPhotoModel = cursorToListPhotoModel(cursor);
                                listContent.add(listPhotoModel);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    // setContent runs only when at least one photo was found, so a reportage
                    // without enabled photos keeps the content it was built with.
                    if (listContent.size() > 0) {
                        photoReportageModel.setContent(listContent);
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return modelList;
    }

    /**
     * get 20 photo follow publish date except idPhotoReportage
     *
     * @param ctx
     * @param publishDate
     * @return
     */
    public static ArrayList<PhotoReportageModel> getRandomPhotoReportageFollowPublishDateExceptId(Context ctx, String publishDate, int idPhotoReportage) {
        // Works like getRandomPhotoReportageFollowPublishDate but leaves out the reportage whose
        // id is idPhotoReportage.
        ArrayList<PhotoReportageModel> modelList = new ArrayList<>();
        try {
            String sql = "SELECT * FROM " + TABLE_NAME_PHOTO_REPORTAGE + " WHERE " + COLUMN_PHOTO_REPORTAGE_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE + " AND "
                    + COLUMN_PHOTO_REPORTAGE_CATEGORY_ID + " = 183" + " AND " + COLUMN_PHOTO_REPORTAGE_ID + " != " + idPhotoReportage
                    + " ORDER BY " + COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE + " DESC LIMIT 20";
            // get the 20 latest photo reportages
            if (myDatabase == null)
                init(ctx);

            if (myDatabase != null) {
                try {
                    Cursor cursor = myDatabase.rawQuery(sql, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                PhotoReportageModel photoReportageModel = cursorToPhotoReportageModel(cursor);
                                modelList.add(photoReportageModel);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (modelList.size() > 0) {
                for (PhotoReportageModel photoReportageModel : modelList) {
                    ArrayList<ListPhotoModel> listContent = new ArrayList<>();

                    String query = "SELECT * FROM " + TABLE_NAME_DETAIL_PHOTO_REPORTAGE + " WHERE " + COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE
                            + " AND " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = " + photoReportageModel.getId() + " ORDER BY "
                            + COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER + " ASC";
                    Cursor cursor = myDatabase.rawQuery(query, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                ListPhotoModel listPhotoModel = cursorToListPhotoModel(cursor);
                                listContent.add(listPhotoModel);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    if (listContent.size() > 0) {
                        photoReportageModel.setContent(listContent);
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return modelList;
    }

    /**
     * Maps reportage columns by name. content is not a column; it is filled afterwards from the
     * detail table.
     */
    private static PhotoReportageModel cursorToPhotoReportageModel(Cursor cursor) {
        PhotoReportageModel photoReportageModel = new PhotoReportageModel();
        photoReportageModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_ID)));
        photoReportageModel.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_CATEGORY_ID)));
        photoReportageModel.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_TITLE)));
        photoReportageModel.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_DESCRIPTION)));
        photoReportageModel.setImageUrl(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_IMAGE_URL)));
        photoReportageModel.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_STATUS)));
        photoReportageModel.setCreateTime(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_CREATE_TIME)));
        photoReportageModel.setModifyTime(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_MODIFY_TIME)));
        photoReportageModel.setCreateBy(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_CREATE_BY)));
        photoReportageModel.setModifyBy(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_MODIFY_BY)));
        photoReportageModel.setMetadata(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_METADATA)));
        photoReportageModel.setPublishDate(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_PUBLISH_DATE)));
        photoReportageModel.setImageNum(cursor.getInt(cursor.getColumnIndex(COLUMN_PHOTO_REPORTAGE_IMAGE_NUM)));
        return photoReportageModel;
    }

    /**
     * Maps a DetailPhotoReportage row by name, including like and imageMode.
     */
    private static ListPhotoModel cursorToListPhotoModel(Cursor cursor) {
        ListPhotoModel listPhotoModel = new ListPhotoModel();
        listPhotoModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_ID)));
        listPhotoModel.setIdParent(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID)));
        listPhotoModel.setImageUrl(cursor.getString(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_URL)));
        listPhotoModel.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_DESCRIPTION)));
        listPhotoModel.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_STATUS)));
        listPhotoModel.setModifyTime(cursor.getString(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_TIME)));
        listPhotoModel.setModifyBy(cursor.getString(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_MODIFY_BY)));
        listPhotoModel.setOrder(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_ORDER)));
        listPhotoModel.setLike(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE)));
        listPhotoModel.setImageMode(cursor.getInt(cursor.getColumnIndex(COLUMN_DETAIL_PHOTO_REPORTAGE_IMAGE_MODE)));
        return listPhotoModel;
    }

    // get like of photo reportage
    public static int getLikePhotoReportage(Context ctx, int id, int idPhotoReportage) {

        // Returns like of one photo, identified by both its photo id and its parent reportage id,
        // since only the pair forms the detail table's key. Returns -1 when the pair is absent.
        int ret = -1;

        if (ctx == null)
            return ret;
        if (myDatabase == null)
            init(ctx);

        if (myDatabase != null) {
            try {
                String query = "SELECT " + COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE + " FROM " + TABLE_NAME_DETAIL_PHOTO_REPORTAGE + " WHERE "
                        + COLUMN_DETAIL_PHOTO_REPORTAGE_ID + " = '" + id + "'" + " AND " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = '" + idPhotoReportage + "'";
                Cursor cursor = myDatabase.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;

    }

    /**
     * set like of a photo reportage image on database
     *
     * @param ctx
     * @param id
     * @param idPhotoReportage
     * @param like
     */
    public static void setLikePhotoReportage(Context ctx, int id, int idPhotoReportage, int like) {
        // Sets like for one (photo id, reportage id) pair. Errors are printed rather than thrown.
        String input = "UPDATE " + TABLE_NAME_DETAIL_PHOTO_REPORTAGE + " SET " + COLUMN_DETAIL_PHOTO_REPORTAGE_LIKE + " = '" + like
                + "' WHERE " + COLUMN_DETAIL_PHOTO_REPORTAGE_ID + " = '" + id + "' AND " + COLUMN_DETAIL_PHOTO_REPORTAGE_PARENT_ID + " = '"
                + idPhotoReportage + "'";

        if (ctx == null)
            return;
        try {
            if (myDatabase == null)
                init(ctx);
            if (myDatabase != null) {
                myDatabase.execSQL(input);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
