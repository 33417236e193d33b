/*
 * Callback reporting a clicked item by its position in a list.
 */
package com.norrolin.lichviet.todayinhistory.interfaces;

public interface IItemClickListener {
    void onItemTodayInHistoryClick(int position);
}
