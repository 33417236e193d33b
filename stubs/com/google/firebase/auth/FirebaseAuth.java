// Stand-in for Firebase Authentication (not served): nobody is signed in, unless a test has signed
// in a user (a phone number verified by SMS) with setTestUser.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser testUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Test hook: the user the next calls see as signed in (null: nobody). */
    public static void setTestUser(FirebaseUser user) {
        testUser = user;
    }

    public FirebaseUser getCurrentUser() {
        return testUser;
    }

    public void signOut() {
        testUser = null;
    }
}
