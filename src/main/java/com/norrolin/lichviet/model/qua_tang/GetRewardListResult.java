package com.norrolin.lichviet.model.qua_tang;

public class GetRewardListResult {
}
