/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.norrolin.lichviet.vanhoaviet.interfaces;

public interface IOnItemClickLHDG {
    public void onItemClickLHDG(int position);
}
