/*
 * Shows a list of films as swipeable pages, one ItemComingFilmFragment per film. setData supplies
 * the list and setDelegate supplies the tap handler. The adapter built in onViewCreated reads both
 * each time it makes a page or is asked for its count, so setData must be called before the pager
 * first needs its count.
 */
package com.norrolin.lichviet.fragment;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.FilmModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ComingFilmFragment extends Fragment {
    private ViewPager commingFilmViewPager;
    private ViewGroup rootLayout;
    private FragmentStatePagerAdapter commingFilmAdapter;
    private ArrayList<FilmModel> filmModelArrayList;

    LayerDrawable background;

    private IDetailFilm delegate;
    private int currentPosition = 0;
    private boolean firstOpen = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootLayout and returned on later calls, so when the view
        // is recreated the same views are reused instead of inflating again.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_coming_film, container, false);
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commingFilmViewPager = (ViewPager) rootLayout.findViewById(R.id.id_comming_film_viewpager);
        commingFilmAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Pages are built on demand, and each page gets the delegate held at that moment,
                // so a delegate set later reaches only pages built afterwards.
                ItemComingFilmFragment fragment = ItemComingFilmFragment.newInstance(position, delegate);
                fragment.setFilmModel(filmModelArrayList.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return filmModelArrayList.size();
            }

            @Override
            public Parcelable saveState() {
                // Returning null saves no page state, so pages are rebuilt from the film list
                // rather than restored.
                return null;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page whenever the adapter
                // is told its data changed, so a new list from setData appears on the next
                // refresh.
                return POSITION_NONE;
            }
        };
        commingFilmViewPager.setAdapter(commingFilmAdapter);
        // currentPosition is private and only read, so it stays 0 and the pager always opens on
        // the first film.
        commingFilmViewPager.setCurrentItem(currentPosition);
    }

    /**
     * Only the reference is stored; getItem and getCount read this same list each time they run.
     */
    public void setData(ArrayList<FilmModel> filmModelArrayList){
        this.filmModelArrayList = filmModelArrayList;
    }

    /** Gets the cards' taps and follow changes. */
    public void setDelegate(IDetailFilm delegate) {
        this.delegate = delegate;
    }
}
