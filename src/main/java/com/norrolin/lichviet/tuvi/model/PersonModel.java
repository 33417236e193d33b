/*
 * Carries one person's birth data as a Parcelable between the screens and
 * HoroscopeDatabaseHandler. The handler fills every field from a row and sets id on insert. The
 * parcel keeps id as well, so a person passed to another screen can still be updated or deleted by
 * its row.
 */
package com.norrolin.lichviet.tuvi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person whose chart is drawn: name, gender ("Nam" / "Nữ"), birthday (d/M/yyyy, solar when
 * isSolarDate is 1, else lunar), its solar form, the birth hour ("Tý (23h - 1h)") and when the chart
 * was saved. id is the saved row, 0 before saving.
 */
public class PersonModel implements Parcelable {
    /**
     * updatePerson and deletePerson match the row on this value, so it must come from addPerson or
     * getAllPerson before either is called.
     */
    private int id;
    private String name;
    private String gender;
    private String birthday;
    private String solarDate;
    /**
     * Kept as an int because it is stored directly in the INTEGER column is_solar_date and read
     * back with getInt.
     */
    private int isSolarDate;
    private String hours;
    private String createTimes;

    public PersonModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(String solarDate) {
        this.solarDate = solarDate;
    }

    public int getIsSolarDate() {
        return isSolarDate;
    }

    public void setIsSolarDate(int isSolarDate) {
        this.isSolarDate = isSolarDate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getCreateTimes() {
        return createTimes;
    }

    public void setCreateTimes(String createTimes) {
        this.createTimes = createTimes;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with ints and strings interleaved. A new
     * field must be added at the same position in both.
     */
    protected PersonModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        gender = in.readString();
        birthday = in.readString();
        solarDate = in.readString();
        isSolarDate = in.readInt();
        hours = in.readString();
        createTimes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(solarDate);
        dest.writeInt(isSolarDate);
        dest.writeString(hours);
        dest.writeString(createTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonModel> CREATOR = new Creator<PersonModel>() {
        @Override
        public PersonModel createFromParcel(Parcel in) {
            return new PersonModel(in);
        }

        @Override
        public PersonModel[] newArray(int size) {
            return new PersonModel[size];
        }
    };
}
