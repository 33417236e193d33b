package com.norrolin.lichviet.khamphaold.model;

import java.nio.charset.StandardCharsets;

/**
 * A titled text (dream reading, rhyme) whose body is kept as UTF-8 bytes; doUuTien is the
 * search score a result was given.
 */
public class DongDaoContent {
    private final String title;
    public byte[] byteDescription;
    public int doUuTien;

    public DongDaoContent(String title, String description) {
        this.title = title;
        this.byteDescription = description != null ? description.getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    public DongDaoContent(String title, byte[] byteDescription, int doUuTien) {
        this.title = title;
        this.byteDescription = byteDescription;
        this.doUuTien = doUuTien;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return new String(byteDescription, StandardCharsets.UTF_8);
    }
}
