/*
 * Holds one film's descriptive text fields, plus a list of FilmShowing, a two-level
 * suatchieuArrayList map and a following flag. Most fields have getters only, so after the object
 * is built only the showing list, that map and the flag can change. clone gives a copy that can
 * take its own values for these without touching the original.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;
import java.util.HashMap;

public class FilmModel implements Cloneable {
    private String cast;
    private String country;
    private String coverImage;
    private String description;
    private String director;
    private String displayTitleFilm;
    private String genre;
    private String id;
    private String imdb;
    private String language;
    private String releaseDate;
    private String runningTime;
    private ArrayList<FilmShowing> showingArrayList;
    private String status;
    /**
     * Keyed twice by string, with untyped inner values. It has the same shape as the data map in
     * GetEventListSuatChieuResult, so that map can be passed straight to setSuatchieuArrayList.
     */
    private HashMap<String, HashMap<String, Object>> suatchieuArrayList;
    private String thumb;
    private String title;
    private String trailer;
    /**
     * Starts false and changes only through setFollowing. None of the other fields depends on it.
     */
    private boolean following;

    public String getCast() {
        return cast;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getDisplayTitleFilm() {
        return displayTitleFilm;
    }

    public String getGenre() {
        return genre;
    }

    public String getId() {
        return id;
    }

    public String getImdb() {
        return imdb;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public ArrayList<FilmShowing> getShowingArrayList() {
        return showingArrayList;
    }

    public void setShowingArrayList(ArrayList<FilmShowing> showingArrayList) {
        this.showingArrayList = showingArrayList;
    }

    public String getStatus() {
        return status;
    }

    public HashMap<String, HashMap<String, Object>> getSuatchieuArrayList() {
        return suatchieuArrayList;
    }

    public void setSuatchieuArrayList(HashMap<String, HashMap<String, Object>> suatchieuArrayList) {
        this.suatchieuArrayList = suatchieuArrayList;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailer() {
        return trailer;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Makes a shallow copy through Object.clone. The copy has its own references and its own
     * following flag, but its showing list and nested maps are the same objects as the original's.
     * Adding to them through either model shows in both, so give the copy new collections through
     * the setters before changing them.
     */
    @Override
    public FilmModel clone() {
        try {
            return (FilmModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so the checked exception
            // becomes an error and callers need no try block.
            throw new AssertionError(e);
        }
    }
}
