/*
 * Lists the three sign-in channels the app tells apart.
 */
package com.norrolin.lichviet.comparator;

public enum LoginMethod {
    FACEBOOK, PHONE_NUMBER, GOOGLE
}
