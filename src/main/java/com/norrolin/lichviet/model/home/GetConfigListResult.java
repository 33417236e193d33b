/*
 * A config reply made of a status, a ConfigModel of switches in data, and two lists of
 * ItemTopSliderModel cards, listTopSlider and listTopSliderDiscovery. Everything is read-only, and
 * each list is null unless it is filled.
 */
package com.norrolin.lichviet.model.home;

import java.util.ArrayList;

public class GetConfigListResult {
    private ConfigModel data;
    private ArrayList<ItemTopSliderModel> listTopSlider;
    private ArrayList<ItemTopSliderModel> listTopSliderDiscovery;
    private String status;

    public ConfigModel getData() {
        return data;
    }

    public ArrayList<ItemTopSliderModel> getListTopSlider() {
        return listTopSlider;
    }

    public ArrayList<ItemTopSliderModel> getListTopSliderDiscovery() {
        return listTopSliderDiscovery;
    }

    public String getStatus() {
        return status;
    }

    /**
     * All switches but one are Strings, which stay null unless set. disable_create_event_for_free
     * is an int and stays 0 unless set.
     */
    public static class ConfigModel {
        /**
         * The percent switches arrive as Strings. A caller must parse them to numbers and handle
         * null or text that fails to parse.
         */
        private String adInterstitialNativePercent;
        private int disable_create_event_for_free;
        private String lichNgayNativeFullPercent;
        private String settingsShowOnOffTestMode;
        private String showMoreAds;
        private String showPopupAddLoginMethod;
        private String showPopupAddPhone;
        private String stopVerifyPhoneOtp;

        public String getAdInterstitialNativePercent() {
            return adInterstitialNativePercent;
        }

        public int getDisable_create_event_for_free() {
            return disable_create_event_for_free;
        }

        public String getLichNgayNativeFullPercent() {
            return lichNgayNativeFullPercent;
        }

        public String getSettingsShowOnOffTestMode() {
            return settingsShowOnOffTestMode;
        }

        public String getShowMoreAds() {
            return showMoreAds;
        }

        public String getShowPopupAddLoginMethod() {
            return showPopupAddLoginMethod;
        }

        public String getShowPopupAddPhone() {
            return showPopupAddPhone;
        }

        public String getStopVerifyPhoneOtp() {
            return stopVerifyPhoneOtp;
        }
    }
}
