/*
 * Represents one calendar event and converts it from several sources: a user birthday, a legacy
 * Event, a day's film list, a single film, a film booking result, a Google Calendar event and a
 * Facebook event. Each of those constructors sets its own typeId and fills metadata with JSON
 * specific to that source. Dates are stored as yyyy-MM-dd HH:mm:ss strings, and setStartDate and
 * setEndDate parse them into calStart and calEnd; for timed events they also shift the result from
 * the event's zone into the device's, so allDay and timezone must be set first. Alerts are kept as
 * a comma-separated alertType, which setAlertType parses into AlertTypeModel items and, for type
 * 17 events, merges into listReminder. The setUp*Metadata methods write source fields into
 * metadata, and the matching *FromMetadata methods read them back. Instances cross Android
 * components as a Parcelable, so the Parcel read order and write order must stay identical.
 */
package com.norrolin.lichviet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.gson.Gson;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.khamphaold.model.Event;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The empty-string defaults hold only until a constructor overwrites them; several constructors
 * assign null to longitude and latitude or copy possibly-null source values, so callers cannot
 * assume these strings are non-null.
 */
public class EventModel implements Parcelable {
    private static final String TAG = EventModel.class.getSimpleName();
    /**
     * Joins and splits the entries of alertType: the legacy Event constructor joins with it and
     * setAlertType splits on it.
     */
    public static final String LOCAL_SHARE_SEPARATOR = ",";
    public static final String SERVER_SHARE_SEPARATOR = "-";
    /**
     * local event ID */
    int localId = -1;
    /**
     * online event ID */
    int id;
    /**
     * online event ID, identity of the event */
    int eventId;
    /**
     * Values set in this file are 1 for most sources, 7 for birthdays and 11 for film booking
     * events; equals compares it.
     */
    int categoryId;
    String title = "";
    String content = "";
    String imageUrl = "";
    String location = "";
    String longitude = "";
    String latitude = "";
    String tags = "";
    String startDate = "";
    String endDate = "";
    int status;
    /**
     * Marks the source of the event: 16 birthday, 17 Google Calendar, 27 film booking, 90
     * Facebook, 98 single film, 99 film list. setAlertType and equals branch on 17.
     */
    int typeId;
    /**
     * Its content depends on typeId: a serialized User, GoogleCalendarMetadata, FilmMetadataModel
     * or FacebookEventMetadata as JSON. For the film-list event (99) it is instead a comma-joined
     * list of titles.
     */
    String metadata = "";
    /**
     * local type repeat
     * 0. no repeat
     * 1. daily
     * 2. weekly
     * 3. monthly
     * 4. yearly
     */
    int loop;
    String createTime = "";
    String modifyTime = "";
    int createBy;
    int modifyBy;
    int dateType;
    /**
     * Recurrence rule body without the RRULE: prefix, such as FREQ=WEEKLY; getLoopInfo and
     * setLoopInfo turn null or blank into FREQ=NONE.
     */
    String loopInfo = "";
    /**
     * When non-empty, this zone ID takes precedence over timezoneoffset in setStartDate and
     * setEndDate.
     */
    String timezone = "";
    /**
     * milisecond for timezone offset, used when the event timezone is not defined */
    int timezoneoffset = 25200000;
    /**
     * local alert type, separated by LOCAL_SHARE_SEPARATOR
     * Example: PT0S, PT5M0S, PT15M0S, PT1H0S, P1DT0S, P1WT0S
     * PT5M0S => 5 minutes
     * P1DT0S => 1 day
     * P1WT0S => 1 week
     */
    String alertType = "";
    /**
     * clone copies it, but writeToParcel does not write it.
     */
    String alertInfo = "";
    /**
     * Parsed form of alertType, rebuilt only by setAlertType; it is null until then, and neither
     * clone nor the Parcel carries it.
     */
    ArrayList<AlertTypeModel> alertModels;

    /**
     * Written to the Parcel but not copied by clone, so a clone starts at "1".
     */
    String eventRsvp = "1";
    /**
     * Derived from startDate by setStartDate and shifted into device time. It is not parceled, so
     * it is null after unparceling until setStartDate runs again.
     */
    Calendar calStart = null;
    Calendar calEnd = null;
    Calendar calNextTime = null;
    /**
     * The film-list constructor points this at the same Calendar object as calStart; clone shares
     * the object as well.
     */
    Calendar currentStartDate = null;
    private String current_start_date;
    private String current_present_date;
    int allDay;
    /**
     * Marked transient, so Gson skips it by default and Java serialization omits it; clone copies
     * it, the Parcel does not.
     */
    transient int changeType = 0;
    //google event metadata
    String googleCalendarId = "";
    int priority, duration;
    /**
     * The account's response status on a Google event; the Google constructor overwrites it from
     * the matching attendee entry.
     */
    String statusAttendee = "needsAction";
    String calendarId, icalUid, oldCalendarId, accountId;
    /**
     * Transient, so Gson leaves it out when the whole event is serialized;
     * setUpGoogleEventMetadata therefore copies it into metadata. clone shares this list by
     * reference.
     */
    transient ArrayList<GoogleCalendarMetadata.EventReminder> listReminder = new ArrayList<>();
    /**
     * Serialized into metadata together with listReminder by setUpGoogleEventMetadata.
     */
    GoogleCalendarMetadata.Creator creator;

    /**
     * common to create film event
     */
    //film metadata
    String filmId, trailerUrl, genre, imdb, runningTime, releaseDate, language, director, cast, country, theaterId,
            theaterTitle, bookingLink, thumb;
    /**
     * Raw list whose items are cast to FilmModel in setFilmContentFromList; transient, and neither
     * cloned nor parceled.
     */
    transient ArrayList listFilmModel = new ArrayList<>();

    /**
     * share options
     */
    String shareWith, allowFriendShare;
    /**
     * Neither clone nor the Parcel carries this list.
     */
    List<FriendModel> shares;

    /**
     * owner info
     */
    String ownerName, ownerAvatar, ownerPhone, ownerEmail;
    /**
     * Carried by the Parcel but has no getter in this class.
     */
    private int userId;

    /**
     * Facebook Metadata
     */
    String fbEventRsvp, placeId, facebookId;
    /**
     * Only set here; clone and the Parcel both leave it out.
     */
    private GoogleCalItem googleCalendarItem;

    public EventModel() {
    }

    /**
     * Copies the online id into eventId, so it must be called after id holds its value.
     */
    public void setEventId() {
        this.eventId = id;
    }

    /**
     * Field-by-field copy that shares the Calendar objects, listReminder and creator with the
     * original, so changing the clone's calStart also changes the original's. eventId, eventRsvp,
     * priority, alertModels, listFilmModel, shares, userId, current_start_date,
     * current_present_date and googleCalendarItem keep a new instance's defaults.
     */
    @Override
    public EventModel clone() {
        EventModel ev = new EventModel();
        ev.localId = localId;
        ev.id = id;
        ev.categoryId = categoryId;
        ev.title = title;
        ev.content = content;
        ev.imageUrl = imageUrl;
        ev.location = location;
        ev.longitude = longitude;
        ev.latitude = latitude;
        ev.tags = tags;
        ev.startDate = startDate;
        ev.endDate = endDate;
        ev.status = status;
        ev.typeId = typeId;
        ev.metadata = metadata;
        ev.loop = loop;
        ev.createTime = createTime;
        ev.modifyTime = modifyTime;
        ev.createBy = createBy;
        ev.modifyBy = modifyBy;
        ev.dateType = dateType;
        ev.loopInfo = loopInfo;
        ev.timezone = timezone;
        ev.timezoneoffset = timezoneoffset;
        ev.alertType = alertType;
        ev.alertInfo = alertInfo;
        ev.allDay = allDay;
        //google calendar
        ev.calStart = calStart;
        ev.calEnd = calEnd;
        ev.calNextTime = calNextTime;
        ev.currentStartDate = currentStartDate;
        ev.duration = duration;
        ev.changeType = changeType;
        ev.googleCalendarId = googleCalendarId;
        ev.statusAttendee = statusAttendee;
        ev.calendarId = calendarId;
        ev.accountId = accountId;
        ev.icalUid = icalUid;
        ev.oldCalendarId = oldCalendarId;
        ev.listReminder = listReminder;
        ev.creator = creator;
        //film
        ev.filmId = filmId;
        ev.trailerUrl = trailerUrl;
        ev.genre = genre;
        ev.imdb = imdb;
        ev.runningTime = runningTime;
        ev.releaseDate = releaseDate;
        ev.language = language;
        ev.director = director;
        ev.cast = cast;
        ev.country = country;
        ev.theaterId = theaterId;
        ev.theaterTitle = theaterTitle;
        ev.bookingLink = bookingLink;
        ev.thumb = thumb;
        //share
        ev.allowFriendShare = allowFriendShare;
        ev.shareWith = shareWith;
        ev.ownerName = ownerName;
        ev.ownerAvatar = ownerAvatar;
        ev.ownerPhone = ownerPhone;
        ev.ownerEmail = ownerEmail;
        //facebook
        ev.fbEventRsvp = fbEventRsvp;
        ev.placeId = placeId;
        ev.facebookId = facebookId;
        return ev;
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added at a different position
     * in one of them makes every later field read the wrong value. Fields not in the Parcel keep
     * their initializers, so listReminder is an empty list here.
     */
    protected EventModel(Parcel in) {
        localId = in.readInt();
        id = in.readInt();
        eventId = in.readInt();
        categoryId = in.readInt();
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        location = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        tags = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        status = in.readInt();
        typeId = in.readInt();
        metadata = in.readString();
        loop = in.readInt();
        createTime = in.readString();
        modifyTime = in.readString();
        createBy = in.readInt();
        modifyBy = in.readInt();
        dateType = in.readInt();
        loopInfo = in.readString();
        timezone = in.readString();
        timezoneoffset = in.readInt();
        alertType = in.readString();
        allDay = in.readInt();
        eventRsvp = in.readString();
        priority = in.readInt();
        duration = in.readInt();
        googleCalendarId = in.readString();
        calendarId = in.readString();
        icalUid = in.readString();
        oldCalendarId = in.readString();
        accountId = in.readString();
        statusAttendee = in.readString();
        filmId = in.readString();
        trailerUrl = in.readString();
        genre = in.readString();
        imdb = in.readString();
        runningTime = in.readString();
        releaseDate = in.readString();
        language = in.readString();
        director = in.readString();
        cast = in.readString();
        country = in.readString();
        theaterId = in.readString();
        theaterTitle = in.readString();
        bookingLink = in.readString();
        thumb = in.readString();
        shareWith = in.readString();
        allowFriendShare = in.readString();
        ownerName = in.readString();
        ownerAvatar = in.readString();
        ownerPhone = in.readString();
        ownerEmail = in.readString();
        userId = in.readInt();
        //facebook
        fbEventRsvp = in.readString();
        placeId = in.readString();
        facebookId = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<EventModel> CREATOR = new Creator<EventModel>() {
        @Override
        public EventModel createFromParcel(Parcel in) {
            return new EventModel(in);
        }

        @Override
        public EventModel[] newArray(int size) {
            return new EventModel[size];
        }
    };

    /**
     * Builds a non-recurring birthday entry: the user's name as title, the user as Gson JSON in
     * metadata, and the same birthday, converted from dd/MM/yyyy, as both start and end. The dates
     * are assigned directly, so calStart and calEnd stay null.
     */
    public EventModel(User u) {
        localId = 99999;
        id = 0;
        categoryId = 7;//category of birthday event
        title = u.getName();
        content = "";
        imageUrl = "";
        location = "";
        status = 1;
        loopInfo = "FREQ=NONE";
        typeId = 16;//birthday event
        metadata = new Gson().toJson(u);
        createTime = "";
        modifyTime = "";
        dateType = 0;
        alertType = "";
        longitude = null;
        latitude = null;
        // Device zone and its raw offset, so a later setStartDate on the same device shifts timed
        // dates by zero.
        timezone = TimeZone.getDefault().getID();
        timezoneoffset = TimeZone.getDefault().getRawOffset();
        startDate = TimeUtils.convertDateToDate(u.getBirthDay(), "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss");
        endDate = TimeUtils.convertDateToDate(u.getBirthDay(), "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Converts a legacy Event. calStart and calEnd are parsed from its d/M/yyyy H:mm strings,
     * while startDate and endDate stay empty strings. Its snooze type sets both loop and loopInfo,
     * and its space-separated notify codes become alertType.
     */
    public EventModel(Event event) {
        localId = -1;
        id = 0;
        categoryId = 1;
        title = event.getEventName();
        content = event.getNote();
        imageUrl = "";
        location = event.getPlace();
        calStart = TimeUtils.convertString2Calendar(event.getStrStartDate(), "d/M/yyyy H:mm");
        calEnd = TimeUtils.convertString2Calendar(event.getStrEndDate(), "d/M/yyyy H:mm");
        status = 1;
        typeId = event.getType();
        metadata = "";
        loop = event.getSnoozeType();
        createTime = "";
        modifyTime = "";
        createBy = -1;
        modifyBy = -1;
        allDay = event.isbAllDay() ? 1 : 0;
        dateType = event.isbLunar() ? 1 : 0;
        // Example: notifyType "1 7" splits into "1" and "7", which add PT5M0S, a comma and P1DT0S,
        // giving "PT5M0S,P1DT0S". Codes with no case, such as 2, add nothing. A token that fails
        // to parse stays 0 and adds PT0S; because the split is on single spaces, two adjacent
        // spaces yield an empty token that also becomes PT0S.
        String notifyType = event.getNotifyType();
        alertType = "";
        if (notifyType != null && notifyType.length() > 0) {
            String[] arrayAlarm = notifyType.trim().split(" ");
            for (int j = 0; j < arrayAlarm.length; j++) {
                int type = 0;
                try {
                    type = Integer.parseInt(arrayAlarm[j]);
                } catch (Exception e) {
                }
                switch (type) {
                    case 0:// 0 giay truoc
                        alertType += "PT0S";
                        // The separator is added only when another token follows, so the last
                        // matched code leaves no comma after it.
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 1:// 5 phut truoc
                        alertType += "PT5M0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 3:// 15 phut truoc
                        alertType += "PT15M0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 4:// 30 phut truoc
                        alertType += "PT30M0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 5:// 1 gio truoc
                        alertType += "PT1H0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 6:// 2 gio truoc
                        alertType += "PT2H0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 7:// 1 ngay truoc
                        alertType += "P1DT0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 8:// 2 ngay truoc
                        alertType += "P2DT0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                    case 9:// 1 tuan truoc
                        alertType += "P1WT0S";
                        if (j < arrayAlarm.length - 1)
                            alertType += LOCAL_SHARE_SEPARATOR;
                        break;
                }
            }
        }
        longitude = null;
        latitude = null;

        // Snooze types 1 to 4 map to daily, weekly, monthly and yearly rules; every other value, 0
        // included, gives FREQ=NONE, matching the loop codes above.
        switch (event.getSnoozeType()) {
            case 1://ngày
                loopInfo = "FREQ=DAILY";
                break;
            case 2://tuần
                loopInfo = "FREQ=WEEKLY";
                break;
            case 3://tháng
                loopInfo = "FREQ=MONTHLY";
                break;
            case 4://năm
                loopInfo = "FREQ=YEARLY";
                break;
            default:
                loopInfo = "FREQ=NONE";
                break;
        }
        timezone = TimeZone.getDefault().getID();
        timezoneoffset = TimeZone.getDefault().getRawOffset();
    }

    /**
     * Builds one all-day event of type 99 for a day's film list. Content, metadata and title come
     * from setFilmContentFromList, and both start and end are local midnight of localCalendar's
     * day.
     */
    public EventModel(List<FilmModel> list, Calendar localCalendar, int createBy) {
        id = -1;
        timezone = TimeZone.getDefault().getID();
        timezoneoffset = TimeZone.getDefault().getRawOffset();
        loopInfo = "FREQ=NONE";
        dateType = 0;
        // startDate still holds its empty default at this point, so createTime and modifyTime
        // become empty; startDate is set properly further down.
        startDate = createTime = modifyTime = this.startDate;
        this.createBy = createBy;
        this.modifyBy = createBy;
        status = 1;
        changeType = 0;
        // addAll copies the element references into this event's own list, so later changes to the
        // caller's list do not alter it.
        listFilmModel.addAll(list);
        setFilmContentFromList(localCalendar);
        //start and end date of event
        Calendar cal = (Calendar) localCalendar.clone();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Must come before setStartDate and setEndDate, which skip the timezone shift only for
        // all-day events; set later, midnight would be moved by the offset difference.
        allDay = 1;
        setStartDate(TimeUtils.convertDateToString(cal.getTime(), "yyyy-MM-dd HH:mm:ss"));
        setEndDate(TimeUtils.convertDateToString(cal.getTime(), "yyyy-MM-dd HH:mm:ss"));
        // Same Calendar object as calStart, not a copy.
        currentStartDate = calStart;
        typeId = 99;
    }

    /**
     * An event (type 17) of the Google calendar calendarModel of the account email. Reminders and
     * creator go into metadata; an all-day end, exclusive on Google, becomes the last day.
     */
    public EventModel(com.google.api.services.calendar.model.Event event, CalendarListModel.CalendarModel calendarModel, String email) {
        this.id = -1;
        this.title = event.getSummary() != null ? event.getSummary() : "";
        this.content = event.getDescription() != null ? event.getDescription() : "";
        this.location = event.getLocation() != null ? event.getLocation() : "";
        this.googleCalendarId = event.getId();
        this.icalUid = event.getICalUID();
        this.calendarId = calendarModel.getId();
        this.accountId = email;
        this.categoryId = 1;
        this.typeId = 17;
        this.status = 1;
        this.dateType = 0;
        this.timezone = TimeZone.getDefault().getID();
        this.timezoneoffset = TimeZone.getDefault().getRawOffset();
        // All-day when the start carries only a date. It is computed before googleTime runs so
        // that the end can be moved back a day.
        this.allDay = event.getStart() != null && event.getStart().getDate() != null ? 1 : 0;
        this.startDate = googleTime(event.getStart(), 0);
        // Google gives an all-day end as the day after the last day, so one day is subtracted: a
        // one-day event with start D and end D+1 is stored as ending on D.
        this.endDate = googleTime(event.getEnd(), allDay == 1 ? -1 : 0);
        if (event.getRecurrence() != null && !event.getRecurrence().isEmpty()) {
            // Only the first recurrence line is used, with its RRULE: prefix removed, e.g.
            // RRULE:FREQ=WEEKLY becomes FREQ=WEEKLY; any further lines are dropped.
            this.loopInfo = event.getRecurrence().get(0).replace("RRULE:", "");
        }
        // Only the override list is read, so an event without overrides leaves listReminder empty.
        if (event.getReminders() != null && event.getReminders().getOverrides() != null) {
            for (EventReminder reminder : event.getReminders().getOverrides()) {
                listReminder.add(new GoogleCalendarMetadata.EventReminder(reminder.getMethod(), reminder.getMinutes()));
            }
        }
        if (event.getCreator() != null) {
            creator = new GoogleCalendarMetadata.Creator(event.getCreator().getId(), event.getCreator().getDisplayName(), event.getCreator().getEmail());
        }
        if (event.getAttendees() != null) {
            for (EventAttendee attendee : event.getAttendees()) {
                // The attendee whose email matches the account, ignoring case, sets
                // statusAttendee; without a match it stays needsAction, and with several matches
                // the last one wins.
                if (email != null && email.equalsIgnoreCase(attendee.getEmail())) {
                    statusAttendee = attendee.getResponseStatus();
                }
            }
        }
        // Runs last so that metadata holds the reminders and creator collected above.
        setUpGoogleEventMetadata();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a Google start or end, moved by dayOffset days; now when missing.
     */
    private static String googleTime(EventDateTime time, int dayOffset) {
        // A timed value uses dateTime and an all-day value uses date. A missing EventDateTime, or
        // one with both null, leaves the calendar at the current time and skips the day offset.
        DateTime value = time == null ? null : (time.getDateTime() != null ? time.getDateTime() : time.getDate());
        Calendar calendar = Calendar.getInstance();
        if (value != null) {
            // Date-only values count from UTC midnight, so subtracting the device offset at that
            // instant gives local midnight: at +7h, UTC midnight minus 25200000 ms is 00:00 local
            // on the same day. Timed values are used as they are.
            calendar.setTimeInMillis(value.isDateOnly() ? value.getValue() - TimeZone.getDefault().getOffset(value.getValue()) : value.getValue());
            calendar.add(Calendar.DATE, dayOffset);
        }
        return TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public List<FriendModel> getShares() {
        return shares;
    }

    public void setShares(List<FriendModel> shares) {
        this.shares = shares;
    }

    /**
     * Builds a type 90 event from a Facebook event. A missing or unparsable start falls back to
     * now, and a missing or unparsable end falls back to the start. The place fills location,
     * placeId and the coordinates. The dates are assigned as strings, so calStart and calEnd stay
     * null.
     */
    public EventModel(EventFacebookModel eventFacebookModel, boolean isEventAllDay, String loopInfo, int createdBy) {
        this.title = eventFacebookModel.getName();
        this.facebookId = eventFacebookModel.getId();
        this.id = -1;
        if (!TextUtils.isEmpty(eventFacebookModel.getStartTime())) {
            // The pattern expects the ISO form with a numeric zone offset; the result is
            // reformatted into the stored yyyy-MM-dd HH:mm:ss form.
            Calendar calStart = TimeUtils.convertString2Calendar(eventFacebookModel.getStartTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
            if (calStart != null)
                this.startDate = TimeUtils.convertDateToString(calStart.getTime(), "yyyy-MM-dd HH:mm:ss");
            else
                this.startDate = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        } else {
            this.startDate = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
        if (!TextUtils.isEmpty(eventFacebookModel.getEndTime())) {
            Calendar calEnd = TimeUtils.convertString2Calendar(eventFacebookModel.getEndTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
            if (calEnd != null)
                this.endDate = TimeUtils.convertDateToString(calEnd.getTime(), "yyyy-MM-dd HH:mm:ss");
            else
                this.endDate = this.startDate;
        } else {
            this.endDate = this.startDate;
        }
        if (eventFacebookModel.getPlace() != null) {
            EventFacebookModel.Place p = eventFacebookModel.getPlace();
            this.location = p.getName();
            this.placeId = p.getId();
            if (p.getLocation() != null) {
                this.latitude = p.getLocation().latitude;
                this.longitude = p.getLocation().longitude;
                if (!TextUtils.isEmpty(p.getLocation().street)) {
                    // The street goes on a second line after the place name, e.g. "Name\nStreet".
                    this.location += "\n" + p.getLocation().street;
                }
            }
        }
        this.fbEventRsvp = eventFacebookModel.getRsvpStatus();
        this.timezone = eventFacebookModel.getTimezone();
        this.content = eventFacebookModel.getDescription();
        this.allDay = isEventAllDay ? 1 : 0;
        this.categoryId = 1;
        this.typeId = 90;
        this.status = 1;
        this.loopInfo = loopInfo;
        this.dateType = 0;
        this.createBy = createdBy;
        this.modifyBy = createdBy;
        this.changeType = 0;
        // The zone ends up as the device zone and replaces the Facebook value assigned above.
        this.timezone = TimeZone.getDefault().getID();
        this.timezoneoffset = TimeZone.getDefault().getRawOffset();
        // Needs fbEventRsvp and placeId to be set already, and replaces metadata entirely.
        this.setFacebookEventMetadata();
    }

    /**
     * Sets content to the film count, metadata to the comma-joined titles, and title to a fixed
     * prefix plus localCalendar's day as dd/MM. Each film uses its display title and falls back to
     * its plain title. A film with neither title is left out of the list but still counted: three
     * films with one untitled give content "3 phim" and metadata "A, B".
     */
    private void setFilmContentFromList(Calendar localCalendar) {
        if (listFilmModel != null) {
            //set content and metadata for event
            content = listFilmModel.size() + " phim";
            StringBuffer filmList = new StringBuffer();
            String currentTitle;
            for (int i = 0; i < listFilmModel.size(); i++) {
                currentTitle = ((FilmModel) listFilmModel.get(i)).getDisplayTitleFilm();
                if (TextUtils.isEmpty(currentTitle))
                    currentTitle = ((FilmModel) listFilmModel.get(i)).getTitle();
                if (!TextUtils.isEmpty(currentTitle)) {
                    if (filmList.length() > 0) {
                        //add "," before every item except the first
                        filmList.append(", ");
                    }
                    filmList.append(currentTitle);
                }
            }
            metadata = filmList.toString();
            //set title event
            title = "Lịch chiếu phim " +
                    TimeUtils.convertDateToString(localCalendar.getTime(), "dd/MM");
        }
    }

    /**
     * Single-film event of type 98, all-day on the release date, with three fixed alerts. The film
     * id must parse as an int, because Integer.parseInt throws NumberFormatException otherwise and
     * no event is built. The film details are kept in fields and also serialized into metadata at
     * the end.
     */
    public EventModel(FilmModel filmModel) {
        if (!TextUtils.isEmpty(filmModel.getDisplayTitleFilm())) {
            title = filmModel.getDisplayTitleFilm();
        } else {
            title = filmModel.getTitle();
        }
        typeId = 98;
        startDate = filmModel.getReleaseDate();
        endDate = filmModel.getReleaseDate();
        // Stored only as a string; alertModels stays null until setAlertType is called.
        alertType = "PT0S,P1DT0S,PT1H0S";
        categoryId = 1;
        imageUrl = filmModel.getCoverImage();
        status = 1;
        createTime = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        modifyTime = createTime;
        createBy = 1;
        modifyBy = 1;
        dateType = 0;
        allDay = 1;
        changeType = 0;
        timezone = TimeZone.getDefault().getID();
        timezoneoffset = TimeZone.getDefault().getRawOffset();
        filmId = filmModel.getId();
        trailerUrl = filmModel.getTrailer();
        genre = filmModel.getGenre();
        imdb = filmModel.getImdb();
        runningTime = filmModel.getRunningTime();
        releaseDate = filmModel.getReleaseDate();
        language = filmModel.getLanguage();
        director = filmModel.getDirector();
        cast = filmModel.getCast();
        country = filmModel.getCountry();
        id = Integer.parseInt(filmModel.getId());
        loopInfo = "FREQ=NONE";
        content = filmModel.getDescription();
        thumb = filmModel.getThumb();
        setUpFilmMetadata();
    }

    /**
     * Builds a timed film booking event of type 27, category 11. Times, ids, link and thumb come
     * from the metadata model, film details from its film model and place details from its cinema
     * model; both nested models must be non-null. It ends by writing the film fields into
     * metadata.
     */
    public EventModel(UpdateEventRsvpResult.UpdateEventRsvpMetadata model) {
        UpdateEventRsvpResult.FilmEventRsvpModel filmModel = model.filmModel;
        LocationCinemaModel cinemaModel = model.cinemaModel;
        if (!TextUtils.isEmpty(filmModel.getDisplayTitleFilm())) {
            title = filmModel.getDisplayTitleFilm();
        } else {
            title = filmModel.getTitle();
        }
        typeId = 27;
        startDate = model.startTime;
        endDate = model.endTime;
        alertType = "PT0S,P1DT0S,PT1H0S";
        categoryId = 11;
        imageUrl = filmModel.getCoverImage();
        location = cinemaModel.getAddress();
        status = 1;
        createTime = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        modifyTime = createTime;
        createBy = model.createBy;
        modifyBy = model.modifyBy;
        dateType = 0;
        allDay = 0;
        changeType = 0;
        timezone = TimeZone.getDefault().getID();
        timezoneoffset = TimeZone.getDefault().getRawOffset();
        filmId = model.filmId;
        trailerUrl = filmModel.getTrailer();
        genre = filmModel.getGenre();
        imdb = filmModel.getImdb();
        runningTime = filmModel.getRunningTime();
        releaseDate = filmModel.getReleaseDate();
        language = filmModel.getLanguage();
        director = filmModel.getDirector();
        cast = filmModel.getCast();
        country = filmModel.getCountry();
        theaterId = model.theaterId;
        id = model.id;
        loopInfo = "FREQ=NONE";
        bookingLink = model.bookingLink;
        thumb = model.thumb;
        content = filmModel.getDescription();
        theaterTitle = cinemaModel.getTitle();
        longitude = cinemaModel.getLocationLongitude();
        latitude = cinemaModel.getLocationLatitude();
        setUpFilmMetadata();
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return this.eventId;
    }

    public int getLocalId() {
        return this.localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getStartDate() {
        return this.startDate;
    }

    /**
     * The string ("yyyy-MM-dd HH:mm:ss", or a bare date) is stored as given and parsed into
     * calStart. calStart is then shifted when allDay is 0. The shift equals the local raw offset
     * minus the event offset: a
     * device at +7h (25200000) and an event zone at +9h (32400000) give -7200000, which moves
     * calStart two hours earlier. Raw offsets ignore daylight saving.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        // A 10-character value is a bare yyyy-MM-dd and gets midnight appended before parsing. An
        // empty value leaves calStart as it was.
        if (!TextUtils.isEmpty(startDate)) calStart = TimeUtils.convertString2Calendar(startDate.length() == 10 ? startDate + " 00:00:00" : startDate, "yyyy-MM-dd HH:mm:ss");
        // All-day events keep the parsed wall-clock time unshifted. allDay, timezone and
        // timezoneoffset are read here, so they must be set before this call.
        if (!TextUtils.isEmpty(startDate) && allDay == 0) {
            TimeZone tz = null;
            if (!TextUtils.isEmpty(this.timezone)) {
                // TimeZone.getTimeZone returns GMT for an unknown ID rather than null, so tz is
                // null only when timezone is empty.
                tz = TimeZone.getTimeZone(this.timezone);
            }
            TimeZone currTZ = TimeZone.getDefault();
            if (tz == null) {
                //event time zone is not define, diff between local timezone and event offset
                int diff = currTZ.getRawOffset() - this.timezoneoffset;
                calStart.add(Calendar.MILLISECOND, diff);
            } else {
                //diff between local timezone and event timezone
                calStart.add(Calendar.MILLISECOND, currTZ.getRawOffset() - tz.getRawOffset());
            }
        }
    }

    public String getEndDate() {
        return this.endDate;
    }

    /**
     * Same rule as setStartDate, applied to calEnd.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
        // Same padding of a bare date and the same zone shift as in setStartDate, applied to
        // calEnd.
        if (!TextUtils.isEmpty(endDate)) calEnd = TimeUtils.convertString2Calendar(endDate.length() == 10 ? endDate + " 00:00:00" : endDate, "yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(endDate) && allDay == 0) {
            TimeZone tz = null;
            if (!TextUtils.isEmpty(this.timezone)) {
                tz = TimeZone.getTimeZone(this.timezone);
            }
            TimeZone currTZ = TimeZone.getDefault();
            if (tz == null) {
                //event time zone is not define, diff between local timezone and event offset
                int diff = currTZ.getRawOffset() - this.timezoneoffset;
                calEnd.add(Calendar.MILLISECOND, diff);
            } else {
                //diff between local timezone and event timezone
                calEnd.add(Calendar.MILLISECOND, currTZ.getRawOffset() - tz.getRawOffset());
            }
        }
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public int getLoop() {
        return this.loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getModifyBy() {
        return this.modifyBy;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public int getDateType() {
        return this.dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    /**
     * Turns a null or blank value into FREQ=NONE and stores it, so this getter can change the
     * field.
     */
    public String getLoopInfo() {
        if (this.loopInfo == null || this.loopInfo.trim().isEmpty()) {
            this.loopInfo = "FREQ=NONE";
        }
        return this.loopInfo;
    }

    public void setLoopInfo(String loopInfo) {
        if (loopInfo == null || loopInfo.trim().isEmpty()) {
            loopInfo = "FREQ=NONE";
        }
        this.loopInfo = loopInfo;
    }

    public String getTimezone() {
        return this.timezone;
    }

    /**
     * Changing the zone does not move calStart or calEnd; setStartDate and setEndDate must run
     * again to derive them with the new zone.
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getTimezoneoffset() {
        return this.timezoneoffset;
    }

    /**
     * Like setTimezone, this affects the Calendars only when setStartDate or setEndDate runs
     * afterwards, and only when timezone is empty.
     */
    public void setTimezoneoffset(int timezoneoffset) {
        this.timezoneoffset = timezoneoffset;
    }

    public String getAlertType() {
        return this.alertType;
    }

    /**
     * @param alertType
     * @return true if process set alertType is OK, otherwise false
     */
    public boolean setAlertType(String alertType) {
        // For Google events the popup reminders follow alertType, while reminders with other
        // methods, such as email, are kept.
        if (typeId == 17) {
            // Works on a copy so that a rejected call leaves listReminder unchanged.
            ArrayList<GoogleCalendarMetadata.EventReminder> listGoogleReminder = new ArrayList<>();
            if (listReminder != null) {
                listGoogleReminder.addAll(listReminder);
                //tim kiem va xoa het cac alert popup
                int size = listGoogleReminder.size();
                if (size > 0) {
                    // Walks backward so that a removal does not shift the indices still to be
                    // visited.
                    for (int i = size - 1; i >= 0; i--) {
                        if ("popup".equals(listGoogleReminder.get(i).getMethod())) {
                            listGoogleReminder.remove(i);
                        }
                    }
                }
            }
            // Empty input removes every popup reminder and keeps the others.
            if (TextUtils.isEmpty(alertType)) {
                this.alertType = "";
                this.alertModels = new ArrayList();
                listReminder = listGoogleReminder;
                return true;
            } else {
                String[] arrayAlarm = alertType.split(LOCAL_SHARE_SEPARATOR);
                // The cap is five reminders in total. With two non-popup reminders left, up to
                // three alerts fit; a fourth returns false and leaves alertType, alertModels and
                // listReminder untouched.
                if (arrayAlarm.length > 5 - listGoogleReminder.size()) {
                    return false;
                }
                this.alertType = alertType;
                this.alertModels = new ArrayList();
                for (int i = 0; i < arrayAlarm.length; i++) {
                    // Each entry, such as PT15M0S, becomes an AlertTypeModel, and its
                    // getTotalMinute value becomes the minutes of a new popup reminder.
                    AlertTypeModel atm = new AlertTypeModel(arrayAlarm[i]);
                    this.alertModels.add(atm);
                    listGoogleReminder.add(new GoogleCalendarMetadata.EventReminder("popup",
                            atm.getTotalMinute()));
                }
                // metadata is not rebuilt here; it keeps the old reminders until
                // setUpGoogleEventMetadata runs.
                listReminder = listGoogleReminder;
                return true;
            }
        } else {
            // Other types accept any value, empty included, and always return true.
            this.alertType = alertType;
            this.alertModels = new ArrayList();
            if (!TextUtils.isEmpty(alertType)) {
                String[] arrayAlarm = alertType.split(LOCAL_SHARE_SEPARATOR);
                for (int i = 0; i < arrayAlarm.length; i++) {
                    AlertTypeModel atm = new AlertTypeModel(arrayAlarm[i]);
                    this.alertModels.add(atm);
                }
            }
            return true;
        }
    }

    public ArrayList<AlertTypeModel> getAlertModels() {
        return alertModels;
    }

    public void setAlertModels(ArrayList<AlertTypeModel> alertModels) {
        this.alertModels = alertModels;
    }

    public String getAlertInfo() {
        return this.alertInfo;
    }

    public void setAlertInfo(String alertInfo) {
        this.alertInfo = alertInfo;
    }

    /**
     * Reads and writes the same field as getAllDay and setAllDay.
     */
    public int getAllday() {
        return this.allDay;
    }

    public void setAllday(int allDay) {
        this.allDay = allDay;
    }

    public int getAllDay() {
        return this.allDay;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public Calendar getCalStart() {
        return calStart;
    }

    /**
     * Sets calStart directly without touching startDate, so the two can disagree until
     * setStartDate runs.
     */
    public void setCalStart(Calendar calStart) {
        this.calStart = calStart;
    }

    public Calendar getCalEnd() {
        return calEnd;
    }

    /**
     * Like setCalStart, this leaves endDate as it was.
     */
    public void setCalEnd(Calendar calEnd) {
        this.calEnd = calEnd;
    }

    public Calendar getCalNextTime() {
        return calNextTime;
    }

    public void setCalNextTime(Calendar calNextTime) {
        this.calNextTime = calNextTime;
    }

    public Calendar getCurrentStartDate() {
        return currentStartDate;
    }

    public void setCurrentStartDate(Calendar currentStartDate) {
        this.currentStartDate = currentStartDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getGoogleCalendarId() {
        return googleCalendarId;
    }

    public void setGoogleCalendarId(String googleCalendarId) {
        this.googleCalendarId = googleCalendarId;
    }

    public ArrayList<GoogleCalendarMetadata.EventReminder> getListReminder() {
        return listReminder;
    }

    public void setListReminder(ArrayList<GoogleCalendarMetadata.EventReminder> listReminder) {
        this.listReminder = listReminder;
    }

    public GoogleCalendarMetadata.Creator getCreator() {
        return creator;
    }

    public void setCreator(GoogleCalendarMetadata.Creator creator) {
        this.creator = creator;
    }

    public String getEventRSVP() {
        return eventRsvp;
    }

    public void setEventRSVP(String eventRSVP) {
        this.eventRsvp = eventRSVP;
    }

    /**
     * Returns the same value as getStatusAttendee.
     */
    public String getStatusConfirmed() {
        return statusAttendee;
    }

    public String getStatusAttendee() {
        return statusAttendee;
    }

    public void setStatusAttendee(String statusConfirmed) {
        this.statusAttendee = statusConfirmed;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIcalUid() {
        return icalUid;
    }

    public void setIcalUid(String icalUid) {
        this.icalUid = icalUid;
    }

    public String getOldCalendarId() {
        return oldCalendarId;
    }

    public void setOldCalendarId(String oldCalendarId) {
        this.oldCalendarId = oldCalendarId;
    }

    public int getDoUuTien() {
        return priority;
    }

    public void setDoUuTien(int priority) {
        this.priority = priority;
    }

    /**
     * Replaces metadata with the JSON of creator and listReminder; a null listReminder leaves
     * metadata unchanged.
     */
    public void setUpGoogleEventMetadata() {
        if (listReminder != null) {
            GoogleCalendarMetadata metadata = new GoogleCalendarMetadata(creator, listReminder);
            this.metadata = new Gson().toJson(metadata, GoogleCalendarMetadata.class);
        }
    }

    /**
     * Restores listReminder and creator from metadata and leaves them as they were when metadata
     * is empty. Other types store a different JSON shape in metadata.
     */
    public void getGoogleEventInfoFromMetadata() {
        if (!TextUtils.isEmpty(this.metadata)) {
            GoogleCalendarMetadata metadata = new Gson().fromJson(this.metadata, GoogleCalendarMetadata.class);
            if (metadata != null) {
                this.listReminder = metadata.getListReminder();
                this.creator = metadata.getCreator();
            }
        }
    }

    public String getShareWith() {
        return shareWith;
    }

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public String getAllowFriendShare() {
        return allowFriendShare;
    }

    public void setAllowFriendShare(String allowFriendShare) {
        this.allowFriendShare = allowFriendShare;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getImdb() {
        return imdb;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTheaterId() {
        return theaterId;
    }

    public void setTheaterId(String theaterId) {
        this.theaterId = theaterId;
    }

    public String getTheaterTitle() {
        return theaterTitle;
    }

    public void setTheaterTitle(String theaterTitle) {
        this.theaterTitle = theaterTitle;
    }

    public String getBookingLink() {
        return bookingLink;
    }

    public void setBookingLink(String bookingLink) {
        this.bookingLink = bookingLink;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public ArrayList<FilmModel> getListFilmModel() {
        return listFilmModel;
    }

    /**
     * Replaces the list and, when startDate parses as yyyy-MM-dd HH:mm:ss, rebuilds content,
     * metadata and title for that day; when the parse returns null they stay as they were.
     */
    public void setListFilmModel(ArrayList<FilmModel> listFilmModel) {
        this.listFilmModel = listFilmModel;
        Calendar calStart = TimeUtils.convertString2Calendar(this.startDate, "yyyy-MM-dd HH:mm:ss");
        if (calStart != null)
            setFilmContentFromList(calStart);
    }

    /**
     * Serializes the film fields into metadata and replaces whatever it held, so it must run after
     * those fields are set.
     */
    public void setUpFilmMetadata() {
        FilmMetadataModel metadataModel = new FilmMetadataModel(filmId, trailerUrl,
                genre, imdb, runningTime, releaseDate, language, director,
                cast, country, theaterId, theaterTitle, bookingLink, thumb);
        this.metadata = new Gson().toJson(metadataModel, FilmMetadataModel.class);
    }

    /**
     * Copies every film field back from the metadata JSON; a null parse result leaves the fields
     * unchanged.
     */
    public void getFilmInfoFromMetadata() {
        FilmMetadataModel metadataModel = new Gson().fromJson(this.metadata, FilmMetadataModel.class);
        if (metadataModel != null) {
            this.filmId = metadataModel.getFilmId();
            this.trailerUrl = metadataModel.getTrailerUrl();
            this.genre = metadataModel.getGenre();
            this.imdb = metadataModel.getImdb();
            this.runningTime = metadataModel.getRunningTime();
            this.releaseDate = metadataModel.getReleaseDate();
            this.language = metadataModel.getLanguage();
            this.director = metadataModel.getDirector();
            this.cast = metadataModel.getCast();
            this.country = metadataModel.getCountry();
            this.theaterId = metadataModel.getTheaterId();
            this.theaterTitle = metadataModel.getTheaterTitle();
            this.bookingLink = metadataModel.getBookingLink();
            this.thumb = metadataModel.getThumb();
        }
    }

    public String getCurrent_start_date() {
        return current_start_date;
    }

    public void setCurrent_start_date(String current_start_date) {
        this.current_start_date = current_start_date;
    }

    public void setCurrent_present_date(String current_present_date) {
        this.current_present_date = current_present_date;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFbEventRsvp() {
        return fbEventRsvp;
    }

    public void setFbEventRsvp(String fbEventRsvp) {
        this.fbEventRsvp = fbEventRsvp;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleCalendarItem(GoogleCalItem googleCalendarItem) {
        this.googleCalendarItem = googleCalendarItem;
    }

    /**
     * Replaces metadata with the JSON of fbEventRsvp and placeId.
     */
    public void setFacebookEventMetadata() {
        FacebookEventMetadata fbMetadata = new FacebookEventMetadata(fbEventRsvp, placeId);
        this.metadata = new Gson().toJson(fbMetadata);
    }

    /**
     * Reads placeId and fbEventRsvp back from metadata, only when metadata is non-empty.
     */
    public void getFacebookEventInfoFromMetadata() {
        if (!TextUtils.isEmpty(metadata)) {
            FacebookEventMetadata fbMetadata = new Gson().fromJson(metadata, FacebookEventMetadata.class);
            placeId = fbMetadata.placeId;
            fbEventRsvp = fbMetadata.eventRsvp;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. alertInfo, alertModels, the Calendar
     * fields, listReminder, creator, listFilmModel, shares, changeType, current_start_date,
     * current_present_date and googleCalendarItem are not written, so they are lost across a
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(localId);
        dest.writeInt(id);
        dest.writeInt(eventId);
        dest.writeInt(categoryId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(tags);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(status);
        dest.writeInt(typeId);
        dest.writeString(metadata);
        dest.writeInt(loop);
        dest.writeString(createTime);
        dest.writeString(modifyTime);
        dest.writeInt(createBy);
        dest.writeInt(modifyBy);
        dest.writeInt(dateType);
        dest.writeString(loopInfo);
        dest.writeString(timezone);
        dest.writeInt(timezoneoffset);
        dest.writeString(alertType);
        dest.writeInt(allDay);
        dest.writeString(eventRsvp);
        dest.writeInt(priority);
        dest.writeInt(duration);
        dest.writeString(googleCalendarId);
        dest.writeString(calendarId);
        dest.writeString(icalUid);
        dest.writeString(oldCalendarId);
        dest.writeString(accountId);
        dest.writeString(statusAttendee);

        dest.writeString(filmId);
        dest.writeString(trailerUrl);
        dest.writeString(genre);
        dest.writeString(imdb);
        dest.writeString(runningTime);
        dest.writeString(releaseDate);
        dest.writeString(language);
        dest.writeString(director);
        dest.writeString(cast);
        dest.writeString(country);
        dest.writeString(theaterId);
        dest.writeString(theaterTitle);
        dest.writeString(bookingLink);
        dest.writeString(thumb);
        dest.writeString(shareWith);
        dest.writeString(allowFriendShare);
        dest.writeString(ownerName);
        dest.writeString(ownerAvatar);
        dest.writeString(ownerPhone);
        dest.writeString(ownerEmail);
        // userId sits between the owner fields and the Facebook fields, and the Parcel constructor
        // reads it at the same position.
        dest.writeInt(userId);
        //facebook
        dest.writeString(fbEventRsvp);
        dest.writeString(placeId);
        dest.writeString(facebookId);
    }

    /**
     * Holds a background color and a title set through its setters; an EventModel keeps one in
     * googleCalendarItem.
     */
    public static class GoogleCalItem {
        String backgroundColor;
        String title;

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is EventModel; collections such as HashMap or List.contains use the inherited identity
     * check. Both loopInfo values go through getLoopInfo, so null or blank compares equal to
     * FREQ=NONE. calendarId is compared only for type 17, and a null argument throws
     * NullPointerException.
     */
    public boolean equals(EventModel eventModel){
        // Logs whether the titles match, at error level, on every call.
        Log.e(TAG, "========> title: " + android.text.TextUtils.equals(title, eventModel.getTitle()));
        return android.text.TextUtils.equals(eventModel.getTitle(), title) &&
                android.text.TextUtils.equals(eventModel.getStartDate(), startDate) &&
                android.text.TextUtils.equals(eventModel.getEndDate(), endDate) &&
                eventModel.getDateType() == dateType &&
                eventModel.getTypeId() == typeId &&
                eventModel.getCategoryId() == categoryId &&
                eventModel.getAllDay() == allDay &&
                android.text.TextUtils.equals(eventModel.getLoopInfo(), getLoopInfo()) &&
                android.text.TextUtils.equals(eventModel.getLocation(), location) &&
                android.text.TextUtils.equals(eventModel.getImageUrl(), imageUrl) &&
                android.text.TextUtils.equals(eventModel.getAlertType(), alertType) &&
                android.text.TextUtils.equals(eventModel.getContent(), content) &&
                (eventModel.getTypeId() != 17 || android.text.TextUtils.equals(eventModel.getCalendarId(), calendarId));
    }
}
