/*
 * Callback for a closed city edit dialog, giving the city weather list and whether an update is
 * needed.
 */
package com.norrolin.lichviet.weather.delegate;

import com.norrolin.lichviet.weather.model.GetDataWeatherResult;

import java.util.ArrayList;

public interface IDismissDialogEditCity {
    void onDismissDialogEditCity(ArrayList<GetDataWeatherResult.WeatherDataModel> list, boolean isNeedUpdate);
}
