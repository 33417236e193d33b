package com.norrolin.lichviet.model;

public class UserConfig {
}
