/*
 * A mutable record of one quote item. It holds text (title, content, author), an image_thumb
 * string, metadata, lunar and solar special strings, category and status ids, creator and audit
 * fields, and like, view and comment counters. Field names mix snake_case (category_id,
 * create_time, image_thumb) and camelCase (likeIdiom, lunarSpecial). A parser that matches keys to
 * field names, like Gson by default, needs each key spelled exactly as its field. Most fields have
 * both a getter and a setter, but a few have only one of the two.
 */
package com.norrolin.lichviet.model;

public class QuotionModel {
    private String author;
    private int category_id;
    private String content;
    private int create_by;
    private String create_time;
    /**
     * creator has a getter but no setter, so only the constructor-free default of null or a
     * reflective parser gives it a value.
     */
    private String creator;
    private int id;
    private String image_thumb;
    /**
     * likeIdiom has both a getter and a setter, unlike totalLike, which is set below but has no
     * getter here.
     */
    private int likeIdiom;
    private String lunarSpecial;
    private String metadata;
    private int modify_by;
    private String modify_time;
    private String solarSpecial;
    private int status;
    private String title;
    /**
     * commentIdiom, totalLike and viewIdiom can be set but have no getter in this class. Reading
     * them back requires field access by reflection, such as serialisation.
     */
    private int commentIdiom;
    private int totalLike;
    private int viewIdiom;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCategory_id() {
        return category_id;
    }

    /**
     * Stores any int as given. There is no check that the category exists.
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_by() {
        return create_by;
    }

    public void setCreate_by(int create_by) {
        this.create_by = create_by;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }

    public int getLikeIdiom() {
        return likeIdiom;
    }

    public void setLikeIdiom(int likeIdiom) {
        this.likeIdiom = likeIdiom;
    }

    /**
     * lunarSpecial and solarSpecial are plain Strings. Nothing here parses them into dates.
     */
    public String getLunarSpecial() {
        return lunarSpecial;
    }

    public void setLunarSpecial(String lunarSpecial) {
        this.lunarSpecial = lunarSpecial;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public int getModify_by() {
        return modify_by;
    }

    public void setModify_by(int modify_by) {
        this.modify_by = modify_by;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getSolarSpecial() {
        return solarSpecial;
    }

    public void setSolarSpecial(String solarSpecial) {
        this.solarSpecial = solarSpecial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommentIdiom(int commentIdiom) {
        this.commentIdiom = commentIdiom;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public void setViewIdiom(int viewIdiom) {
        this.viewIdiom = viewIdiom;
    }
}
