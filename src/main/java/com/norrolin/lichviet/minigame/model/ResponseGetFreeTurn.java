/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.norrolin.lichviet.minigame.model;

public class ResponseGetFreeTurn {
}
