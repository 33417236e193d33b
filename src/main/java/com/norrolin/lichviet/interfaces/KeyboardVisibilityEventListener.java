/*
 * Callback reporting whether the keyboard is open and its height.
 */
package com.norrolin.lichviet.interfaces;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen, int keyboardHeight);
}
