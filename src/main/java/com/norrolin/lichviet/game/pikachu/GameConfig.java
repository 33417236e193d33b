package com.norrolin.lichviet.game.pikachu;

/** Settings the game screens share while running: sound on or off and the background number. */
public class GameConfig {
    public static boolean isSoundOn = true;
    public static int backgroundType = 1;
}
