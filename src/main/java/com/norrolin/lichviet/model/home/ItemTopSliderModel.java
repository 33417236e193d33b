/*
 * A slider card with text, a link, an app id, and images given either as strings (icon,
 * background) or as resource ids. The constructor builds a card from resources and sets maxSession
 * to -1. text, background, backgroundResource, iconResource and maxSession can change later, while
 * appid, icon and link only have getters.
 */
package com.norrolin.lichviet.model.home;

public class ItemTopSliderModel {
    private String appid;
    private String background;
    /**
     * Resource ids are ints and stay 0 when nothing sets them.
     */
    private int backgroundResource;
    private String icon;
    private int iconResource;
    private String link;
    private int maxSession;
    private String text;

    public ItemTopSliderModel(String text, String link, int iconResource, int backgroundResource) {
        this.text = text;
        this.link = link;
        this.iconResource = iconResource;
        this.backgroundResource = backgroundResource;
        // sessions left before the card goes (a tap spends one); -1: a card the app builds stays
        this.maxSession = -1;
    }

    public String getAppid() {
        return appid;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public String getLink() {
        return link;
    }

    public int getMaxSession() {
        return maxSession;
    }

    /**
     * Stores any int as given. The meaning of -1 for cards the app builds is set by the
     * constructor.
     */
    public void setMaxSession(int maxSession) {
        this.maxSession = maxSession;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
