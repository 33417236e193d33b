/*
 * Single callback that passes the tapped item to a listener.
 */
package com.norrolin.lichviet.horoscope.interfaces;

import com.norrolin.lichviet.model.CHDObject;

public interface IItemClickListener {
    void onItemClick(CHDObject chdObject);
}
