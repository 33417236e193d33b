/*
 * Home-screen settings: a city, a default tab index, a calendar type, and twenty-one show flags,
 * one per home section. The constructor and checkDefault both reset values through setDefaults.
 * checkDefault resets only when MainActivity.isPremiumUser() returns false, so a premium user
 * keeps saved changes while any other user is put back to the defaults on each call. setDefaults
 * never touches city.
 */
package com.norrolin.lichviet.model.home;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.model.CityModel;

public class SettingHomeModel {
    /**
     * Not part of setDefaults, so city is null on a new instance until setCity is called, and it
     * survives every reset.
     */
    private CityModel city;
    private int defaultTab;
    private int typeCalendar;
    /**
     * Every show flag is set true by setDefaults in the constructor, so Java's false default never
     * shows on a new instance.
     */
    private boolean showCungHoangDao;
    private boolean showDemXN;
    private boolean showFeatureArticle;
    private boolean showFilm;
    private boolean showFunfact;
    private boolean showGameList;
    private boolean showGreetingCard;
    private boolean showHacDao;
    private boolean showHoangDao;
    private boolean showImportantEvent;
    private boolean showInfoDay;
    private boolean showNhipSinhHoc;
    private boolean showPersionalEvent;
    private boolean showPhotoReportage;
    private boolean showQuotation;
    private boolean showRam;
    private boolean showRelax;
    private boolean showTet;
    private boolean showTodayInHistory;
    private boolean showTuViBoiToan;
    private boolean showVideo;

    /** A new setting shows every section (also what EditHomeDialog restores and free users get). */
    public SettingHomeModel() {
        // Runs the same reset as checkDefault, but without the premium check.
        setDefaults();
    }

    /** Back to the defaults unless the user is premium (saved settings are a premium feature). */
    public void checkDefault() {
        // The result depends on what isPremiumUser() returns at the moment of the call, and values
        // already reset are not restored later. For example, a free user with showVideo false and
        // defaultTab 2 gets back true and 0.
        if (!MainActivity.isPremiumUser()) setDefaults();
    }

    /**
     * Sets defaultTab and typeCalendar to 0 and all twenty-one flags to true: seven on the first
     * line, six on the second and eight on the third. A new show flag must join one of these
     * chains, or it starts false and is never reset.
     */
    private void setDefaults() {
        defaultTab = 0;
        typeCalendar = 0;
        // In a chained assignment, each name takes the value of the assignment to its right, so
        // every flag in the chain ends true.
        showCungHoangDao = showDemXN = showFeatureArticle = showFilm = showFunfact = showGameList = showGreetingCard = true;
        showHacDao = showHoangDao = showImportantEvent = showInfoDay = showNhipSinhHoc = showPersionalEvent = true;
        showPhotoReportage = showQuotation = showRam = showRelax = showTet = showTodayInHistory = showTuViBoiToan = showVideo = true;
    }

    public CityModel getCity() {
        return city;
    }

    /**
     * Because setDefaults skips city, a city set here stays after checkDefault, even for a user
     * who is not premium.
     */
    public void setCity(CityModel city) {
        this.city = city;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    /**
     * No range check, so any int is stored, including a negative one. checkDefault may later put
     * it back to 0.
     */
    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public int getTypeCalendar() {
        return typeCalendar;
    }

    /**
     * Any int is stored as given. setDefaults and checkDefault reset it to 0 for a user who is not
     * premium.
     */
    public void setTypeCalendar(int typeCalendar) {
        this.typeCalendar = typeCalendar;
    }

    public boolean isShowCungHoangDao() {
        return showCungHoangDao;
    }

    public void setShowCungHoangDao(boolean showCungHoangDao) {
        this.showCungHoangDao = showCungHoangDao;
    }

    public boolean isShowDemXN() {
        return showDemXN;
    }

    public void setShowDemXN(boolean showDemXN) {
        this.showDemXN = showDemXN;
    }

    public boolean isShowFeatureArticle() {
        return showFeatureArticle;
    }

    public void setShowFeatureArticle(boolean showFeatureArticle) {
        this.showFeatureArticle = showFeatureArticle;
    }

    public boolean isShowFilm() {
        return showFilm;
    }

    public void setShowFilm(boolean showFilm) {
        this.showFilm = showFilm;
    }

    public boolean isShowFunfact() {
        return showFunfact;
    }

    public void setShowFunfact(boolean showFunfact) {
        this.showFunfact = showFunfact;
    }

    public boolean isShowGameList() {
        return showGameList;
    }

    public void setShowGameList(boolean showGameList) {
        this.showGameList = showGameList;
    }

    public boolean isShowGreetingCard() {
        return showGreetingCard;
    }

    public void setShowGreetingCard(boolean showGreetingCard) {
        this.showGreetingCard = showGreetingCard;
    }

    public boolean isShowHacDao() {
        return showHacDao;
    }

    public void setShowHacDao(boolean showHacDao) {
        this.showHacDao = showHacDao;
    }

    public boolean isShowHoangDao() {
        return showHoangDao;
    }

    public void setShowHoangDao(boolean showHoangDao) {
        this.showHoangDao = showHoangDao;
    }

    public boolean isShowImportantEvent() {
        return showImportantEvent;
    }

    public void setShowImportantEvent(boolean showImportantEvent) {
        this.showImportantEvent = showImportantEvent;
    }

    public boolean isShowInfoDay() {
        return showInfoDay;
    }

    public void setShowInfoDay(boolean showInfoDay) {
        this.showInfoDay = showInfoDay;
    }

    public boolean isShowNhipSinhHoc() {
        return showNhipSinhHoc;
    }

    public void setShowNhipSinhHoc(boolean showNhipSinhHoc) {
        this.showNhipSinhHoc = showNhipSinhHoc;
    }

    public boolean isShowPersionalEvent() {
        return showPersionalEvent;
    }

    public void setShowPersionalEvent(boolean showPersionalEvent) {
        this.showPersionalEvent = showPersionalEvent;
    }

    public boolean isShowPhotoReportage() {
        return showPhotoReportage;
    }

    public void setShowPhotoReportage(boolean showPhotoReportage) {
        this.showPhotoReportage = showPhotoReportage;
    }

    public boolean isShowQuotation() {
        return showQuotation;
    }

    public void setShowQuotation(boolean showQuotation) {
        this.showQuotation = showQuotation;
    }

    public boolean isShowRam() {
        return showRam;
    }

    public void setShowRam(boolean showRam) {
        this.showRam = showRam;
    }

    public boolean isShowRelax() {
        return showRelax;
    }

    public void setShowRelax(boolean showRelax) {
        this.showRelax = showRelax;
    }

    public boolean isShowTet() {
        return showTet;
    }

    public void setShowTet(boolean showTet) {
        this.showTet = showTet;
    }

    public boolean isShowTodayInHistory() {
        return showTodayInHistory;
    }

    public void setShowTodayInHistory(boolean showTodayInHistory) {
        this.showTodayInHistory = showTodayInHistory;
    }

    public boolean isShowTuViBoiToan() {
        return showTuViBoiToan;
    }

    public void setShowTuViBoiToan(boolean showTuViBoiToan) {
        this.showTuViBoiToan = showTuViBoiToan;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    /**
     * Like every show setter, this value lasts only until the next checkDefault call for a user
     * who is not premium.
     */
    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
