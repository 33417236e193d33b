/*
 * Shows one feature article: its title in a text view, its HTML body in a WebView, a cover image,
 * and a horizontal row of related articles read from the local database. The host must call
 * setFeatureArticleModel before the view is created, because onViewCreated runs initData, which
 * reads that model and does nothing when it is null. The related-articles query runs on an IO
 * thread and its result is bound on the main thread. The query is tracked in a CompositeDisposable
 * that onDestroyView disposes. Taps on related items go, with the adapter's list, to the listener
 * set through setOnChangeDataListener.
 */
package com.norrolin.lichviet.homeview.feature_article.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.homeview.adapter.RelatedPostAdapter;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.minotro.lichvietnam.R;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeatureArticleDetailFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Article to display; set through setFeatureArticleModel and read by initData and by the cover
     * click handler.
     */
    FeatureArticleModel featureArticleModel;
    TextView tvTitle;
    NestedScrollView scrollView;
    WebView webView;
    RecyclerView mRecyclerView;
    /**
     * Created only when the related query succeeds; onItemClick reads its list.
     */
    RelatedPostAdapter<FeatureArticleModel> mAdapter;

    Activity mActivity;

    /**
     * Receives the tapped position and the related list; while it is null, taps do nothing.
     */
    VHVDetailDialog.OnChangeDataListener<FeatureArticleModel> onChangeDataListener;

    ImageView imgCover;
    /**
     * Holds the related-articles query so onDestroyView can cancel it; created anew in each
     * onCreateView.
     */
    CompositeDisposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mActivity = getActivity();
        // Created before initData runs, so the query has a container to join.
        mDisposable = new CompositeDisposable();
        View view = inflater.inflate(R.layout.fragment_feature_article, container, false);
        initUI(view);

        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending query from delivering results into views that no longer exist.
        mDisposable.dispose();
    }

    private void initUI(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        scrollView = view.findViewById(R.id.id_scrollview);
        webView = view.findViewById(R.id.id_webview);

        imgCover = view.findViewById(R.id.img_cover);
        mRecyclerView = view.findViewById(R.id.recycler_view_related_post);

        // Opens the cover image in a dialog, passing the article's image path and category id.
        imgCover.setOnClickListener(v -> {
            VHVImageDialog imageDialog = new VHVImageDialog(mActivity, featureArticleModel.getImageUrl(), featureArticleModel.getCategoryId());
            imageDialog.show();
        });
        // Related posts scroll sideways in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    }

    private void initData() {
        if (featureArticleModel != null) {

            if (!TextUtils.isEmpty(featureArticleModel.getTitle())) tvTitle.setText(featureArticleModel.getTitle());
            if (!TextUtils.isEmpty(featureArticleModel.getContent())) {
                String strhtml = featureArticleModel.getContent();
                if (!TextUtils.isEmpty(strhtml)) {
                    // The WebView is loaded only while the host activity is still alive.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        webView.getSettings().setJavaScriptEnabled(true);
                        // With a null base URL and the injected style rule, inline images shrink
                        // to the WebView width and keep their aspect ratio.
                        webView.loadDataWithBaseURL(null,
                                "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + strhtml,
                                "text/html", "utf-8", null);

                        if (scrollView != null) {
                            // Puts the outer scroll view back at the top after the new content is
                            // loaded.
                            scrollView.scrollTo(0, 0);
                        }
                    }
                }
            }

            try {
                // The image path is appended to a fixed host prefix. Any exception from the loader
                // is only printed, so the rest of initData still runs.
                if (ImageLoader.getInstance() != null) {
                    ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + featureArticleModel.getImageUrl(), imgCover, Utils.optionsCoverRelax);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copied into a local variable so the background lambda captures the id value.
            int id = featureArticleModel.getId();
            mDisposable.add(Single.create((SingleOnSubscribe<List<FeatureArticleModel>>) emitter -> {

                // Runs on the IO scheduler, because subscribeOn sets where the source executes
                // wherever it sits relative to observeOn.
                ArrayList<FeatureArticleModel> listModel = DatabaseOpenHelper.getListFeatureArticleExceptID(getActivity(), id);
                int compLength = listModel.size();
                // Only the first half of the other articles is used. With 7 rows, 7 / 2 = 3 items
                // at indices 0 to 2. With 1 row, the list is empty.
                emitter.onSuccess(listModel.subList(0, (compLength / 2)));

            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<List<FeatureArticleModel>>() {
                @Override
                public void onSuccess(List<FeatureArticleModel> relatedModels) {
                    // Skips binding when the fragment is detached or its activity is closing.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    // Passes a copy, since subList is a view backed by the database result list.
                    mAdapter = new RelatedPostAdapter<>(getActivity(), new ArrayList<>(relatedModels), FeatureArticleDetailFragment.this);
                    mRecyclerView.setAdapter(mAdapter);

                }

                @Override
                public void onError(Throwable e) {

                }
            }));
        }
    }

    /**
     * Must be called before the view is created, or no content shows.
     */
    public void setFeatureArticleModel(FeatureArticleModel featureArticleModel) {
        this.featureArticleModel = featureArticleModel;
    }

    public void setOnChangeDataListener(VHVDetailDialog.OnChangeDataListener<FeatureArticleModel> onChangeDataListener) {
        this.onChangeDataListener = onChangeDataListener;
    }

    @Override
    public void onItemClick(int position) {
        // Forwards the tapped position together with the adapter's full related list, so the
        // listener can pick the item.
        if (onChangeDataListener != null) {
            onChangeDataListener.onChange(position, mAdapter.getListFeatureData());
        }

    }


}
