/*
 * Callback an owner registers to learn that the dialog has been dismissed.
 */
package com.norrolin.lichviet.tuviboitoan.giaimong;

public interface IDismissGiaiMongDialog {
    void onDismissGiaiMongDialog();
}
