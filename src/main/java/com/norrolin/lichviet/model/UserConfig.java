package com.norrolin.lichviet.model;

/**
 * The user's own settings (birthday, gender, city, clock and temperature units, quote category),
 * kept in preferences by Utils.getUserConfig/updateUserConfig and held in MainActivity.userConfig.
 */
public class UserConfig {
    private String birthDay;
    private int temp;
    private int typeClock;
    private CityModel cityModel;
    private CategoryModel idiomCategory;
    private int gender;

    private boolean showWeather = true;

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getTemp() {
        return temp;
    }

    public int getTypeClock() {
        return typeClock;
    }

    public CityModel getCityModel() {
        return cityModel;
    }

    public void setCityModel(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public CategoryModel getIdiomCategory() {
        return idiomCategory;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isShowWeather() {
        return showWeather;
    }
}
