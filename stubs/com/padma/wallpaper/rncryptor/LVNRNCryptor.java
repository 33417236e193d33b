// Stand-in for the native password holder com.padma.wallpaper.rncryptor.LVNRNCryptor (liblvnrncryptor.so).
// The real password is hidden in native code and is not supplied: decryption with it fails, and the
// callers treat that as an unreadable card.
package com.padma.wallpaper.rncryptor;

public class LVNRNCryptor {

    public static String password() {
        return "";
    }
}
