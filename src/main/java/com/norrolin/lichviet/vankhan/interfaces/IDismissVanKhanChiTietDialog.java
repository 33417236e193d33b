package com.norrolin.lichviet.vankhan.interfaces;

/**
 * Told when a prayer text reader (VanKhanChiTietDialog) closes.
 */
public interface IDismissVanKhanChiTietDialog {
    void onDismissVanKhanChiTietDialog();
}
