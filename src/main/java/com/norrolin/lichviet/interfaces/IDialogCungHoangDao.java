/*
 * Single no-argument callback, onBackPressCungHoangDao, for a back press.
 */
package com.norrolin.lichviet.interfaces;

public interface IDialogCungHoangDao {
    void onBackPressCungHoangDao();
}
