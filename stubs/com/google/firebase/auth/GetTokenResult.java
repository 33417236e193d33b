// Stand-in for Firebase Authentication's GetTokenResult: a signed-in user's ID token.
package com.google.firebase.auth;

public abstract class GetTokenResult {

    public abstract String getToken();
}
