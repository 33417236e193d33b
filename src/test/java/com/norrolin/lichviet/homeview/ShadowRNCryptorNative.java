package com.norrolin.lichviet.homeview;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tgio.rncryptor.RNCryptorNative;

/**
 * The RNCryptor library decrypts in native code, which cannot load on the JVM. With the password the
 * app is given here (the real one is hidden in native code and not supplied) it decrypts nothing.
 */
@Implements(RNCryptorNative.class)
public class ShadowRNCryptorNative {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String decrypt(String encrypted, String password) {
        return null;
    }
}
