package com.norrolin.lichviet.login.viewmodel;

/** A country of the phone-number picker, as read from assets/country_code.json. */
public class CountryCode {
    private String name;
    private String dial_code;
    private String code;

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }
}
