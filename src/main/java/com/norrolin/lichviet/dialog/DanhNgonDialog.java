/*
 * Loads the categories under parent 1 from the database and appends a synthetic liked-quotes
 * category. The list goes to an adapter that backs a ViewPager with one page per category. The
 * TabLayout follows the pager, and each tab takes the adapter's custom view for the same index.
 */
package com.norrolin.lichviet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.adapter.DanhNgonCategoryAdapter;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.model.CategoryModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Quotes ("Danh ngôn"): one tab per quote category (children of category 1) and a last tab of the
 * quotes the user liked. newInstance(id) opens on the tab of category id.
 */
public class DanhNgonDialog extends DialogFragment {

    /**
     * Parent id passed to DatabaseOpenHelper to fetch the quote categories.
     */
    private static final int QUOTE_PARENT_CATEGORY = 1;

    public static DanhNgonDialog newInstance(int loaiDanhXung) {
        DanhNgonDialog dialog = new DanhNgonDialog();
        Bundle bundle = new Bundle();
        // The category id travels in the arguments bundle, so it survives the fragment being
        // recreated.
        bundle.putInt("loai_danh_xung", loaiDanhXung);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_danh_ngon, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ArrayList<CategoryModel> listCategory = DatabaseOpenHelper.getListCateByParentId(getActivity(), QUOTE_PARENT_CATEGORY);
        CategoryModel liked = new CategoryModel();
        // Id -1 marks the liked tab; it is appended last, so it is always the final page.
        liked.setId(-1);
        liked.setTitle(getString(R.string.danh_ngon_yeu_thich));
        listCategory.add(liked);

        ViewPager viewPager = view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        DanhNgonCategoryAdapter adapter = new DanhNgonCategoryAdapter(getChildFragmentManager(), getContext(), listCategory);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs, so custom views can only be set after it; tab i
        // shows page i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }

        // -1 when there are no arguments or no key, which leaves the pager on its first page.
        int loaiDanhXung = getArguments() != null ? getArguments().getInt("loai_danh_xung", -1) : -1;
        for (int i = 0; i < listCategory.size(); i++) {
            // Stops at the first category whose id matches, and no match keeps page 0. Because -1
            // is skipped, the liked tab cannot be chosen through newInstance.
            if (loaiDanhXung != -1 && listCategory.get(i).getId() == loaiDanhXung) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        return view;
    }
}
