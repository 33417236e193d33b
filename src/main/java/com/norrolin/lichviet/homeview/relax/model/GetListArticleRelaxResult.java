package com.norrolin.lichviet.homeview.relax.model;

public class GetListArticleRelaxResult {
}
