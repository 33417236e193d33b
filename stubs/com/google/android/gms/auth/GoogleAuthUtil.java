// Stand-in for play-services-auth's GoogleAuthUtil (not served), which the served
// GoogleAccountCredential calls for OAuth tokens. Nobody is signed in to Google here, so no token is
// ever granted.
package com.google.android.gms.auth;

import android.content.Context;

public class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        throw new GoogleAuthException("not signed in");
    }

    public static void clearToken(Context context, String token) {
    }
}
