package com.norrolin.lichviet.tuviboitoan.tuvinam;

/**
 * TuViDialog calls this from onDismiss after the dialog closes.
 */
public interface IDismissTuViDialog {
    void onDismissTuViDialog();
}
