/*
 * Callback that reports a tapped fun-fact row by its adapter position.
 */
package com.norrolin.lichviet.homeview.funfact.interfaces;

public interface IOnItemClickListFunFact {
    void onItemClickListFunFact(int position);
}
