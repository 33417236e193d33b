/*
 * Drives the weather flow through the home view, the city list dialogs and WeatherActivity under
 * Robolectric. Most tests first turn weather on. They tap the home's turn-on button, open the city
 * list from the latest dialog and pick row 1. Then they wait either for rows in the home's weather
 * strip or for the static MainActivity.weatherDataModel. Cities added on the weather screen end up
 * as JSON under the shared preference "weather_cities", and savedCityNames reduces that JSON to
 * its names. Static state outlives a test, so tests that depend on it reset it: the weather data
 * field and the check flags on Global's city list. The cell helper binds a detached view holder,
 * so any strip position can be read without layout or scrolling.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.lichviet.weather.activity.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Weather: turned on from the home by choosing a city, then the weather screen with my city and
 * the cities the user adds and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void turnsOnWeatherFromHomeWithAChosenCity() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        tap(home.findViewById(R.id.btn_new_home_turn_on_weather));
        // The chooser's city background opens the city list dialog, which pick then finds as the
        // latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_bgr_choose_city));
        pick(1); // row 0 is "Tự động", then Global's cities: Hà Nội first
        // The home strip gets rows only once the weather for the chosen city has loaded.
        waitFor("the weather of Hà Nội", () -> rows(home, R.id.recycler_new_home_weather) > 0);
        assertEquals("Hà Nội", ((TextView) home.findViewById(R.id.tv_new_home_city)).getText().toString());
        // The pick is also kept in the user config, not only shown on the home.
        assertEquals("Hà Nội", Utils.getUserConfig(main).getCityModel().getName());
    }

    @Test
    public void addsAndDeletesCitiesOnTheWeatherScreen() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        tap(home.findViewById(R.id.btn_new_home_turn_on_weather));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_bgr_choose_city));
        pick(1);
        // Waits on the static weather data rather than on the strip, since the weather screen
        // opened next reads that field.
        waitFor("my city's weather", () -> MainActivity.weatherDataModel != null);

        tap(home.findViewById(R.id.tv_new_home_more_weather));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Built from the intent the "more weather" tap started, so the screen gets the same extras
        // as in the app.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        ViewPager pager = weather.findViewById(R.id.id_viewpager);
        // Only my city is on the weather screen at first, so it shows one page.
        assertEquals(1, pager.getAdapter().getCount());

        tap(weather.findViewById(R.id.btn_edit));
        // The edit dialog was just shown, so it is the last fragment in the manager.
        Fragment edit = weather.getSupportFragmentManager().getFragments().get(weather.getSupportFragmentManager().getFragments().size() - 1);
        tap(edit.getView().findViewById(R.id.id_icon_add_city));
        pick(3); // Đà Nẵng (no leading row when several cities are picked)
        pick(5); // Huế
        // Closing the picker with btn_back applies both picks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_back));
        // Three pages: my city plus the two added cities.
        waitFor("three cities", () -> pager.getAdapter().getCount() == 3);
        // Only the added cities are saved under "weather_cities"; my city is not part of that
        // list.
        assertEquals("[\"Đà Nẵng\",\"Huế\"]", savedCityNames(weather));

        // Tapping id_edit puts the city list into edit mode, and the second tap below leaves it.
        tap(edit.getView().findViewById(R.id.id_edit));
        RecyclerView cities = edit.getView().findViewById(R.id.id_recyclerview_city);
        cities.measure(0, 0);
        // The list needs a layout before findViewHolderForAdapterPosition can return its rows.
        cities.layout(0, 0, 1000, 1000);
        // In edit mode, tapping position 2 deletes that city: the pager drops to two pages and
        // only Đà Nẵng stays saved, so position 2 was Huế.
        tap(cities.findViewHolderForAdapterPosition(2).itemView);
        tap(edit.getView().findViewById(R.id.id_edit));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("[\"Đà Nẵng\"]", savedCityNames(weather));
    }

    @Test
    public void theWeatherStartsAtTheCurrentHour() {
        NewHomeView home = launch(false).getNewHomeView();
        tap(home.findViewById(R.id.btn_new_home_turn_on_weather));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_bgr_choose_city));
        pick(1);
        waitFor("the weather of Hà Nội", () -> rows(home, R.id.recycler_new_home_weather) > 0);
        // hour, now, next, big and screenNow are declared outside the loop so the asserts after it
        // see the values of the last pass.
        int hour;
        String now, next, big, screenNow;
        do {
            // the app's start loads the weather of the chosen city; once more if the hour turned meanwhile
            hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Clears the data the earlier launch left in the static field, so this start shows the
            // weather it loads itself.
            MainActivity.weatherDataModel = null;
            MainActivity main = AppStartTest.launch();
            RecyclerView strip = main.getNewHomeView().findViewById(R.id.recycler_new_home_weather);
            // More than one item means the strip holds the "Hiện tại" cell and at least one cell
            // after it.
            waitFor("today's weather", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 1);
            now = cell(strip, 0);
            // the first hour after "Hiện tại" (a sunrise or sunset may come between)
            int i = 1;
            // Cells whose text does not end in ℃, such as sunrise or sunset, are stepped over
            // until the first hourly cell.
            while (!cell(strip, i).endsWith("℃")) {
                i++;
            }
            next = cell(strip, i);

            tap(main.getNewHomeView().findViewById(R.id.tv_new_home_more_weather));
            WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            waitFor("the weather screen", () -> weather.findViewById(R.id.id_recyclerview_weather_follow_hours) != null
                    && ((RecyclerView) weather.findViewById(R.id.id_recyclerview_weather_follow_hours)).getAdapter() != null);
            // The large temperature on the weather screen, which both "Hiện tại" cells must
            // repeat.
            big = ((TextView) weather.findViewById(R.id.tv_weather_temp)).getText().toString();
            screenNow = cell(weather.findViewById(R.id.id_recyclerview_weather_follow_hours), 0);
        } while (hour != Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        assertEquals("Hiện tại " + big, now);
        assertEquals("Hiện tại " + big, screenNow);
        // The hour part comes before the space; for example, if hour is 23, the next cell must
        // begin "0:00", since (23 + 1) % 24 is 0.
        assertEquals((hour + 1) % 24 + ":00", next.split(" ")[0]);
    }

    @Test
    public void theWeatherRunsToTheLastHourOfTheForecast() {
        NewHomeView home = launch(false).getNewHomeView();
        tap(home.findViewById(R.id.btn_new_home_turn_on_weather));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_bgr_choose_city));
        pick(1);
        waitFor("the weather of Hà Nội", () -> rows(home, R.id.recycler_new_home_weather) > 0);
        RecyclerView strip = home.findViewById(R.id.recycler_new_home_weather);
        // The hourly entries of the first day in the loaded data, which the strip must run through
        // to the end.
        List<GetDataWeatherResult.WeatherHourModel> hours = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();
        GetDataWeatherResult.WeatherHourModel last = hours.get(hours.size() - 1);
        // The strip's last cell must show the last forecast hour and its temperature, joined as
        // cell does.
        assertEquals(last.getHour() + " " + last.getTemp() + "℃", cell(strip, strip.getAdapter().getItemCount() - 1));
    }

    @Test
    public void theSpinnerGoesWhenTheServerHasNoWeatherForTheSavedCities() {
        MainActivity main = turnOnWeather();
        // Hải Phòng, saved on an earlier run: the server has no weather for it
        Utils.getSharedPreferences(main).edit().putString("weather_cities", new Gson().toJson(Collections.singletonList(Global.getListCityModel().get(2)))).commit();
        tap(main.getNewHomeView().findViewById(R.id.tv_new_home_more_weather));
        Robolectric.buildActivity(WeatherActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The spinner is the latest dialog; the test passes once it has been dismissed.
        waitFor("the spinner to go", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSpinnerGoesWhenTheAddedCitiesAreUnticked() {
        MainActivity main = turnOnWeather();
        tap(main.getNewHomeView().findViewById(R.id.tv_new_home_more_weather));
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View edit = openEditCities(weather);
        tap(edit.findViewById(R.id.id_icon_add_city));
        pick(3); // Đà Nẵng
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_back));
        // Two rows: my city and Đà Nẵng.
        waitFor("Đà Nẵng", () -> rows(edit, R.id.id_recyclerview_city) == 2);
        tap(edit.findViewById(R.id.id_icon_add_city));
        pick(3); // Đà Nẵng off again
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_back));
        // With no added city left, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void citiesAddedBeforeMyCitysWeatherLoadedAreShown() {
        turnOnWeather();
        MainActivity.weatherDataModel = null; // the weather screen opened (by a push) before my city's weather came
        // Built without an intent, as an activity started from outside the home would be.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        View edit = openEditCities(weather);
        tap(edit.findViewById(R.id.id_icon_add_city));
        pick(3); // Đà Nẵng
        pick(5); // Huế
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_back));
        // Both picked cities appear in the edit list even though my city's weather is missing.
        waitFor("the two cities", () -> rows(edit, R.id.id_recyclerview_city) == 2);
        // Closing the edit dialog is what refreshes the pager below.
        tap(edit.findViewById(R.id.id_icon_back));
        ViewPager pager = weather.findViewById(R.id.id_viewpager);
        // The pager is shown with two pages: only the two added cities, since my city has no
        // weather yet.
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Starts the app and turns the weather on for Hà Nội. */
    private static MainActivity turnOnWeather() {
        for (CityModel city : Global.getListCityModel()) {
            city.setCheck(false); // as in a new process: no city left ticked by an earlier test
        }
        MainActivity main = launch(false);
        tap(main.getNewHomeView().findViewById(R.id.btn_new_home_turn_on_weather));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_bgr_choose_city));
        pick(1);
        waitFor("my city's weather", () -> MainActivity.weatherDataModel != null);
        return main;
    }

    /** Taps the weather screen's edit button; the view of the cities dialog it opens. */
    private static View openEditCities(WeatherActivity weather) {
        // The tap shows the edit dialog, so its fragment is the last one in the manager.
        tap(weather.findViewById(R.id.btn_edit));
        List<Fragment> fragments = weather.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /** The hour and the temperature a place of a weather strip shows. */
    @SuppressWarnings("unchecked")
    private static String cell(RecyclerView strip, int position) {
        // The cast to a raw ViewHolder type lets createViewHolder and bindViewHolder be called on
        // an adapter whose holder type is not known here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) strip.getAdapter();
        // A detached holder is created and bound for the position, so positions that layout would
        // not reach, such as the last one, can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View cell = holder.itemView;
        return ((TextView) cell.findViewById(R.id.tv_hour)).getText() + " " + ((TextView) cell.findViewById(R.id.tv_temp)).getText();
    }

    /** Taps a row of the open city list. */
    private static void pick(int row) {
        // Reads the latest dialog, so this works only while the city list is the dialog on top.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // performItemClick runs the list's item click listener for that row.
        shadowOf(list).performItemClick(row);
        // Idling runs whatever the click posted to the main looper before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String savedCityNames(WeatherActivity weather) {
        // Each JSON object {...} in the saved list is replaced by its quoted "name" value, so
        // [{"name":"Đà Nẵng",…},{"name":"Huế",…}] becomes ["Đà Nẵng","Huế"]; with no saved value
        // the result is an empty string.
        return Utils.getSharedPreferences(weather).getString("weather_cities", "").replaceAll("\\{[^}]*\"name\":(\"[^\"]*\")[^}]*}", "$1");
    }
}
