package com.norrolin.lichviet.tuvi.model;

/**
 * An earthly branch on the chart: its character picture, name and element picture.
 */
public class ItemZodiacModel {
    private final int resource;
    private final String name;
    private final int resourceLaSo;

    public ItemZodiacModel(int resource, String name, int resourceLaSo) {
        this.resource = resource;
        this.name = name;
        this.resourceLaSo = resourceLaSo;
    }

    public int getResource() {
        return resource;
    }

    public String getName() {
        return name;
    }

    public int getResourceLaSo() {
        return resourceLaSo;
    }
}
