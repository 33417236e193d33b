/*
 * An abstract class with no members, usable only as a supertype.
 */
package com.norrolin.lichviet.dialog.webview;

public abstract class WebViewBase {
}
