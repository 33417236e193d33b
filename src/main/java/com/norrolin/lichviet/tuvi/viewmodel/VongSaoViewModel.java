package com.norrolin.lichviet.tuvi.viewmodel;

import com.norrolin.lichviet.viewmodel.BaseViewModel;

/**
 * View model of a palace on the rings chart (vongsao_tuvi); the palace holds no state of its own.
 */
public class VongSaoViewModel extends BaseViewModel {
}
