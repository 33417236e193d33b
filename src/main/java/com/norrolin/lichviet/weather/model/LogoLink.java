/*
 * Carries three logo strings, named black, rgb and white, and makes them Parcelable so Android can
 * pass them between components.
 */
package com.norrolin.lichviet.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

class LogoLink implements Parcelable {
    String black;
    String rgb;
    String white;

    /**
     * Reads the strings in the same order that writeToParcel writes them; changing one order
     * without the other would swap the fields.
     */
    protected LogoLink(Parcel in) {
        black = in.readString();
        rgb = in.readString();
        white = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(black);
        parcel.writeString(rgb);
        parcel.writeString(white);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogoLink> CREATOR = new Creator<LogoLink>() {
        @Override
        public LogoLink createFromParcel(Parcel in) {
            return new LogoLink(in);
        }

        @Override
        public LogoLink[] newArray(int size) {
            return new LogoLink[size];
        }
    };
}
