/*
 * Lists the fun-fact articles of one category and opens a full-screen detail dialog over the whole
 * list when one is tapped. The category id comes from the arguments bundle that newInstance fills.
 * The list is read from the database once and handed to a new adapter that has this fragment as
 * its click delegate. Banner height and visibility arrive through updateParameter, which can run
 * before the view exists; addBannerView then skips, and the stored values are applied when
 * onViewCreated calls it again. A one-second flag stops rapid taps from opening several dialogs.
 */
package com.norrolin.lichviet.homeview.funfact.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.homeview.funfact.adapter.AdapterListViewFunFact;
import com.norrolin.lichviet.homeview.funfact.interfaces.IOnItemClickListFunFact;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class FunFactListViewFragment extends BaseFragment implements IOnItemClickListFunFact {
    Activity mActivity;
    ArrayList<FunFactModel> listArticle;
    int categoryId;
    int itemId = -1;
    int parentId;
    RecyclerView recyclerView;
    private View bottomBanner;
    private AdapterListViewFunFact adapterListViewFunFact;
    private int heightBanner;
    private IDismissVHVDetailDialog iDismissVHVDetailDialog;
    private boolean isShowBanner = false;
    /**
     * Set on the first accepted tap and cleared one second later, so any tap inside that window is
     * dropped.
     */
    private boolean isClickItem = false;

    public FunFactListViewFragment() {
    }

    /**
     * These are the same argument keys VHVFunFactFragment uses, and initData reads them back.
     */
    public static FunFactListViewFragment newInstance(int itemId, int cateId) {
        FunFactListViewFragment fragment = new FunFactListViewFragment();
        Bundle args = new Bundle();
        args.putInt("van_hoa_viet_cate_id", cateId);
        args.putInt("van_hoa_viet_item_id", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The values are stored before addBannerView runs, so a call made before the view exists is
     * not lost: onViewCreated applies the stored values later.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner, IDismissVHVDetailDialog iDismissVHVDetailDialog) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        addBannerView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The global ImageLoader is set up with a default configuration only if nothing has
        // initialised it yet, and this happens before the adapter rows can request images.
        if (!ImageLoader.getInstance().isInited() && getActivity() != null && !getActivity().isFinishing()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        }

        // The adapter must exist before addBannerView, because addBannerView only updates an
        // adapter that is already there.
        initData();

        addBannerView();
    }

    private void addBannerView() {
        // The method returns early before onCreateView or while the activity is finishing. The
        // banner values stay in the fields for the next call.
        if (recyclerView == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (adapterListViewFunFact != null) {
            adapterListViewFunFact.updateParameter(heightBanner, isShowBanner);
            try {
                // Only the last adapter position is refreshed after the banner values are passed
                // on. On an empty adapter that position is -1, and any exception from the notify
                // is caught and printed.
                adapterListViewFunFact.notifyItemChanged(adapterListViewFunFact.getItemCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initUI(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        // If no arguments were set, categoryId stays 0 and itemId stays -1.
        if (arguments != null) {
            itemId = arguments.getInt("van_hoa_viet_item_id");
            categoryId = arguments.getInt("van_hoa_viet_cate_id");
        }

        // The database is read only when there is no list yet, so a view recreated on the same
        // fragment instance reuses the earlier list.
        if (listArticle == null || listArticle.size() == 0) {
            listArticle = DatabaseOpenHelper.getListArticleFunFactByCateId(mActivity, categoryId);
        }
        // A new adapter is built on every view creation, and the delegate is set before the data.
        adapterListViewFunFact = new AdapterListViewFunFact();
        adapterListViewFunFact.setDelegate(this);
        adapterListViewFunFact.setData(listArticle, getActivity());
        recyclerView.setAdapter(adapterListViewFunFact);

    }

    @Override
    public void onItemClickListFunFact(int position) {
        if (!isClickItem) {
            isClickItem = true;
            // The position is bounds-checked against the current list. An out-of-range tap opens
            // nothing but still starts the one-second block.
            if (listArticle != null && position < listArticle.size()) {
                Utils.removeBannerView();
                VHVDetailDialog detailDialog = new VHVDetailDialog();
                // The dialog receives the whole list and the tapped position, together with the
                // delegate and banner height that updateParameter stored.
                detailDialog.setDataFunFact(listArticle, 37,
                        position, iDismissVHVDetailDialog, heightBanner);
                detailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style
                        .Theme_Holo_Light_NoActionBar);
                // The cast requires the host activity to be a BaseActivity.
                detailDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(),
                        "FunFactDetailDialog");

                if (mActivity != null) {
                    Utils.trackFirebaseScreen(mActivity.getApplicationContext(), "view_CoTheBanChuaBiet_Detail");
                }
            }

            // Ignore further clicks for one second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isClickItem = false;
                }
            }, 1000);
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
