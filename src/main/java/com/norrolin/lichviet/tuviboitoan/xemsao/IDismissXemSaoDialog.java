package com.norrolin.lichviet.tuviboitoan.xemsao;

/**
 * XemSaoDialog calls this from onDismiss after the dialog closes.
 */
public interface IDismissXemSaoDialog {
    void onDismissXemSaoDialog();
}
