/*
 * Builds a showtime screen from Gson-decoded intent extras and copies the booking link and the
 * cinema's address and coordinates into fields that the buttons read later. When the event extra
 * is present it is used, and the film, showtime and cinema extras are not read. Both branches fill
 * the same title, cinema, time, address and coordinate values. The map button and the "show_map"
 * extra both go through showMap, and both links are opened by openUri.
 */
package com.norrolin.lichviet.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.model.DetailFilmShowing;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.SuatChieuModel;

/**
 * One showtime of a film: the film, the cinema and its address, the time and format, with the
 * booking link and directions to the cinema. It comes either as a film, a showtime and a cinema
 * ("data_filmm_model", "data_showtime_model", "data_detailfilmshowing_model") or as a film event
 * ("data_event_model"); "show_map" opens the directions at once.
 */
public class SuatChieuDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and read later by onClick and showMap. Any of them may stay null, for
     * example when the cinema model is missing.
     */
    private String bookingLink;
    private String latitude;
    private String longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suat_chieu_detail);
        Gson gson = new Gson();
        // Only the showtime branch sets format, so an event shows just its start time.
        String title, cinema, time, format = null;
        String eventJson = getIntent().getStringExtra("data_event_model");
        if (eventJson != null) {
            EventModel event = gson.fromJson(eventJson, EventModel.class);
            event.getFilmInfoFromMetadata();
            title = event.getTitle();
            cinema = event.getTheaterTitle();
            time = event.getStartDate();
            address = event.getLocation();
            latitude = event.getLatitude();
            longitude = event.getLongitude();
            bookingLink = event.getBookingLink();
        } else {
            FilmModel film = gson.fromJson(getIntent().getStringExtra("data_filmm_model"), FilmModel.class);
            SuatChieuModel showtime = gson.fromJson(getIntent().getStringExtra("data_showtime_model"), SuatChieuModel.class);
            // The cinema extra is decoded as a DetailFilmShowing, and only its cinema model is
            // kept. When that model is null, the cinema, address and coordinates stay null.
            LocationCinemaModel cinemaModel = gson.fromJson(getIntent().getStringExtra("data_detailfilmshowing_model"),
                    DetailFilmShowing.class).getCinemaModel();
            title = film.getTitle();
            time = showtime.getStartTime();
            format = showtime.getType();
            bookingLink = showtime.getBookingLink();
            cinema = cinemaModel != null ? cinemaModel.getTitle() : null;
            if (cinemaModel != null) {
                address = cinemaModel.getAddress();
                latitude = cinemaModel.getLocationLatitude();
                longitude = cinemaModel.getLocationLongitude();
            }
        }
        ((TextView) findViewById(R.id.tv_suat_chieu_film)).setText(title);
        ((TextView) findViewById(R.id.tv_suat_chieu_cinema)).setText(cinema);
        ((TextView) findViewById(R.id.tv_suat_chieu_address)).setText(address);
        ((TextView) findViewById(R.id.tv_suat_chieu_time)).setText(TextUtils.isEmpty(format) ? time : time + " - " + format);
        // The booking button is hidden when the link is null or empty.
        findViewById(R.id.btn_suat_chieu_booking).setVisibility(TextUtils.isEmpty(bookingLink) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_suat_chieu_booking).setOnClickListener(this);
        findViewById(R.id.btn_suat_chieu_map).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // The saved-state check keeps a recreated activity, such as after rotation, from opening
        // the directions a second time.
        if (savedInstanceState == null && getIntent().getBooleanExtra("show_map", false)) {
            showMap();
        }
    }

    /**
     * Directions to the cinema by its coordinates, or by its address when it has none.
     */
    private void showMap() {
        // Coordinates win only when both are present: latitude "21.03" and longitude "105.85" give
        // "21.03,105.85". If either is empty, the address is used, and if that is also empty
        // nothing opens.
        String query = !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) ? latitude + "," + longitude : address;
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The 0,0 point with a q parameter asks the map app to search for the query. Uri.encode
        // escapes the comma and any spaces in an address.
        openUri("geo:0,0?q=" + Uri.encode(String.valueOf(query)));
    }

    /**
     * This is the shared launcher for both the booking link and the map URI.
     */
    private void openUri(String uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_suat_chieu_booking) {
            openUri(bookingLink);
        } else if (id == R.id.btn_suat_chieu_map) {
            showMap();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }
}
