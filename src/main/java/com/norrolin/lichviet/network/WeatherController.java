package com.norrolin.lichviet.network;

public class WeatherController {
}
