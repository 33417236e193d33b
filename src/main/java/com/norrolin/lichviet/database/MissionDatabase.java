/*
 * Caches mission rows (title, description, reward, thumbnail, gift, status, audit fields) and
 * per-user mission counters in two tables of one SQLite file. The mission table is filled through
 * insertReward and updateReward, emptied by deleteAllReward, and read back whole by getListReward
 * or by id by getReward. increaseMissionCount reads a user's counter with getUserMission and then
 * inserts a new row with count 1 or writes back the incremented value through updateMissionCount.
 * The ContentValues builders and cursor mappers fix the column-to-field mapping that every read
 * and write shares.
 */
package com.norrolin.lichviet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.UserMissionCount;

import java.util.ArrayList;

public class MissionDatabase extends SQLiteOpenHelper{

    private static final int DATABASE_VERSION = 1;
    private static final String DB_NAME = "DataEvent.sqlite";
    /**
     * Set on the first getInstance call and reused afterwards; the Context given on that first
     * call is the one the helper keeps.
     */
    private static MissionDatabase instance;

    private static final String TABLE_NAME_MISSION = "mission";

    private static final String COLUMN_MISSION_ID = "id";
    private static final String COLUMN_MISSION_TITLE = "title";
    private static final String COLUMN_MISSION_DESCRIPTION = "description";
    private static final String COLUMN_MISSION_MAXTIME = "max_time";
    private static final String COLUMN_MISSION_REWARD = "reward";
    private static final String COLUMN_MISSION_THUMB = "thumb";
    private static final String COLUMN_MISSION_GIFT_ID = "gift_id";
    private static final String COLUMN_MISSION_STATUS = "status";
    private static final String COLUMN_MISSION_CREATED_AT = "created_at";
    private static final String COLUMN_MISSION_CREATED_BY = "created_by";
    private static final String COLUMN_MISSION_UPDATED_AT = "updated_at";
    private static final String COLUMN_MISSION_UPDATED_BY = "updated_by";

    private static final String TABLE_NAME_USER_MISSION = "user_mission";

    private static final String COLUMN_USER_ID = "user_id";
    /**
     * Stored as TEXT, so it is bound and compared as the same string form used for the mission id.
     */
    private static final String COLUMN_USER_MISSION_ID = "mission_id";
    private static final String COLUMN_USER_MISSION_COUNT = "count";

    public MissionDatabase(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily creates one shared helper; later calls ignore their Context argument.
     */
    public static MissionDatabase getInstance(Context context){
        if (instance == null){
            instance = new MissionDatabase(context);
        }
        return instance;
    }

    /**
     * mission is keyed by id, so inserting an id that already exists fails instead of adding a
     * row. user_mission has no key, so the same user and mission pair can appear in more than one
     * row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table

        db.execSQL("CREATE TABLE " + TABLE_NAME_MISSION + " ("
                + COLUMN_MISSION_ID + " TEXT, "
                + COLUMN_MISSION_TITLE + " TEXT, "
                + COLUMN_MISSION_DESCRIPTION + " TEXT, "
                + COLUMN_MISSION_MAXTIME + " INT, "
                + COLUMN_MISSION_REWARD + " TEXT, "
                + COLUMN_MISSION_THUMB + " TEXT, "
                + COLUMN_MISSION_GIFT_ID + " INT, "
                + COLUMN_MISSION_STATUS + " TEXT, "
                + COLUMN_MISSION_CREATED_AT + " TEXT, "
                + COLUMN_MISSION_CREATED_BY + " INT, "
                + COLUMN_MISSION_UPDATED_AT + " TEXT, "
                + COLUMN_MISSION_UPDATED_BY + " TEXT, "
                + "CONSTRAINT pk_mission_id PRIMARY KEY ("+ COLUMN_MISSION_ID +"))");

        db.execSQL("CREATE TABLE " + TABLE_NAME_USER_MISSION + " ("
                + COLUMN_USER_ID + " INT, "
                + COLUMN_USER_MISSION_ID + " TEXT, "
                + COLUMN_USER_MISSION_COUNT + " INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Queries every column of every mission row and maps each through cursorToReward; returns an
     * empty list when the table is empty or reading throws, and the cursor is closed in finally.
     */
    public ArrayList<GetListPhanThuongResult.PhanThuongModel> getListReward(){
        ArrayList<GetListPhanThuongResult.PhanThuongModel> listReward = new ArrayList<>();
        if (getReadableDatabase() != null){
            Cursor cursor = getReadableDatabase().query(TABLE_NAME_MISSION, null, null, null, null, null, null);
            try {
                if (cursor.moveToFirst()){
                    do{
                        listReward.add(cursorToReward(cursor));
                    } while (cursor.moveToNext());
                }

            } catch (Exception e){
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return listReward;
    }

    /**
     * Matches on the id rendered as a string and overwrites all twelve mission columns with the
     * model's values; if no row has that id, nothing changes.
     */
    public void updateReward(GetListPhanThuongResult.PhanThuongModel mission){
        if (getWritableDatabase() != null){
            getWritableDatabase().update(TABLE_NAME_MISSION, getRewardValues(mission), COLUMN_MISSION_ID + " = ?", new String[]{String.valueOf(mission.getId())});
        }
    }

    /**
     * Adds a new mission row; callers that may already hold the id use updateReward instead,
     * because the primary key blocks duplicates.
     */
    public void insertReward(GetListPhanThuongResult.PhanThuongModel mission){
        if (getWritableDatabase() != null){
            getWritableDatabase().insert(TABLE_NAME_MISSION, null, getRewardValues(mission));
        }
    }

    /**
     * Rewrites user_id, mission_id and count on every row matching both the user and the mission,
     * so duplicate rows for one pair all receive the same count.
     */
    public void updateMissionCount(UserMissionCount userMission){
        if (getWritableDatabase() != null){
            getWritableDatabase().update(TABLE_NAME_USER_MISSION, getUserMissionValues(userMission), COLUMN_USER_ID + " = ? AND " + COLUMN_USER_MISSION_ID + " = ?", new String[]{String.valueOf(userMission.getUserId()), userMission.getMissionId()});
        }
    }

    /**
     * Read-then-write increment. With no stored counter, a row with count 1 is inserted; with a
     * stored count of 3, the object is set to 4 and written back by updateMissionCount.
     */
    public void increaseMissionCount(int userId, String missionId){
        if (getReadableDatabase() != null){
            UserMissionCount userMissionCount = getUserMission(userId, missionId);
            if (getWritableDatabase() != null){
                if (userMissionCount == null){
                    insertMissionCount(new UserMissionCount(userId, missionId, 1));
                } else {
                    userMissionCount.setCount(userMissionCount.getCount() + 1);
                    updateMissionCount(userMissionCount);
                }
            }
        }
    }

    /**
     * Always adds a row without checking for one that exists; increaseMissionCount only calls it
     * after getUserMission returns null.
     */
    public void insertMissionCount(UserMissionCount userMission){
        if (getWritableDatabase() != null){
            getWritableDatabase().insert(TABLE_NAME_USER_MISSION, null, getUserMissionValues(userMission));
        }
    }

    /**
     * Removes all mission rows but leaves user_mission counters in place.
     */
    public void deleteAllReward(){
        if (getWritableDatabase() != null){
            getWritableDatabase().delete(TABLE_NAME_MISSION, null, null);
        }
    }

    /**
     * True exactly when getReward finds a mission row with this id; the counter table is not
     * consulted.
     */
    public boolean isMissionStillValid(int userId, String missionId){
        GetListPhanThuongResult.PhanThuongModel reward = getReward(missionId);
        if (reward != null){
            return true;
        }
        return false;
    }


    /**
     * Returns null when no row matches the user and mission; when several rows match, the loop
     * overwrites the result each time, so the last row the cursor returns wins.
     */
    public UserMissionCount getUserMission(int userId, String missionId){
        UserMissionCount userMission = null;
        if (getReadableDatabase() != null){
            Cursor cursor = getReadableDatabase().query(TABLE_NAME_USER_MISSION, null, COLUMN_USER_ID + " = ? AND " + COLUMN_USER_MISSION_ID + " = ?", new String[]{String.valueOf(userId), missionId}, null, null, null);
            try {
                if (cursor.moveToFirst()){
                    do {
                        userMission = cursorToUserMission(cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return userMission;
    }

    /**
     * Looks up the mission by its id string; returns null when none matches or the query throws,
     * and otherwise returns the last matching row, which the primary key limits to one.
     */
    public GetListPhanThuongResult.PhanThuongModel getReward(String missionId){
        GetListPhanThuongResult.PhanThuongModel reward = null;
        if (getReadableDatabase() != null){
            Cursor cursor = getReadableDatabase().query(TABLE_NAME_MISSION, null, COLUMN_MISSION_ID + " = ?", new String[]{missionId}, null, null, null);
            try {
                if (cursor.moveToFirst()){
                    do{
                        reward = cursorToReward(cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return reward;
    }

    /**
     * Shared by insertReward and updateReward, so both write the same twelve columns in the same
     * mapping.
     */
    private ContentValues getRewardValues(GetListPhanThuongResult.PhanThuongModel mission){
        ContentValues values = new ContentValues();
        values.put(COLUMN_MISSION_ID, mission.getId());
        values.put(COLUMN_MISSION_TITLE, mission.getTitle());
        values.put(COLUMN_MISSION_DESCRIPTION, mission.getDescription());
        values.put(COLUMN_MISSION_MAXTIME, mission.getMaxTime());
        values.put(COLUMN_MISSION_REWARD, mission.getReward());
        values.put(COLUMN_MISSION_THUMB, mission.getThumb());
        values.put(COLUMN_MISSION_GIFT_ID, mission.getGiftId());
        values.put(COLUMN_MISSION_STATUS, mission.getStatus());
        values.put(COLUMN_MISSION_CREATED_AT, mission.getCreatedAt());
        values.put(COLUMN_MISSION_CREATED_BY, mission.getCreatedBy());
        values.put(COLUMN_MISSION_UPDATED_AT, mission.getUpdatedAt());
        values.put(COLUMN_MISSION_UPDATED_BY, mission.getUpdated_by());
        return values;
    }

    /**
     * Writes all three columns, so an update through this map also rewrites the matching user_id
     * and mission_id with the same values.
     */
    private ContentValues getUserMissionValues(UserMissionCount userMissionCount){
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, userMissionCount.getUserId());
        values.put(COLUMN_USER_MISSION_ID, userMissionCount.getMissionId());
        values.put(COLUMN_USER_MISSION_COUNT, userMissionCount.getCount());
        return values;
    }

    /**
     * Columns are found by name, so column order in the table does not matter; the argument order
     * must match the model's constructor. id is read as an int from the TEXT column, and gift_id
     * and created_by are read as strings from INT columns, relying on SQLite's conversion between
     * types.
     */
    private GetListPhanThuongResult.PhanThuongModel cursorToReward(Cursor cursor) {
        return new GetListPhanThuongResult.PhanThuongModel(
                cursor.getInt(cursor.getColumnIndex(COLUMN_MISSION_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_TITLE)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_DESCRIPTION)),
                cursor.getInt(cursor.getColumnIndex(COLUMN_MISSION_MAXTIME)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_REWARD)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_THUMB)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_GIFT_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_STATUS)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_CREATED_AT)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_CREATED_BY)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_UPDATED_AT)),
                cursor.getString(cursor.getColumnIndex(COLUMN_MISSION_UPDATED_BY)));
    }

    /**
     * Maps one user_mission row to a counter object, in the order user id, mission id, count.
     */
    private UserMissionCount cursorToUserMission(Cursor cursor) {
        return new UserMissionCount(
                cursor.getInt(cursor.getColumnIndex(COLUMN_USER_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_USER_MISSION_ID)),
                cursor.getInt(cursor.getColumnIndex(COLUMN_USER_MISSION_COUNT)));
    }
}
