/*
 * Maps a person's name and birthday to and from JSON through Gson, and reads people back from
 * biorhythm events in DatabaseEventHelper. Each static reader reloads the shared listEventModel,
 * parses every non-empty metadata string into a User and drops entries with an empty birthday;
 * getListBioRhythmData then adds today's four percents for each person.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.HomeBiorhythmModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class User {

    /**
     * The people's events (type 16) as last read from the event database. Static, so one list is
     * shared by every caller of these methods.
     */
    public static transient ArrayList<EventModel> listEventModel = new ArrayList<>();

    /**
     * Wraps the user in a new EventModel, sets its change type to 1 and inserts it into the event
     * database.
     */
    public static void addUser(User user, Context context) {

        EventModel eventModel = new EventModel(user);
        eventModel.setChangeType(1);
        DatabaseEventHelper.insertEvent(eventModel);
    }

    /**
     * Gson reads and writes these fields under the keys PersonName and Birthday.
     */
    @SerializedName("PersonName")
    private String name;
    @SerializedName("Birthday")
    private String birthDay;

    /**
     * Transient, so Gson skips it; it starts true and only getListEditableUser changes it.
     */
    private transient boolean isEditable = true;

    /**
     * Gson builds User through this no-argument constructor, so a JSON object without a Birthday
     * key keeps 1-1-2016 and passes the empty-birthday checks.
     */
    public User() {
        this.name = "";
        this.birthDay = "1-1-2016";
    }

    public User(String name, String birthDay) {
        super();
        this.name = name;
        this.birthDay = birthDay;
    }

    /**
     * The day count from birthday to today, from CommonUtils.dateBetween, is the curve day for
     * each person's physical, emotional, intellectual and composite percents.
     */
    public static ArrayList<HomeBiorhythmModel> getListBioRhythmData() {

        listEventModel = DatabaseEventHelper.getListEventBioRhythm();

        ArrayList<HomeBiorhythmModel> data = new ArrayList<>();
        // Today is formatted as dd/MM/yyyy in the default locale before it is handed to
        // dateBetween.
        String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        for (EventModel item : listEventModel) {
            String metaData = item.getMetadata();
            if (!TextUtils.isEmpty(metaData)) {
                User infoUser = new Gson().fromJson(metaData, User.class);
                if (!TextUtils.isEmpty(infoUser.getBirthDay())) {
                    int userDate = CommonUtils.dateBetween(infoUser.getBirthDay(), todayDate);
                    data.add(new HomeBiorhythmModel(infoUser,
                            Biorhythm.calculatePercent(userDate, Biorhythm.Type.Physical),
                            Biorhythm.calculatePercent(userDate, Biorhythm.Type.Emotional),
                            Biorhythm.calculatePercent(userDate, Biorhythm.Type.Intellectual),
                            Biorhythm.calculatePercent(userDate, Biorhythm.Type.Composition)));
                }
            }

        }
        return data;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getName() {
        return name;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same parse and filter as getListUser, but it also skips a null parse result and sets
     * isEditable from the event id on every user it returns.
     */
    public static ArrayList<User> getListEditableUser() {
        listEventModel = DatabaseEventHelper.getListEventBioRhythm();
        ArrayList<User> users = new ArrayList<>();
        for (EventModel item : listEventModel) {
            String metaData = item.getMetadata();
            if (!TextUtils.isEmpty(metaData)) {
                User infoUser = new Gson().fromJson(metaData, User.class);
                if (infoUser != null && !TextUtils.isEmpty(infoUser.getBirthDay())) {
                    // trong trường hợp id_event = -1 thì sẽ ko cho edit
                    if (item.getId() == -1) {
                        infoUser.isEditable = false;
                    } else {
                        infoUser.isEditable = true;
                    }
                    users.add(infoUser);
                }
            }

        }
        return users;
    }

    /**
     * Returns users with isEditable left at its default of true.
     */
    public static ArrayList<User> getListUser() {
        listEventModel = DatabaseEventHelper.getListEventBioRhythm();
        ArrayList<User> users = new ArrayList<>();
        for (EventModel item : listEventModel) {
            String metaData = item.getMetadata();
            if (!TextUtils.isEmpty(metaData)) {
                User infoUser = new Gson().fromJson(metaData, User.class);
                if (!TextUtils.isEmpty(infoUser.getBirthDay()))
                    users.add(infoUser);
            }

        }
        return users;
    }
}
