package com.norrolin.lichviet.fragment.event.model;

public class NotificationEvent {
}
