package com.norrolin.lichviet.countupdown.interfaces;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;

/** A count up/down was saved by the create/edit dialog. */
public interface OnCountUpDownSaveListener {
    void onSave(DemNgayData demNgayData);
}
