/*
 * Holds a weather forecast as three nested data types: one location with its list of days, each
 * day with its summary values and its list of hours, and each hour with its icon and temperature.
 * Apart from setCheckDelete and setHourlyInfos the values are only read, and the getters hand back
 * the stored lists themselves, so changes made through a returned list change this object.
 */
package com.norrolin.lichviet.weather.model;

import java.util.ArrayList;

public class GetDataWeatherResult {
    /**
     * One location's forecast: its days, its location text and a checkDelete flag, which is false
     * until setCheckDelete is called.
     */
    public static class WeatherDataModel {
        private ArrayList<WeatherDayModel> list;
        private String location;
        private boolean checkDelete;

        public ArrayList<WeatherDayModel> getList() {
            // A field with no value yet is null, so callers get null rather than an empty list.
            return list;
        }

        public String getLocation() {
            return location;
        }

        public boolean isCheckDelete() {
            return checkDelete;
        }

        public void setCheckDelete(boolean checkDelete) {
            this.checkDelete = checkDelete;
        }
    }

    /**
     * One day: most values are kept as strings as given, the extremes maxTemp and minTemp are
     * whole numbers, and hourlyInfos holds that day's hours.
     */
    public static class WeatherDayModel {
        private String atTheMoment;
        private String dateTime;
        private String description;
        private ArrayList<WeatherHourModel> hourlyInfos;
        private String humidity;
        private String iconName;
        private int maxTemp;
        private int minTemp;
        private String sunrise;
        private String sunset;
        private String windSpeed;

        public String getAtTheMoment() {
            return atTheMoment;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<WeatherHourModel> getHourlyInfos() {
            return hourlyInfos;
        }

        public void setHourlyInfos(ArrayList<WeatherHourModel> hourlyInfos) {
            // The new list replaces the old one, and getHourlyInfos returns that same list object
            // from then on.
            this.hourlyInfos = hourlyInfos;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getIconName() {
            return iconName;
        }

        public int getMaxTemp() {
            return maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public String getWindSpeed() {
            return windSpeed;
        }
    }

    /**
     * One hour of a day: its date and hour as text, its icon name and a whole-number temperature.
     */
    public static class WeatherHourModel {
        private String date;
        private String hour;
        private String iconName;
        private int temp;

        public String getDate() {
            return date;
        }

        public String getHour() {
            return hour;
        }

        public String getIconName() {
            return iconName;
        }

        public int getTemp() {
            return temp;
        }
    }
}
