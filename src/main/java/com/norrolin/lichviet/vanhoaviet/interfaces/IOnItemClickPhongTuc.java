/*
 * Single-method callback that receives a clicked item's position as an index.
 */
package com.norrolin.lichviet.vanhoaviet.interfaces;

public interface IOnItemClickPhongTuc {
    public void onItemClickPhongTuc(int position);
}
