package com.norrolin.lichviet.game.pikachu.utils;

/**
 * Board size and round time of each level. Boards grow over the first levels (at most 8 rows, as the game deals
 * 8 cards per column); past the table the largest board stays and the round gets 10 s shorter a level, down to 150 s.
 */
public class LevelUtil {

    private static final int[][] SIZES = {{4, 6}, {4, 8}, {5, 8}, {6, 8}, {6, 10}, {7, 10}, {8, 10}};

    public static LevelInfo getLevel(int level) {
        int index = Math.max(0, Math.min(level, SIZES.length) - 1);
        int time = 180 + 20 * index;
        if (level > SIZES.length) {
            time = Math.max(150, time - 10 * (level - SIZES.length));
        }
        return new LevelInfo(SIZES[index][0], SIZES[index][1], time);
    }

    public static class LevelInfo {
        private final int height;
        private final int width;
        private final int time;

        LevelInfo(int height, int width, int time) {
            this.height = height;
            this.width = width;
            this.time = time;
        }

        /** Rows of cards. */
        public int getHeight() {
            return height;
        }

        /** Columns of cards. */
        public int getWidth() {
            return width;
        }

        /** Length of a round, in seconds. */
        public int getTime() {
            return time;
        }
    }
}
