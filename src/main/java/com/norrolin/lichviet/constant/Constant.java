package com.norrolin.lichviet.constant;

/**
 * App-wide constants and the few process-wide values (screen size, API base) shared by the screens.
 */
public class Constant {
    /**
     * The API server's base URL. It comes from the "lichviet.baseUrl" setting (a system property
     * set by the start command and the tests) and may be replaced at run time from the remote config.
     */
    public static String BASE_URL = System.getProperty("lichviet.baseUrl", "");

    public static int screenWidth;
    public static int screenHeight;

    public static final String[] FACEBOOK_PERMISSIONS = {"public_profile", "email", "user_birthday", "user_events"};

    /**
     * Id of the premium package list in the premium type list returned by the server.
     */
    public static final int PREMIUM_TYPE_LIST_ID = 1;

    /**
     * How the calendar of a screen is shown: a whole month or a single week.
     */
    public enum State {
        MONTH, WEEK
    }

    public enum PERMISSION_REQUEST_CODE {
        STORAGE(1001);

        private final int value;

        PERMISSION_REQUEST_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
