package com.norrolin.lichviet.game.pikachu;

/** The step a route takes from one cell to the next; None for the first cell. */
public enum Direction {
    None, Left, Right, Up, Down
}
