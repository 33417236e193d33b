package com.norrolin.lichviet.game.pikachu.utils;

/**
 * Board-dealing settings. IS_TEST starts every new game at LEVEL; SO_CAP pairs are dealt on neighbouring cells so
 * that a fresh board always has moves.
 */
public class GlobalTest {
    public static final boolean IS_TEST = false;
    public static final int LEVEL = 1;
    public static final int SO_CAP = 3;
}
