/*
 * Stores and reads one SQLite database of idioms, daily quotations, categories, posts and festival
 * (LHDG) rows, turning cursor rows into model objects and model objects into inserts and updates.
 * Reads run SQL and walk the cursor through one mapper per table; most mappers read columns by
 * position, so they depend on each table's column order. Exist checks sit beside the create and
 * update methods so a caller can pick insert or update for a given id. The max-modifyTime methods
 * scan a table and return its latest modifyTime as a formatted string, or an empty string when
 * there are no rows. Callers get the shared instance through getIntance.
 */
package com.norrolin.lichviet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.norrolin.lichviet.khamphaold.model.GiaiMongModel;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.ppclinkads.sample.android.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDatabase {
    /**
     * Log tag, used by the metadata parse error in cursorToQuotationDays.
     */
    private String TAG = MyDatabase.class.getSimpleName();
    /**
     * The one shared instance, created lazily by getIntance and kept for the life of the process.
     */
    private static MyDatabase myDatabase;
    /**
     * Connection that every query, insert, update and delete in this class runs against.
     */
    private SQLiteDatabase database;
    /**
     * Static, so each constructor call replaces the helper that close() acts on for every
     * instance, not just the newest one.
     */
    private static DatabaseOpenHelper databaseOpenHelper;

    /**
     * Builds the open helper and calls its open() before open(context). The constructor is public,
     * so code that calls it directly bypasses the singleton and swaps the static helper.
     */
    public MyDatabase(Context context) {
        databaseOpenHelper = new DatabaseOpenHelper(context);
        databaseOpenHelper.open();
        open(context);
    }

    /**
     * Locks on the class so two threads calling at the same time cannot both see null and build
     * two instances. Only the first call's Context is used; later calls get the existing instance
     * whatever Context they pass.
     */
    public synchronized static MyDatabase getIntance(Context context) {
        if (myDatabase == null) {
            myDatabase = new MyDatabase(context);
        }
        return myDatabase;
    }

    public synchronized void open(Context context) throws SQLiteException {
    }

    /**
     * Closes the helper held in the static field, which every instance shares.
     */
    public synchronized void close() {
        databaseOpenHelper.close();
    }

    /**
     * Runs SQL supplied by the caller with args bound to its ? placeholders. The selected columns
     * must follow Idiom's order, because cursorToQuotion reads by position. An empty result gives
     * an empty list, since isAfterLast is already true on an empty cursor.
     */
    public ArrayList<QuotionModel> getListQuotion(String sql, String... args) {
        ArrayList<QuotionModel> listQuotions = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, args);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuotionModel quotion = cursorToQuotion(cursor);
            listQuotions.add(quotion);
            cursor.moveToNext();
        }
        cursor.close();
        return listQuotions;
    }

    /**
     * ORDER BY RANDOM() LIMIT 1 shuffles the rows in the category and keeps the first one, so
     * repeated calls can return different rows. Returns null when the category has no rows.
     */
    public synchronized QuotionModel getRandomQuotion(int cateId) {
        String sql = "SELECT * FROM Idiom WHERE idCate = '" + cateId + "' ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = database.rawQuery(sql, null);
        QuotionModel quotion = null;
        if (cursor.moveToFirst()) {
            quotion = cursorToQuotion(cursor);
        }
        cursor.close();
        return quotion;
    }

    /**
     * Same random pick, limited to rows whose authorIdiom equals the fixed author string; null
     * when none match.
     */
    public synchronized QuotionModel getRandomCadao() {
        String sql = "SELECT * FROM Idiom WHERE authorIdiom = 'Ca Dao Tục Ngữ' ORDER BY RANDOM() LIMIT 1";

        Cursor cursor = database.rawQuery(sql, null);
        QuotionModel quotion = null;
        if (cursor.moveToFirst()) {
            quotion = cursorToQuotion(cursor);
        }
        cursor.close();
        return quotion;
    }

    /**
     * Random row from the whole Idiom table; null only when the table is empty.
     */
    public synchronized QuotionModel getRandomQuotion() {
        String sql = "SELECT * FROM Idiom ORDER BY RANDOM() LIMIT 1";

        Cursor cursor = database.rawQuery(sql, null);
        QuotionModel quotion = null;
        if (cursor.moveToFirst()) {
            quotion = cursorToQuotion(cursor);
        }
        cursor.close();
        return quotion;
    }

    /**
     * Maps an Idiom row by column position 0 to 14, so it gives correct models only for SELECT *
     * on Idiom or for a query that keeps the same column order.
     */
    private QuotionModel cursorToQuotion(Cursor cursor) {
        QuotionModel quotion = new QuotionModel();

        quotion.setId(cursor.getInt(0));
        quotion.setCategory_id(cursor.getInt(1));
        quotion.setTitle(cursor.getString(2));
        quotion.setContent(cursor.getString(3));
        quotion.setAuthor(cursor.getString(4));
        quotion.setImage_thumb(cursor.getString(5));
        quotion.setStatus(cursor.getInt(6));
        quotion.setLikeIdiom(cursor.getInt(7));
        quotion.setViewIdiom(cursor.getInt(8));
        quotion.setCommentIdiom(cursor.getInt(9));
        quotion.setTotalLike(cursor.getInt(10));
        quotion.setCreate_time(cursor.getString(11));
        quotion.setModify_time(cursor.getString(12));
        quotion.setCreate_by(cursor.getInt(13));
        quotion.setModify_by(cursor.getInt(14));
        return quotion;
    }

    /**
     * Same query as the int overload, taking the id from the category, but this one is not
     * synchronized.
     */
    public ArrayList<QuotionModel> getListQuotionByCateId(CategoryModel category) {
        ArrayList<QuotionModel> listQuotions = new ArrayList<>();
        String sql = "SELECT * FROM Idiom WHERE idCate = " + category.getId();
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuotionModel quotion = cursorToQuotion(cursor);
            listQuotions.add(quotion);
            cursor.moveToNext();
        }
        cursor.close();
        return listQuotions;
    }

    /**
     * Lists every Idiom row with idCate equal to cateId; returns an empty list, never null, when
     * there are none.
     */
    public synchronized ArrayList<QuotionModel> getListQuotionByCateId(int cateId) {

        ArrayList<QuotionModel> listQuotions = new ArrayList<>();
        String sql = "SELECT * FROM Idiom WHERE idCate = " + cateId;

        Cursor cursor = database.rawQuery(sql, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuotionModel quotion = cursorToQuotion(cursor);
            listQuotions.add(quotion);
            cursor.moveToNext();
        }
        cursor.close();
        return listQuotions;
    }

    /**
     * Selects only rows whose likeIdiom is exactly 1; any other value stored by setLikeQuotion
     * leaves the row out.
     */
    public synchronized ArrayList<QuotionModel> getListQuotionLike() {
        ArrayList<QuotionModel> listQuotions = new ArrayList<>();
        String sql = "SELECT * FROM Idiom WHERE likeIdiom = 1";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuotionModel quotion = cursorToQuotion(cursor);
            listQuotions.add(quotion);
            cursor.moveToNext();
        }
        cursor.close();
        return listQuotions;
    }

    /**
     * Deletes by idIdiom from Idiom; an id that matches no row deletes nothing and raises no
     * error.
     */
    public synchronized void deleteQuotion(QuotionModel quotionModel) {
        String sql = "DELETE FROM Idiom WHERE idIdiom = '" + quotionModel.getId() + "';";
        database.execSQL(sql);
    }

    /**
     * Maps a QuotationDays row by column name rather than position, so column order in that table
     * does not matter. The raw metaData string is always kept on the model, and lunar and solar
     * specials are taken from its specicalDays object when it parses.
     */
    private QuotionModel cursorToQuotationDays(Cursor cursor) {
        QuotionModel quotion = new QuotionModel();

        quotion.setId(cursor.getInt(cursor.getColumnIndex("idQuotation")));
        quotion.setCategory_id(cursor.getInt(cursor.getColumnIndex("idCate")));
        quotion.setTitle(cursor.getString(cursor.getColumnIndex("titleQuotation")));
        quotion.setContent(cursor.getString(cursor.getColumnIndex("contentQuotation")));
        quotion.setAuthor(cursor.getString(cursor.getColumnIndex("authorQuotation")));
        quotion.setImage_thumb(cursor.getString(cursor.getColumnIndex("imageQuotation")));
        quotion.setStatus(cursor.getInt(cursor.getColumnIndex("statusQuotation")));
        quotion.setLikeIdiom(cursor.getInt(cursor.getColumnIndex("likeQuotation")));
        quotion.setViewIdiom(cursor.getInt(cursor.getColumnIndex("viewQuotation")));
        quotion.setCommentIdiom(cursor.getInt(cursor.getColumnIndex("commentQuotation")));
        quotion.setTotalLike(cursor.getInt(cursor.getColumnIndex("totalLike")));
        quotion.setCreate_time(cursor.getString(cursor.getColumnIndex("createTime")));
        quotion.setModify_time(cursor.getString(cursor.getColumnIndex("modifyTime")));
        quotion.setCreate_by(cursor.getInt(cursor.getColumnIndex("createBy")));
        quotion.setModify_by(cursor.getInt(cursor.getColumnIndex("modifyBy")));
        String metadata = cursor.getString(cursor.getColumnIndex("metaData"));
        quotion.setMetadata(metadata);
        // Null or empty metadata skips parsing and sets both specials to empty strings, so callers
        // never get null specials from this mapper.
        if (!TextUtils.isEmpty(metadata)) {
            try {
                JSONObject metaobj = new JSONObject(metadata);
                // getJSONObject and getString throw JSONException when a key is missing, so
                // metadata without specicalDays, lunar or solar ends in the catch block.
                JSONObject specicalObj = metaobj.getJSONObject("specicalDays");
                String lunarSpecial = specicalObj.getString("lunar");
                String solarSpecial = specicalObj.getString("solar");
                // Both setters run only after both strings have been read, so a missing solar key
                // leaves neither special set from the JSON before the fallback.
                quotion.setLunarSpecial(lunarSpecial);
                quotion.setSolarSpecial(solarSpecial);
            } catch (JSONException e) {
                // Malformed metadata is logged and both specials fall back to empty strings; the
                // raw text set above stays on the model.
                e.printStackTrace();
                Log.e(TAG, "===============> error metadata: " + metadata);
                quotion.setLunarSpecial("");
                quotion.setSolarSpecial("");
            }
        } else {
            quotion.setLunarSpecial("");
            quotion.setSolarSpecial("");
        }
        return quotion;
    }

    /**
     * Returns likeIdiom for the Idiom row, or -1 when no row has that id, so a caller can tell a
     * missing row from a stored 0.
     */
    public int getLikeQuotion(int idQuotion) {
        String sql = "SELECT likeIdiom FROM Idiom WHERE idIdiom = '" + idQuotion + "'";
        Cursor cursor = database.rawQuery(sql, null);
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Writes likeIdiom on the Idiom row with that idIdiom; when no row matches, nothing changes.
     */
    public void setLikeQuotion(int quotionId, int like) {
        String sql = "UPDATE Idiom SET likeIdiom = '" + like + "' WHERE idIdiom = '" + quotionId + "'";
        database.execSQL(sql);
    }

    /**
     * Lists categories whose idParent equals parent_id; empty list when the parent has no
     * children.
     */
    public ArrayList<CategoryModel> getListCateByParentId(int parent_id) {
        ArrayList<CategoryModel> listCate = new ArrayList<CategoryModel>();
        String sql = "SELECT * FROM Categories WHERE idParent = " + parent_id;

        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryModel categoryModel = cursorToCategory(cursor);
            listCate.add(categoryModel);
            cursor.moveToNext();
        }
        cursor.close();
        return listCate;
    }

    /**
     * Returns the first matching category, or null when none has that id.
     */
    public CategoryModel getCategoryByID(int cateId) {
        String sql = "SELECT * FROM Categories WHERE idCate = " + cateId;
        Cursor cursor = database.rawQuery(sql, null);
        CategoryModel categoryModel = null;
        if (cursor.moveToFirst()) {
            categoryModel = cursorToCategory(cursor);
        }
        cursor.close();
        return categoryModel;
    }

    /**
     * Maps a Categories row by position 0 to 8, so it expects SELECT * column order.
     */
    private CategoryModel cursorToCategory(Cursor cursor) {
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
     * Article version of getListQuotion: caller SQL with bound args, columns in Post order for
     * cursorToArticle.
     */
    public ArrayList<ArticleModel> getListArticle(String sql, String... args) {
        ArrayList<ArticleModel> listArticle = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, args);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ArticleModel articleModel = cursorToArticle(cursor);
            listArticle.add(articleModel);
            cursor.moveToNext();
        }
        cursor.close();
        return listArticle;
    }

    /**
     * Lists every Post row in the category; empty list when there are none.
     */
    public ArrayList<ArticleModel> getListArticleByCateId(int cateId) {

        ArrayList<ArticleModel> listArticle = new ArrayList<>();
        String sql = "SELECT * FROM Post WHERE idCate = " + cateId;

        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ArticleModel articleModel = cursorToArticle(cursor);
            listArticle.add(articleModel);
            cursor.moveToNext();
        }
        cursor.close();
        return listArticle;
    }

    /**
     * Returns likePost for the post, or -1 when no row has that id.
     */
    public int getLikeArticle(int articleId) {
        int result = -1;
        String sql = "SELECT likePost FROM Post WHERE idPost = '" + articleId + "'";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * The cursor starts before the first row and moveToNext advances it, so no rows leaves null
     * and several matches would leave the last one.
     */
    public ArticleModel getArticle(int articleId) {
        ArticleModel article = null;
        String sql = "SELECT * FROM Post WHERE idPost = '" + articleId + "'";
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            article = cursorToArticle(cursor);
        }
        cursor.close();
        return article;
    }

    /**
     * Tests only the row count, without reading any column; a count above zero means the id
     * exists.
     */
    public boolean isArticleExist(int articleId) {
        String sql = "SELECT * FROM Post WHERE idPost = " + articleId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Updates the Post row whose idPost matches. The like, comment, view and totalLike columns are
     * not in the values, so the row keeps its stored counters. createBy is put twice and
     * ContentValues keeps the last put, so it ends up as getCreate_by(), not the id. No row is
     * inserted when the id is absent.
     */
    public void updateArticle(ArticleModel articleModel) {
        ContentValues values = new ContentValues();
        values.put("idPost", articleModel.getId());
        values.put("idCate", articleModel.getCategory_id());
        values.put("titlePost", articleModel.getTitle());
        values.put("descPost", articleModel.getDescription());
        values.put("contentPost", articleModel.getContent());
        values.put("imageUrl", articleModel.getImage_url());
        values.put("statusPost", articleModel.getStatus());
        values.put("createBy", articleModel.getId());
        values.put("createTime", articleModel.getCreate_time());
        values.put("createBy", articleModel.getCreate_by());
        values.put("modifyTime", articleModel.getModify_time());
        values.put("modifyBy", articleModel.getModify_by());
        values.put("metaData", articleModel.getMetadata());
        database.update("Post", values, "idPost = " + articleModel.getId(), null);
    }

    /**
     * Inserts a full Post row, counters included, taken from the model. As with updateArticle, the
     * second createBy put replaces the first. SQLiteDatabase.insert returns -1 on failure, such as
     * a duplicate key, and that result is ignored here.
     */
    public void createArticle(ArticleModel articleModel) {
        ContentValues values = new ContentValues();
        values.put("idPost", articleModel.getId());
        values.put("idCate", articleModel.getCategory_id());
        values.put("titlePost", articleModel.getTitle());
        values.put("descPost", articleModel.getDescription());
        values.put("contentPost", articleModel.getContent());
        values.put("imageUrl", articleModel.getImage_url());
        values.put("statusPost", articleModel.getStatus());
        values.put("createBy", articleModel.getId());
        values.put("createTime", articleModel.getCreate_time());
        values.put("createBy", articleModel.getCreate_by());
        values.put("modifyTime", articleModel.getModify_time());
        values.put("modifyBy", articleModel.getModify_by());
        values.put("likePost", articleModel.getLike());
        values.put("commentPost", articleModel.getComment());
        values.put("viewPost", articleModel.getView());
        values.put("totalLike", articleModel.getTotalLike());
        values.put("metaData", articleModel.getMetadata());
        database.insert("Post", null, values);
    }

    /**
     * Writes likePost on the post with that id; no change when the id is absent.
     */
    public void setLikeArticel(int articleId, int like) {
        String sql = "UPDATE Post SET likePost = '" + like + "' WHERE idPost = '" + articleId + "'";
        database.execSQL(sql);
    }

    /**
     * Maps a Post row by position 0 to 14. metaData is not read, so models built here carry no
     * metadata even when the row has some.
     */
    private ArticleModel cursorToArticle(Cursor cursor) {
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

    /**
     * Loads every LHDG row, with no filter, in the order the query returns them.
     */
    public synchronized ArrayList<LHDGModel> getListLHDG() {
        ArrayList<LHDGModel> listLHDG = new ArrayList<LHDGModel>();
        Cursor cursor = database.rawQuery("SELECT * FROM LHDG", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            listLHDG.add(cursorToLHDG(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return listLHDG;
    }

    /**
     * Returns the festival with that id, or null when none matches; if several rows matched, the
     * last one read would win.
     */
    public synchronized LHDGModel getFestival(int festivalId) {

        LHDGModel festival = null;
        Cursor cursor = database.rawQuery("SELECT * FROM LHDG WHERE idLHDG = " + festivalId, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            festival = cursorToLHDG(cursor);
            cursor.moveToNext();
        }
        cursor.close();

        return festival;
    }

    /**
     * Tests only the row count for that idLHDG.
     */
    public synchronized boolean isFestivalExist(int festivalId) {
        Cursor cursor = database.rawQuery("SELECT * FROM LHDG WHERE idLHDG = " + festivalId, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Updates the LHDG row by idLHDG without touching idCate or the like, comment, view and
     * totalLike counters. createTime and createBy take the model's modify time and modifier, so
     * each update rewrites the creation columns with the modification values. imageUrl is put
     * twice with the same value.
     */
    public void updateFestival(LHDGModel lhdgModel) {
        ContentValues values = new ContentValues();
        values.put("titleLHDG", lhdgModel.getTitleLHDG());
        values.put("areaLHDG", lhdgModel.getAreaLHDG());
        values.put("dateLHDG", lhdgModel.getDateLHDG());
        values.put("locationLHDG", lhdgModel.getLocationLHDG());
        values.put("contentLHDG", lhdgModel.getContentLHDG());
        values.put("imageUrl", lhdgModel.getImageUrl());
        values.put("statusLHDG", lhdgModel.getStatusLHDG());
        values.put("imageUrl", lhdgModel.getImageUrl());
        values.put("modifyTime", lhdgModel.getModifyTime());
        values.put("modifyBy", lhdgModel.getModifyBy());
        values.put("createTime", lhdgModel.getModifyTime());
        values.put("createBy", lhdgModel.getModifyBy());
        values.put("metaData", lhdgModel.getMetadata());
        database.update("LHDG", values, "idLHDG = " + lhdgModel.getIdLHDG(), null);
    }

    /**
     * Returns likeLHDG for the festival, or -1 when no row has that id.
     */
    public synchronized int getLikeLHDG(int idLHDG) {
        String sql = "SELECT likeLHDG FROM LHDG WHERE idLHDG = '" + idLHDG + "'";
        Cursor cursor = database.rawQuery(sql, null);
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Writes likeLHDG on that festival; no change when the id is absent.
     */
    public synchronized void setLikeLHDG(int idLHDG, int like) {
        String sql = "UPDATE LHDG SET likeLHDG = '" + like + "' WHERE idLHDG = '" + idLHDG + "'";
        database.execSQL(sql);
    }

    /**
     * Maps an LHDG row by position 0 to 19, so it needs all twenty columns in table order. Column
     * 19 is both stored raw and passed to convertMetadata on the model.
     */
    private LHDGModel cursorToLHDG(Cursor cursor) {
        LHDGModel lhdg = new LHDGModel();

        lhdg.setIdLHDG(cursor.getInt(0));
        lhdg.setIdCate(cursor.getInt(1));
        lhdg.setTitleLHDG(cursor.getString(2));
        lhdg.setAreaLHDG(cursor.getString(3));
        lhdg.setDateLHDG(cursor.getString(4));
        lhdg.setLocationLHDG(cursor.getString(5));
        lhdg.setMonthLHDG(cursor.getString(6));
        lhdg.setDescLHDG(cursor.getString(7));
        lhdg.setContentLHDG(cursor.getString(8));
        lhdg.setImageUrl(cursor.getString(9));
        lhdg.setStatusLHDG(cursor.getInt(10));
        lhdg.setLikeLHDG(cursor.getInt(11));
        lhdg.setCommentLHDG(cursor.getInt(12));
        lhdg.setViewLHDG(cursor.getInt(13));
        lhdg.setTotalLike(cursor.getInt(14));
        lhdg.setCreateTime(cursor.getString(15));
        lhdg.setModifyTime(cursor.getString(16));
        lhdg.setCreateBy(cursor.getInt(17));
        lhdg.setModifyBy(cursor.getInt(18));
        lhdg.setMetadata(cursor.getString(19));
        lhdg.convertMetadata(cursor.getString(19));
        return lhdg;
    }

    /**
     * Only value is bound as a parameter; the table and column names are pasted into the SQL text,
     * so they must be valid identifiers in this database.
     */
    public boolean checkRowExist(String tableName, String columnSearchName, String value) {
        // check whether the table has a row with this value in the given column
        Cursor cursor = database.rawQuery("SELECT " + columnSearchName + " FROM " + tableName + " WHERE " + columnSearchName + " = ?",
                new String[]{value});
        // A count of zero means no row has that value in the column.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Returns only QuotationDays rows whose statusQuotation is 1, mapped by column name; an empty
     * list when none qualify.
     */
    public ArrayList<QuotionModel> getAllQuotationOfDay() {
        ArrayList<QuotionModel> listQuotationDays = new ArrayList<>();
        String sql = "SELECT * FROM QuotationDays WHERE statusQuotation = 1";

        Cursor cursor = database.rawQuery(sql, null);
        // The do-while maps a row before it checks moveToNext, so this count check is what keeps
        // it from reading an empty cursor.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                QuotionModel day = cursorToQuotationDays(cursor);
                listQuotationDays.add(day);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listQuotationDays;
    }

    /**
     * Parses every QuotationDays modifyTime with the pattern yyyy-MM-dd HH:mm:ss and keeps the
     * latest. For example, rows at 08:00:00 and 09:30:00 on the same day give 09:30:00, formatted
     * back in the same pattern. An empty table gives an empty string.
     */
    public String getMaxModifyTimeQuotation() {

        Calendar maxCalendar = null;
        String sql = "SELECT modifyTime FROM QuotationDays";
        Cursor cursor = database.rawQuery(sql, null);
        Calendar lastCalendar;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                lastCalendar = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                // The null check makes the first row the starting maximum; before() then replaces
                // it only with a strictly later time, so equal times keep the row read first.
                if (maxCalendar == null || maxCalendar.before(lastCalendar)) {
                    maxCalendar = lastCalendar;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (maxCalendar == null) {
            return "";
        }
        return TimeUtils.convertDateToString(maxCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same scan as getMaxModifyTimeQuotation, over Idiom's modifyTime column; empty string when
     * Idiom has no rows.
     */
    public String getMaxModifyTimeIdiom() {

        Calendar maxCalendar = null;
        String sql = "SELECT modifyTime FROM Idiom";
        Cursor cursor = database.rawQuery(sql, null);
        Calendar lastCalendar;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                lastCalendar = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                if (maxCalendar == null || maxCalendar.before(lastCalendar)) {
                    maxCalendar = lastCalendar;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (maxCalendar == null) {
            return "";
        }
        return TimeUtils.convertDateToString(maxCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Updates the QuotationDays row by idQuotation with every descriptive column and metaData. No
     * counters are written, so none are changed.
     */
    public void updateQuotation(QuotionModel quotionModel) {
        ContentValues values = new ContentValues();
        values.put("idQuotation", quotionModel.getId());
        values.put("idCate", quotionModel.getCategory_id());
        values.put("titleQuotation", quotionModel.getTitle());
        values.put("authorQuotation", quotionModel.getAuthor());
        values.put("contentQuotation", quotionModel.getContent());
        values.put("creatorQuotation", quotionModel.getCreator());
        values.put("imageQuotation", quotionModel.getImage_thumb());
        values.put("statusQuotation", quotionModel.getStatus());
        values.put("createTime", quotionModel.getCreate_time());
        values.put("modifyTime", quotionModel.getModify_time());
        values.put("createBy", quotionModel.getCreate_by());
        values.put("modifyBy", quotionModel.getModify_by());
        values.put("metaData", quotionModel.getMetadata());
        database.update("QuotationDays", values, "idQuotation = " + quotionModel.getId(), null);
    }

    /**
     * Inserts a QuotationDays row with the same columns as updateQuotation. Columns it omits are
     * filled by SQLite with their declared default or NULL, and a failed insert is not reported.
     */
    public void createQuotation(QuotionModel quotionModel) {
        ContentValues values = new ContentValues();
        values.put("idQuotation", quotionModel.getId());
        values.put("idCate", quotionModel.getCategory_id());
        values.put("titleQuotation", quotionModel.getTitle());
        values.put("authorQuotation", quotionModel.getAuthor());
        values.put("contentQuotation", quotionModel.getContent());
        values.put("creatorQuotation", quotionModel.getCreator());
        values.put("imageQuotation", quotionModel.getImage_thumb());
        values.put("statusQuotation", quotionModel.getStatus());
        values.put("createTime", quotionModel.getCreate_time());
        values.put("modifyTime", quotionModel.getModify_time());
        values.put("createBy", quotionModel.getCreate_by());
        values.put("modifyBy", quotionModel.getModify_by());
        values.put("metaData", quotionModel.getMetadata());
        database.insert("QuotationDays", null, values);
    }

    /**
     * Updates the Idiom row by idIdiom. likeIdiom, viewIdiom, commentIdiom and totalLike are left
     * out, so likes set locally through setLikeQuotion survive the update. Unlike the other
     * updates, no metadata is written.
     */
    public synchronized void updateIdiom(QuotionModel quotion) {
        ContentValues values = new ContentValues();
        values.put("idCate", quotion.getCategory_id());
        values.put("titleIdiom", quotion.getTitle());
        values.put("contentIdiom", quotion.getContent());
        values.put("authorIdiom", quotion.getAuthor());
        values.put("imageThumb", quotion.getImage_thumb());
        values.put("statusIdiom", quotion.getStatus());
        values.put("createTime", quotion.getCreate_time());
        values.put("createBy", quotion.getCreate_by());
        values.put("modifyBy", quotion.getModify_by());
        values.put("modifyTime", quotion.getModify_time());
        database.update("Idiom", values, "idIdiom = " + quotion.getId(), null);
    }

    /**
     * Inserts an Idiom row with like, view, comment and totalLike all set to 0, so a new row
     * starts unliked whatever the model holds.
     */
    public synchronized void createIdiom(QuotionModel quotion) {
        ContentValues values = new ContentValues();
        values.put("idIdiom", quotion.getId());
        values.put("idCate", quotion.getCategory_id());
        values.put("titleIdiom", quotion.getTitle());
        values.put("contentIdiom", quotion.getContent());
        values.put("authorIdiom", quotion.getAuthor());
        values.put("imageThumb", quotion.getImage_thumb());
        values.put("statusIdiom", quotion.getStatus());
        values.put("createTime", quotion.getCreate_time());
        values.put("createBy", quotion.getCreate_by());
        values.put("modifyBy", quotion.getModify_by());
        values.put("modifyTime", quotion.getModify_time());
        values.put("likeIdiom", 0);
        values.put("viewIdiom", 0);
        values.put("commentIdiom", 0);
        values.put("totalLike", 0);
        database.insert("Idiom", null, values);
    }

    /**
     * Checks the QuotationDays table by idQuotation; isQuotationExist checks Idiom instead, so the
     * two answer for different tables.
     */
    public boolean isExistQuotation(int idQuotation) {
        String sql = "SELECT modifyTime FROM QuotationDays WHERE idQuotation = " + idQuotation;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Reads from Idiom by idIdiom, not from QuotationDays, and maps with cursorToQuotion; null
     * when the id is absent.
     */
    public QuotionModel getQuotation(int idQuotion) {
        QuotionModel quotation = null;
        String sql = "SELECT * FROM Idiom WHERE idIdiom = " + idQuotion;
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            quotation = cursorToQuotion(cursor);
        }
        cursor.close();
        return quotation;
    }

    /**
     * Existence check on Idiom by idIdiom, to pair with getQuotation, updateIdiom and createIdiom.
     */
    public boolean isQuotationExist(int idQuotion) {
        String sql = "SELECT * FROM Idiom WHERE idIdiom = " + idQuotion;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Inserts an LHDG row with its counters set to 0. As in updateFestival, createTime and
     * createBy take the modify time and modifier, and imageUrl is put twice.
     */
    public synchronized void createFestival(LHDGModel lhdgModel) {
        ContentValues values = new ContentValues();
        values.put("idLHDG", lhdgModel.getIdLHDG());
        values.put("idCate", lhdgModel.getIdCate());
        values.put("titleLHDG", lhdgModel.getTitleLHDG());
        values.put("areaLHDG", lhdgModel.getAreaLHDG());
        values.put("dateLHDG", lhdgModel.getDateLHDG());
        values.put("locationLHDG", lhdgModel.getLocationLHDG());
        values.put("contentLHDG", lhdgModel.getContentLHDG());
        values.put("imageUrl", lhdgModel.getImageUrl());
        values.put("statusLHDG", lhdgModel.getStatusLHDG());
        values.put("imageUrl", lhdgModel.getImageUrl());
        values.put("modifyTime", lhdgModel.getModifyTime());
        values.put("modifyBy", lhdgModel.getModifyBy());
        values.put("createTime", lhdgModel.getModifyTime());
        values.put("createBy", lhdgModel.getModifyBy());
        values.put("likeLHDG", 0);
        values.put("commentLHDG", 0);
        values.put("viewLHDG", 0);
        values.put("totalLike", 0);
        values.put("metaData", lhdgModel.getMetadata());
        database.insert("LHDG", null, values);
    }

    /**
     * Latest modifyTime among posts whose idCate is between 12 and 18 inclusive, seven category
     * ids in all. Same scan and empty-string rule as getMaxModifyTimeQuotation.
     */
    public String getTraditionMaxModifyTime() {
        Calendar maxModifyTime = null;
        String sql = "SELECT modifyTime FROM Post WHERE idCate >= 12 AND idCate <= 18";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Calendar calendar = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                if (maxModifyTime == null || maxModifyTime.before(calendar)) {
                    maxModifyTime = calendar;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (maxModifyTime == null) {
            return "";
        }
        return TimeUtils.convertDateToString(maxModifyTime.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Latest modifyTime among posts in a single category; an empty string when that category has
     * no posts.
     */
    public String getMaxModifyTime(int idCate) {
        Calendar maxModifyTime = null;
        String sql = "SELECT modifyTime FROM Post WHERE idCate = " + idCate;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Calendar calendar = TimeUtils.convertString2Calendar(cursor.getString(0), "yyyy-MM-dd HH:mm:ss");
                if (maxModifyTime == null || maxModifyTime.before(calendar)) {
                    maxModifyTime = calendar;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (maxModifyTime == null) {
            return "";
        }
        return TimeUtils.convertDateToString(maxModifyTime.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Writes a GiaiMongModel into the Post table with the same column mapping as updateArticle,
     * counters untouched. The second createBy put replaces the first, leaving getCreateBy().
     */
    public void updateTitleGiaiMong(GiaiMongModel giaiMongModel) {
        ContentValues values = new ContentValues();
        values.put("idPost", giaiMongModel.getId());
        values.put("idCate", giaiMongModel.getCategoryId());
        values.put("titlePost", giaiMongModel.getTitle());
        values.put("descPost", giaiMongModel.getDescription());
        values.put("contentPost", giaiMongModel.getContent());
        values.put("imageUrl", giaiMongModel.getImageUrl());
        values.put("statusPost", giaiMongModel.getStatus());
        values.put("createBy", giaiMongModel.getId());
        values.put("createTime", giaiMongModel.getCreateTime());
        values.put("createBy", giaiMongModel.getCreateBy());
        values.put("modifyTime", giaiMongModel.getModifyTime());
        values.put("modifyBy", giaiMongModel.getModifyBy());
        values.put("metaData", giaiMongModel.getMetadata());
        database.update("Post", values, "idPost = " + giaiMongModel.getId(), null);
    }

    /**
     * Inserts a GiaiMongModel as a Post row. The like, comment, view and totalLike columns are
     * omitted, so SQLite fills them with their declared default or NULL, and a failed insert is
     * not reported.
     */
    public void createTitleGiaiMong(GiaiMongModel giaiMongModel) {
        ContentValues values = new ContentValues();
        values.put("idPost", giaiMongModel.getId());
        values.put("idCate", giaiMongModel.getCategoryId());
        values.put("titlePost", giaiMongModel.getTitle());
        values.put("descPost", giaiMongModel.getDescription());
        values.put("contentPost", giaiMongModel.getContent());
        values.put("imageUrl", giaiMongModel.getImageUrl());
        values.put("statusPost", giaiMongModel.getStatus());
        values.put("createBy", giaiMongModel.getId());
        values.put("createTime", giaiMongModel.getCreateTime());
        values.put("createBy", giaiMongModel.getCreateBy());
        values.put("modifyTime", giaiMongModel.getModifyTime());
        values.put("modifyBy", giaiMongModel.getModifyBy());
        values.put("metaData", giaiMongModel.getMetadata());
        database.insert("Post", null, values);
    }
}
