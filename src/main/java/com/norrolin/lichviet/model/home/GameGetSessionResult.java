package com.norrolin.lichviet.model.home;

public class GameGetSessionResult {
}
