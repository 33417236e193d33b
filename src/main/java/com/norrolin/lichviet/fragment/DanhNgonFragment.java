/*
 * Lists the quotations of one category in a RecyclerView, with the most recent modify time first.
 * setCategoryModel must be called before the view is created, because initData then loads the
 * quotations and builds the adapter. Category id -1 loads the liked quotations; any other id loads
 * that category's quotations. updateData reloads and re-sorts on demand. setupBannerView stores a
 * banner height and flag and passes them to the adapter; the stored values let updateData apply
 * them to the new adapter it makes.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.adapter.DanhNgonQuotionAdapter;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class DanhNgonFragment extends Fragment {
  RecyclerView recyclerViewDanhNgon;

  private ArrayList<QuotionModel> listQuotionModel = null;
  CategoryModel categoryModel;
  DanhNgonQuotionAdapter danhNgonContentAdapter;

  private int heightBanner;
  private boolean isShowBanner = false;

  public void setCategoryModel(CategoryModel cateModel) {
    this.categoryModel = cateModel;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the layout_ attributes on the root element have no parent
    // layout to resolve against.
    View rootView = inflater.inflate(R.layout.fragment_danh_ngon, null);
    bindView(rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();
  }

  /**
   * Always reloads from the database, whatever list is already held. categoryModel must be set, or
   * getId throws a NullPointerException.
   */
  public void updateData() {
    if (categoryModel.getId() == -1) {
      listQuotionModel = DatabaseOpenHelper.getListQuotionLike(getActivity());
    } else {
      listQuotionModel = DatabaseOpenHelper.getListQuotionByCateId(getActivity(), categoryModel.getId());
    }

    // The comparator parses both time strings on every comparison. Any exception during sorting is
    // printed, and the list is still handed to a new adapter below.
    try {
      Collections.sort(listQuotionModel, new Comparator<QuotionModel>() {
        @Override
        public int compare(QuotionModel lhs, QuotionModel rhs) {
          Calendar time1 = null;
          Calendar time2 = null;

          if (!TextUtils.isEmpty(lhs.getModify_time())) {
            time1 = TimeUtils.convertString2Calendar(lhs.getModify_time(), "yyyy-MM-dd HH:mm:ss");
          }

          if (!TextUtils.isEmpty(rhs.getModify_time())) {
            time2 = TimeUtils.convertString2Calendar(rhs.getModify_time(), "yyyy-MM-dd HH:mm:ss");
          }

          if (time1 != null && time2 != null) {
            // The later time returns -1 and so comes first. For example, lhs at 10:00 and rhs at
            // 09:00 gives -1, which places 10:00 before 09:00.
            return ((time1.getTimeInMillis() > time2.getTimeInMillis()) ? -1 : ((time1.getTimeInMillis() < time2.getTimeInMillis()) ? 1 : 0));
          } else if (time1 != null && time2 == null) {
            return -1;
          } else if (time1 == null && time2 != null) {
            return 1;
          } else {
            return 0;
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

    danhNgonContentAdapter = new DanhNgonQuotionAdapter(getContext(), listQuotionModel);
    // The view check lets updateData run before the view exists. The list is then loaded and the
    // adapter made, and initData later reattaches this adapter because the list is no longer
    // empty.
    if(recyclerViewDanhNgon != null && danhNgonContentAdapter != null){
      recyclerViewDanhNgon.setAdapter(danhNgonContentAdapter);
      recyclerViewDanhNgon.setLayoutManager(new LinearLayoutManager(getContext()));
      // Reapplies the stored banner values, because the adapter just created has not received
      // them.
      setupBannerView(heightBanner,isShowBanner);
    }
  }

  private void initData() {
    // Loading is skipped when a non-empty list is already held, such as after updateData or when
    // the view is recreated; the existing adapter is simply attached again.
    if (listQuotionModel == null || listQuotionModel.size() == 0) {
      if (null != categoryModel) {
        if (categoryModel.getId() == -1) {
          listQuotionModel = DatabaseOpenHelper.getListQuotionLike(getActivity());
        } else {
          listQuotionModel = DatabaseOpenHelper.getListQuotionByCateId(getActivity(), categoryModel.getId());
        }
      }

      // With no category set, the list stays null and the adapter below receives null.
      if (listQuotionModel != null) {
        Collections.sort(listQuotionModel, new Comparator<QuotionModel>() {
          @Override
          public int compare(QuotionModel lhs, QuotionModel rhs) {
            // Raw strings are compared: for the fixed-width "yyyy-MM-dd HH:mm:ss" form, string
            // order equals time order. An empty time sorts after non-empty ones.
            if (!TextUtils.isEmpty(lhs.getModify_time()) && !TextUtils.isEmpty(rhs.getModify_time())) {
              return rhs.getModify_time().compareTo(lhs.getModify_time());
            } else if (!TextUtils.isEmpty(lhs.getModify_time())) {
              return -1;
            } else if (!TextUtils.isEmpty(rhs.getModify_time())) {
              return 1;
            } else {
              return 0;
            }
          }
        });
      }
      danhNgonContentAdapter = new DanhNgonQuotionAdapter(getContext(), listQuotionModel);
    }
    // recyclerViewDanhNgon was bound in onCreateView, which runs before onViewCreated calls this
    // method.
    recyclerViewDanhNgon.setAdapter(danhNgonContentAdapter);
    recyclerViewDanhNgon.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  private void bindView(View view) {
    recyclerViewDanhNgon = (RecyclerView) view.findViewById(R.id.recycleviewDanhNgon);
  }

  /**
   * The values are stored even when no adapter exists yet, so updateData can pass them to the
   * adapter it creates.
   */
  public void setupBannerView(int heightBanner,boolean isShowBanner){
    this.heightBanner = heightBanner;
    this.isShowBanner = isShowBanner;
    if(danhNgonContentAdapter != null){
      danhNgonContentAdapter.updateParameter(this.heightBanner,this.isShowBanner);
      // notifyDataSetChanged rebinds every row, so rows can pick up the new banner height and
      // flag.
      danhNgonContentAdapter.notifyDataSetChanged();
    }
  }
}
