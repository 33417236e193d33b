/*
 * Builds a tabbed pager with one FunFactListViewFragment for each child category read from the
 * database. It can also open a single article directly when the arguments carry both an item id
 * and a category id. Every list fragment is created up front, given the current banner values and
 * dismiss delegate, and served from listFragment by a FragmentStatePagerAdapter.
 * addViewToShowBannerAds pushes new banner values to each list fragment already built. setDelegate
 * must run before initData for the delegate to reach the list fragments and the directly opened
 * dialog.
 */
package com.norrolin.lichviet.homeview.funfact.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.HashMap;

public class VHVFunFactFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Index i holds the fragment for listCategory index i; the list is cleared and refilled on
     * every initData.
     */
    ArrayList<FunFactListViewFragment> listFragment = new ArrayList<FunFactListViewFragment>();
    private ArrayList<CategoryModel> listCategory;
    private IDismissVHVDetailDialog iDismissVHVDetailDialog;
    private int idCategory;
    private int idItem;
    private Activity mActivity;
    private int heightBanner;
    private boolean isShowBanner = false;

    public VHVFunFactFragment() {
    }

    /**
     * Passing -1 as itemId only shows the tabs; initData opens a dialog only when both ids differ
     * from -1.
     */
    public static VHVFunFactFragment newInstance(int itemId, int categoryid) {

        VHVFunFactFragment fragment = new VHVFunFactFragment();
        Bundle args = new Bundle();
        args.putInt("van_hoa_viet_item_id", itemId);
        args.putInt("van_hoa_viet_cate_id", categoryid);

        fragment.setArguments(args);
        return fragment;
    }

    public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog) {
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_vhv_ptlh, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initView(View view) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.id_root_view);

        // A divider 0.5 dp high is added as the second child of the root layout, at index 1.
        View line = new View(getActivity());
        line.setBackgroundColor(Color.parseColor("#B2B2B2"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.convertDpToPixel(0.5f, getActivity()));
        line.setLayoutParams(params);
        // Tab text is grey when unselected and blue when selected, and the indicator uses the same
        // blue.
        line.setLayoutParams(params);

        linearLayout.addView(line, 1);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(Color.parseColor("#E6FAFAFA"));
        tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#007AFF"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#007AFF"));
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    public void initData() {
        // Clearing first keeps a recreated view from appending a second set of tab fragments.
        listFragment.clear();
        listCategory = DatabaseOpenHelper.getListCateByParentId(mActivity, 171);
        for (int i = 0; i < listCategory.size(); i++) {
            FunFactListViewFragment articleListViewFragment = FunFactListViewFragment.newInstance(-1, listCategory.get(i).getId());
            // Each child has no view yet, so updateParameter only stores these values, and the
            // child applies them in its own onViewCreated.
            articleListViewFragment.updateParameter(heightBanner, isShowBanner, iDismissVHVDetailDialog);
            listFragment.add(articleListViewFragment);
        }
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // This returns the pre-built instance for the position, so a page the adapter
                // destroys and asks for again gets the same fragment object.
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                // The count matches listFragment because both lists are built from listCategory in
                // the same loop.
                return listCategory != null ? listCategory.size() : 0;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listCategory != null ? listCategory.get(position).getTitle() : null;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page and takes each tab's label from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int itemId = arguments.getInt("van_hoa_viet_item_id");
            int cateId = arguments.getInt("van_hoa_viet_cate_id");
            // Open the requested article directly when both ids are given
            if (itemId != -1 && cateId != -1) {
                int listCateSize = listCategory.size();
                for (int i = 0; i < listCateSize; i++) {
                    // The loop has no break, so if several categories share the id, the last match
                    // is selected.
                    if (listCategory.get(i).getId() == cateId) {
                        viewPager.setCurrentItem(i);
                    }
                }

                ArrayList<FunFactModel> listArticle = DatabaseOpenHelper.getListArticleFunFactByCateId(getActivity(), cateId);
                // If the item id is not in the list, position stays 0 and the dialog opens at the
                // first article.
                if (listArticle != null) {
                    int position = 0;
                    for (int i = 0; i < listArticle.size(); i++) {
                        if (listArticle.get(i).getId() == itemId) {
                            position = i;
                            break;
                        }
                    }
                    VHVDetailDialog detailDialog = new VHVDetailDialog();
                    detailDialog.setDataFunFact(listArticle, 37,
                            position, iDismissVHVDetailDialog, heightBanner);
                    detailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style
                            .Theme_Holo_Light_NoActionBar);
                    detailDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(),
                            "FunFactDetailDialog");
                    // The item id in the arguments bundle is reset to -1, so when initData runs
                    // again on a recreated view the dialog does not reopen.
                    arguments.putInt("van_hoa_viet_item_id", -1);
                }
            }
        }
    }

    public void addViewToShowBannerAds(int heightBannerView, boolean isShowBanner) {
        // The fields are updated first, so fragments built by a later initData get the new values.
        // The loop then pushes them to each fragment already in the list.
        heightBanner = heightBannerView;
        this.isShowBanner = isShowBanner;
        if (listFragment != null) {
            for (FunFactListViewFragment funFactListViewFragment : listFragment) {
                if (funFactListViewFragment != null) {
                    funFactListViewFragment.updateParameter(heightBanner, isShowBanner, iDismissVHVDetailDialog);
                }
            }
        }
    }

    private void shareDeepLinkPhongtuc() {
        HashMap<String, String> links = new HashMap<>();
        links.put("screen", "kham_pha:phong_tuc");

        BranchUniversalObject universalObject = Utils.createBranchUniversalObject(mActivity, "Phong tục", "Khám phá phong tục", "", links);

        universalObject.generateShortUrl(mActivity, Utils.createLinkProperties(), (url, error) -> Log.e(TAG, "===========> url : " + url));
    }
}
