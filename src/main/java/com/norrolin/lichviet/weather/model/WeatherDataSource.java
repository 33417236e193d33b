/*
 * Describes a weather data source by a name, a web link and a nested LogoLink. All three are
 * Parcelable, so the source can travel in a Bundle or an Intent.
 */
package com.norrolin.lichviet.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherDataSource implements Parcelable {
    String name;
    String weblink;
    LogoLink logolink;

    /**
     * The field order here must match writeToParcel. The LogoLink is read with its own class
     * loader so that its CREATOR can be found.
     */
    protected WeatherDataSource(Parcel in) {
        name = in.readString();
        weblink = in.readString();
        logolink = in.readParcelable(LogoLink.class.getClassLoader());
    }

    public static final Creator<WeatherDataSource> CREATOR = new Creator<WeatherDataSource>() {
        @Override
        public WeatherDataSource createFromParcel(Parcel in) {
            return new WeatherDataSource(in);
        }

        @Override
        public WeatherDataSource[] newArray(int size) {
            return new WeatherDataSource[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getWeblink() {
        return weblink;
    }

    public LogoLink getLogolink() {
        return logolink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(weblink);
        // Passes the caller's flags on to LogoLink, whose writeToParcel ignores them.
        parcel.writeParcelable(logolink, i);
    }
}
