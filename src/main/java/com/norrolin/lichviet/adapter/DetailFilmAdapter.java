/*
 * Backs a two-page pager, with an intro DetailFilmFragment at index 0 and a showtime
 * FilmCalendarFragment at index 1, and feeds both the same FilmModel. Both fragments are cached in
 * fields. instantiateItem re-captures the instances the FragmentManager returns, including
 * restored ones, and pushes the current model into them. beginLoadData forwards only to the
 * showtime fragment and only once it exists and a context was given. The one-argument constructor
 * leaves the context null, so beginLoadData does nothing there.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.DetailFilmFragment;
import com.norrolin.lichviet.fragment.FilmCalendarFragment;
import com.norrolin.lichviet.model.FilmModel;

public class DetailFilmAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private FilmModel filmModel;
    private DetailFilmFragment detailFilmFragment;
    private FilmCalendarFragment filmCalendarFragment;
    private FragmentManager fragmentManager;

    public DetailFilmAdapter(FragmentManager fm) {
        super(fm);
    }

    public DetailFilmAdapter(FragmentManager fm, Context context, FilmModel filmModel) {
        super(fm);
        fragmentManager = fm;
        mContext = context;
        this.filmModel = filmModel;
    }

    /**
     * Only stores the model; fragments receive it on their next getItem or instantiateItem.
     */
    public void setData(FilmModel filmModel){
        this.filmModel = filmModel;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes outside 0 to 1 return null; getCount of 2 keeps the pager inside that range.
        switch (position){

            case 0:
                if(detailFilmFragment == null){
                    detailFilmFragment = new DetailFilmFragment();
                    detailFilmFragment = DetailFilmFragment.newInstance();
                    detailFilmFragment.setData(filmModel);
                }
                return detailFilmFragment;

            case 1:
                if(filmCalendarFragment == null){
                    filmCalendarFragment = new FilmCalendarFragment();
                    filmCalendarFragment = FilmCalendarFragment.newInstance();
                    filmCalendarFragment.setData(filmModel);
                }
                return filmCalendarFragment;

            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentStatePagerAdapter can hand back a restored fragment without calling getItem, so
        // the fields are re-pointed and the data is re-sent here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof DetailFilmFragment) {
            detailFilmFragment = (DetailFilmFragment) item;
            detailFilmFragment.setData(filmModel);
        } else if (item instanceof FilmCalendarFragment) {
            filmCalendarFragment = (FilmCalendarFragment) item;
            filmCalendarFragment.setData(filmModel);
        }
        return item;
    }

    public void beginLoadData(){
        if(filmCalendarFragment != null && mContext != null){
            filmCalendarFragment.beginLoadData();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are fixed strings, and unknown indexes fall back to the index 0 title.
        switch (position){
            case 0:
                return "GIỚI THIỆU";

            case 1:
                return "LỊCH CHIẾU";

            default:
                return "GIỚI THIỆU";
        }
    }
}
