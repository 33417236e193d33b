package com.norrolin.lichviet.tuviboitoan.xongdat;

/**
 * XongDatDialog calls this from onDismiss after the dialog closes.
 */
public interface IDismissXongDatDialog {
    void onDismissXongDatDialog();
}
