/*
 * Single-method callback interface; implementers respond in onDismissTuViHangNgay, with no
 * arguments.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.interfaces;

public interface IDismissTuViHangNgay {
    void onDismissTuViHangNgay();
}
