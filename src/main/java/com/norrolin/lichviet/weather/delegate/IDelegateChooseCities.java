/*
 * Callback that receives the chosen cities when a city chooser is dismissed.
 */
package com.norrolin.lichviet.weather.delegate;

import com.norrolin.lichviet.model.CityModel;

import java.util.ArrayList;

public interface IDelegateChooseCities {
    void onDismissChooseCities(ArrayList<CityModel> cities);
}
