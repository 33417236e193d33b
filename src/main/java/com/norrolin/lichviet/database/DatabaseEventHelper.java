/*
 * Keeps the app's event data in a bundled SQLite file and maps rows of the EVENT, EVENT_FAVOURITE,
 * EVENT_SHARE_FRIEND, EVENT_TYPE and EVENT_CATEGORY tables to and from model objects. Constructing
 * the helper, directly or through init, resolves the database folder. When no file is there it
 * copies the asset database in. It then opens the file into the static myDatabase handle and adds
 * any columns and tables the file lacks. The static methods all share that handle, and most of
 * them check it for null and do nothing or return an empty value when it is. Reads run a rawQuery
 * and map each row through cusorToEvent or its sibling mappers; when the user is premium, most
 * event lists drop type 569 rows. Writes rebuild ContentValues from the model, and event writes
 * also store the event's friend-share rows under its localId. Sync state lives in changeType on
 * events and isChanged on favourites: the need-update methods collect flagged rows and the
 * matching reset methods clear the flags.
 */
package com.norrolin.lichviet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.model.EventCategoryModel;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.EventTypeModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserEventConfig;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DatabaseEventHelper extends SQLiteOpenHelper {
    /**
     * Handed only to SQLiteOpenHelper; onUpgrade is empty, so an existing file gains new columns
     * and tables through checkExistsTableAndColumn rather than through a version bump.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Single process-wide handle used by every static method below. It is assigned only in open(),
     * so it stays null until a DatabaseEventHelper has been constructed, directly or through init;
     * static calls made before that take their null branch and return defaults or do nothing.
     */
    public static SQLiteDatabase myDatabase;
    private static final String DB_NAME = "DataEvent.sqlite";
    /**
     * Overwritten by the constructor with the folder from context.getDatabasePath(DB_NAME), so
     * this starting value applies only before the first construction; open, checkdatabase and
     * copyDatabase all build DB_PATH + separator + DB_NAME from it.
     */
    public static String DB_PATH = "/data/data/com.minotro.lichvietnam/databases";
    /**
     * Kept so copyDatabase can reach the asset manager and read the bundled database.
     */
    private Context context;

    // main table
    public static final String TABLE_NAME_EVENT = "EVENT";
    /**
     * Local row key that updateEvent, the delete methods and the EVENT_FAVOURITE and
     * EVENT_SHARE_FRIEND tables use to point back at an event.
     */
    public static final String COLUMN_EVENT_LOCALID = "localId";
    /**
     * Queries below treat its values differently: rows with 0 are picked by
     * getListEventUserUpLoad, rows with -1 by getOwnBioRhythmExist and the title lookups for the
     * fixed title literal, and only rows above 0 by getAllEventUserNeedUpdate.
     */
    public static final String COLUMN_EVENT_SERVERID = "serverId";
    public static final String COLUMN_EVENT_CATEGORY_ID = "category_id";
    public static final String COLUMN_EVENT_TITLE = "title";
    public static final String COLUMN_EVENT_CONTENT = "content";
    public static final String COLUMN_EVENT_IMAGE_URL = "image_url";
    public static final String COLUMN_EVENT_LOCATION = "location";
    public static final String COLUMN_EVENT_LOCATION_LONGITUDE = "location_longitude";
    public static final String COLUMN_EVENT_LOCATION_LATITUDE = "location_latitude";
    public static final String COLUMN_EVENT_TAGS = "tags";
    public static final String COLUMN_EVENT_START_DATE = "start_date";
    public static final String COLUMN_EVENT_END_DATE = "end_date";
    public static final String COLUMN_EVENT_STATUS = "status";
    public static final String COLUMN_EVENT_TIME_ZONE = "timezone";
    public static final String COLUMN_EVENT_TIME_ZONE_OFFSET = "timezone_offset";
    public static final String COLUMN_EVENT_TYPE_ID = "type_id";
    public static final String COLUMN_EVENT_METADATA = "metadata";
    public static final String COLUMN_EVENT_LOOP = "loop";
    public static final String COLUMN_EVENT_CREATE_TIME = "create_time";
    public static final String COLUMN_EVENT_MODIFY_TIME = "modify_time";
    public static final String COLUMN_EVENT_CREATE_BY = "create_by";
    public static final String COLUMN_EVENT_MODIFY_BY = "modify_by";
    public static final String COLUMN_EVENT_DATE_TYPE = "date_type";
    /**
     * Compared as a whole string such as 'FREQ=DAILY' by the getEventLoop methods, while
     * getEventCustom picks values longer than 12 characters.
     */
    public static final String COLUMN_EVENT_LOOP_INFO = "loop_info";
    /**
     * This column is read into and written from the model's alertType, not its alertInfo; the
     * alert_user column holds alertInfo.
     */
    public static final String COLUMN_EVENT_ALERT_INFO = "alert_info";
    public static final String COLUMN_EVENT_ALERT_USER = "alert_user";
    public static final String COLUMN_EVENT_ALL_DAY = "allDay";
    /**
     * A value of 1 marks a row that getAllEventUserNeedUpdate collects and
     * resetEventsUserNeedUpdate sets back to 0; getGoogleCalendarEventNeedToUpdate collects any
     * non-zero value on type 17 rows.
     */
    public static final String COLUMN_EVENT_CHANGE_TYPE = "changeType";
    public static final String COLUMN_EVENT_CALENDAR_ID = "calendar_id";
    public static final String COLUMN_EVENT_GOOGLE_ID = "google_id";
    public static final String COLUMN_EVENT_ATTENDEE_STATUS = "attendee_response_status";
    public static final String COLUMN_EVENT_OLD_CALENDAR_ID = "old_calendar_id";
    public static final String COLUMN_EVENT_ICAL_ID = "ical_uid";
    public static final String COLUMN_EVENT_ACCOUNT_ID = "account_id";
    public static final String COLUMN_EVENT_FACEBOOK_ID = "facebook_id";
    public static final String COLUMN_EVENT_RSVP = "rsvp";
    public static final String COLUMN_EVENT_ALLOW_FRIEND_SHARE = "allow_friend_share";
    /**
     * Holds one or more shareWith values separated by commas; getEventShareFriend splits it and
     * looks each one up in EVENT_SHARE_FRIEND for the same event.
     */
    public static final String COLUMN_EVENT_SHARE_WITH = "share_with";
    public static final String COLUMN_EVENT_OWNER_NAME = "owner_name";
    public static final String COLUMN_EVENT_OWNER_AVATAR = "owner_avatar";
    public static final String COLUMN_EVENT_OWNER_PHONE = "owner_phone";
    public static final String COLUMN_EVENT_OWNER_EMAIL = "owner_email";

    // EVENT_FAVOURITE table
    public static final String TABLE_EVENT_FAVOURITE = "EVENT_FAVOURITE";
    /**
     * Primary key of the favourites table as createTableEventFavourite builds it, and equal to
     * EVENT.localId, which getAllCountUpDownData uses to load the event itself; so at most one
     * favourite row exists per event.
     */
    public static final String COLUMN_EVENT_FAVOURITE_LOCAL_ID = "localId";
    public static final String COLUMN_EVENT_FAVOURITE_SERVER_ID = "serverId";
    public static final String COLUMN_EVENT_FAVOURITE_STATUS = "status";
    /**
     * A non-zero value marks a favourite that getEventFavouriteNeedUpdate reports;
     * resetEventFavouriteChanged sets it back to 0.
     */
    public static final String COLUMN_EVENT_FAVOURITE_IS_CHANED = "isChanged";

    // EVENT_SHARE_FRIEND table
    public static final String TABLE_EVENT_SHARE_FRIEND = "EVENT_SHARE_FRIEND";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite fills it in on each insert; no insert in this class
     * supplies it.
     */
    public static final String COLUMN_EVENT_SHARE_FRIEND_LOCAL_ID = "id";
    /**
     * Stores, as text, the EVENT localId that a share row belongs to; together with shareWith it
     * forms the pair that ifExists checks and that the update methods delete before inserting
     * again.
     */
    public static final String COLUMN_EVENT_SHARE_FRIEND_EVENT_ID = "eventId";
    public static final String COLUMN_EVENT_SHARE_FRIEND_USER_ID = "userId";
    public static final String COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH = "shareWith";
    public static final String COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_EVENT_SHARE_FRIEND_FULL_NAME = "fullName";
    public static final String COLUMN_EVENT_SHARE_FRIEND_AVATAR = "avatar";
    public static final String COLUMN_EVENT_SHARE_FRIEND_STATUS = "status";
    public static final String COLUMN_EVENT_SHARE_FRIEND_PHONE = "phone";
    public static final String COLUMN_EVENT_SHARE_FRIEND_EMAIL = "email";
    public static final String COLUMN_EVENT_SHARE_FRIEND_RULE = "rule";
    public static final String COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME = "senderName";
    public static final String COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR = "senderAvatar";
    public static final String COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE = "senderPhone";
    public static final String COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL = "senderEmail";

    // EVENT_TYPE table
    public static final String TABLE_NAME_EVENT_TYPE = "EVENT_TYPE";
    /**
     * Key that updateEventType and deleteEventType match on.
     */
    public static final String COLUMN_EVENT_TYPE_ID_TYPE = "idType";
    public static final String COLUMN_EVENT_TYPE_NAME_TYPE = "nameType";
    public static final String COLUMN_EVENT_TYPE_COLUMN_TYPE = "columnType";
    public static final String COLUMN_EVENT_TYPE_DESC_TYPE = "descType";
    public static final String COLUMN_EVENT_TYPE_IMAGE_URL = "imageUrl";
    public static final String COLUMN_EVENT_TYPE_ALERT_INFO = "alertInfo";
    public static final String COLUMN_EVENT_TYPE_CREATE_TIME = "createTime";
    public static final String COLUMN_EVENT_TYPE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_EVENT_TYPE_CREATE_BY = "createBy";
    public static final String COLUMN_EVENT_TYPE_MODIFY_BY = "modifyBy";

    // EVENT_CATEGORY_TABLE
    public static final String TABLE_NAME_EVENT_CATE = "EVENT_CATEGORY";
    /**
     * Key that updateEventCate and deleteEventCate match on.
     */
    public static final String COLUMN_EVENT_CATE_ID = "idCate";
    public static final String COLUMN_EVENT_CATE_ID_PARENT = "idParent";
    public static final String COLUMN_EVENT_CATE_TITLE_CATE = "titleCate";
    public static final String COLUMN_EVENT_CATE_DESC_CATE = "descCate";
    public static final String COLUMN_EVENT_CATE_DATA = "data";
    public static final String COLUMN_EVENT_CATE_ALERT_INFO = "alertInfo";
    public static final String COLUMN_EVENT_CATE_CREATE_TIME = "createTime";
    public static final String COLUMN_EVENT_CATE_MODIFY_TIME = "modifyTime";
    public static final String COLUMN_EVENT_CATE_CREATE_BY = "createBy";
    public static final String COLUMN_EVENT_CATE_MODIFY_BY = "modifyBy";

    /**
     * Taken from DatabaseOpenHelper, so messages from this class are logged under that class's
     * simple name.
     */
    private static final String TAG = DatabaseOpenHelper.class.getSimpleName();

    /**
     * Column positions cached across calls by cusorToEvent: -1 means not yet resolved, and once a
     * position is stored it is reused for every later cursor without looking again. Every cursor
     * passed to cusorToEvent must therefore lay out the EVENT columns in the same order, which the
     * SELECT * FROM EVENT queries in this class do.
     */
    private static int columnIndexLocalId = -1;
    private static int columnIndexEventTitle = -1;
    private static int columnIndexEventContent = -1;
    private static int columnIndexLocation = -1;
    private static int columnIndexStartDate = -1;
    private static int columnIndexEndDate = -1;
    private static int columnIndexTypeId = -1;
    private static int columnIndexTag = -1;
    private static int columnIndexLocationLongitude = -1;
    private static int columnIndexLocationLatitude = -1;
    private static int columnIndexImageUrl = -1;
    private static int columnIndexLoop = -1;
    private static int columnIndexMetadata = -1;
    private static int columnIndexServerId = -1;
    private static int columnIndexCategoryId = -1;
    private static int columnIndexDateType = -1;
    private static int columnIndexLoopInfo = -1;
    private static int columnIndexAlertInfo = -1;
    private static int columnIndexAlertUser = -1;
    private static int columnIndexCreateBy = -1;
    private static int columnIndexModifyBy = -1;
    private static int columnIndexModifyTime = -1;
    private static int columnIndexCreateTime = -1;
    private static int columnIndexStatus = -1;
    private static int columnIndexTimezone = -1;
    private static int columnIndexTimezoneOffset = -1;
    private static int columnIndexAllDay = -1;
    private static int columnIndexCalendarId = -1;
    private static int columnIndexGoogleId = -1;
    private static int columnIndexChangeType = -1;
    private static int columnIndexOldCalendarId = -1;
    private static int columnIndexIcalId = -1;
    private static int columnIndexAttendeeStatus = -1;
    private static int columnIndexAccountId = -1;
    private static int columnIndexFacebookId = -1;
    private static int columnIndexRsvp = -1;
    private static int columnIndexAllowFriendShare = -1;
    private static int columnIndexShareWith = -1;
    private static int columnIndexOwnerName = -1;
    private static int columnIndexOwnerAvatar = -1;
    private static int columnIndexOwnerPhone = -1;
    private static int columnIndexOwnerEmail = -1;

    /**
     * Opens the shared handle when it is missing or closed. When myDatabase was null the
     * constructor itself already opens the file; the explicit open() matters for a handle that
     * exists but was closed, where the constructor skips its setup block.
     */
    public static void init(Context context) {
        if (myDatabase == null || !myDatabase.isOpen()) {
            new DatabaseEventHelper(context).open();
        }
    }

    /**
     * Besides registering with SQLiteOpenHelper, resolves DB_PATH. Only while myDatabase is still
     * null does it prepare the file: it copies the file from assets when absent, opens it and
     * brings its schema up to date.
     */
    public DatabaseEventHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Must run before checkdatabase, createDatabse and open, which all read DB_PATH.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent();
        if (myDatabase == null) {
            boolean dbExist = checkdatabase();
            if (!dbExist) {
                System.out.println("Database doesn't exist!");
                // A failed copy is only printed. open() then finds no file, returns false and
                // leaves myDatabase null, and the schema checks below change nothing because each
                // one goes through myDatabase.
                createDatabse();
            }
            open();
            // Runs after open() because every check and ALTER below goes through myDatabase.
            checkExistsTableAndColumn();
        }
    }

    /**
     * Kiem tra xem cac field moi push len server da ton tai trong bang EVENT
     * chua
     */
    private void checkExistsTableAndColumn() {
        // Each column is added only when isFieldExist reports it missing, so on an up-to-date file
        // this whole method changes nothing and can run on every start. Columns in this first
        // group get DEFAULT 0, so rows that existed before the ALTER read 0 instead of NULL.
        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_ACCOUNT_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_ACCOUNT_ID, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_CALENDAR_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_CALENDAR_ID, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_GOOGLE_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_GOOGLE_ID, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_ATTENDEE_STATUS)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_ATTENDEE_STATUS, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_OLD_CALENDAR_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_OLD_CALENDAR_ID, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_ICAL_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_ICAL_ID, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_FACEBOOK_ID)) {
            addNewColumn(TABLE_NAME_EVENT, COLUMN_EVENT_FACEBOOK_ID, "TEXT");
        }

        // From here on, columns are added without a default, so rows that existed before the ALTER
        // hold NULL in them.
        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_ALLOW_FRIEND_SHARE)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_ALLOW_FRIEND_SHARE, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_SHARE_WITH)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_SHARE_WITH, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_NAME)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_NAME, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_AVATAR)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_AVATAR, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_PHONE)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_PHONE, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_EMAIL)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_EMAIL, "TEXT");
        }

        if (!isFieldExist(TABLE_NAME_EVENT, COLUMN_EVENT_ALERT_USER)) {
            addNewColumnNotDefault(TABLE_NAME_EVENT, COLUMN_EVENT_ALERT_USER, "TEXT");
        }

        // Adds tables that older files lack; isTableExist gives false only when querying the table
        // throws.
        if (!isTableExist(TABLE_EVENT_FAVOURITE))
            createTableEventFavourite();

        if (!isTableExist(TABLE_EVENT_SHARE_FRIEND))
            createTableShareWith();
    }

    /**
     * Returns the latest modify_time among rows with type_id 14 or 6. MAX over no matching rows
     * still yields one row holding NULL, so the result can be null as well as a time string; the
     * empty string comes back only when myDatabase is null or the query throws.
     */
    public static String getMaxModifyTimeEventSystem() {
        String modifyTime = "";
        if (myDatabase != null) {
            try {
                String sql = "SELECT MAX(" + COLUMN_EVENT_MODIFY_TIME + ") FROM " + TABLE_NAME_EVENT + " WHERE "
                        + COLUMN_EVENT_TYPE_ID + " = 14 OR " + COLUMN_EVENT_TYPE_ID + " = 6";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        modifyTime = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modifyTime;
    }

    /**
     * Same query shape with MIN, giving the earliest modify_time of the type 14 or 6 rows, with
     * the same null and empty-string cases.
     */
    public static String getMinModifyTimeEventSystem() {
        String modifyTime = "";
        if (myDatabase != null) {
            try {
                String sql = "SELECT MIN(" + COLUMN_EVENT_MODIFY_TIME + ") FROM " + TABLE_NAME_EVENT + " WHERE "
                        + COLUMN_EVENT_TYPE_ID + " = 14 OR " + COLUMN_EVENT_TYPE_ID + " = 6";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        modifyTime = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modifyTime;
    }

    /**
     * Latest modify_time among type 24 rows only: null when there are none, and empty when
     * myDatabase is null or the query fails.
     */
    public static String getMaxModifyTimeEventNNNX() {
        String modifyTime = "";
        if (myDatabase != null) {
            try {
                String sql = "SELECT MAX(" + COLUMN_EVENT_MODIFY_TIME + ") FROM " + TABLE_NAME_EVENT + " WHERE "
                        + COLUMN_EVENT_TYPE_ID + " = 24";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        modifyTime = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modifyTime;
    }

    /**
     * Creates the favourites table with localId as its primary key, so a second row for the same
     * localId is rejected; if the table already exists execSQL throws and the exception is only
     * printed.
     */
    private void createTableEventFavourite() {
        try {
            String sql = "CREATE TABLE " + TABLE_EVENT_FAVOURITE + " ( " + "`" + COLUMN_EVENT_FAVOURITE_LOCAL_ID
                    + "` INTEGER NOT NULL, " + "`" + COLUMN_EVENT_FAVOURITE_SERVER_ID + "` INTEGER, " + "`"
                    + COLUMN_EVENT_FAVOURITE_STATUS + "` INTEGER, " + "`" + COLUMN_EVENT_FAVOURITE_IS_CHANED
                    + "` INTEGER, PRIMARY KEY(`" + COLUMN_EVENT_FAVOURITE_LOCAL_ID + "`) )";

            myDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the share table with an auto-assigned integer id and text columns for everything
     * else, including eventId, so local event ids are stored and compared there as text.
     */
    private void createTableShareWith() {
        try {
            String sql = "CREATE TABLE " + TABLE_EVENT_SHARE_FRIEND + " ( " + "`" + COLUMN_EVENT_SHARE_FRIEND_LOCAL_ID
                    + "` INTEGER PRIMARY KEY NOT NULL" + ", " + "`" + COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + "` TEXT, "
                    + "`" + COLUMN_EVENT_SHARE_FRIEND_USER_ID + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_FULL_NAME
                    + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_AVATAR + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_STATUS + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_PHONE
                    + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_EMAIL + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_RULE + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME
                    + "` TEXT, " + "`" + COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE + "` TEXT, " + "`"
                    + COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL + "` TEXT )";

            myDatabase.execSQL(sql);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a column whose existing rows get 0. Table, column and type are pasted into the
     * statement, so they must be plain identifiers and a type name; failures such as a column that
     * already exists are printed and ignored.
     */
    private static void addNewColumn(String tableName, String colName, String colType) {
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + colName + " " + colType + " DEFAULT 0";
        if (myDatabase != null) {
            try {
                myDatabase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as addNewColumn but without a default, so existing rows get NULL in the new column.
     */
    private static void addNewColumnNotDefault(String tableName, String colName, String colType) {
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + colName + " " + colType;
        if (myDatabase != null) {
            try {
                myDatabase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the asset database over whatever sits at the target path; an IOException is printed,
     * not thrown, so callers see a failure only when open() later finds no file.
     */
    public void createDatabse() {
        try {
            copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SQLiteDatabase getMyDatabase() {
        return myDatabase;
    }

    /**
     * Opens DB_PATH/DB_NAME read-write into the shared handle. The return value reports only
     * whether the file exists: if openDatabase throws, the exception is printed, true is still
     * returned and myDatabase keeps whatever it held before.
     */
    public boolean open() {
        String myPath = DB_PATH + File.separator + DB_NAME;
        File objFile = new File(myPath);
        if (objFile.exists() && objFile.isFile()) {
            try {
                myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Closes the handle that every static method shares, not one owned by this instance.
     * myDatabase keeps the closed object, and init reopens it because it tests isOpen().
     */
    @Override
    public synchronized void close() {
        myDatabase.close();
        super.close();
    }

    /**
     * Left empty because the file is copied from assets and opened in open(), and columns and
     * tables the file lacks are added by checkExistsTableAndColumn.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * True when a file exists at DB_PATH/DB_NAME; this does not check that the file is a valid
     * database.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + File.separator + DB_NAME;

            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Databse doesn't exist!");
        }
        return checkdb;
    }

    /**
     * Streams the bundled asset databases/DataEvent.sqlite into DB_PATH, creating the folder
     * first. Both streams are closed in finally even if a read or write throws, and the
     * IOException still reaches createDatabse.
     */
    private void copyDatabase() throws IOException {

        InputStream myInput = context.getAssets().open("databases" + File.separator + DB_NAME);
        File objFolder = new File(DB_PATH);

        // mkdir creates only the last folder level, so the parent of DB_PATH must already exist; a
        // plain file sitting at DB_PATH is deleted so the folder can take its place.
        if (!objFolder.exists()) {
            objFolder.mkdir();
        } else if (objFolder.isFile()) {
            objFolder.delete();
            objFolder = new File(DB_PATH);
            objFolder.mkdir();
        }

        String myPath = DB_PATH + File.separator + DB_NAME;

        File objFile = new File(myPath);
        if (objFile.exists()) {
            objFile.delete();
            objFile = new File(myPath);
        }
        objFile.createNewFile();

        OutputStream myOutput = new FileOutputStream(myPath);

        try {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes exactly the
            // count just read, so a final partial chunk shorter than 1024 bytes is copied without
            // padding.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Builds an EventModel from the row the cursor is on. The cursor must already be positioned
     * and must carry every EVENT column read below, as SELECT * on EVENT does. Each column index
     * is resolved on the first call and cached in the static fields, so later calls skip the
     * lookup.
     */
    public static EventModel cusorToEvent(Cursor cursor) {
        EventModel eventModel = new EventModel();

        columnIndexLocalId = columnIndexLocalId != -1 ? columnIndexLocalId : cursor.getColumnIndex(COLUMN_EVENT_LOCALID);
        // localId is read as text and parsed, so the column must hold a number; parseInt throws on
        // anything else.
        eventModel.setLocalId(Integer.parseInt(cursor.getString(columnIndexLocalId)));

        columnIndexTimezone = columnIndexTimezone != -1 ? columnIndexTimezone : cursor.getColumnIndex(COLUMN_EVENT_TIME_ZONE);
        eventModel.setTimezone((cursor.getString(columnIndexTimezone)));

        columnIndexTimezoneOffset = columnIndexTimezoneOffset != -1 ? columnIndexTimezoneOffset : cursor
                .getColumnIndex(COLUMN_EVENT_TIME_ZONE_OFFSET);
        eventModel.setTimezoneoffset(cursor.getInt(columnIndexTimezoneOffset));

        columnIndexAllDay = columnIndexAllDay != -1 ? columnIndexAllDay : cursor.getColumnIndex(COLUMN_EVENT_ALL_DAY);
        eventModel.setAllDay(cursor.getInt(columnIndexAllDay));

        columnIndexServerId = columnIndexServerId != -1 ? columnIndexServerId : cursor
                .getColumnIndex(COLUMN_EVENT_SERVERID);
        // serverId becomes the model's id, which getEvent, updateAlertInfoEvent and
        // updateAlertEventFromServer later use to find the row by serverId.
        int serverId = cursor.getInt(columnIndexServerId);
        eventModel.setId(serverId);
        columnIndexCategoryId = columnIndexCategoryId != -1 ? columnIndexCategoryId : cursor
                .getColumnIndex(COLUMN_EVENT_CATEGORY_ID);
        eventModel.setCategoryId(cursor.getInt(columnIndexCategoryId));

        columnIndexEventTitle = columnIndexEventTitle != -1 ? columnIndexEventTitle : cursor
                .getColumnIndex(COLUMN_EVENT_TITLE);
        String title = cursor.getString(columnIndexEventTitle);
        eventModel.setTitle(title);

        columnIndexEventContent = columnIndexEventContent != -1 ? columnIndexEventContent : cursor
                .getColumnIndex(COLUMN_EVENT_CONTENT);
        eventModel.setContent(cursor.getString(columnIndexEventContent));

        columnIndexImageUrl = columnIndexImageUrl != -1 ? columnIndexImageUrl : cursor
                .getColumnIndex(COLUMN_EVENT_IMAGE_URL);
        eventModel.setImageUrl(cursor.getString(columnIndexImageUrl));

        columnIndexLocation = columnIndexLocation != -1 ? columnIndexLocation : cursor
                .getColumnIndex(COLUMN_EVENT_LOCATION);
        eventModel.setLocation(cursor.getString(columnIndexLocation));

        columnIndexLocationLongitude = columnIndexLocationLongitude != -1 ? columnIndexLocationLongitude : cursor
                .getColumnIndex(COLUMN_EVENT_LOCATION_LONGITUDE);
        eventModel.setLongitude(cursor.getString(columnIndexLocationLongitude));

        columnIndexLocationLatitude = columnIndexLocationLatitude != -1 ? columnIndexLocationLatitude : cursor
                .getColumnIndex(COLUMN_EVENT_LOCATION_LATITUDE);
        eventModel.setLatitude(cursor.getString(columnIndexLocationLatitude));

        columnIndexTag = columnIndexTag != -1 ? columnIndexTag : cursor.getColumnIndex(COLUMN_EVENT_TAGS);
        eventModel.setTags(cursor.getString(columnIndexTag));

        columnIndexStartDate = columnIndexStartDate != -1 ? columnIndexStartDate : cursor
                .getColumnIndex(COLUMN_EVENT_START_DATE);
        eventModel.setStartDate(cursor.getString(columnIndexStartDate));

        columnIndexEndDate = columnIndexEndDate != -1 ? columnIndexEndDate : cursor
                .getColumnIndex(COLUMN_EVENT_END_DATE);
        eventModel.setEndDate(cursor.getString(columnIndexEndDate));

        columnIndexStatus = columnIndexStatus != -1 ? columnIndexStatus : cursor.getColumnIndex(COLUMN_EVENT_STATUS);
        eventModel.setStatus(cursor.getInt(columnIndexStatus));

        columnIndexTypeId = columnIndexTypeId != -1 ? columnIndexTypeId : cursor.getColumnIndex(COLUMN_EVENT_TYPE_ID);
        int typeId = cursor.getInt(columnIndexTypeId);
        eventModel.setTypeId(typeId);

        columnIndexMetadata = columnIndexMetadata != -1 ? columnIndexMetadata : cursor
                .getColumnIndex(COLUMN_EVENT_METADATA);
        eventModel.setMetadata(cursor.getString(columnIndexMetadata));

        columnIndexLoop = columnIndexLoop != -1 ? columnIndexLoop : cursor.getColumnIndex(COLUMN_EVENT_LOOP);
        eventModel.setLoop(cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_LOOP)));

        columnIndexCreateTime = columnIndexCreateTime != -1 ? columnIndexCreateTime : cursor
                .getColumnIndex(COLUMN_EVENT_CREATE_TIME);
        eventModel.setCreateTime(cursor.getString(columnIndexCreateTime));

        columnIndexModifyTime = columnIndexModifyTime != -1 ? columnIndexModifyTime : cursor
                .getColumnIndex(COLUMN_EVENT_MODIFY_TIME);
        eventModel.setModifyTime(cursor.getString(columnIndexModifyTime));

        columnIndexCreateBy = columnIndexCreateBy != -1 ? columnIndexCreateBy : cursor
                .getColumnIndex(COLUMN_EVENT_CREATE_BY);
        eventModel.setCreateBy(cursor.getInt(columnIndexCreateBy));

        columnIndexModifyBy = columnIndexModifyBy != -1 ? columnIndexModifyBy : cursor
                .getColumnIndex(COLUMN_EVENT_MODIFY_BY);
        eventModel.setModifyBy(cursor.getInt(columnIndexModifyBy));

        columnIndexDateType = columnIndexDateType != -1 ? columnIndexDateType : cursor
                .getColumnIndex(COLUMN_EVENT_DATE_TYPE);
        eventModel.setDateType(cursor.getInt(columnIndexDateType));

        columnIndexLoopInfo = columnIndexLoopInfo != -1 ? columnIndexLoopInfo : cursor
                .getColumnIndex(COLUMN_EVENT_LOOP_INFO);
        eventModel.setLoopInfo(cursor.getString(columnIndexLoopInfo));

        columnIndexAlertInfo = columnIndexAlertInfo != -1 ? columnIndexAlertInfo : cursor
                .getColumnIndex(COLUMN_EVENT_ALERT_INFO);
        // The alert_info column fills the model's alertType.
        eventModel.setAlertType(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_ALERT_INFO)));

        if (eventModel.getTitle().equalsIgnoreCase("12345")) {
            Log.i(TAG, "12345");
        }
        // Runs after the dates, date type, loop and loop info are on the model and before the
        // RSVP, calendar, owner and change-type fields are read, so anything EventUtil reads must
        // come from fields already set. The next occurrence is computed against the current time,
        // so the same row can yield a different value on a later call.
        eventModel.setCalNextTime(EventUtil.findNextTimeEvent(eventModel, Calendar.getInstance()));
        // Duration is taken from the start and end calendars the model exposes once its dates are
        // set, through EventUtil.getDayBetWeen2Cal.
        eventModel.setDuration(EventUtil.getDayBetWeen2Cal(eventModel.getCalStart(), eventModel.getCalEnd()));

        // rsvp is stored as an integer but kept on the model as text: 1 becomes "1", and a NULL
        // column reads as 0 and gives "0".
        columnIndexRsvp = columnIndexRsvp != -1 ? columnIndexRsvp : cursor.getColumnIndex(COLUMN_EVENT_RSVP);
        eventModel.setEventRSVP("" + cursor.getInt(columnIndexRsvp));

        columnIndexGoogleId = columnIndexGoogleId != -1 ? columnIndexGoogleId : cursor
                .getColumnIndex(COLUMN_EVENT_GOOGLE_ID);
        eventModel.setGoogleCalendarId(cursor.getString(columnIndexGoogleId));

        columnIndexCalendarId = columnIndexCalendarId != -1 ? columnIndexCalendarId : cursor
                .getColumnIndex(COLUMN_EVENT_CALENDAR_ID);
        eventModel.setCalendarId(cursor.getString(columnIndexCalendarId));

        columnIndexOldCalendarId = columnIndexOldCalendarId != -1 ? columnIndexOldCalendarId : cursor
                .getColumnIndex(COLUMN_EVENT_OLD_CALENDAR_ID);
        eventModel.setOldCalendarId(cursor.getString(columnIndexOldCalendarId));

        columnIndexIcalId = columnIndexIcalId != -1 ? columnIndexIcalId : cursor.getColumnIndex(COLUMN_EVENT_ICAL_ID);
        eventModel.setIcalUid(cursor.getString(columnIndexIcalId));

        columnIndexAttendeeStatus = columnIndexAttendeeStatus != -1 ? columnIndexAttendeeStatus : cursor
                .getColumnIndex(COLUMN_EVENT_ATTENDEE_STATUS);
        eventModel.setStatusAttendee(cursor.getString(columnIndexAttendeeStatus));

        columnIndexAccountId = columnIndexAccountId != -1 ? columnIndexAccountId : cursor
                .getColumnIndex(COLUMN_EVENT_ACCOUNT_ID);
        eventModel.setAccountId(cursor.getString(columnIndexAccountId));

        columnIndexFacebookId = columnIndexFacebookId != -1 ? columnIndexFacebookId : cursor
                .getColumnIndex(COLUMN_EVENT_FACEBOOK_ID);
        eventModel.setFacebookId(cursor.getString(columnIndexFacebookId));

        columnIndexAllowFriendShare = columnIndexAllowFriendShare != -1 ? columnIndexAllowFriendShare : cursor
                .getColumnIndex(COLUMN_EVENT_ALLOW_FRIEND_SHARE);
        eventModel.setAllowFriendShare(cursor.getString(columnIndexAllowFriendShare));

        columnIndexShareWith = columnIndexShareWith != -1 ? columnIndexShareWith : cursor
                .getColumnIndex(COLUMN_EVENT_SHARE_WITH);
        eventModel.setShareWith(cursor.getString(columnIndexShareWith));

        columnIndexOwnerName = columnIndexOwnerName != -1 ? columnIndexOwnerName : cursor
                .getColumnIndex(COLUMN_EVENT_OWNER_NAME);
        eventModel.setOwnerName(cursor.getString(columnIndexOwnerName));

        columnIndexOwnerAvatar = columnIndexOwnerAvatar != -1 ? columnIndexOwnerAvatar : cursor
                .getColumnIndex(COLUMN_EVENT_OWNER_AVATAR);
        eventModel.setOwnerAvatar(cursor.getString(columnIndexOwnerAvatar));

        columnIndexOwnerPhone = columnIndexOwnerPhone != -1 ? columnIndexOwnerPhone : cursor
                .getColumnIndex(COLUMN_EVENT_OWNER_PHONE);
        eventModel.setOwnerPhone(cursor.getString(columnIndexOwnerPhone));

        columnIndexOwnerEmail = columnIndexOwnerEmail != -1 ? columnIndexOwnerEmail : cursor
                .getColumnIndex(COLUMN_EVENT_OWNER_EMAIL);
        eventModel.setOwnerEmail(cursor.getString(columnIndexOwnerEmail));

        // Unlike the other columns, this index is looked up on every call instead of being cached.
        // The value is set only when the cursor has the column, so otherwise the model keeps its
        // default.
        columnIndexChangeType = cursor.getColumnIndex(COLUMN_EVENT_CHANGE_TYPE);
        if (columnIndexChangeType != -1) {
            eventModel.setChangeType(cursor.getInt(columnIndexChangeType));
        }

        // Only for type ids 27, 99 and 98 does the model also parse its metadata, through
        // getFilmInfoFromMetadata; this runs after metadata was set above.
        if (eventModel.getTypeId() == 27
                || eventModel.getTypeId() == 99
                || eventModel.getTypeId() == 98) {
            eventModel.getFilmInfoFromMetadata();
        }

        columnIndexAlertUser = columnIndexAlertUser != -1 ? columnIndexAlertUser : cursor
                .getColumnIndex(COLUMN_EVENT_ALERT_USER);
        // The alert_user column fills the model's alertInfo, the reverse of the pairing for
        // alert_info above.
        eventModel.setAlertInfo(cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_ALERT_USER)));

        return eventModel;
    }

    /**
     * Maps a favourites row by column name; the cursor must be positioned on a row.
     */
    public static EventFavourite cursorToEventFavourite(Cursor cursor) {
        int localId = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_FAVOURITE_LOCAL_ID));
        int serverId = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_FAVOURITE_SERVER_ID));
        int status = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_FAVOURITE_STATUS));
        int isChanged = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_FAVOURITE_IS_CHANED));

        return new EventFavourite(localId, serverId, status, isChanged);
    }

    /**
     * Maps a share row by column name into a FriendModel marked as chosen, so friends loaded for
     * an event come back selected.
     */
    public static FriendModel cursorToFriendModel(Cursor cursor) {
        String localId = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_LOCAL_ID));
        String eventId = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID));
        String userId = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_USER_ID));
        String shareWith = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH));
        String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME));
        String fullName = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME));
        String avatar = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_AVATAR));
        String status = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_STATUS));
        String phone = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_PHONE));
        String email = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_EMAIL));
        String rule = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_RULE));
        String senderName = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME));
        String senderAvatar = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR));
        String senderPhone = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE));
        String senderEmail = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL));

        FriendModel friendModel = new FriendModel(localId, fullName, avatar, status, userId, shareWith, modifyTime,
                eventId, phone, email, rule, senderName, senderAvatar, senderPhone, senderEmail);

        friendModel.setChoose(true);

        return friendModel;
    }

    /**
     * Maps an EVENT_CATEGORY row by column name; the cursor must be positioned on a row.
     */
    public static EventCategoryModel cusorToEventCate(Cursor c) {
        EventCategoryModel cate = new EventCategoryModel();
        cate.setIdCate(c.getInt(c.getColumnIndex(COLUMN_EVENT_CATE_ID)));
        cate.setIdParent(c.getInt(c.getColumnIndex(COLUMN_EVENT_CATE_ID_PARENT)));
        cate.setTitleCate(c.getString(c.getColumnIndex(COLUMN_EVENT_CATE_TITLE_CATE)));
        cate.setDescCate(c.getString(c.getColumnIndex(COLUMN_EVENT_CATE_DESC_CATE)));
        cate.setData(c.getString(c.getColumnIndex(COLUMN_EVENT_CATE_DATA)));
        cate.setAlertInfo(c.getInt(c.getColumnIndex(COLUMN_EVENT_CATE_ALERT_INFO)));
        cate.setCreateTime(c.getString(c.getColumnIndex(COLUMN_EVENT_CATE_CREATE_TIME)));
        cate.setModifyTime(c.getString(c.getColumnIndex(COLUMN_EVENT_CATE_MODIFY_TIME)));
        cate.setCreateBy(c.getInt(c.getColumnIndex(COLUMN_EVENT_CATE_CREATE_BY)));
        cate.setModifyBy(c.getInt(c.getColumnIndex(COLUMN_EVENT_CATE_MODIFY_BY)));
        return cate;
    }

    /**
     * Inserts a category row that includes its own idCate. Returns the new row id, or -1 when the
     * insert fails. myDatabase must already be set, as it is not checked here.
     */
    public static long insertEventCate(EventCategoryModel eventCate) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_CATE_ID, eventCate.getIdCate());
        values.put(COLUMN_EVENT_CATE_ID_PARENT, eventCate.getIdParent());
        values.put(COLUMN_EVENT_CATE_TITLE_CATE, eventCate.getTitleCate());
        values.put(COLUMN_EVENT_CATE_DESC_CATE, eventCate.getDescCate());
        values.put(COLUMN_EVENT_CATE_DATA, eventCate.getData());
        values.put(COLUMN_EVENT_CATE_ALERT_INFO, eventCate.getAlertInfo());
        values.put(COLUMN_EVENT_CATE_CREATE_TIME, eventCate.getCreateTime());
        values.put(COLUMN_EVENT_CATE_MODIFY_TIME, eventCate.getModifyTime());
        values.put(COLUMN_EVENT_CATE_CREATE_BY, eventCate.getCreateBy());
        values.put(COLUMN_EVENT_CATE_MODIFY_BY, eventCate.getModifyBy());
        return myDatabase.insert(TABLE_NAME_EVENT_CATE, null, values);
    }

    /**
     * Overwrites every category column on the row whose idCate matches, including idCate itself
     * with the same value; when no row matches nothing happens, so new categories go through
     * insertEventCate.
     */
    public static void updateEventCate(EventCategoryModel eventCate) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_CATE_ID, eventCate.getIdCate());
        values.put(COLUMN_EVENT_CATE_ID_PARENT, eventCate.getIdParent());
        values.put(COLUMN_EVENT_CATE_TITLE_CATE, eventCate.getTitleCate());
        values.put(COLUMN_EVENT_CATE_DESC_CATE, eventCate.getDescCate());
        values.put(COLUMN_EVENT_CATE_DATA, eventCate.getData());
        values.put(COLUMN_EVENT_CATE_ALERT_INFO, eventCate.getAlertInfo());
        values.put(COLUMN_EVENT_CATE_CREATE_TIME, eventCate.getCreateTime());
        values.put(COLUMN_EVENT_CATE_MODIFY_TIME, eventCate.getModifyTime());
        values.put(COLUMN_EVENT_CATE_CREATE_BY, eventCate.getCreateBy());
        values.put(COLUMN_EVENT_CATE_MODIFY_BY, eventCate.getModifyBy());
        myDatabase.update(TABLE_NAME_EVENT_CATE, values, COLUMN_EVENT_CATE_ID + " = ?",
                new String[]{eventCate.getIdCate() + ""});
    }

    /**
     * Inserts an event type row that includes its idType; returns the new row id, or -1 when the
     * insert fails.
     */
    public static long insertEventType(EventTypeModel eventType) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_TYPE_ID_TYPE, eventType.getIdType());
        values.put(COLUMN_EVENT_TYPE_NAME_TYPE, eventType.getNameType());
        values.put(COLUMN_EVENT_TYPE_COLUMN_TYPE, eventType.getColumnType());
        values.put(COLUMN_EVENT_TYPE_DESC_TYPE, eventType.getDescType());
        values.put(COLUMN_EVENT_TYPE_IMAGE_URL, eventType.getImageUrl());
        values.put(COLUMN_EVENT_TYPE_ALERT_INFO, eventType.getAlertInfo());
        values.put(COLUMN_EVENT_TYPE_CREATE_TIME, eventType.getCreateTime());
        values.put(COLUMN_EVENT_TYPE_MODIFY_TIME, eventType.getModifyTime());
        values.put(COLUMN_EVENT_TYPE_CREATE_BY, eventType.getCreateBy());
        values.put(COLUMN_EVENT_TYPE_MODIFY_BY, eventType.getModifyBy());
        return myDatabase.insert(TABLE_NAME_EVENT_TYPE, null, values);
    }

    /**
     * Overwrites all type columns on the row with the same idType; when none matches no row is
     * added, so new types go through insertEventType.
     */
    public static void updateEventType(EventTypeModel eventType) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_TYPE_ID_TYPE, eventType.getIdType());
        values.put(COLUMN_EVENT_TYPE_NAME_TYPE, eventType.getNameType());
        values.put(COLUMN_EVENT_TYPE_COLUMN_TYPE, eventType.getColumnType());
        values.put(COLUMN_EVENT_TYPE_DESC_TYPE, eventType.getDescType());
        values.put(COLUMN_EVENT_TYPE_IMAGE_URL, eventType.getImageUrl());
        values.put(COLUMN_EVENT_TYPE_ALERT_INFO, eventType.getAlertInfo());
        values.put(COLUMN_EVENT_TYPE_CREATE_TIME, eventType.getCreateTime());
        values.put(COLUMN_EVENT_TYPE_MODIFY_TIME, eventType.getModifyTime());
        values.put(COLUMN_EVENT_TYPE_CREATE_BY, eventType.getCreateBy());
        values.put(COLUMN_EVENT_TYPE_MODIFY_BY, eventType.getModifyBy());
        myDatabase.update(TABLE_NAME_EVENT_TYPE, values, COLUMN_EVENT_TYPE_ID_TYPE + " = ?",
                new String[]{eventType.getIdType() + ""});
    }

    /**
     * Deletes type rows by idType; deleteEventCate below does the same for categories by idCate.
     */
    public static void deleteEventType(EventTypeModel eventType) {
        myDatabase.delete(TABLE_NAME_EVENT_TYPE, COLUMN_EVENT_TYPE_ID_TYPE + " = ?",
                new String[]{eventType.getIdType() + ""});
    }

    public static void deleteEventCate(EventCategoryModel eventCate) {
        myDatabase.delete(TABLE_NAME_EVENT_CATE, COLUMN_EVENT_CATE_ID + " = ?",
                new String[]{eventCate.getIdCate() + ""});
    }

    /**
     * Maps an EVENT_TYPE row by column name; the cursor must be positioned on a row.
     */
    public static EventTypeModel cusorToEventType(Cursor c) {
        EventTypeModel type = new EventTypeModel();
        type.setIdType(c.getInt(c.getColumnIndex(COLUMN_EVENT_TYPE_ID_TYPE)));
        type.setNameType(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_NAME_TYPE)));
        type.setColumnType(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_COLUMN_TYPE)));
        type.setDescType(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_DESC_TYPE)));
        type.setImageUrl(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_IMAGE_URL)));
        type.setAlertInfo(c.getInt(c.getColumnIndex(COLUMN_EVENT_TYPE_ALERT_INFO)));
        type.setCreateTime(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_CREATE_TIME)));
        type.setModifyTime(c.getString(c.getColumnIndex(COLUMN_EVENT_TYPE_MODIFY_TIME)));
        type.setCreateBy(c.getInt(c.getColumnIndex(COLUMN_EVENT_TYPE_CREATE_BY)));
        type.setModifyBy(c.getInt(c.getColumnIndex(COLUMN_EVENT_TYPE_MODIFY_BY)));
        return type;
    }

    /**
     * Inserts a new EVENT row from the model without supplying localId and returns SQLite's row
     * id, or -1 when myDatabase is null or the insert fails. Share rows are written first, and
     * only when the model already carries a localId other than -1; they use that id, not the one
     * this insert returns.
     */
    public static long insertEvent(EventModel event) {

        long localId = -1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_SERVERID, event.getId());
        values.put(COLUMN_EVENT_CATEGORY_ID, event.getCategoryId());
        values.put(COLUMN_EVENT_TITLE, event.getTitle());
        values.put(COLUMN_EVENT_CONTENT, event.getContent());
        values.put(COLUMN_EVENT_IMAGE_URL, event.getImageUrl());
        values.put(COLUMN_EVENT_LOCATION, event.getLocation());
        values.put(COLUMN_EVENT_LOCATION_LONGITUDE, event.getLongitude());
        values.put(COLUMN_EVENT_LOCATION_LATITUDE, event.getLatitude());
        values.put(COLUMN_EVENT_TAGS, event.getTags());
        values.put(COLUMN_EVENT_START_DATE, event.getStartDate());
        values.put(COLUMN_EVENT_END_DATE, event.getEndDate());
        values.put(COLUMN_EVENT_STATUS, event.getStatus());
        values.put(COLUMN_EVENT_TYPE_ID, event.getTypeId());
        values.put(COLUMN_EVENT_METADATA, event.getMetadata());
        values.put(COLUMN_EVENT_LOOP, event.getLoop());
        values.put(COLUMN_EVENT_CREATE_TIME, event.getCreateTime());
        values.put(COLUMN_EVENT_MODIFY_TIME, event.getModifyTime());
        values.put(COLUMN_EVENT_CREATE_BY, event.getCreateBy());
        values.put(COLUMN_EVENT_MODIFY_BY, event.getModifyBy());
        values.put(COLUMN_EVENT_DATE_TYPE, event.getDateType());
        values.put(COLUMN_EVENT_LOOP_INFO, event.getLoopInfo());
        values.put(COLUMN_EVENT_TIME_ZONE, event.getTimezone());
        values.put(COLUMN_EVENT_TIME_ZONE_OFFSET, event.getTimezoneoffset());
        values.put(COLUMN_EVENT_ALERT_INFO, event.getAlertType());
        values.put(COLUMN_EVENT_ALERT_USER, event.getAlertInfo());
        values.put(COLUMN_EVENT_ALL_DAY, event.getAllDay());

        values.put(COLUMN_EVENT_CHANGE_TYPE, event.getChangeType());
        values.put(COLUMN_EVENT_CALENDAR_ID, event.getCalendarId());
        values.put(COLUMN_EVENT_GOOGLE_ID, event.getGoogleCalendarId());
        values.put(COLUMN_EVENT_ICAL_ID, event.getIcalUid());
        values.put(COLUMN_EVENT_ATTENDEE_STATUS, event.getStatusAttendee());
        values.put(COLUMN_EVENT_OLD_CALENDAR_ID, event.getOldCalendarId());
        values.put(COLUMN_EVENT_ACCOUNT_ID, event.getAccountId());
        values.put(COLUMN_EVENT_FACEBOOK_ID, event.getFacebookId());
        // New rows always start with rsvp 1, whatever the model holds; updateEvent later writes
        // the model's own value.
        values.put(COLUMN_EVENT_RSVP, 1);

        values.put(COLUMN_EVENT_ALLOW_FRIEND_SHARE, event.getAllowFriendShare());
        values.put(COLUMN_EVENT_SHARE_WITH, event.getShareWith());
        values.put(COLUMN_EVENT_OWNER_NAME, event.getOwnerName());
        values.put(COLUMN_EVENT_OWNER_AVATAR, event.getOwnerAvatar());
        values.put(COLUMN_EVENT_OWNER_PHONE, event.getOwnerPhone());
        values.put(COLUMN_EVENT_OWNER_EMAIL, event.getOwnerEmail());

        // friends the event is shared with
        if (event.getShares() != null&&event.getLocalId()!=-1) {
            for (FriendModel f : event.getShares()) {
                ContentValues values1 = new ContentValues();
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID, event.getLocalId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_USER_ID, f.getUserId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH, f.getShareWith());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME, f.getModifyTime());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME, f.getName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_AVATAR, f.getAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_STATUS, f.getStatus());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_PHONE, f.getPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EMAIL, f.getEmail());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_RULE, f.getRule());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME, f.getSenderName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR, f.getSenderAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE, f.getSenderPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL, f.getSenderEmail());
                if (myDatabase != null) {
                    long result = myDatabase.insert(TABLE_EVENT_SHARE_FRIEND, null, values1);
                    Log.d(TAG, "1result insert event share friend: " + result + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
            }
        }

        if (myDatabase != null) {
            // The value returned is SQLite's row id for the new event, or -1 when the insert
            // fails.
            localId = myDatabase.insert(TABLE_NAME_EVENT, null, values);
        }
        return localId;
    }

    /**
     * Writes one share row per friend for an event that already has a localId, appending rows
     * without first removing an existing (eventId, shareWith) pair; updateShareEvent is the
     * variant that replaces one.
     */
    public static void insertShareFriend(EventModel event) {
        if (event.getShares() != null&&event.getLocalId()!=-1) {
            for (FriendModel f : event.getShares()) {
                ContentValues values1 = new ContentValues();
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID, event.getLocalId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_USER_ID, f.getUserId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH, f.getShareWith());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME, f.getModifyTime());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME, f.getName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_AVATAR, f.getAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_STATUS, f.getStatus());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_PHONE, f.getPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EMAIL, f.getEmail());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_RULE, f.getRule());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME, f.getSenderName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR, f.getSenderAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE, f.getSenderPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL, f.getSenderEmail());
                if (myDatabase != null) {
                    long result = myDatabase.insert(TABLE_EVENT_SHARE_FRIEND, null, values1);
                    Log.d(TAG, "2result insert event share friend: " + result + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
            }
        }
    }

    /**
     * Writes the model back onto the row with its localId and returns the number of rows updated,
     * or -1 when the update did not run. Unlike insertEvent, it leaves timezone_offset untouched
     * and takes rsvp from the model. The event's share rows are written before the event row
     * itself.
     */
    public static long updateEvent(EventModel event) {

        long localId = -1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_SERVERID, event.getId());
        values.put(COLUMN_EVENT_CATEGORY_ID, event.getCategoryId());
        values.put(COLUMN_EVENT_TITLE, event.getTitle());
        values.put(COLUMN_EVENT_CONTENT, event.getContent());
        values.put(COLUMN_EVENT_IMAGE_URL, event.getImageUrl());
        values.put(COLUMN_EVENT_LOCATION, event.getLocation());
        values.put(COLUMN_EVENT_LOCATION_LONGITUDE, event.getLongitude());
        values.put(COLUMN_EVENT_LOCATION_LATITUDE, event.getLatitude());
        values.put(COLUMN_EVENT_TAGS, event.getTags());
        values.put(COLUMN_EVENT_START_DATE, event.getStartDate());
        values.put(COLUMN_EVENT_END_DATE, event.getEndDate());
        values.put(COLUMN_EVENT_STATUS, event.getStatus());
        values.put(COLUMN_EVENT_TYPE_ID, event.getTypeId());
        values.put(COLUMN_EVENT_METADATA, event.getMetadata());
        values.put(COLUMN_EVENT_LOOP, event.getLoop());
        values.put(COLUMN_EVENT_CREATE_TIME, event.getCreateTime());
        values.put(COLUMN_EVENT_MODIFY_TIME, event.getModifyTime());
        values.put(COLUMN_EVENT_CREATE_BY, event.getCreateBy());
        values.put(COLUMN_EVENT_MODIFY_BY, event.getModifyBy());
        values.put(COLUMN_EVENT_DATE_TYPE, event.getDateType());
        values.put(COLUMN_EVENT_LOOP_INFO, event.getLoopInfo());
        values.put(COLUMN_EVENT_TIME_ZONE, event.getTimezone());
        values.put(COLUMN_EVENT_ALERT_INFO, event.getAlertType());
        values.put(COLUMN_EVENT_ALERT_USER, event.getAlertInfo());
        values.put(COLUMN_EVENT_ALL_DAY, event.getAllDay());

        values.put(COLUMN_EVENT_CHANGE_TYPE, event.getChangeType());
        values.put(COLUMN_EVENT_CALENDAR_ID, event.getCalendarId());
        values.put(COLUMN_EVENT_GOOGLE_ID, event.getGoogleCalendarId());
        values.put(COLUMN_EVENT_ICAL_ID, event.getIcalUid());
        values.put(COLUMN_EVENT_ATTENDEE_STATUS, event.getStatusAttendee());
        values.put(COLUMN_EVENT_OLD_CALENDAR_ID, event.getOldCalendarId());
        values.put(COLUMN_EVENT_ACCOUNT_ID, event.getAccountId());
        values.put(COLUMN_EVENT_FACEBOOK_ID, event.getFacebookId());

        values.put(COLUMN_EVENT_ALLOW_FRIEND_SHARE, event.getAllowFriendShare());
        values.put(COLUMN_EVENT_SHARE_WITH, event.getShareWith());
        values.put(COLUMN_EVENT_OWNER_NAME, event.getOwnerName());
        values.put(COLUMN_EVENT_OWNER_AVATAR, event.getOwnerAvatar());
        values.put(COLUMN_EVENT_OWNER_PHONE, event.getOwnerPhone());
        values.put(COLUMN_EVENT_OWNER_EMAIL, event.getOwnerEmail());

        // For each friend, any row for the same event localId and shareWith is deleted and a fresh
        // one inserted, so the stored share data ends up matching the model. Friends no longer in
        // the list keep their old rows.
        if (event.getShares() != null) {
            for (FriendModel f : event.getShares()) {
                if (myDatabase != null && ifExists(f, event)) {
                    int result1 = myDatabase.delete(TABLE_EVENT_SHARE_FRIEND,
                            COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + " = ? AND "+
                                    COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " = ?",
                            new String[]{String.valueOf(event.getLocalId()), String.valueOf(f.getShareWith())});
                    Log.d(TAG, "delete event share friend: " + result1 + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
                ContentValues values1 = new ContentValues();
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID, event.getLocalId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_USER_ID, f.getUserId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH, f.getShareWith());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME, f.getModifyTime());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME, f.getName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_AVATAR, f.getAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_STATUS, f.getStatus());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_PHONE, f.getPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EMAIL, f.getEmail());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_RULE, f.getRule());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME, f.getSenderName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR, f.getSenderAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE, f.getSenderPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL, f.getSenderEmail());
                if (myDatabase != null) {
                    long result = myDatabase.insert(TABLE_EVENT_SHARE_FRIEND, null, values1);
                    Log.d(TAG, "update... result insert event share friend: " + result + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
            }
        }

        // rsvp is parsed from the model's text. If it is not a number, parseInt throws and the
        // empty catch swallows the exception, so the event row is not updated and -1 is returned,
        // while the share rows above stay written.
        try {
            values.put(COLUMN_EVENT_RSVP, Integer.parseInt(event.getEventRSVP()));
            if (myDatabase != null) {
                // The WHERE clause uses the model's localId, so a model whose localId is -1 or not
                // in the table updates nothing and 0 is returned.
                localId = myDatabase.update(TABLE_NAME_EVENT, values, COLUMN_EVENT_LOCALID + " = "
                        + event.getLocalId(), null);
            }
        } catch (Exception e) {

        }

        return localId;
    }

    /**
     * Writes the same columns as updateEvent except serverId, but finds the EVENT row by serverId
     * rather than localId, so every local row sharing that server id is overwritten. Share rows
     * are still keyed by the model's localId. Returns the count updated, or -1 when rsvp is not
     * numeric or myDatabase is null.
     */
    public static long updateAlertInfoEvent(EventModel event) {

        long localId = -1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_CATEGORY_ID, event.getCategoryId());
        values.put(COLUMN_EVENT_TITLE, event.getTitle());
        values.put(COLUMN_EVENT_CONTENT, event.getContent());
        values.put(COLUMN_EVENT_IMAGE_URL, event.getImageUrl());
        values.put(COLUMN_EVENT_LOCATION, event.getLocation());
        values.put(COLUMN_EVENT_LOCATION_LONGITUDE, event.getLongitude());
        values.put(COLUMN_EVENT_LOCATION_LATITUDE, event.getLatitude());
        values.put(COLUMN_EVENT_TAGS, event.getTags());
        values.put(COLUMN_EVENT_START_DATE, event.getStartDate());
        values.put(COLUMN_EVENT_END_DATE, event.getEndDate());
        values.put(COLUMN_EVENT_STATUS, event.getStatus());
        values.put(COLUMN_EVENT_TYPE_ID, event.getTypeId());
        values.put(COLUMN_EVENT_METADATA, event.getMetadata());
        values.put(COLUMN_EVENT_LOOP, event.getLoop());
        values.put(COLUMN_EVENT_CREATE_TIME, event.getCreateTime());
        values.put(COLUMN_EVENT_MODIFY_TIME, event.getModifyTime());
        values.put(COLUMN_EVENT_CREATE_BY, event.getCreateBy());
        values.put(COLUMN_EVENT_MODIFY_BY, event.getModifyBy());
        values.put(COLUMN_EVENT_DATE_TYPE, event.getDateType());
        values.put(COLUMN_EVENT_LOOP_INFO, event.getLoopInfo());
        values.put(COLUMN_EVENT_TIME_ZONE, event.getTimezone());
        values.put(COLUMN_EVENT_ALERT_INFO, event.getAlertType());
        values.put(COLUMN_EVENT_ALERT_USER, event.getAlertInfo());
        values.put(COLUMN_EVENT_ALL_DAY, event.getAllDay());

        values.put(COLUMN_EVENT_CHANGE_TYPE, event.getChangeType());
        values.put(COLUMN_EVENT_CALENDAR_ID, event.getCalendarId());
        values.put(COLUMN_EVENT_GOOGLE_ID, event.getGoogleCalendarId());
        values.put(COLUMN_EVENT_ICAL_ID, event.getIcalUid());
        values.put(COLUMN_EVENT_ATTENDEE_STATUS, event.getStatusAttendee());
        values.put(COLUMN_EVENT_OLD_CALENDAR_ID, event.getOldCalendarId());
        values.put(COLUMN_EVENT_ACCOUNT_ID, event.getAccountId());
        values.put(COLUMN_EVENT_FACEBOOK_ID, event.getFacebookId());

        values.put(COLUMN_EVENT_ALLOW_FRIEND_SHARE, event.getAllowFriendShare());
        values.put(COLUMN_EVENT_SHARE_WITH, event.getShareWith());
        values.put(COLUMN_EVENT_OWNER_NAME, event.getOwnerName());
        values.put(COLUMN_EVENT_OWNER_AVATAR, event.getOwnerAvatar());
        values.put(COLUMN_EVENT_OWNER_PHONE, event.getOwnerPhone());
        values.put(COLUMN_EVENT_OWNER_EMAIL, event.getOwnerEmail());

        if (event.getShares() != null) {
            for (FriendModel f : event.getShares()) {
                if (myDatabase != null && ifExists(f, event)) {
                    int result1 = myDatabase.delete(TABLE_EVENT_SHARE_FRIEND,
                            COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + " = ? AND "+
                                    COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " = ?",
                            new String[]{String.valueOf(event.getLocalId()), String.valueOf(f.getShareWith())});
                    Log.d(TAG, "delete event share friend: " + result1 + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
                ContentValues values1 = new ContentValues();
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID, event.getLocalId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_USER_ID, f.getUserId());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH, f.getShareWith());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME, f.getModifyTime());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME, f.getName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_AVATAR, f.getAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_STATUS, f.getStatus());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_PHONE, f.getPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_EMAIL, f.getEmail());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_RULE, f.getRule());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME, f.getSenderName());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR, f.getSenderAvatar());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE, f.getSenderPhone());
                values1.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL, f.getSenderEmail());
                if (myDatabase != null) {
                    long result = myDatabase.insert(TABLE_EVENT_SHARE_FRIEND, null, values1);
                    Log.d(TAG, "update... result insert event share friend: " + result + ": userId-" + f.getShareWith() +
                            ",eventId: " + event.getLocalId());
                }
            }
        }

        try {
            values.put(COLUMN_EVENT_RSVP, Integer.parseInt(event.getEventRSVP()));
            if (myDatabase != null) {
                getEvent(event);
                localId = myDatabase.update(TABLE_NAME_EVENT, values, COLUMN_EVENT_SERVERID + " = "
                        + event.getId(), null);
                getEvent(event);
            }
        } catch (Exception e) {

        }

        return localId;
    }

    /**
     * Copies only the two alert columns onto every row with the model's serverId, bound as an
     * argument; returns the number of rows changed, or -1 when myDatabase is null.
     */
    public static long updateAlertEventFromServer(EventModel event) {
        long localId = -1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_ALERT_INFO, event.getAlertType());
        values.put(COLUMN_EVENT_ALERT_USER, event.getAlertInfo());

        if (myDatabase != null) {
            getEvent(event);
            localId = myDatabase.update(TABLE_NAME_EVENT, values, COLUMN_EVENT_SERVERID + " = ?",
                    new String[]{String.valueOf(event.getId())});
            getEvent(event);
        }

        return localId;
    }

    /**
     * Loads the row with the model's serverId. When several match, each one is mapped in turn and
     * the last is returned; null comes back when none does.
     */
    private static EventModel getEvent(EventModel event) {
        EventModel eventModel = null;
        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = '" + event.getId()
                + "'";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        eventModel = cusorToEvent(cursor);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return eventModel;
    }

    /**
     * Replaces the share row for one friend: it deletes any row with the same event localId and
     * shareWith, then inserts the friend's current data.
     */
    public static void updateShareEvent(FriendModel f, EventModel event) {
        if (myDatabase != null && ifExists(f, event)) {
            int result1 = myDatabase.delete(TABLE_EVENT_SHARE_FRIEND,
                    COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + " = ? AND "+
                            COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " = ?",
                    new String[]{String.valueOf(event.getLocalId()), String.valueOf(f.getShareWith())});
            Log.d(TAG, "delete event share friend: " + result1 + ": userId-" + f.getShareWith() +
                    ",eventId: " + event.getLocalId());
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_SHARE_FRIEND_EVENT_ID, event.getLocalId());
        values.put(COLUMN_EVENT_SHARE_FRIEND_USER_ID, f.getUserId());
        values.put(COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH, f.getShareWith());
        values.put(COLUMN_EVENT_SHARE_FRIEND_MODIFY_TIME, f.getModifyTime());
        values.put(COLUMN_EVENT_SHARE_FRIEND_FULL_NAME, f.getName());
        values.put(COLUMN_EVENT_SHARE_FRIEND_AVATAR, f.getAvatar());
        values.put(COLUMN_EVENT_SHARE_FRIEND_STATUS, f.getStatus());
        values.put(COLUMN_EVENT_SHARE_FRIEND_PHONE, f.getPhone());
        values.put(COLUMN_EVENT_SHARE_FRIEND_EMAIL, f.getEmail());
        values.put(COLUMN_EVENT_SHARE_FRIEND_RULE, f.getRule());
        values.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_NAME, f.getSenderName());
        values.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_AVATAR, f.getSenderAvatar());
        values.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_PHONE, f.getSenderPhone());
        values.put(COLUMN_EVENT_SHARE_FRIEND_SENDER_EMAIL, f.getSenderEmail());
        if (myDatabase != null) {
            long result = myDatabase.insert(TABLE_EVENT_SHARE_FRIEND, null, values);
            Log.d(TAG, "update... result insert event share friend: " + result + ": userId-" + f.getShareWith() +
                    ",eventId: " + event.getLocalId());
        }
    }

    /**
     * True when a share row exists for the event's localId and the friend's shareWith, both bound
     * as text. The cursor is used without a null branch, so callers must check myDatabase first,
     * as every caller in this class does.
     */
    private static boolean ifExists(FriendModel f, EventModel event) {
        boolean exist = false;
        String sql = "SELECT " + COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " FROM " + TABLE_EVENT_SHARE_FRIEND
                + " WHERE " + COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + " = ? AND "
                + COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " = ?";
        Cursor cursor = null;

        if (myDatabase != null) {
            cursor = myDatabase.rawQuery(sql,
                    new String[]{String.valueOf(event.getLocalId()), String.valueOf(f.getShareWith())});
        }
        exist = cursor.getCount() > 0;
        cursor.close();

        return exist;
    }

    /**
     * Overwrites the descriptive, date, loop, status and alert columns of the row with the model's
     * localId. The share, calendar, owner, rsvp, changeType, serverId and timezone_offset columns
     * keep their stored values, and no share rows are touched.
     */
    public static void updateEventDemXuoiNguoc(EventModel event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_CATEGORY_ID, event.getCategoryId());
        values.put(COLUMN_EVENT_TITLE, event.getTitle());
        values.put(COLUMN_EVENT_CONTENT, event.getContent());
        values.put(COLUMN_EVENT_IMAGE_URL, event.getImageUrl());
        values.put(COLUMN_EVENT_LOCATION, event.getLocation());
        values.put(COLUMN_EVENT_LOCATION_LONGITUDE, event.getLongitude());
        values.put(COLUMN_EVENT_LOCATION_LATITUDE, event.getLatitude());
        values.put(COLUMN_EVENT_TAGS, event.getTags());
        values.put(COLUMN_EVENT_START_DATE, event.getStartDate());
        values.put(COLUMN_EVENT_END_DATE, event.getEndDate());
        values.put(COLUMN_EVENT_STATUS, event.getStatus());
        values.put(COLUMN_EVENT_TYPE_ID, event.getTypeId());
        values.put(COLUMN_EVENT_METADATA, event.getMetadata());
        values.put(COLUMN_EVENT_LOOP, event.getLoop());
        values.put(COLUMN_EVENT_CREATE_TIME, event.getCreateTime());
        values.put(COLUMN_EVENT_MODIFY_TIME, event.getModifyTime());
        values.put(COLUMN_EVENT_CREATE_BY, event.getCreateBy());
        values.put(COLUMN_EVENT_MODIFY_BY, event.getModifyBy());
        values.put(COLUMN_EVENT_DATE_TYPE, event.getDateType());
        values.put(COLUMN_EVENT_LOOP_INFO, event.getLoopInfo());
        values.put(COLUMN_EVENT_TIME_ZONE, event.getTimezone());
        values.put(COLUMN_EVENT_ALERT_INFO, event.getAlertType());
        values.put(COLUMN_EVENT_ALERT_USER, event.getAlertInfo());
        values.put(COLUMN_EVENT_ALL_DAY, event.getAllDay());
        if (myDatabase != null) {
            myDatabase.update(TABLE_NAME_EVENT, values, COLUMN_EVENT_LOCALID + " = " + event.getLocalId(), null);
        }
    }

    /**
     * Finds this user's row with the fixed title literal and serverId -1. The loop keeps
     * overwriting its result, so with several matches the last row the cursor returns wins.
     */
    public static EventModel getOwnBirthDayEvent(UserArray.UserModel user) {
        EventModel event = null;
        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE
                + " = 'Sinh nhật của tôi' AND " + COLUMN_EVENT_CREATE_BY + " = " + user.getId() + " AND "
                + COLUMN_EVENT_SERVERID + " = -1";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        event = cusorToEvent(cursor);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return event;
    }

    /**
     * Builds the UPDATE by pasting column and value into the SQL, so value must already be a SQL
     * literal: updateColumnEvent(7, "status", "3") runs UPDATE EVENT SET status = 3 WHERE localId
     * = 7, while a text value must arrive with its own quotes, such as "'abc'".
     */
    public static void updateColumnEvent(int id, String column, String value) {
        if (myDatabase != null) {
            String sql = "UPDATE " + TABLE_NAME_EVENT + " SET " + column + " = " + value + " WHERE "
                    + COLUMN_EVENT_LOCALID + " = " + id;
            myDatabase.execSQL(sql);
        }
    }

    /**
     * Writes the given text into alert_info of every type 90 row at once.
     */
    public static void updateFacebookConfigNotification(String info) {
        if (myDatabase != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_EVENT_ALERT_INFO, info);
            myDatabase.update(TABLE_NAME_EVENT, values, COLUMN_EVENT_TYPE_ID + " = 90", null);
        }
    }

    /**
     * True when an EVENT row has this localId. The id is pasted into the SQL, so it must be a
     * number in text form.
     */
    public static boolean isExistLocalId(String localId) {
        String sql = "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOCALID
                + " = " + localId;
        return myDatabase != null && hasRow(sql);
    }

    /**
     * True when a type 98 row has this serverId.
     */
    public static boolean isExistFilmModel(int serverId) {
        String sql = "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID
                + " = " + serverId + " AND " + COLUMN_EVENT_TYPE_ID + " = 98";
        return myDatabase != null && hasRow(sql);
    }

    /**
     * True when the localId exists with status 1, 3 or 4; a row with any other status counts as
     * not available.
     */
    public static boolean isEventAvailable(String localId) {
        String sql = "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOCALID
                + " = " + localId + " AND (" + COLUMN_EVENT_STATUS + " = " + 1 + " OR " + COLUMN_EVENT_STATUS + " = "
                + 3 + " OR " + COLUMN_EVENT_STATUS + " = " + 4 + ")";
        return myDatabase != null && hasRow(sql);
    }

    /**
     * True when the query returns at least one row; the cursor is closed in finally even if
     * moveToFirst throws. Each caller checks myDatabase before reaching here.
     */
    private static boolean hasRow(String sql) {
        Cursor cursor = myDatabase.rawQuery(sql, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects rows whose serverId is 0 and that are in category 1 or have type 16 or 15, leaving
     * out type 17, and prepares each for upload by setting its user id and attaching its share
     * rows. Any exception is printed, and whatever was collected so far is returned.
     */
    public static ArrayList<EventModel> getListEventUserUpLoad() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();

        try {
            if (myDatabase != null) {
                // SELECT * FROM EVENT WHERE serverId = 0 AND (category_id = 1
                // OR type_id = 16 OR type_id = 15) AND type_id != 17
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = 0 AND ("
                        + COLUMN_EVENT_CATEGORY_ID + " = 1 OR " + COLUMN_EVENT_TYPE_ID + " = 16 OR "
                        + COLUMN_EVENT_TYPE_ID + " = 15) AND " + COLUMN_EVENT_TYPE_ID + " != 17";

                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Read once, before the loop: the signed-in user's id when
                        // MainActivity.userInfo is set, otherwise -1, in which case each event
                        // falls back to its own createBy.
                        int userId = -1;
                        if (MainActivity.userInfo != null) {
                            userId = MainActivity.userInfo.getId();
                        }

                        while (cursor.isAfterLast() == false) {
                            EventModel event = cusorToEvent(cursor);

                            event.setUserId(userId != -1 ? userId : event.getCreateBy());
                            // getEventShareFriend calls contains on its argument, so it is reached
                            // only when share_with is non-empty; events without shares keep
                            // whatever shares the model already held.
                            if (!TextUtils.isEmpty(event.getShareWith())) {
                                List<FriendModel> friendModels = getEventShareFriend(String.valueOf(event.getLocalId()), event.getShareWith());
                                event.setShares(friendModels);
                            }

                            // When MainActivity.isPremiumUser() is true, type 569 rows are left
                            // out; most event lists below repeat this filter.
                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }

                            // isAfterLast drives this loop, so moveToNext must run on every pass,
                            // including passes where the row is left out.
                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Type 16 rows with status 1 or 3, each mapped through cusorToEvent; an exception is printed
     * and the rows read so far are returned.
     */
    public static ArrayList<EventModel> getListEventBioRhythm() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        try {
            if (myDatabase != null) {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 16"
                        + " AND (" + COLUMN_EVENT_STATUS + " = " + 1 + " OR "
                        + COLUMN_EVENT_STATUS + " = " + 3 + ")";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel event = cusorToEvent(cursor);

                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * A positive serveId narrows the result to that server row; zero or a negative value returns
     * every type 15 row with status 1 or 3.
     */
    public static ArrayList<EventModel> getListEventDemXuoiNguoc(int serveId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        String sql;
        if (serveId > 0) {
            sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = " + serveId + " AND "
                    + COLUMN_EVENT_TYPE_ID + " = 15 AND (" + COLUMN_EVENT_STATUS
                    + " = " + 1 + " OR " + COLUMN_EVENT_STATUS + " = " + 3 + ")";
        } else {
            sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 15"
                    + " AND (" + COLUMN_EVENT_STATUS + " = " + 1 + " OR "
                    + COLUMN_EVENT_STATUS + " = " + 3 + ")";
        }

        try {
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel event = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Removes the row outright when no user is signed in, or for a type 17 row with no Google id.
     * Otherwise the row is kept and marked disabled, with the current time and the user as
     * modifier, so the change can be synced. The model passed in is changed in place.
     */
    public static void deleteEvent(EventModel event) {
        if (myDatabase != null) {
            if (MainActivity.userInfo == null
                    || (event.getTypeId() == 17 && TextUtils.isEmpty(event
                    .getGoogleCalendarId()))) {
                myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_LOCALID + " = " + event.getLocalId(), null);
            } else {
                event.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                event.setModifyBy(MainActivity.userInfo.getId());
                event.setStatus(EventConstant.EVENT_STATUS_DISABLE);

                // changeType 1 puts the row into getAllEventUserNeedUpdate, and it is set only
                // when the signed-in user created the event.
                if (event.getCreateBy() == MainActivity.userInfo.getId()) {
                    event.setChangeType(1);
                }

                // updateEvent also rewrites the event's share rows, and it skips the row update
                // when the model's RSVP text is not a number.
                updateEvent(event);
            }
        }
    }

    /**
     * Works like the soft branch of deleteEvent but sets the cancel status. MainActivity.userInfo
     * is read without a null check, so a user must be signed in.
     */
    public static void cancelEvent(EventModel event) {
        if (myDatabase != null) {
            event.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            event.setModifyBy(MainActivity.userInfo.getId());
            event.setStatus(EventConstant.EVENT_STATUS_CANCEL);

            if (event.getCreateBy() == MainActivity.userInfo.getId()) {
                event.setChangeType(1);
            }

            updateEvent(event);
        }
    }

    /**
     * Sets the refuse status and saves through updateEvent; modify time, modifier and changeType
     * keep the values the model already holds.
     */
    public static void refuseEvent(EventModel event) {
        if (myDatabase != null) {
            event.setStatus(EventConstant.EVENT_STATUS_REFUSE);
            updateEvent(event);
        }
    }

    /**
     * Sets the enable status and saves through updateEvent, leaving modify time, modifier and
     * changeType as the model holds them.
     */
    public static void activeEvent(EventModel event) {
        if (myDatabase != null) {
            event.setStatus(EventConstant.EVENT_STATUS_ENABLE);
            updateEvent(event);
        }
    }

    /**
     * Hard delete by localId, without any soft-delete step or share-row cleanup.
     */
    public static void deleteEventCompletely(int localId) {
        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_LOCALID + " = " + localId, null);
        }
    }

    /**
     * Hard delete of rows matching both serverId and typeId.
     */
    public static void deleteEventCompletelyByServerId(int serverId, int typeId) {
        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_SERVERID + " = " + serverId + " AND "
                    + COLUMN_EVENT_TYPE_ID + " = " + typeId, null);
        }
    }

    /**
     * Hard delete of the row with this Google id within the given calendar; both values are bound
     * as arguments.
     */
    public static void deleteGoogleCalendarEventCompletely(String id, String calendarId) {
        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_CALENDAR_ID + " = ? AND "
                    + COLUMN_EVENT_GOOGLE_ID + " = ?",
                    new String[]{String.valueOf(calendarId), String.valueOf(id)});
        }
    }

    /**
     * Returns every category row. An empty table still works: moveToFirst fails and isAfterLast is
     * true, so the loop body never runs.
     */
    public static ArrayList<EventCategoryModel> getListEventCate() {
        ArrayList<EventCategoryModel> listResult = new ArrayList<EventCategoryModel>();
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT_CATE, null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                EventCategoryModel eventCateRow = cusorToEventCate(cursor);
                listResult.add(eventCateRow);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return listResult;
    }

    /**
     * Returns every type row; an empty table behaves as it does in getListEventCate.
     */
    public static ArrayList<EventTypeModel> getListEventType() {
        ArrayList<EventTypeModel> listResult = new ArrayList<EventTypeModel>();
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT_TYPE, null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                EventTypeModel eventCateRow = cusorToEventType(cursor);
                listResult.add(eventCateRow);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return listResult;
    }

    /**
     * Status 1 rows whose type is neither 16 nor 15; SQLite treats == as =. Unlike most lists
     * here, rows with status 3 are not included.
     */
    public static ArrayList<EventModel> getAllEvent() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " != 16"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_STATUS + " == 1";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Same as getAllEvent but also leaves out type 24.
     */
    public static ArrayList<EventModel> getAllEventWithouTodayHistory() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " != 16"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                        + " AND " + COLUMN_EVENT_STATUS + " == 1";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Rows of one type with status 1 or 3; the String overload below takes several types at once.
     */
    public static ArrayList<EventModel> getAllEventUserType(int typeId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = " + typeId
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Status 1 or 3 rows, always without types 16, 15 and 24; types 14 and 6 are left out or kept
     * according to the two flags.
     */
    public static ArrayList<EventModel> getAllNormalEvent(boolean exceptToday, boolean exceptXD) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " != 16"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24";

                // The flags trace as follows. Both false leaves out 14 and 6. exceptToday true
                // with exceptXD false leaves out only 6. exceptToday false with exceptXD true
                // leaves out only 14. Both true leaves out neither, so a true flag is what lets
                // that type through.
                if (!exceptToday && !exceptXD)
                    sql += " AND " + COLUMN_EVENT_TYPE_ID + " != 14 AND "
                            + COLUMN_EVENT_TYPE_ID + " != 6";
                else if (!exceptToday)
                    sql += " AND " + COLUMN_EVENT_TYPE_ID + " != 14";
                else if (!exceptXD)
                    sql += " AND " + COLUMN_EVENT_TYPE_ID + " != 6";

                sql += " AND (" + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";

                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                                if (eventRow.getTitle().equalsIgnoreCase("12345")) {
                                    Log.i(TAG, "12345");
                                }
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * typeId is pasted into IN (...), so it must be a comma-separated list of numbers, such as
     * "5,16" giving IN (5,16). Exceptions are not caught here, unlike in the int overload.
     */
    public static ArrayList<EventModel> getAllEventUserType(String typeId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " IN (" + typeId
                    + ") AND (" + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        EventModel eventRow = cusorToEvent(cursor);
                        if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                            // type 569 is left out for premium users
                        } else {
                            listEvent.add(eventRow);
                        }

                        cursor.moveToNext();
                    }
                }

                cursor.close();
            }
        }

        return listEvent;
    }

    /**
     * Every type 17 row with status 1 or 3, across all accounts.
     */
    public static ArrayList<EventModel> getAllGoogleCalendarEvent() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 17"
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Type 17 rows with status 1 or 3. A null or empty accountId returns them for all accounts;
     * otherwise only rows whose account_id equals it, bound as an argument, are returned.
     */
    public static ArrayList<EventModel> getGoogleCalendarEvent(String accountId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        try {
            String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 17"
                    + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                    + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                    + COLUMN_EVENT_STATUS + " = 3)";

            String[] args = null;
            if (!TextUtils.isEmpty(accountId)) {
                sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 17"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)" + " AND " + COLUMN_EVENT_ACCOUNT_ID + " = ?";
                args = new String[]{accountId};
            }
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, args);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (cursor.isAfterLast() == false) {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Type 17 rows with status 1 or 3 for one account and one calendar, both bound as arguments.
     */
    public static ArrayList<EventModel> getGoogleCalendarEvent(String accountId, String calendarId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 17"
                    + " AND " + COLUMN_EVENT_ACCOUNT_ID + " = ?"
                    + "  AND " + COLUMN_EVENT_CALENDAR_ID + " = ? AND (" + COLUMN_EVENT_STATUS
                    + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";
            Cursor cursor = myDatabase.rawQuery(sql,
                    new String[]{String.valueOf(accountId), String.valueOf(calendarId)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        EventModel eventRow = cusorToEvent(cursor);
                        if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                            // type 569 is left out for premium users
                        } else {
                            listEvent.add(eventRow);
                        }

                        cursor.moveToNext();
                    }
                }

                cursor.close();
            }
        }

        return listEvent;
    }

    /**
     * Type 17 rows of one account whose changeType is non-zero, whatever their status, so disabled
     * and cancelled rows still come back for syncing.
     */
    public static ArrayList<EventModel> getGoogleCalendarEventNeedToUpdate(String accountId) {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            if (myDatabase != null) {
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID + " = 17"
                        + " AND " + COLUMN_EVENT_CHANGE_TYPE + " != 0"
                        + " AND " + COLUMN_EVENT_ACCOUNT_ID + " = ?";
                Cursor cursor = myDatabase.rawQuery(sql, new String[]{String.valueOf(accountId)});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        }

        return listEvent;
    }

    /**
     * Rows flagged with changeType 1 that have a serverId above 0, prepared for upload as in
     * getListEventUserUpLoad. Call resetEventsUserNeedUpdate only after they have been sent, since
     * it clears the flag on all of them at once.
     */
    public static ArrayList<EventModel> getAllEventUserNeedUpdate() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();

        try {
            if (myDatabase != null) {
                // SELECT * FROM EVENT WHERE changeType = 1 AND serverId > 0
                String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_CHANGE_TYPE + " = 1"
                        + " AND " + COLUMN_EVENT_SERVERID + " > 0";

                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int userId = -1;
                        if (MainActivity.userInfo != null) {
                            userId = MainActivity.userInfo.getId();
                        }

                        do {
                            EventModel event = cusorToEvent(cursor);

                            event.setEventId();
                            event.setUserId(userId != -1 ? userId : event.getCreateBy());

                            if (!TextUtils.isEmpty(event.getShareWith())) {
                                List<FriendModel> friendModels = getEventShareFriend(String.valueOf(event.getLocalId()), event.getShareWith());
                                event.setShares(friendModels);
                            }
                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Clears changeType 1 on every row in one statement; rows holding other non-zero values keep
     * them.
     */
    public static void resetEventsUserNeedUpdate() {
        if (myDatabase != null) {
            String sql = "UPDATE " + TABLE_NAME_EVENT + " SET " + COLUMN_EVENT_CHANGE_TYPE + " = 0"
                    + " WHERE " + COLUMN_EVENT_CHANGE_TYPE + " = 1";
            myDatabase.execSQL(sql);
        }
    }

    /**
     * Clears changeType and sets old_calendar_id to an empty string for one localId.
     */
    public static void resetChangeTypeAndOldCalendar(int id) {
        if (myDatabase != null) {
            String sql = "UPDATE " + TABLE_NAME_EVENT + " SET " + COLUMN_EVENT_CHANGE_TYPE + " = 0"
                    + ", " + COLUMN_EVENT_OLD_CALENDAR_ID + " = '' WHERE "
                    + COLUMN_EVENT_LOCALID + " = " + id;
            myDatabase.execSQL(sql);
        }
    }

    /**
     * Rows whose loop_info is 'FREQ=NONE' (bound) or empty, leaving out types 16, 15, 17 and 24. A
     * NULL loop_info matches neither test, so such rows are not returned.
     */
    public static ArrayList<EventModel> getEventLoopNone() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        try {
            if (myDatabase != null) {
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE (" + COLUMN_EVENT_LOOP_INFO
                        + " = ? or " + COLUMN_EVENT_LOOP_INFO + " = '')" + " AND " + COLUMN_EVENT_TYPE_ID + " != 16"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 17"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, new String[]{"FREQ=NONE"});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Rows with loop_info exactly 'FREQ=DAILY' and status 1 or 3, leaving out types 16, 15, 17 and
     * 24.
     */
    public static ArrayList<EventModel> getEventLoopDaily() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        try {
            if (myDatabase != null) {
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOOP_INFO
                        + " = 'FREQ=DAILY' AND " + COLUMN_EVENT_TYPE_ID + " != 16"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 15 AND "
                        + COLUMN_EVENT_TYPE_ID + " != 17 AND "
                        + COLUMN_EVENT_TYPE_ID + " != 24 AND ("
                        + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Rows with loop_info exactly 'FREQ=WEEKLY'. Unlike the daily and none queries, type 16 is not
     * left out here, only 15, 17 and 24.
     */
    public static ArrayList<EventModel> getEventLoopWeekly() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        try {
            if (myDatabase != null) {
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOOP_INFO
                        + " = 'FREQ=WEEKLY' AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 17 AND "
                        + COLUMN_EVENT_TYPE_ID + " != 24 AND ("
                        + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        EventModel eventRow = cusorToEvent(cursor);
                        if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                            // type 569 is left out for premium users
                        } else {
                            listEvent.add(eventRow);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listEvent;
    }

    /**
     * Rows with loop_info exactly 'FREQ=MONTHLY' and status 1 or 3, leaving out types 15, 17 and
     * 24.
     */
    public static ArrayList<EventModel> getEventLoopMonthly() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOOP_INFO
                        + " = 'FREQ=MONTHLY' AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 17 AND "
                        + COLUMN_EVENT_TYPE_ID + " != 24 AND ("
                        + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                                if (eventRow.getTitle().equalsIgnoreCase("12345")) {
                                    Log.i(TAG, "12345");
                                }
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Rows with loop_info exactly 'FREQ=YEARLY', with the same exclusions as the monthly query.
     */
    public static ArrayList<EventModel> getEventLoopYearly() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOOP_INFO
                        + " = 'FREQ=YEARLY' " + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 17"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    public static ArrayList<EventModel> getEventCustom() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                // A length above 12 keeps the plain rules out: 'FREQ=MONTHLY' is exactly 12
                // characters, 'FREQ=YEARLY' and 'FREQ=WEEKLY' are 11, 'FREQ=DAILY' is 10 and
                // 'FREQ=NONE' is 9, so only longer rule strings reach this list.
                String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE length(" + COLUMN_EVENT_LOOP_INFO
                        + ") > 12 " + " AND " + COLUMN_EVENT_TYPE_ID + " != 15"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 17"
                        + " AND " + COLUMN_EVENT_TYPE_ID + " != 24"
                        + " AND (" + COLUMN_EVENT_STATUS + " = 1 OR "
                        + COLUMN_EVENT_STATUS + " = 3)";
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel eventRow = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && eventRow.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * True when a row has this serverId and a type other than 27 or 98.
     */
    public static boolean checkEventExist(int eventId) {
        boolean flag = false;
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID
                    + " = " + eventId + " AND " + COLUMN_EVENT_TYPE_ID + " != 27"
                    + " AND " + COLUMN_EVENT_TYPE_ID + " != 98", null);
            flag = cursor.moveToFirst();
            cursor.close();
        }

        return flag;
    }

    /**
     * True when a row has both this serverId and this type.
     */
    public static boolean checkEventExist(int eventId, int typeId) {

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID
                    + " = " + eventId + " AND " + COLUMN_EVENT_TYPE_ID + " = " + typeId, null);

            if (cursor != null) {
                boolean isExist = cursor.moveToFirst();
                cursor.close();
                return isExist;
            }
        }

        return false;
    }

    /**
     * The first row with this serverId whose category is not 6 and whose type is not 98, or null.
     */
    public static EventModel getEventModel(int eventId) {

        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = " + eventId
                                + " AND " + COLUMN_EVENT_CATEGORY_ID + " != 6" + " AND " + COLUMN_EVENT_TYPE_ID
                                + " != 98", null);
                if (cursor != null) {
                    EventModel event = null;
                    if (cursor.moveToFirst()) {
                        event = cusorToEvent(cursor);
                    }
                    cursor.close();
                    return event;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The first row matching both serverId and type, or null.
     */
    public static EventModel getEventModel(int eventId, int typeId) {

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID
                    + " = " + eventId + " AND " + COLUMN_EVENT_TYPE_ID + " = " + typeId, null);
            if (cursor != null) {
                EventModel event = null;
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }
                cursor.close();
                return event;
            }
        }

        return null;
    }

    /**
     * The first type 90 row with this facebook_id, bound as an argument, or null.
     */
    public static EventModel getFacebookEventModel(String facebookId) {

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_FACEBOOK_ID
                                                        + " = ? AND " + COLUMN_EVENT_TYPE_ID + " = 90",
                                                new String[]{String.valueOf(facebookId)}
            );
            if (cursor != null) {
                EventModel event = null;
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }
                cursor.close();
                return event;
            }
        }

        return null;
    }

    /**
     * The row with this localId, or null; an exception is printed and also gives null.
     */
    public static EventModel getEventModelLocalId(int localId) {
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_LOCALID + " = " + localId, null);
                if (cursor != null) {
                    EventModel event = null;
                    if (cursor.moveToFirst()) {
                        event = cusorToEvent(cursor);
                    }
                    cursor.close();
                    return event;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The first row with this serverId in any type or category, or null.
     */
    public static EventModel getEventModelServerId(int serverId) {
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = " + serverId, null);
                if (cursor != null) {
                    EventModel event = null;
                    if (cursor.moveToFirst()) {
                        event = cusorToEvent(cursor);
                    }
                    cursor.close();
                    return event;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Every category 1 row, whatever its status.
     */
    public static ArrayList<EventModel> getAllEventUser() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_CATEGORY_ID + " = ?",
                        new String[]{"1"});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel event = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Category 1 rows with status 1 or 3 only.
     */
    public static ArrayList<EventModel> getAllEventActiveUser() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(
                    "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_CATEGORY_ID + " = ?" + " AND ("
                            + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)", new String[]{"1"}
            );
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        EventModel event = cusorToEvent(cursor);
                        if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                            // type 569 is left out for premium users
                        } else {
                            listEvent.add(event);
                        }

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return listEvent;
    }

    /**
     * Assigns userId to every row whose create_by is -1; updateEventCreateBy below also covers 0
     * and leaves some types out.
     */
    public static void updateCreateByAllEvent(int userId) {
        if (myDatabase != null) {
            String sql = "UPDATE " + TABLE_NAME_EVENT + " SET " + COLUMN_EVENT_CREATE_BY + " = " + userId + " WHERE "
                    + COLUMN_EVENT_CREATE_BY + " = -1";
            myDatabase.execSQL(sql);
        }
    }

    /**
     * Every category 4 row, whatever its status.
     */
    public static ArrayList<EventModel> getEventSystem() {
        ArrayList<EventModel> listEvent = new ArrayList<EventModel>();
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_CATEGORY_ID + " = ?",
                        new String[]{"4"});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventModel event = cusorToEvent(cursor);
                            if (MainActivity.isPremiumUser() && event.getTypeId() == 569) {
                                // type 569 is left out for premium users
                            } else {
                                listEvent.add(event);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return listEvent;
    }

    /**
     * Metadata is bound as an argument, so any text is stored as given; only localId is pasted
     * into the SQL.
     */
    public static void updateDemXuoiDemNguocMetadata(int localId, String metadata) {

        if (myDatabase != null) {
            String sql = "UPDATE " + TABLE_NAME_EVENT + " SET " + COLUMN_EVENT_METADATA + " = ? WHERE "
                    + COLUMN_EVENT_LOCALID + " = " + localId;
            myDatabase.execSQL(sql, new Object[]{metadata});
        }

    }

    /**
     * Hard delete by localId that logs the number of rows removed.
     */
    public static void deleteDemXuoiNguoc(int localId) {

        if (myDatabase != null) {
            int result = myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_LOCALID + " = " + localId, null);
            Log.e(TAG, "========> delete result: " + result);
        }
    }

    /**
     * Runs three separate deletes: the user's own rows, then every row with an owner_name whoever
     * created it, then the whole share table.
     */
    public static void deleteAllEventByUserId(int userId) {
        if (myDatabase != null) {
            int result = myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_CREATE_BY + " = " + userId, null);
            int result1 = myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_OWNER_NAME+" IS NOT NULL", null);
            int result2 = myDatabase.delete(TABLE_EVENT_SHARE_FRIEND, null, null);
            Log.d(TAG, "deleteAllEventByUserId: " + result+" - "+result1+" - "+result2);
        }
    }

    /**
     * Deletes every row of type 98, 27 or 99.
     */
    public static void deleteAllFilmEvent() {
        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_TYPE_ID +
                    " = 98 OR " +
                    COLUMN_EVENT_TYPE_ID + " = 27 OR " +
                    COLUMN_EVENT_TYPE_ID + " = 99",
                    null);
        }
    }

    /**
     * The first row with the fixed title literal, serverId -1 and this creator, or null; an
     * exception is printed and also gives null.
     */
    public static EventModel getBirthDayEventModel(int userId) {
        EventModel eventModel = null;
        String sql = "SELECT * FROM  " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE
                + " = 'Sinh nhật của tôi' AND " + COLUMN_EVENT_SERVERID + " = -1" + " AND " + COLUMN_EVENT_CREATE_BY
                + " = " + userId;
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    eventModel = cusorToEvent(cursor);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eventModel;
    }

    /**
     * Finds the first row with the fixed title literal, serverId -1 and create_by -1, and deletes
     * it by localId; only one such row is removed per call.
     */
    public static void deleteLocalBirthdayEventModel() {
        if (myDatabase != null) {
            try {
                Cursor cursor = myDatabase.rawQuery(
                        "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE
                                + " = 'Sinh nhật của tôi' AND " + COLUMN_EVENT_SERVERID + " = -1" + " AND "
                                + COLUMN_EVENT_CREATE_BY + " = -1", null);
                if (cursor != null && cursor.moveToFirst()) {
                    int localId = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_LOCALID));
                    myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_LOCALID + " = " + localId, null);
                    deleteEventCompletely(localId);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Deletes every type 17 row across all accounts and logs the count.
     */
    public static void deleteAllGoogleCalendarEvent() {

        if (myDatabase != null) {
            int result = myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_TYPE_ID + " = 17", null);
            Log.e(TAG, "======> delete google calendar result: " + result);
        }
    }

    /**
     * Deletes rows of the given type that are in category 1 or 6.
     */
    public static void deleteAllFacebookEvent(int typeId) {
        if (myDatabase != null) {
            int result = myDatabase.delete(TABLE_NAME_EVENT, "(" + COLUMN_EVENT_CATEGORY_ID + " = 1 OR " +
                    COLUMN_EVENT_CATEGORY_ID + " = 6) AND " +
                    COLUMN_EVENT_TYPE_ID + " = " + typeId, null);
            Log.e(TAG, "=======> delete facebook event result : " + result);
        }
    }

    /**
     * type is pasted into IN (...), so it must be a ready-made list of SQL literals; text calendar
     * ids need their own quotes, such as 'a','b'. Rows are matched on calendar_id whatever their
     * type_id.
     */
    public static void deleteAllGoogleCalendarEventWithType(String type) {

        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_CALENDAR_ID + " IN (" + type + ")", null);
        }

    }

    /**
     * Deletes every row with this account_id, whatever its type_id.
     */
    public static void deleteAllGoogleCalendarEvent(String accountId) {

        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_ACCOUNT_ID + " = ?",
                    new String[]{String.valueOf(accountId)});
        }

    }

    /**
     * Deletes rows matching both account_id and calendar_id.
     */
    public static void deleteAllGoogleCalendarEvent(String accountId, String calendarId) {

        if (myDatabase != null) {
            myDatabase.delete(TABLE_NAME_EVENT, COLUMN_EVENT_ACCOUNT_ID + " = ? AND "
                    + COLUMN_EVENT_CALENDAR_ID + " = ?",
                    new String[]{String.valueOf(accountId), String.valueOf(calendarId)});
        }

    }

    /**
     * Makes the user the creator and modifier of rows with create_by 0 or -1; types 17, 91, 90 and
     * 24 keep their values.
     */
    public static void updateEventCreateBy(int userId) {
        if (myDatabase != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(DatabaseEventHelper.COLUMN_EVENT_CREATE_BY, userId);
                values.put(DatabaseEventHelper.COLUMN_EVENT_MODIFY_BY, userId);
                myDatabase.update(DatabaseEventHelper.TABLE_NAME_EVENT, values,
                        "(" + COLUMN_EVENT_CREATE_BY + " = 0 OR " + COLUMN_EVENT_CREATE_BY + " = -1)" + " AND "
                                + COLUMN_EVENT_TYPE_ID + " != 17 AND "
                                + COLUMN_EVENT_TYPE_ID + " != 91 AND "
                                + COLUMN_EVENT_TYPE_ID + " != 90"
                                + " AND " + COLUMN_EVENT_TYPE_ID + " != 24",
                        null
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The user's own type 16 row with serverId -1, or null; null also when myDatabase is null or
     * the query throws.
     */
    public static EventModel getOwnBioRhythmExist(int userId) {
        EventModel model = null;
        try {
            String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_SERVERID + " = -1" + " AND "
                    + COLUMN_EVENT_TYPE_ID + " = 16 AND "
                    + COLUMN_EVENT_CREATE_BY + " = " + userId;
            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    model = cursor.moveToFirst() ? cusorToEvent(cursor) : null;
                    cursor.close();
                }
                return model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The type 17 row with this Google id in this calendar. With several matches the last one read
     * is returned, and null when none match.
     */
    public static EventModel getGoogleEventModel(String googleId, String calendarId) {
        EventModel eventModel = null;
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TYPE_ID
                            + " = 17 AND " + COLUMN_EVENT_GOOGLE_ID + " = ?"
                            + " AND " + COLUMN_EVENT_CALENDAR_ID + " = ?",
                    new String[]{String.valueOf(googleId), String.valueOf(calendarId)}
            );
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false) {
                eventModel = cusorToEvent(cursor);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return eventModel;
    }

    /**
     * Checks a column against the names the query result exposes. Column names are known even when
     * the table is empty, so limit 1 is enough. Any exception, such as one for a table that does
     * not exist, is logged and gives false, and the cursor is closed in finally.
     */
    public static boolean isFieldExist(String tableName, String fieldName) {
        Cursor cursor = null;
        try {
            boolean isExist = false;

            if (myDatabase != null) {
                cursor = myDatabase.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
                if (cursor.getColumnIndex(fieldName) != -1) {
                    isExist = true;
                }
            }

            return isExist;
        } catch (Exception e) {
            Log.e(TAG, "==========> exception while check column exist: " + e.getMessage());
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Log.e(TAG, "==========> exception while close cursor: " + ex.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Returns true unless querying the table throws, which is logged and gives false. With
     * myDatabase null no query runs and the result is true.
     */
    public static boolean isTableExist(String tableName) {
        Cursor cursor = null;
        try {
            if (myDatabase != null) {
                cursor = myDatabase.rawQuery("SELECT * FROM " + tableName, null);
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, "==========> exception while check column exist: " + e.getMessage());
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Log.e(TAG, "==========> exception while close cursor: " + ex.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Status 1 or 3 rows of one category, without types 15, 16, 90, 17, 24, 27 and 98 and without
     * events that have an active favourite row.
     */
    public static ArrayList<EventModel> getAllEventCCByCategory(int categoryId) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME_EVENT
                + " WHERE " + COLUMN_EVENT_CATEGORY_ID + " = " + categoryId +
                " AND (" + COLUMN_EVENT_STATUS + " = 1 OR " + COLUMN_EVENT_STATUS + " = 3)" +
                " AND " + COLUMN_EVENT_TYPE_ID + " != 15" +
                " AND " + COLUMN_EVENT_TYPE_ID + " != 16" +
                " AND " + COLUMN_EVENT_TYPE_ID + " !=90" +
                " AND " + COLUMN_EVENT_TYPE_ID + " !=17" +
                " AND " + COLUMN_EVENT_TYPE_ID + " !=24" +
                " AND " + COLUMN_EVENT_TYPE_ID + " !=27" +
                " AND " + COLUMN_EVENT_TYPE_ID + " !=98";

        ArrayList<EventModel> eventModels = new ArrayList<>();

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        EventModel eventRow = DatabaseEventHelper.cusorToEvent(cursor);
                        // Inside a do-while, continue jumps to the moveToNext() condition, so a
                        // skipped event still advances the cursor.
                        if (isEventFavouriteActiveExist(eventRow.getLocalId())) {
                            continue;
                        }

                        if (MainActivity.isPremiumUser()
                                && eventRow.getTypeId() == 569) {
                            // type 569 is left out for premium users
                        } else {
                            eventModels.add(eventRow);
                        }

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return eventModels;
    }

    /**
     * Loads the events that have favourite rows, each by its localId through getEventModelLocalId;
     * favourites whose event no longer exists are dropped. Any exception ends the walk without a
     * message and returns what was gathered.
     */
    public static ArrayList<EventModel> getAllCountUpDownData(int status) {
        ArrayList<EventModel> eventModels = new ArrayList<>();
        try {
            String selectQuery;
            // Only the enable status filters the favourites by their status; any other argument
            // returns events for every favourite row, whatever its status.
            if (EventConstant.EVENT_STATUS_ENABLE == status) {
                selectQuery = "SELECT * FROM "
                        + TABLE_EVENT_FAVOURITE + " WHERE " +
                        COLUMN_EVENT_FAVOURITE_STATUS + " = " + status;
            } else {
                selectQuery = "SELECT * FROM "
                        + TABLE_EVENT_FAVOURITE;
            }


            if (myDatabase != null) {
                Cursor cursor = myDatabase.rawQuery(selectQuery, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int localId = cursor.getInt(cursor.getColumnIndex(COLUMN_EVENT_FAVOURITE_LOCAL_ID));
                            EventModel eventRow = getEventModelLocalId(localId);

                            if (eventRow != null) {
                                eventModels.add(eventRow);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            }
        } catch (Exception e) {
        }

        return eventModels;
    }

    /**
     * The favourite row for this localId, or null; the break means only the first row is mapped.
     */
    public static EventFavourite getEventFavouriteByLocalId(int localId) {
        EventFavourite eventFavourite = null;
        String selectQuery = "SELECT * FROM "
                + TABLE_EVENT_FAVOURITE + " WHERE " +
                COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId;

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        eventFavourite = cursorToEventFavourite(cursor);
                        break;
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return eventFavourite;
    }

    /**
     * Turns a share_with value into share rows for one event. For example, "12, 34" splits into
     * "12" and " 34", and getFriendModel trims both, so two lookups run; a value with no row is
     * skipped. shareWith must not be null, since contains is called on it.
     */
    public static List<FriendModel> getEventShareFriend(String eventId, String shareWith) {
        List<FriendModel> friendModels = new ArrayList<>();

        if (shareWith.contains(",")) {
            String[] queue = shareWith.split(Pattern.quote(","));
            for (int i = 0; i < queue.length; i++) {
                FriendModel friendModel = getFriendModel(eventId, queue[i]);
                if (friendModel != null) {
                    friendModels.add(friendModel);
                }
            }
        } else {
            FriendModel friendModel = getFriendModel(eventId, shareWith);
            if (friendModel != null) {
                friendModels.add(friendModel);
            }
        }

        return friendModels;
    }

    /**
     * The first share row for the event id and shareWith, both trimmed and bound as text, or null.
     */
    private static FriendModel getFriendModel(String eventId, String shareWith) {
        FriendModel friendModel = null;
        String selectQuery = "SELECT * FROM "
                + TABLE_EVENT_SHARE_FRIEND + " WHERE " +
                COLUMN_EVENT_SHARE_FRIEND_EVENT_ID + " = ? AND " +
                COLUMN_EVENT_SHARE_FRIEND_SHARE_WITH + " = ?";

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(eventId).trim(), String.valueOf(shareWith).trim()});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        friendModel = cursorToFriendModel(cursor);
                        break;
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return friendModel;
    }

    /**
     * Inserts a favourite. With the schema from createTableEventFavourite, localId is the primary
     * key, so a second insert for the same event is rejected: SQLiteDatabase.insert returns -1
     * instead of throwing, and the existing row is left unchanged. For events that already have a
     * favourite, check isEventFavouriteExist and use updateEventFavourite.
     */
    public static void insertEventFavourite(int localId, int serverId, int status, int isChanged) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_FAVOURITE_LOCAL_ID, localId);
        values.put(COLUMN_EVENT_FAVOURITE_SERVER_ID, serverId);
        values.put(COLUMN_EVENT_FAVOURITE_STATUS, status);
        values.put(COLUMN_EVENT_FAVOURITE_IS_CHANED, isChanged);

        if (myDatabase != null) {
            myDatabase.insert(TABLE_EVENT_FAVOURITE, null, values);
        }
    }

    /**
     * True when any favourite row has this localId, whatever its status.
     */
    public static boolean isEventFavouriteExist(int localId) {
        String selectQuery = "SELECT * FROM "
                + TABLE_EVENT_FAVOURITE +
                " WHERE " + COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId;

        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(selectQuery, null);

            if (cursor != null) {
                boolean result = cursor.moveToFirst();
                cursor.close();
                return result;
            }
        }

        return false;
    }

    /**
     * True only when the favourite row for this localId has the enable status.
     */
    public static boolean isEventFavouriteActiveExist(int localId) {
        String selectQuery = "SELECT * FROM "
                + TABLE_EVENT_FAVOURITE + " WHERE " +
                COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId +
                " AND " + COLUMN_EVENT_FAVOURITE_STATUS + " = " + EventConstant.EVENT_STATUS_ENABLE;

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery(selectQuery, null);

            if (cursor != null) {
                boolean result = cursor.moveToFirst();
                cursor.close();
                return result;
            }
        }

        return false;
    }

    /**
     * Rewrites all favourite columns on the row with this localId; when none matches no row is
     * created.
     */
    public static void updateEventFavourite(int localId, int serverId, int status, int isChanged) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_FAVOURITE_LOCAL_ID, localId);
        values.put(COLUMN_EVENT_FAVOURITE_SERVER_ID, serverId);
        values.put(COLUMN_EVENT_FAVOURITE_STATUS, status);
        values.put(COLUMN_EVENT_FAVOURITE_IS_CHANED, isChanged);

        if (myDatabase != null) {
            myDatabase.update(TABLE_EVENT_FAVOURITE, values, COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId, null);
        }
    }

    /**
     * Same as updateEventFavourite but leaves serverId as stored.
     */
    public static void updateEventFavouriteStatus(int localId, int status, int isChanged) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_FAVOURITE_LOCAL_ID, localId);
        values.put(COLUMN_EVENT_FAVOURITE_STATUS, status);
        values.put(COLUMN_EVENT_FAVOURITE_IS_CHANED, isChanged);

        if (myDatabase != null) {
            myDatabase.update(TABLE_EVENT_FAVOURITE, values, COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId, null);
        }
    }

    public static void deleteEventFavourite(int localId) {
        if (myDatabase != null) {
            myDatabase.delete(TABLE_EVENT_FAVOURITE, COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = " + localId, null);
        }
    }

    /**
     * Deletes favourites for several local ids in one statement by joining them with commas: [3,
     * 8, 11] gives localId IN ( 3,8,11 ). A null or empty list does nothing, so an empty IN list
     * is never built.
     */
    public static void deleteEventFavouriteByLocalId(List<Integer> localIds) {
        if (myDatabase != null && localIds != null && localIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < localIds.size(); i++) {
                sb.append(localIds.get(i));

                if (i < localIds.size() - 1) {
                    sb.append(",");
                }
            }

            myDatabase.delete(TABLE_EVENT_FAVOURITE, COLUMN_EVENT_FAVOURITE_LOCAL_ID
                    + " IN ( " + sb.toString() + " )", null);
        }
    }

    /**
     * The first favourite with this serverId, or null; several local events can share a server id,
     * and any others are ignored.
     */
    public static EventFavourite getEventFavouriteByServerId(int serverId) {
        EventFavourite eventFavourite = null;
        String selectQuery = "SELECT * FROM "
                + TABLE_EVENT_FAVOURITE + " WHERE " +
                COLUMN_EVENT_FAVOURITE_SERVER_ID + " = " + serverId;

        if (myDatabase != null) {

            Cursor cursor = myDatabase.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        eventFavourite = cursorToEventFavourite(cursor);
                        break;
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return eventFavourite;
    }

    /**
     * Groups favourite local ids by server id. For example, rows (localId 5, serverId 100), (7,
     * 100) and (9, 0) give {100: [5, 7], 0: [9]}.
     */
    public static HashMap<Integer, ArrayList<Integer>> getAllFavouriteId() {
        HashMap<Integer, ArrayList<Integer>> eventFavouriteIds = new HashMap<>();

        if (myDatabase != null) {
            try {
                String sql = "SELECT " + COLUMN_EVENT_FAVOURITE_LOCAL_ID + "," +
                        COLUMN_EVENT_FAVOURITE_SERVER_ID + " FROM " + TABLE_EVENT_FAVOURITE;
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int localId = cursor.getInt(0);
                            int serverId = cursor.getInt(1);

                            // put runs after add so that a list created just now is stored; for a
                            // list that already existed it stores the same reference again.
                            ArrayList<Integer> localIds = eventFavouriteIds.get(serverId);
                            if (localIds == null) {
                                localIds = new ArrayList<Integer>();
                            }

                            localIds.add(localId);

                            eventFavouriteIds.put(serverId, localIds);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return eventFavouriteIds;
    }

    /**
     * Builds the upload list of favourites whose isChanged is non-zero and whose serverId is not
     * 0, each one as its server id plus status. Clear the flags with resetEventFavouriteChanged
     * only after the upload succeeds, since that clears every flagged row.
     */
    public static ArrayList<UserEventConfig> getEventFavouriteNeedUpdate() {
        ArrayList<UserEventConfig> userEventConfigs = new ArrayList<>();
        //select needs to update
        if (myDatabase != null) {
            try {
                String sql = "SELECT * FROM " + TABLE_EVENT_FAVOURITE + " WHERE " + COLUMN_EVENT_FAVOURITE_IS_CHANED +
                        " != 0 " + " AND " + COLUMN_EVENT_FAVOURITE_SERVER_ID + " != 0";
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventFavourite eventFavourite = cursorToEventFavourite(cursor);
                            UserEventConfig userEventConfig = new UserEventConfig(eventFavourite.getServerId(),
                                    eventFavourite.getStatus());
                            userEventConfigs.add(userEventConfig);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userEventConfigs;
    }

    /**
     * Sets isChanged to 0 on every flagged favourite, including any with serverId 0 that
     * getEventFavouriteNeedUpdate did not report.
     */
    public static void resetEventFavouriteChanged() {
        if (myDatabase != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_EVENT_FAVOURITE_IS_CHANED, 0);
            myDatabase.update(TABLE_EVENT_FAVOURITE, values, COLUMN_EVENT_FAVOURITE_IS_CHANED + " != 0", null);
        }
    }

    /**
     * Removes every favourite row; EVENT rows are untouched.
     */
    public static void deleteAllEventFavourite() {
        if (myDatabase != null) {
            try {
                myDatabase.execSQL("DELETE FROM " + TABLE_EVENT_FAVOURITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The localId of the first row with this serverId, or -1 when none matches or the query fails.
     * serverId is pasted into the SQL, so it must be numeric text.
     */
    public static int getLocalIdByServerId(String serverId) {
        int localId = -1;

        if (myDatabase != null) {
            try {
                String sql = "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT + " WHERE "
                        + COLUMN_EVENT_SERVERID + " = " + serverId;
                Cursor cursor = myDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        localId = cursor.getInt(cursor.getColumnIndex(DatabaseEventHelper.COLUMN_EVENT_LOCALID));
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return localId;
    }

    /**
     * The first category 4 row of type 6 or 14 whose title equals the given one, or null.
     */
    public static EventModel getEventSystemWithNameAndTime(String title, String startDate) {
        EventModel event = null;

        String tempTitle = title;
        if (!TextUtils.isEmpty(title)) {
            // For example, it's becomes it''s, so the quote stays inside the SQL string literal.
            tempTitle = title.replace("'", "''"); // escape quotes for the SQL literal
        }

        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE + " = '" + tempTitle
                + "' AND " + COLUMN_EVENT_CATEGORY_ID + " = 4 AND (" + COLUMN_EVENT_TYPE_ID + " = 6 OR "
                + COLUMN_EVENT_TYPE_ID + " = 14) LIMIT 1";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }

                cursor.close();
            }
        }

        return event;
    }

    /**
     * The first category 1 row with this title, outside types 6, 13, 14, 17, 90 and 27, whose
     * start_date falls in the same minute as time, or null.
     */
    public static EventModel getEventPersonal(String title, String time) {
        EventModel event = null;

        String tempTitle = title;
        if (!TextUtils.isEmpty(title)) {
            tempTitle = title.replace("'", "''"); // escape quotes for the SQL literal
        }

        // time must be in yyyy-MM-dd HH:mm:ss. Dropping the seconds here and adding ':%' below
        // makes the LIKE match any second of that minute, so a time ending 09:30:45 matches start
        // dates from 09:30:00 to 09:30:59.
        String dateToCompare = TimeUtils
                .convertDateToString(
                        TimeUtils.convertString2Calendar(time, "yyyy-MM-dd HH:mm:ss").getTime(),
                        "yyyy-MM-dd HH:mm"
                );

        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE + " = '" + tempTitle
                + "' AND " + COLUMN_EVENT_CATEGORY_ID + " = 1 AND " + COLUMN_EVENT_TYPE_ID + " != 6"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 13"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 14"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 17"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 90"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 27"
                + " AND " + COLUMN_EVENT_START_DATE + " LIKE '" + dateToCompare + ":%'"
                + " LIMIT 1";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }

                cursor.close();
            }
        }

        return event;
    }

    /**
     * Same filters as getEventPersonal without the start-date condition, so the first row with the
     * title is returned whatever its start date.
     */
    public static EventModel getEventPersonalWithoutStartDate(String title) {
        EventModel event = null;

        String tempTitle = title;
        if (!TextUtils.isEmpty(title)) {
            tempTitle = title.replace("'", "''"); // escape quotes for the SQL literal
        }

        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE + " = '" + tempTitle
                + "' AND " + COLUMN_EVENT_CATEGORY_ID + " = 1 AND " + COLUMN_EVENT_TYPE_ID + " != 6"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 13"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 14"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 17"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 90"
                + " AND " + COLUMN_EVENT_TYPE_ID + " != 27";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }

                cursor.close();
            }
        }

        return event;
    }

    /**
     * The first type 5 row with this title, in any category and status, or null.
     */
    public static EventModel getEventBirthdayWithoutStartDate(String title) {
        EventModel event = null;

        String tempTitle = title;
        if (!TextUtils.isEmpty(title)) {
            tempTitle = title.replace("'", "''"); // escape quotes for the SQL literal
        }

        String sql = "SELECT * FROM " + TABLE_NAME_EVENT + " WHERE " + COLUMN_EVENT_TITLE + " = '" + tempTitle
                + "' AND " + COLUMN_EVENT_TYPE_ID + " = 5";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    event = cusorToEvent(cursor);
                }

                cursor.close();
            }
        }

        return event;
    }

    /**
     * Sets the server id on the favourite with this localId, leaving its status and isChanged flag
     * as they are.
     */
    public static void updateServerIdEventFavourite(int localId, int serverId) {
        if (myDatabase != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_EVENT_FAVOURITE_SERVER_ID, serverId);
            myDatabase.update(TABLE_EVENT_FAVOURITE, values, COLUMN_EVENT_FAVOURITE_LOCAL_ID + " = "
                    + localId, null);
        }
    }

    /**
     * True when any row, of any type, has this google_id.
     */
    public static boolean isExistGoogleEvent(String gId) {
        String sql = "SELECT " + COLUMN_EVENT_LOCALID + " FROM " + TABLE_NAME_EVENT
                + " WHERE " + COLUMN_EVENT_GOOGLE_ID + " = ? LIMIT 1";
        if (myDatabase != null) {
            Cursor cursor = myDatabase.rawQuery(sql, new String[]{String.valueOf(gId)});
            if (cursor != null) {
                boolean result = cursor.moveToFirst();
                cursor.close();
                return result;
            }
        }

        return false;
    }
}
