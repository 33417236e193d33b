package com.norrolin.vdframework_android.notification;

import com.norrolin.vdframework_android.data.ServerConfig;

import java.util.ArrayList;

public class Plugin {
    /**
     * The maker's other apps, as the current server config lists them.
     */
    public static ArrayList<Notification> GetListMoreApp() {
        return ServerConfig.getInstance().getListMoreApp();
    }
}
