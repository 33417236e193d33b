package com.norrolin.lichviet.reward.qua_tang;

public interface QuaTangApi {
}
