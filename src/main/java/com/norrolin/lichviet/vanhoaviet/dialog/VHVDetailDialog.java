/*
 * Shows a swipeable detail view for one list of Vietnamese-culture items, opened at a chosen page,
 * with back, like, share and next buttons and a banner slot. A caller first passes the list,
 * category id, start position and dismiss callback through one of the setData variants. Then
 * onCreateView inflates the layout, and onViewCreated builds a category-specific pager adapter
 * through initData, wires the like icon and posts banner loading one second later. categoryId
 * decides which of the four lists (articles, festival items, fun facts, feature articles) the like
 * and share handlers read, and currentPosition follows the visible page. Sharing builds a Branch
 * short link from screen parameters, and dismissal removes the banner and notifies the callback.
 */
package com.norrolin.lichviet.vanhoaviet.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.VHVDongDaoDetailFragment;
import com.norrolin.lichviet.fragment.VHVLeHoiDetailFragment;
import com.norrolin.lichviet.fragment.VHVPhongTucDetailFragment;
import com.norrolin.lichviet.fragment.VHVTruyenCuoiDetailFragment;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.homeview.feature_article.view.FeatureArticleDetailFragment;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.homeview.funfact.view.FunFactDetailFragment;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.util.ZoomOutPageTransformer;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A setData variant must be called before the dialog's view is created, because onViewCreated
 * reads categoryId, the lists and currentPosition to build the pager. Calling it afterwards does
 * not rebuild anything.
 */
public class VHVDetailDialog extends DialogFragment implements View.OnClickListener {
    private final static String TAG = "VHVDetailDialog";

    Activity mActivity;
    View lineTopBanner;
    ViewPager viewPager;
    TextView btnNext;
    /**
     * Picks both the list and the page fragment type. initData handles 3, 4, 5, 6, 7, 12 to 18, 37
     * and 38. Any other value leaves adapter null, so like, share and next return early in
     * onClick.
     */
    int categoryId;
    int parentId;
    /**
     * An index into whichever list categoryId selects. The setters set it, the page listener in
     * initLikeAction updates it, and the OnChangeDataListener callbacks reset it. The like toggles
     * and the festival share read it, not the pager's current item.
     */
    int currentPosition;
    ArrayList<ArticleModel> listArticle;
    ArrayList<FeatureArticleModel> featureArticleModels;
    ArrayList<LHDGModel> listLHDG;
    /**
     * Null until initData matches a category. Each build replaces it with a new adapter over the
     * current list. onClick uses null here to mean there is nothing to like, share or page
     * through.
     */
    FragmentStatePagerAdapter adapter;
    private IDismissVHVDetailDialog iDismissVHVDetailDialog;
    LinearLayout bottomBar;
    private int heightBanner = 0;

    /**
     * Only the feature-article setter sets this to true. onActivityCreated then picks the
     * FullScreenDialog style as the window animation instead of DialogAnimation.
     */
    private boolean isShowFeatureArticle = false;
    ImageView btnLike;
    /**
     * Set by initData to the category's display name and passed to Utils.logEventShare as the
     * share event's category label.
     */
    String title = "";
    private boolean isAddBanner = false;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    ArrayList<FunFactModel> funFactModelArrayList;
    int firstCurrentPosition;
    /**
     * Held so that a rebuild of the feature-article pager can remove the previous analytics
     * listener before adding a new one. Otherwise each rebuild would stack another listener, and
     * one page change would log several events.
     */
    private ViewPager.OnPageChangeListener featureArticlePageListener;

    /**
     * Does not call super and writes nothing into outState, so no dialog, pager or child-fragment
     * state goes into the saved bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept for the database, link-building and share calls made later from click handlers and
        // async callbacks.
        mActivity = getActivity();
        // With a null parent, the root's XML layout params are not applied at inflation time.
        View view = inflater.inflate(R.layout.dialog_vhv_detail, null);
        // Looks up every view and sets the click listeners, so initData and initLikeAction can
        // rely on viewPager, btnNext and btnLike being set.
        initUI(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first: it creates the adapter, and the page listener added by
        // initLikeAction reads adapter.getCount().
        initData();
        initLikeAction();
        // A Handler made with no argument uses the calling thread's looper, here the main thread,
        // so addBannerAds runs on the UI thread about 1000 ms after the view is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 1000);
    }

    /**
     * Sets the like icon for the start page from the database, then adds a page listener that
     * keeps the icon, currentPosition and the next label in step with swipes. An exception in the
     * first lookup, such as an index past the list end, jumps to the catch, and the page listener
     * is then never added.
     */
    private void initLikeAction() {
        try {


            // Category 5 reads festival likes by getIdLHDG, 37 reads fun-fact likes, 38 reads
            // feature-article likes, and every other category reads the article like table. In
            // each branch a stored 1 shows the focused icon and any other value shows the plain
            // one.
            if (categoryId == 5) {
                if (mActivity != null && listLHDG != null && listLHDG.get(currentPosition) != null) {
                    int isLike = DatabaseOpenHelper.getLikeLHDG(mActivity, listLHDG.get(currentPosition).getIdLHDG());
                    if (isLike == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                    }
                }
            } else if (categoryId == 37) {
                if (funFactModelArrayList != null && funFactModelArrayList.get(currentPosition) != null) {
                    int isLike = DatabaseOpenHelper.getLikeFunFact(mActivity, funFactModelArrayList.get(currentPosition).getId());
                    if (isLike == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                    }
                }
            } else if (categoryId == 38) {
                if (featureArticleModels != null && featureArticleModels.get(currentPosition) != null) {
                    int isLike = DatabaseOpenHelper.getLikeFeatureArticle(mActivity, featureArticleModels.get(currentPosition).getId());
                    if (isLike == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                    }
                }
            } else {
                if (mActivity != null && listArticle != null && listArticle.get(currentPosition) != null) {
                    int isLike = DatabaseOpenHelper.getLikeArticle(mActivity, listArticle.get(currentPosition).getId());
                    if (isLike == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                    }
                }
            }


            // ViewPager calls every registered listener, so this one fires together with the
            // analytics listener that the category's setData method adds.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This runs later on each page change, outside the surrounding try, and
                    // indexes the active list directly by the new position.
                    if (categoryId == 5) {
                        // update like/unlike
                        int isLike = DatabaseOpenHelper.getLikeLHDG(mActivity, listLHDG.get(position).getIdLHDG());
                        if (isLike == 1) {
                            btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        } else {
                            btnLike.setImageResource(R.drawable.icon_vhv_like);
                        }
                    } else if (categoryId == 37) {
                        int isLike = DatabaseOpenHelper.getLikeFunFact(mActivity, funFactModelArrayList.get(position).getId());
                        if (isLike == 1) {
                            btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        } else {
                            btnLike.setImageResource(R.drawable.icon_vhv_like);
                        }
                    } else if (categoryId == 38) {
                        int isLike = DatabaseOpenHelper.getLikeFeatureArticle(mActivity, featureArticleModels.get(position).getId());
                        if (isLike == 1) {
                            btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        } else {
                            btnLike.setImageResource(R.drawable.icon_vhv_like);
                        }
                    } else {
                        // update like/unlike
                        int isLike = DatabaseOpenHelper.getLikeArticle(mActivity, listArticle.get(position).getId());
                        if (isLike == 1) {
                            btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        } else {
                            btnLike.setImageResource(R.drawable.icon_vhv_like);
                        }
                    }
                    // Must follow the selected page because onClick's like branch and the festival
                    // share read currentPosition, not viewPager.getCurrentItem().
                    currentPosition = position;
                    // Example: with 4 pages, selecting position 3 gives 3 + 1 == 4, so the label
                    // becomes "Hết". Positions 0 to 2 show "Tiếp".
                    if ((position + 1) == adapter.getCount()) {
                        btnNext.setText("Hết");
                    } else {
                        btnNext.setText("Tiếp");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the dialog exists, so getDialog().getWindow() is available for the animation
     * style and status-bar setup.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isShowFeatureArticle)
            getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        else
            getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        // These layout flags let the content extend under the status bar while keeping insets
        // stable.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on, and the translucent-status flag off, for
        // setStatusBarColor to take effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The color lookup needs a live Activity context, so it is skipped while the activity is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

    }

    /**
     * The back, like, share and next views all route to onClick, which tells them apart by view
     * id.
     */
    private void initUI(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        // Passing true draws pages in reverse order, which the transformer's overlapping scale
        // effect relies on.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        btnLike = view.findViewById(R.id.btn_like);
        btnLike.setOnClickListener(this);
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        btnNext = view.findViewById(R.id.tv_next);
        btnNext.setOnClickListener(this);

        layoutBannerView = view.findViewById(R.id.id_layout_banner_article);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_detail_article);
        bottomBar = view.findViewById(R.id.bottom_bar);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
    }

    /**
     * Maps categoryId to a title and to the setData method that builds the adapter and its
     * analytics listener. It then sets the next label for currentPosition. The
     * OnChangeDataListener callbacks call it again to rebuild the pager over a new list.
     */
    private void initData() {
        switch (categoryId) {
            case 5:
                title = "Lễ Hội";
                setDataLeHoi();
                break;
            // Hát Ru and Đồng Dao share the same page fragment and backgrounds and differ only in
            // the analytics event name.
            case 3:
                title = "Hát Ru";
                setDataHatRu();
                break;
            case 4:
                title = "Đồng Dao";
                setDataDongDao();
                break;
            case 6:
                title = "Trò Chơi";
                // Trò Chơi passes 6 as idCate, which VHVPhongTucDetailFragment receives and which
                // picks the view_TroChoi event.
                setDataPhongTuc(6, categoryId);
                break;
            case 7:
                title = "Truyện Tiếu Lâm";
                setDataTruyenCuoi();
                break;
            // The seven Phong Tục ids share one adapter setup with idCate 2. categoryId keeps its
            // own value, which goes into the share link's van_hoa_viet_cate_id.
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                title = "Phong Tục";
                setDataPhongTuc(2, categoryId);
                break;
            case 38:
                title = "Bài viết truyền cảm hứng";
                setDataFeatureArticle();
                break;
            case 37:
                title = "Có thể bạn chưa biết";
                setDataFunFact();
                break;
            // An unknown id builds nothing, so adapter keeps its previous value, which is null on
            // the first run.
            default:
                break;
        }
        if (adapter == null) return;
        // Example: with currentPosition 9 in a 10-item list, 9 + 1 == 10 and the label reads "Hết"
        // from the start.
        if ((currentPosition + 1) == adapter.getCount()) {
            btnNext.setText("Hết");
        } else {
            btnNext.setText("Tiếp");
        }
    }

    /**
     * Used for article-based categories. position is either an index or, when it is not a valid
     * index, an article id to search for.
     */
    public void setData(ArrayList<ArticleModel> listArticle, int categoryId, int position, IDismissVHVDetailDialog iDismissVHVDetailDialog, int heightBanner) {
        this.listArticle = listArticle;
        this.categoryId = categoryId;
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        this.heightBanner = heightBanner;
        // With a null list, currentPosition keeps whatever value it already had.
        if (this.listArticle == null) return;
        // Example: a 10-item list with position 57 is out of range, so the loop looks for id 57.
        // If that id sits at index 4, currentPosition becomes 4. If no id matches, it stays 0. Any
        // value below the list size is always taken as an index, even if it also equals an id.
        if (position >= listArticle.size()) {
            // out of range: treat the value as an article id
            this.currentPosition = 0;
            for (int i = 0; i < listArticle.size(); i++) {
                if (listArticle.get(i).getId() == position) {
                    this.currentPosition = i;
                    return;
                }
            }
        } else {
            this.currentPosition = position;
        }

    }

    /**
     * Unlike the article setter, an out-of-range position falls back to the first item and is
     * never looked up as an id.
     */
    public void setDataFunFact(ArrayList<FunFactModel> funFactModelArrayList, int categoryId, int position, IDismissVHVDetailDialog iDismissVHVDetailDialog, int heightBanner) {
        this.funFactModelArrayList = funFactModelArrayList;
        this.categoryId = categoryId;
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        this.heightBanner = heightBanner;
        if (this.funFactModelArrayList == null) return;
        if (position < funFactModelArrayList.size()) {
            this.currentPosition = position;
            this.firstCurrentPosition = position;
        } else {
            this.currentPosition = 0;
            this.firstCurrentPosition = 0;
        }

    }

    /**
     * There is no banner-height parameter here. isShowFeatureArticle is set even when the list is
     * null.
     */
    public void setDataFeatureArticle(ArrayList<FeatureArticleModel> featureArticleModels, int categoryId, int position, IDismissVHVDetailDialog iDismissVHVDetailDialog) {
        this.featureArticleModels = featureArticleModels;
        this.categoryId = categoryId;
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        if (this.featureArticleModels != null) {
            if (position < featureArticleModels.size()) {
                this.currentPosition = position;
                this.firstCurrentPosition = position;
            } else {
                this.currentPosition = 0;
                this.firstCurrentPosition = 0;
            }
        }
        isShowFeatureArticle = true;

    }

    /**
     * Always sets categoryId to 5, the festival category. position is stored with no range check
     * against listLHDG.
     */
    public void setData(ArrayList<LHDGModel> listLHDG, int position, IDismissVHVDetailDialog iDismissVHVDetailDialog, int heightBanner) {
        this.listLHDG = listLHDG;
        this.currentPosition = position;
        this.categoryId = 5;
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        this.heightBanner = heightBanner;
    }

    /**
     * FragmentStatePagerAdapter asks getItem for a fresh fragment whenever a page is needed and
     * keeps only saved state for pages that are off screen. Using the child fragment manager ties
     * these page fragments to the dialog's lifecycle.
     */
    public void setDataTruyenCuoi() {
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                VHVTruyenCuoiDetailFragment fragment = new VHVTruyenCuoiDetailFragment();
                fragment.setArticleModel(listArticle.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                // A null list gives 0 pages, so getItem is never called with a null listArticle.
                return listArticle != null ? listArticle.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        // The analytics listener is added after the start page is set, so the start page logs no
        // view event. Only later page changes do.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    // An empty list or a position past its end sends nothing. A null list throws
                    // inside the try, and the exception is only printed.
                    if (!listArticle.isEmpty() && listArticle.size() > position
                            && listArticle.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", listArticle.get(position).getId());
                        Utils.logEvent_v2(getActivity(), "view_TruyenTieuLam", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Same pager pattern as setDataTruyenCuoi, with a background that repeats every three pages.
     */
    public void setDataDongDao() {
        FragmentManager fragmentManager = getChildFragmentManager();
        int[] bg = new int[]{
                R.drawable.vhv_dongdao_bgr1,
                R.drawable.vhv_dongdao_bgr2,
                R.drawable.vhv_dongdao_bgr3

        };
        adapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                VHVDongDaoDetailFragment fragment = new VHVDongDaoDetailFragment();
                // Example: page 4 gives 4 % 3 = 1, the second drawable. Pages 0, 3 and 6 all get
                // the first.
                fragment.setArticleModel(listArticle.get(position), bg[position % 3]);
                return fragment;
            }

            @Override
            public int getCount() {
                return listArticle != null ? listArticle.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    if (!listArticle.isEmpty() && listArticle.size() > position
                            && listArticle.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", listArticle.get(position).getId());
                        Utils.logEvent_v2(getActivity(), "view_DongDao", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the same fragments and backgrounds as setDataDongDao but logs view_HatRu.
     */
    public void setDataHatRu() {
        FragmentManager fragmentManager = getChildFragmentManager();
        int[] bg = new int[]{
                R.drawable.vhv_dongdao_bgr1,
                R.drawable.vhv_dongdao_bgr2,
                R.drawable.vhv_dongdao_bgr3

        };
        adapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                VHVDongDaoDetailFragment fragment = new VHVDongDaoDetailFragment();
                fragment.setArticleModel(listArticle.get(position), bg[position % 3]);
                return fragment;
            }

            @Override
            public int getCount() {
                return listArticle != null ? listArticle.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    if (!listArticle.isEmpty() && listArticle.size() > position
                            && listArticle.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", listArticle.get(position).getId());
                        Utils.logEvent_v2(getActivity(), "view_HatRu", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each fun-fact page receives a callback through which it can hand over a replacement list and
     * a position. The callback swaps funFactModelArrayList, moves currentPosition and calls
     * initData again, which builds a new adapter over the new list. No analytics page listener is
     * added for this category.
     */
    public void setDataFunFact() {
        OnChangeDataListener listener = new OnChangeDataListener() {
            @Override
            public void onChange(int position, ArrayList objs) {
                // The listener is used as a raw type, so this assignment is unchecked. A list of
                // another element type would only fail later, when an item is read as a
                // FunFactModel.
                funFactModelArrayList = objs;
                currentPosition = position;
                firstCurrentPosition = currentPosition;

                initData();
            }
        };

        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FunFactDetailFragment fragment = new FunFactDetailFragment();
                // A position at or past the list size gets a fragment with no model set. The
                // fragment still receives the change listener.
                if (position < funFactModelArrayList.size()) {
                    fragment.setArticleModel(funFactModelArrayList.get(position));
                }
                fragment.setOnChangeDataListener(listener);
                return fragment;
            }

            @Override
            public int getCount() {
                return funFactModelArrayList != null ? funFactModelArrayList.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Same rebuild-by-callback pattern as setDataFunFact. In addition, it replaces the stored
     * analytics page listener on each rebuild, so exactly one is registered at a time.
     */
    public void setDataFeatureArticle() {
        OnChangeDataListener listener = new OnChangeDataListener() {
            @Override
            public void onChange(int position, ArrayList objs) {
                featureArticleModels = objs;
                currentPosition = position;
                firstCurrentPosition = currentPosition;

                initData();
            }
        };

        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FeatureArticleDetailFragment fragment = new FeatureArticleDetailFragment();
                if (position < featureArticleModels.size()) {
                    fragment.setFeatureArticleModel(featureArticleModels.get(position));
                }
                fragment.setOnChangeDataListener(listener);
                return fragment;
            }

            @Override
            public int getCount() {
                return featureArticleModels != null ? featureArticleModels.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // Without this removal, every onChange-driven rebuild would add another listener, and one
        // swipe would log the event once per earlier build.
        if (featureArticlePageListener != null)
            viewPager.removeOnPageChangeListener(featureArticlePageListener);
        featureArticlePageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Skips an empty list or an out-of-range position. A null list throws inside
                    // the try, and the exception is only printed.
                    if (!featureArticleModels.isEmpty() && featureArticleModels.size() > position
                            && featureArticleModels.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", featureArticleModels.get(position).getId());
                        Utils.logEvent_v2(getActivity(), "view_ChiTietBaiVietTruyenCamHung", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(featureArticlePageListener);
    }

    /**
     * idCate goes to each fragment: 6 for Trò Chơi, and 2 for the Phong Tục categories 12 to 18 in
     * initData. idCate also picks the analytics event.
     */
    public void setDataPhongTuc(final int idCate, final int categoryId) {
        // Every page fragment gets the same idCate. Its article comes from listArticle by page
        // index.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                VHVPhongTucDetailFragment fragment = new VHVPhongTucDetailFragment();
                fragment.setIdCate(idCate);
                fragment.setArticleModel(listArticle.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return listArticle != null ? listArticle.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    // Checks for null instead of empty: an empty list fails the size test for
                    // every position.
                    if (listArticle != null && listArticle.size() > position
                            && listArticle.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", listArticle.get(position).getId());
                        // Only an idCate of 6 or 2 sends an event; any other value logs
                        // nothing.
                        switch (idCate) {
                            case 6:
                                Utils.logEvent_v2(getActivity(), "view_TroChoi", bundle);
                                break;
                            case 2:
                                Utils.logEvent_v2(getActivity(), "view_PhongTuc", bundle);
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Festival pages read listLHDG instead of listArticle, and the analytics post_id is getIdLHDG
     * instead of getId.
     */
    public void setDataLeHoi() {
        FragmentManager fragmentManager = getChildFragmentManager();
        adapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                VHVLeHoiDetailFragment fragment = new VHVLeHoiDetailFragment();
                fragment.setLhdgModel(listLHDG.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return listLHDG != null ? listLHDG.size() : 0;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    if (!listLHDG.isEmpty() && listLHDG.size() > position
                            && listLHDG.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", listLHDG.get(position).getIdLHDG());
                        Utils.logEvent_v2(getActivity(), "view_LeHoi", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Back dismisses. Like toggles the stored flag. Share logs an event and builds a link for the
     * visible item. Next moves one page forward.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the
                // host's state is saved. onDismiss still runs afterwards.
                this.dismissAllowingStateLoss();
                break;
            case R.id.btn_like:
                // A null adapter means initData matched no category. There is no list to index, so
                // the click does nothing.
                if (adapter == null) return;
                // Each branch reads the stored flag for the item at currentPosition, writes the
                // opposite value (1 becomes 0, anything else becomes 1) and swaps the icon to
                // match.
                if (categoryId == 5) {
                    if (DatabaseOpenHelper.getLikeLHDG(mActivity, listLHDG.get(currentPosition).getIdLHDG()) == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                        DatabaseOpenHelper.setLikeLHDG(mActivity, listLHDG.get(currentPosition).getIdLHDG(), 0);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        DatabaseOpenHelper.setLikeLHDG(mActivity, listLHDG.get(currentPosition).getIdLHDG(), 1);
                    }
                } else if (categoryId == 37) {
                    if (DatabaseOpenHelper.getLikeFunFact(mActivity, funFactModelArrayList.get(currentPosition).getId()) == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                        DatabaseOpenHelper.setLikeFunFact(mActivity, funFactModelArrayList.get(currentPosition).getId(), 0);
                        // Fun facts and feature articles also update the in-memory model's like
                        // field, so any holder of that model object sees the new state without a
                        // database read.
                        funFactModelArrayList.get(currentPosition).setLike(0);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        DatabaseOpenHelper.setLikeFunFact(mActivity, funFactModelArrayList.get(currentPosition).getId(), 1);
                        funFactModelArrayList.get(currentPosition).setLike(1);
                    }
                } else if (categoryId == 38) {
                    if (DatabaseOpenHelper.getLikeFeatureArticle(mActivity, featureArticleModels.get(currentPosition).getId()) == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_like);
                        DatabaseOpenHelper.setLikeFeatureArticle(mActivity, featureArticleModels.get(currentPosition).getId(), 0);
                        featureArticleModels.get(currentPosition).setLike(0);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_like_focus);
                        DatabaseOpenHelper.setLikeFeatureArticle(mActivity, featureArticleModels.get(currentPosition).getId(), 1);
                        featureArticleModels.get(currentPosition).setLike(1);
                    }
                } else {
                    // Article categories switch to selector drawables here, while initLikeAction
                    // and onPageSelected set the plain icon drawables.
                    if (DatabaseOpenHelper.getLikeArticle(mActivity, listArticle.get(currentPosition).getId()) == 1) {
                        btnLike.setImageResource(R.drawable.icon_vhv_notlike_selector);
                        DatabaseOpenHelper.setLikeArticel(mActivity, listArticle.get(currentPosition).getId(), 0);
                    } else {
                        btnLike.setImageResource(R.drawable.icon_vhv_islike_selector);
                        DatabaseOpenHelper.setLikeArticel(mActivity, listArticle.get(currentPosition).getId(), 1);
                    }

                }
                break;
            case R.id.btn_share:
                if (adapter == null) return;
                // Each case logs a share event with the category title and the item's title, then
                // builds the deep link. Most cases index by viewPager.getCurrentItem().
                switch (categoryId) {
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        Utils.logEventShare(getContext(), title, listArticle.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkPhongtuc(viewPager.getCurrentItem());
                        break;
                    case 5:
                        Utils.logEventShare(getContext(), title, listLHDG.get(viewPager.getCurrentItem()).getTitleLHDG());
                        // The festival branch reads the month and index from currentPosition, not
                        // from the pager's current item.
                        String monthLHDG = listLHDG.get(currentPosition).getMonthLHDG();
                        int month;
                        // Example: "3|4" splits on the escaped pipe into "3" and "4", and the
                        // first gives month 3. "11" parses directly to 11. A non-numeric value
                        // throws NumberFormatException, which nothing here catches.
                        if (monthLHDG.contains("|")) {
                            month = Integer.parseInt(monthLHDG.split("\\|")[0]);
                        } else {
                            month = Integer.parseInt(monthLHDG);
                        }
                        shareDeepLinkLeHoi(month, currentPosition);
                        break;
                    case 4:
                        Utils.logEventShare(getContext(), title, listArticle.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkDongDao(viewPager.getCurrentItem());
                        break;
                    case 3:
                        Utils.logEventShare(getContext(), title, listArticle.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkHatRu(viewPager.getCurrentItem());
                        break;
                    case 7:
                        Utils.logEventShare(getContext(), title, listArticle.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkTruyenCuoi(viewPager.getCurrentItem());
                        break;
                    case 6:
                        Utils.logEventShare(getContext(), title, listArticle.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkGame(viewPager.getCurrentItem());
                        break;
                    case 37:
                        Utils.logEventShare(getContext(), title, funFactModelArrayList.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkFunFact(viewPager.getCurrentItem());
                        break;
                    case 38:
                        Utils.logEventShare(getContext(), title, featureArticleModels.get(viewPager.getCurrentItem()).getTitle());
                        shareDeeplinkFeatureArticle(viewPager.getCurrentItem());
                        break;
                }
                break;
            case R.id.tv_next:
                if (adapter == null) return;
                // ViewPager clamps an index past the last page, so on the last page this call
                // leaves the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
        }
    }

    /**
     * The parameters name the festival screen, the item's list index, the category and the month
     * as tab_index. The short link is generated asynchronously, and the callback passes the result
     * to the share sheet.
     */
    private void shareDeepLinkLeHoi(int month, int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "kham_pha:le_hoi");
        // van_hoa_viet_item_id carries the list index, not the item's own id, so it names the item
        // only within this same list order.
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);
        params.put("tab_index", "" + month);

        Utils.createBranchUniversalObject(mActivity,
                "Lễ hội",
                "Khám phá lễ hội " + listLHDG.get(position).getTitleLHDG(),
                listLHDG.get(position).getImageUrl(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    /**
     * Same link parameters as the other Văn Hóa Việt shares, with the listener written as a
     * lambda.
     */
    private void shareDeeplinkPhongtuc(final int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "kham_pha:phong_tuc");
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);

        Utils.createBranchUniversalObject(mActivity, "Phong tục",
                "Khám phá phong tục " + listArticle.get(position).getTitle(),
                listArticle.get(position).getImage_url(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(),
                        (url, error) -> {
                            Log.e(TAG, "=======> url: " + url);
                            Utils.shareLink(getActivity(), url);
                        });
    }

    /**
     * position comes from viewPager.getCurrentItem() and is used both as the link's item index and
     * to read the title and image.
     */
    private void shareDeeplinkDongDao(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "kham_pha:dong_dao");
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);

        Utils.createBranchUniversalObject(mActivity,
                "Đồng dao",
                "Khám phá đồng dao " + listArticle.get(position).getTitle(),
                listArticle.get(position).getImage_url(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    private void shareDeeplinkHatRu(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Example: with 5 items, position 5 is greater than 4, so the method returns before
        // building a link. Positions 0 to 4 proceed.
        if (listArticle == null || position < 0 || position > listArticle.size() - 1)
            return;
        params.put("screen", "kham_pha:hat_ru");
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);

        Utils.createBranchUniversalObject(mActivity,
                "Hát ru",
                "Khám phá hát ru " + listArticle.get(position).getTitle(),
                listArticle.get(position).getImage_url(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    private void shareDeeplinkTruyenCuoi(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (listArticle == null || position < 0 || position > listArticle.size() - 1)
            return;
        params.put("screen", "kham_pha:truyen_cuoi");
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);

        Utils.createBranchUniversalObject(mActivity,
                "Truyện cười",
                "Khám phá truyện cười " + listArticle.get(position).getTitle(),
                listArticle.get(position).getImage_url(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        // The link callback arrives later, so it stops if the dialog's activity is
                        // gone or finishing before opening the share sheet.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    /**
     * The Trò Chơi share sends the same item-index and category parameters as Phong Tục, under its
     * own screen value.
     */
    private void shareDeeplinkGame(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "kham_pha:tro_choi");
        params.put("van_hoa_viet_item_id", "" + position);
        params.put("van_hoa_viet_cate_id", "" + categoryId);

        Utils.createBranchUniversalObject(mActivity,
                "Trò chơi dân gian",
                "Khám phá trò chơi " + listArticle.get(position).getTitle(),
                listArticle.get(position).getImage_url(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    /**
     * Reads funFactModelArrayList at the pager's current index. The link uses the home fun-fact
     * screen instead of a Văn Hóa Việt screen.
     */
    private void shareDeeplinkFunFact(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "home:fun_fact");
        // Unlike the other links, the item id is the fun fact's own id, which the fun-facts screen
        // looks up in its category. The category comes from the fun fact itself, not from categoryId.
        params.put("fun_fact_item_id", "" + funFactModelArrayList.get(position).getId());
        params.put("fun_fact_cate_id", "" + funFactModelArrayList.get(position).getCategoryId());

        Utils.createBranchUniversalObject(mActivity,
                "Sự thật thú vị",
                "Khám phá sự thật thú vị " + funFactModelArrayList.get(position).getTitle(),
                funFactModelArrayList.get(position).getImageUrl(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }

    /**
     * Only the screen and feature_article_id go into the link, and the id is the list index.
     * Unlike the other shares, no category parameter is sent.
     */
    private void shareDeeplinkFeatureArticle(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screen", "home:feature_article");
        params.put("feature_article_id", "" + position);

        Utils.createBranchUniversalObject(mActivity,
                "Bài viết truyền cảm hứng",
                "Khám phá bài viết truyền cảm hứng " + featureArticleModels.get(position).getTitle(),
                featureArticleModels.get(position).getImageUrl(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "=======> url: " + url);
                        Utils.shareLink(getActivity(), url);
                    }
                });
    }


    /**
     * Clears the banner slot, then registers a load listener with the shared ad helper.
     * updateBanner is also called right away, so a banner that has already loaded appears without
     * waiting for onAdLoaded.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {

                        // A later load calls updateBanner again, which attaches the shared ad view
                        // once MainActivity reports it as loaded.
                        isAddBanner = true;
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }
                });
                updateBanner();
            }


        }
    }

    /**
     * Moves the single shared ad view into this dialog's slot, shows the background and sizes the
     * divider line to the ad's width.
     */
    private void addBanner() {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            // A View can have only one parent, and addView throws IllegalStateException if it
            // already has one. The previous parent is therefore emptied first.
            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, lp);
            }
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // The width is known only after layout, so this waits for the next global layout
                // pass.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call, so the width is
                                // copied once per attach.
                                currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int width = currentView.getWidth();
                                // A width of 0 means the ad has not been measured, and the line
                                // keeps its current width.
                                if (width > 0) {
                                    if (lineTopBanner != null) {
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                        lp.width = width;
                                        lineTopBanner.setLayoutParams(lp);
                                    }
                                }

                            }
                        });
            }

        }
    }

    /**
     * Attaches the ad only when MainActivity exists and reports a loaded banner. Otherwise it does
     * nothing and waits for a later onAdLoaded.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the banner view on every dismiss, whether from the back button or the system,
        // before notifying the caller.
        Utils.removeBannerView();
        if (iDismissVHVDetailDialog != null)
            iDismissVHVDetailDialog.onDismissVHVDetailDialog();
    }

    /**
     * Lets a page fragment hand a new list and position back to the dialog. This file uses it only
     * as a raw type.
     */
    public interface OnChangeDataListener<T> {
        void onChange(int position, ArrayList<T> objs);
    }
}
