package com.norrolin.lichviet.network;

public class ArticlesController {
}
