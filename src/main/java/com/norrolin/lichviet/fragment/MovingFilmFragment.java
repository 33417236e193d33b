/*
 * Pages through a list of films, one ItemMovingFilmFragment card per film, opening at a chosen
 * position. The delegate, list and position must be set through newInstance, setData and
 * setCurrentPosition before the view is built. The pager's adapter reads the list through this
 * fragment's field each time and passes the delegate to every card.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.FilmModel;

import java.util.ArrayList;

/**
 * Pages through the films now showing, one card per film, starting at the current position. Taps
 * and follow changes on a card go to the delegate.
 */
public class MovingFilmFragment extends Fragment {
    /**
     * Kept in a field, not in the arguments, so it is set only by newInstance.
     */
    private IDetailFilm delegate;
    /**
     * Empty by default, which gives a pager with no pages.
     */
    private ArrayList<FilmModel> filmModelArrayList = new ArrayList<>();
    private int currentPosition;

    public static MovingFilmFragment newInstance(IDetailFilm delegate) {
        MovingFilmFragment fragment = new MovingFilmFragment();
        fragment.delegate = delegate;
        return fragment;
    }

    /**
     * Keeps the caller's list, not a copy; the pager is not told when it changes, so set it before
     * the view is built.
     */
    public void setData(ArrayList<FilmModel> filmModelArrayList) {
        this.filmModelArrayList = filmModelArrayList;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_fragment_moving_film, container, false);
        ViewPager viewPager = layout.findViewById(R.id.id_moving_film_viewpager);
        // Pages live in the child fragment manager, tied to this fragment's lifecycle; with this
        // behavior only the page on screen is resumed and its neighbours stay started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only for positions that have no saved page yet; each card gets its index,
                // the delegate and its film.
                ItemMovingFilmFragment fragment = ItemMovingFilmFragment.newInstance(position, delegate);
                fragment.setFilmModel(filmModelArrayList.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return filmModelArrayList.size();
            }
        });
        // ViewPager clamps the index to the page range, e.g. position 5 with 3 films opens page 2.
        viewPager.setCurrentItem(currentPosition);
        return layout;
    }
}
