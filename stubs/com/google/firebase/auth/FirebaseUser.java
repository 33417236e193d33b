// Stand-in for Firebase Authentication's FirebaseUser: the signed-in user (only a test signs one in).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract String getPhoneNumber();
}
