package com.norrolin.lichviet.inapp.model;

public class ResultRequestContact {
}
