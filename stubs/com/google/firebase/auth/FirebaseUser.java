// Stand-in for Firebase Authentication's FirebaseUser. The FirebaseAuth stand-in signs nobody in, so
// no user exists.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract String getPhoneNumber();
}
