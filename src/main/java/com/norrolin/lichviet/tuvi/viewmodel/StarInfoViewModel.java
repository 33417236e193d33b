package com.norrolin.lichviet.tuvi.viewmodel;

import com.norrolin.lichviet.viewmodel.BaseViewModel;

/**
 * View model of a star's description page (fragment_star_information).
 */
public class StarInfoViewModel extends BaseViewModel {
}
