package com.norrolin.lichviet.interfaces;

public interface HoroscopsAPI {
}
