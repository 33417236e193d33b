/*
 * Backs a two-page film pager. Page 0 is a MovingFilmFragment given the film list, the detail
 * callback and a starting position, and page 1 is a ComingFilmFragment given an empty list. Each
 * fragment is created on the first getItem call for its page and kept in a field, so later calls
 * for that page return the same instance.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.ComingFilmFragment;
import com.norrolin.lichviet.fragment.MovingFilmFragment;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.FilmModel;

import java.util.ArrayList;

public class MoviesFilmAdapter extends FragmentStatePagerAdapter {
    private Context mContext;

    private FragmentManager fragmentManager;
    private IDetailFilm detailFilm;
    private ArrayList<FilmModel> filmModelArrayList;
    private int currentPosition;
    /**
     * Leaves detailFilm and the film list at null and the starting position at 0.
     */
    public MoviesFilmAdapter(FragmentManager fm) {
        super(fm);
    }

    public MoviesFilmAdapter(FragmentManager fm, Context context, IDetailFilm detailFilm, ArrayList<FilmModel> filmModelArrayList, int currentPosition) {
        super(fm);
        this.fragmentManager = fm;
        this.detailFilm = detailFilm;
        this.mContext = context;
        this.filmModelArrayList = filmModelArrayList;
        this.currentPosition = currentPosition;
    }

    private MovingFilmFragment movingFilmFragment;


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0: {
                // Setup runs only when the fragment is first created. Later calls return the
                // cached fragment without reapplying the data or the position.
                if (movingFilmFragment == null) {
                    movingFilmFragment = MovingFilmFragment.newInstance(detailFilm);
                    movingFilmFragment.setData(filmModelArrayList);
                    movingFilmFragment.setCurrentPosition(currentPosition);
                }

                return movingFilmFragment;
            }
            case 1: {
                if (comingFilmFragment == null) {
                    comingFilmFragment = new ComingFilmFragment();
                    comingFilmFragment.setData(new ArrayList<FilmModel>());
                }
                return comingFilmFragment;
            }
            default: {
            }
        }

        return null;
    }

    private ComingFilmFragment comingFilmFragment;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same page order as getItem. Any position other than 1 gets the page 0
        // title.
        switch (position) {
            case 0:
                return "Đang chiếu";
            case 1:
                return "Sắp chiếu";
            default:
                return "Đang chiếu";
        }

    }
}
