/*
 * Holds the content of an upgrade prompt, set only through its constructors and read through
 * getters. The four-argument constructor fills type, title, icon resource and text, and the
 * five-argument one chains to it and then adds the button label, which otherwise stays null.
 * showButtonClose starts true and nothing shown here changes it.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.model;

/**
 * What CheckShowGooddayDialog shows: the feature being unlocked, its icon, the explanation and,
 * optionally, the label of the action button.
 */
public class ModelUpgrade {

    public enum TYPE_UPGRADE {
        NGAY_TOT
    }

    private TYPE_UPGRADE type;
    private String title;
    private int icon;
    private String content;
    private String textAction;
    private boolean showButtonClose = true;

    public ModelUpgrade(TYPE_UPGRADE type, String title, int icon, String content) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.content = content;
    }

    public ModelUpgrade(TYPE_UPGRADE type, String title, int icon, String content, String textAction) {
        this(type, title, icon, content);
        this.textAction = textAction;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getTextAction() {
        return textAction;
    }

    public boolean isShowButtonClose() {
        return showButtonClose;
    }
}
