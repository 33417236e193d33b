/*
 * Fetches a list of categories from the network and, once it arrives, builds one tab and one
 * ImageEventCoverFragment page for each category. onCreate sets up the window, binds the views
 * through initUI and then starts loadCategory. The response callback stores the list in listCate
 * and only then calls initData, so the pager adapter never reads listCate before it is set. The
 * pending request is kept in callGetListCategory, so onDestroy can cancel it and the failure
 * callback can ignore a cancelled call; the retry button runs loadCategory again.
 */
package com.norrolin.lichviet.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.fragment.ImageEventCoverFragment;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListCategoryResult;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseImageCoverActivity extends BaseActivity implements View.OnClickListener{
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressBar progress;
    View layoutNoData;
    View btnBack, btnRetry;
    ArrayList<CategoryModel> listCate;
    /**
     * Request for the category list, set by loadCategory. onDestroy cancels it, and onFailure
     * checks it so that a cancelled call shows no error views.
     */
    Call<GetListCategoryResult> callGetListCategory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image_cover);
        // From Android M the light status bar flag is added, so the status bar icons draw dark.
        // Older versions get only the fullscreen layout flags, because the light flag does not
        // exist before API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The translucent flag is cleared and system bar backgrounds are requested so that
        // setStatusBarColor takes effect. The color is transparent, so the layout shows behind the
        // status bar.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        // initUI must run before loadCategory, because the request callbacks touch progress,
        // layoutNoData and the pager views.
        initUI();
        loadCategory();
    }

    private void initUI() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        progress = findViewById(R.id.progress_bar);
        layoutNoData = findViewById(R.id.layout_no_data);
        btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(this);
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    /**
     * Only onResponse calls this, after listCate is assigned. Every adapter method below
     * dereferences listCate, so building the adapter any earlier would fail.
     */
    private void initData() {
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment bound to the category at the same index, so tab i
                // and page i always share one CategoryModel. For example, with three categories
                // getCount returns 3, and positions 0 to 2 map to listCate entries 0 to 2.
                ImageEventCoverFragment imageEventCoverFragment = new ImageEventCoverFragment();
                imageEventCoverFragment.setCategoryModel(listCate.get(position));
                return imageEventCoverFragment;
            }

            @Override
            public int getCount() {
                return listCate.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return listCate.get(position).getTitle();
            }
        };
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from getPageTitle, so each tab shows its
        // category title.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadCategory() {
        callGetListCategory = ArticlesController.getListCategory(new Callback<GetListCategoryResult>() {
            @Override
            public void onResponse(Call<GetListCategoryResult> call, Response<GetListCategoryResult> response) {
                // A null body or null data is handled like a failure, showing the no-data layout.
                // An empty list hides the loading layout and gives zero tabs.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    // Passing a null Throwable sends a bad body through the same cancelled-call
                    // check and error views as a real failure.
                    onFailure(call, null);
                    return;
                }
                listCate = response.body().getData();
                findViewById(R.id.layout_loading).setVisibility(View.GONE);
                initData();
            }

            @Override
            public void onFailure(Call<GetListCategoryResult> call, Throwable t) {
                // Returns early for a call that onDestroy has cancelled, so no views are changed
                // after teardown.
                if (callGetListCategory == null || callGetListCategory.isCanceled()) return;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (layoutNoData != null) {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            }
        }, "YOUR_API_KEY", 1, 20, "id", "", "", "72");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_retry:
                // Retry makes a new request and overwrites callGetListCategory, so onDestroy
                // cancels only the latest call.
                loadCategory();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Retrofit reports a cancelled call through onFailure, where the isCanceled check stops it
        // from touching this activity's views.
        if (callGetListCategory != null) {
            callGetListCategory.cancel();
        }
    }
}
