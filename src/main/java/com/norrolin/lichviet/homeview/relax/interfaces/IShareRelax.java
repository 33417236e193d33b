/*
 * Callback through which the adapter hands a tapped relax item back.
 */
package com.norrolin.lichviet.homeview.relax.interfaces;

import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;

public interface IShareRelax {
    void onClickShareRelax(RelaxModel relaxModel);
}
