/*
 * Callback for a tap on a greeting-card category tile, receiving the tapped category.
 */
package com.norrolin.lichviet.homeview.greetingcard.interfaces;

import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;

public interface IOnItemGreetingCardClick {
    void onClickItemGreetingCard(GetListCategoriesGreetingCardResult.GreetingCardCategory category);
}
