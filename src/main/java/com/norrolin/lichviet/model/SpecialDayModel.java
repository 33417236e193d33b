package com.norrolin.lichviet.model;

public class SpecialDayModel {
}
