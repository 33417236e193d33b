package com.norrolin.lichviet.tuvi.viewmodel;

import com.norrolin.lichviet.viewmodel.BaseViewModel;

/**
 * View model of a palace cell of the chart (cung_tuvi); the cell holds no state of its own.
 */
public class CungTuViViewModel extends BaseViewModel {
}
