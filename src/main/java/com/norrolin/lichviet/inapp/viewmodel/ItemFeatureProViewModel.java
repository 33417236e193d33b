/*
 * Empty subclass of BaseViewModel; every behavior it has is inherited.
 */
package com.norrolin.lichviet.inapp.viewmodel;

import com.norrolin.lichviet.viewmodel.BaseViewModel;

public class ItemFeatureProViewModel extends BaseViewModel {
}
