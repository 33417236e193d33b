package com.norrolin.ppclinkads.sample.android.data;

/**
 * One row of the sample's menu: the action type, its name and a second line (may be empty).
 */
public class ObjectMenu {
    private int type;
    private String name;
    private String subName;

    public ObjectMenu(int type, String name, String subName) {
        this.type = type;
        this.name = name;
        this.subName = subName;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
