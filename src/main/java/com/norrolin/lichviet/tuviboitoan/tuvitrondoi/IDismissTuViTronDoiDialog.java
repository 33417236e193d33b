package com.norrolin.lichviet.tuviboitoan.tuvitrondoi;

/**
 * TuViTronDoi calls this from onDismiss after the dialog closes.
 */
public interface IDismissTuViTronDoiDialog {
    void onDismissTuViTronDoi();
}
