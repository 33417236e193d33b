/*
 * Shows one fun-fact article: its title, its HTML content as styled text, a cover image that opens
 * a full-image dialog when tapped, and a horizontal strip of related articles. The host must pass
 * the model through setArticleModel before the view is created, because initUI and initData read
 * it only once; with no model the views stay empty. Related articles are queried on an io thread,
 * delivered on the main thread, and tracked in a CompositeDisposable that is disposed with the
 * view. Tapping a related item passes its position and the adapter's list to the host's change
 * listener.
 */
package com.norrolin.lichviet.homeview.funfact.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.homeview.adapter.RelatedPostAdapter;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.minotro.lichvietnam.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FunFactDetailFragment extends BaseFragment implements OnItemClickListener {

    TextView tvTitle, tvDescription;
    ImageView imgCover;
    RecyclerView mRecyclerView;
    RelatedPostAdapter<FunFactModel> mAdapter;
    /**
     * Created anew in every onCreateView and disposed in onDestroyView, so each view instance has
     * its own set of pending queries.
     */
    CompositeDisposable mDisposable;
    Activity mActivity;
    FunFactModel funFactModel;
    VHVDetailDialog.OnChangeDataListener<FunFactModel> onChangeDataListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mDisposable = new CompositeDisposable();
        View view = inflater.inflate(R.layout.fragment_funfact_detail, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here cancels a related-post query that is still running, so its result never
        // reaches the RecyclerView of a destroyed view.
        mDisposable.dispose();
    }

    private void initUI(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
        imgCover = (ImageView) view.findViewById(R.id.img_cover);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_related_post);
        // The model comes from the host through a setter, so a tap before setArticleModel is
        // ignored.
        imgCover.setOnClickListener(v -> {
            if (funFactModel == null) return;
            VHVImageDialog dialog = new VHVImageDialog(mActivity,
                    funFactModel.getImageUrl(),
                    funFactModel.getCategoryId());
            dialog.show();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The event is logged only when the model was set before the view was created, and it
        // carries the post id as its parameter.
        if (getActivity() != null && !getActivity().isFinishing() && funFactModel != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("post_id", funFactModel.getId());
            Utils.logEvent_v2(getActivity(), "view_CoTheBanChuaBiet_Detail", bundle);
        }
    }

    private void initData() {
        if (funFactModel != null) {
            if (!TextUtils.isEmpty(funFactModel.getTitle()))
                tvTitle.setText(funFactModel.getTitle());
            if (!TextUtils.isEmpty(funFactModel.getContent())) {
                String content = funFactModel.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Html.fromHtml turns the markup into spans; the SPANNABLE buffer type keeps
                    // those spans on the text the view stores.
                    tvDescription.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
                }
            }
            // Any exception from the image loader is caught and printed, so the title and content
            // still show. The image path is appended to a fixed host prefix, and the placeholder
            // is chosen by category.
            try {
                if (ImageLoader.getInstance() != null) {
                    ImageLoader.getInstance().displayImage("http://cdn.example" + funFactModel.getImageUrl(), imgCover, Utils.getCurrentDefault(funFactModel.getCategoryId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The ids are copied into local ints, so the lambda on the io thread reads fixed
            // values and not the mutable field.
            int postId = this.funFactModel.getId();
            int categoryId = this.funFactModel.getCategoryId();
            // Related posts: first half of the other articles in the same category
            Single<List<FunFactModel>> loadSingle = Single.create(emitter -> {
                ArrayList<FunFactModel> arr = DatabaseOpenHelper.getListArticleFunFactExceptId(mActivity, categoryId, postId);
                // Only the first half of the query result is emitted, rounded down. For example, 7
                // other articles give size / 2 = 3, so indices 0 to 2 are shown; 0 or 1 article
                // gives an empty strip.
                emitter.onSuccess(arr.subList(0, arr.size() / 2));
            });
            // subscribeOn puts the database query on the io scheduler wherever it sits in the
            // chain, and observeOn delivers onSuccess on the main thread.
            DisposableSingleObserver<List<FunFactModel>> disposableSingleObserver = loadSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableSingleObserver<List<FunFactModel>>() {
                        @Override
                        public void onSuccess(List<FunFactModel> article) {
                            // This guards against a result that arrives after the host activity
                            // has started finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // The list is copied into a new ArrayList, so the adapter holds
                                // its own list and not a subList view backed by the query result.
                                mAdapter = new RelatedPostAdapter<>(getActivity(), new ArrayList<>(article), FunFactDetailFragment.this);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            // Registering the observer lets onDestroyView cancel it.
            mDisposable.add(disposableSingleObserver);
        }
    }

    /**
     * This must be called before the fragment's view is created, since the model is read only
     * during view setup.
     */
    public void setArticleModel(FunFactModel featureModel) {
        this.funFactModel = featureModel;
    }

    public void setOnChangeDataListener(VHVDetailDialog.OnChangeDataListener<FunFactModel> onChangeDataListener) {
        this.onChangeDataListener = onChangeDataListener;
    }

    @Override
    public void onItemClick(int position) {
        // Item clicks come only from mAdapter, so it is set when this runs. The listener receives
        // the same list that the position indexes into.
        if (onChangeDataListener != null)
            onChangeDataListener.onChange(position, mAdapter.getListFeatureData());
    }
}
