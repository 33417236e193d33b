package com.norrolin.lichviet.khamphaold.nhipsinhhoc.interfaces;

/**
 * Told when the famous-people list (BiorhmthyListFamousDialog) closes.
 */
public interface IDismissBiorhythmListFamousDialog {
    void onDismissBiorhythmListFamousDialog();
}
