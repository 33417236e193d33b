package com.norrolin.lichviet.khamphaold.model;

/**
 * One letter's run in a title list sorted by first letter: start and end are inclusive indices.
 */
public class AlphaContent {
    public char ch;
    public int start, end;

    public AlphaContent(char ch, int start, int end) {
        this.ch = ch;
        this.start = start;
        this.end = end;
    }
}
