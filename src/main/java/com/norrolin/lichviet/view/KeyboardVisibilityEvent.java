package com.norrolin.lichviet.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;

/**
 * Tells a listener when the soft keyboard opens or closes over an activity, with its height: the part of the
 * content root that the visible window frame no longer covers.
 */
public class KeyboardVisibilityEvent {

    private static View rootView;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static void setEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        resetParameter();
        final View root = activity.findViewById(android.R.id.content).getRootView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getHeight() - visible.bottom;
                // Less than a sixth of the screen is a navigation or status bar, not a keyboard
                boolean isOpen = keyboardHeight > root.getHeight() / 6;
                if (isOpen != wasOpened) {
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen, isOpen ? keyboardHeight : 0);
                }
            }
        };
        rootView = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Stops telling the last listener. */
    public static void resetParameter() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
