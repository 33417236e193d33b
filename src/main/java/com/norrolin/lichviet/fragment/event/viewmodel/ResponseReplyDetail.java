package com.norrolin.lichviet.fragment.event.viewmodel;

public class ResponseReplyDetail {
}
