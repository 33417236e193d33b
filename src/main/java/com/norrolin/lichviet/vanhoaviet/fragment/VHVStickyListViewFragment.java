/*
 * Shows the articles of one category in a list with sticky letter headers, opens a detail dialog
 * for a tapped or preselected article, and logs a view event for it. onCreateView finds the list,
 * then onViewCreated calls initData. initData loads the category's articles from the database,
 * sorts them, groups them by converted first character into section titles and start indexes, and
 * hands all three lists to the adapter. categoryId is read in initData, so setCategoryId has to
 * run before the view is created. The delegates from setDelegate and the banner height from
 * updateParameter are passed to each dialog at the moment it opens.
 */
package com.norrolin.lichviet.vanhoaviet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norrolin.lichviet.adapter.VHVStickyAdapter;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVSearchDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VHVStickyListViewFragment extends BaseFragment {
    /**
     * Null until onCreateView runs, which is why updateParameter checks it before touching the
     * footer.
     */
    StickyListHeadersListView listView;
    /**
     * Sorted in place by initData; positions from list taps and the item index from the arguments
     * are used as indexes into this sorted order.
     */
    ArrayList<ArticleModel> listArticle;
    Activity mActivity;
    int categoryId;
    private IDismissVHVDetailDialog iDismissVHVDetailDialog;
    private IDismisVHVSearchDialog iDismisVHVSearchDialog;
    /**
     * Minus one means no article to open; initData overwrites it from the arguments.
     */
    int itemId = -1;
    /**
     * Created once and then reused, so its height is the banner height at the first call that
     * shows the banner.
     */
    private View bottomBanner;
    private int heightBanner;
    private boolean isShowBanner = false;
    /**
     * Set only by updateParameter; it selects which view event name is logged, and values other
     * than 6, 2 and 3 log nothing.
     */
    private int type;

    public VHVStickyListViewFragment() {
    }

    /**
     * The item value is later used as an index into the sorted article list, and initData opens
     * that article's detail dialog on first load.
     */
    public static VHVStickyListViewFragment newInstance(int idItem, int idCate) {
        VHVStickyListViewFragment fragment = new VHVStickyListViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("van_hoa_viet_item_id", idItem);
        bundle.putInt("van_hoa_viet_cate_id", idCate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both callbacks are handed to dialogs when they open, so a dialog gets whatever is set at
     * that time.
     */
    public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog, IDismisVHVSearchDialog iDismisVHVSearchDialog) {
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        this.iDismisVHVSearchDialog = iDismisVHVSearchDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_sticky_list_view, null);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so listView is already found when initData sets the adapter and
        // click listener.
        initData();
    }

    private void initUI(View view) {
        listView = view.findViewById(R.id.sticky_list_view);
    }

    /**
     * The three values are stored even when the view is not ready yet, so later dialogs still get
     * the new banner height; the footer itself is only changed when the list exists and the
     * activity is not finishing.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner, int type) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
        this.type = type;
        if (listView != null && mActivity != null && !mActivity.isFinishing()) {
            if (isShowBanner) {
                if (bottomBanner == null) {
                    // A plain empty view used only as space, so the list's last rows can scroll
                    // clear of the banner.
                    bottomBanner = new View(mActivity);
                    final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            heightBanner);
                    bottomBanner.setLayoutParams(params);
                }
                listView.addFooterView(bottomBanner);
            } else {
                if (bottomBanner != null && listView != null) {
                    // Removing is skipped when no footer was ever created.
                    listView.removeFooterView(bottomBanner);
                }
            }
        }
    }

    private void initData() {

        // On a null or empty result nothing below runs: the list gets no adapter or click
        // listener, and the article from the arguments is not opened.
        listArticle = DatabaseOpenHelper.getListArticleByCateId(mActivity, categoryId);
        if (listArticle != null && listArticle.size() > 0) {
            // Sorting has to come first, because sections are found by comparing neighbouring
            // first characters; in an unsorted list one letter could start several sections.
            Collections.sort(listArticle, new Utils.ComparatorArticleByChar());

            // Section headers: one per distinct first letter, with the index where it starts
            ArrayList<String> sections = new ArrayList<String>();
            ArrayList<Integer> positions = new ArrayList<Integer>();

            // The first article always opens section zero, and each title must be non-empty, since
            // charAt(0) throws on an empty string.
            char prev = Utils.convertCharUTF8(listArticle.get(0).getTitle().charAt(0));
            sections.add("" + prev);
            positions.add(0);
            // For converted first characters A, A, B, C, C this yields sections A, B, C with start
            // positions 0, 2, 3.
            for (int i = 1; i < listArticle.size(); i++) {
                char c = Utils.convertCharUTF8(listArticle.get(i).getTitle().charAt(0));
                if (c != prev) {
                    prev = c;
                    sections.add("" + c);
                    positions.add(i);
                }
            }
            // sections and positions are parallel lists: entry k names a header and gives the
            // index of its first article.
            VHVStickyAdapter adapter = new VHVStickyAdapter(sections, positions, listArticle);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // An exception while opening the dialog or logging is printed instead of
                    // leaving the click handler.
                    try {
                        VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
                        // The tapped position indexes listArticle, and the banner height is read
                        // at tap time, so a later updateParameter call applies to the next dialog.
                        vhvDetailDialog.setData(listArticle, categoryId, position, iDismissVHVDetailDialog, heightBanner);
                        vhvDetailDialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
                        vhvDetailDialog.show(getChildFragmentManager(), VHVDetailDialog.class.getSimpleName());

                        // Logging only happens while the activity is alive and the position points
                        // at an existing article.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (!listArticle.isEmpty() && listArticle.size() > position) {
                                if (listArticle.get(position) != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("post_id", listArticle.get(position).getId());
                                    switch (type) {
                                        case 6:
                                            Utils.logEvent_v2(getActivity(), "view_TruyenTieuLam", bundle);
                                            break;
                                        case 2:
                                            Utils.logEvent_v2(getActivity(), "view_DongDao", bundle);
                                            break;
                                        case 3:
                                            Utils.logEvent_v2(getActivity(), "view_HatRu", bundle);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Arguments are present when the fragment was built with newInstance.
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is absent.
                itemId = bundle.getInt("van_hoa_viet_item_id");
                int cateId = -1;
                if (bundle.containsKey("van_hoa_viet_cate_id")) {
                    cateId = bundle.getInt("van_hoa_viet_cate_id");
                }
                // The dialog opens only when both values differ from minus one; it uses the
                // category from the arguments, while taps use categoryId.
                if (itemId != -1 && cateId != -1) {
                    VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
                    vhvDetailDialog.setData(listArticle, cateId, itemId, iDismissVHVDetailDialog, heightBanner);
                    vhvDetailDialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
                    vhvDetailDialog.show(getChildFragmentManager(), "VHVDetailDialog");
                    // The arguments bundle is kept by the fragment, so writing minus one here
                    // makes a later initData on the same arguments skip reopening the dialog.
                    bundle.putInt("van_hoa_viet_item_id", -1);

                    // The event is logged only when itemId indexes an existing article in the
                    // sorted list.
                    if (getActivity() != null && !getActivity().isFinishing()
                            && itemId >= 0 && itemId < listArticle.size() && listArticle.get(itemId) != null) {
                        Bundle params = new Bundle();
                        params.putInt("post_id", listArticle.get(itemId).getId());
                        switch (type) {
                            case 6:
                                Utils.logEvent_v2(getActivity(), "view_TruyenTieuLam", params);
                                break;
                            case 2:
                                Utils.logEvent_v2(getActivity(), "view_DongDao", params);
                                break;
                            case 3:
                                Utils.logEvent_v2(getActivity(), "view_HatRu", params);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        }

    }

    /**
     * Builds a Branch object for the given item with a screen parameter, then requests a short URL
     * asynchronously; the callback logs the URL and opens the share flow with it.
     */
    private void shareDeepLinkDongDao(String itemId) {
        HashMap<String, String> mapUtm = new HashMap<>();
        mapUtm.put("screen", "kham_pha:dong_dao");
        BranchUniversalObject branchUniversalObject = Utils.createBranchUniversalObject(mActivity, "\u0110\u1ed3ng dao",
                "Kh\u00e1m ph\u00e1 \u0111\u1ed3ng dao", itemId, mapUtm);
        branchUniversalObject.generateShortUrl(mActivity, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // TAG comes from BaseFragment.
                Log.e(VHVStickyListViewFragment.this.TAG, "===========> url : " + url);
                Utils.shareLink(getActivity(), url);
            }
        });
    }

    /**
     * Same flow as the method above, with a different screen parameter and title text.
     */
    private void shareDeepLinkTruyenCuoi(String itemId) {
        HashMap<String, String> mapUtm = new HashMap<>();
        mapUtm.put("screen", "kham_pha:truyen_cuoi");
        BranchUniversalObject branchUniversalObject = Utils.createBranchUniversalObject(mActivity, "Truy\u1ec7n c\u01b0\u1eddi",
                "Kh\u00e1m ph\u00e1 truy\u1ec7n c\u01b0\u1eddi", itemId, mapUtm);
        branchUniversalObject.generateShortUrl(mActivity, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(VHVStickyListViewFragment.this.TAG, "===========> url : " + url);
                Utils.shareLink(getActivity(), url);
            }
        });
    }

    /**
     * Same flow again, but it carries no item identifier.
     */
    private void shareDeepLinkHatRu() {
        HashMap<String, String> mapUtm = new HashMap<>();
        mapUtm.put("screen", "kham_pha:hat_ru");
        BranchUniversalObject branchUniversalObject = Utils.createBranchUniversalObject(mActivity, "H\u00e1t ru",
                "Kh\u00e1m ph\u00e1 h\u00e1t ru", "", mapUtm);
        branchUniversalObject.generateShortUrl(mActivity, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(VHVStickyListViewFragment.this.TAG, "===========> url : " + url);
                Utils.shareLink(getActivity(), url);
            }
        });
    }

    /**
     * Passes the list as loaded by initData, which is null until then, together with the current
     * categoryId and search delegate.
     */
    public void searchVHV() {
        VHVSearchDialog vhvSearchDialog = new VHVSearchDialog(mActivity);
        vhvSearchDialog.setData(listArticle, categoryId);
        vhvSearchDialog.setDelegate(iDismisVHVSearchDialog);
        vhvSearchDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        vhvSearchDialog.show();
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * A change after the view is created does not reload the list; it only affects later dialogs.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
