/*
 * Shows a dialog where the user picks a background image for a count item and returns the pick
 * through IFinishChooseImage when Save is tapped. When the device is online the image list comes
 * from a network request; when it is offline it comes from the local database, and either list
 * goes into a ListBackgroundAdapter. The adapter reports taps back through
 * onClickChooseBackground, which overwrites chosenImageUrl, so the URL sent on Save is the last
 * one tapped. If nothing is tapped, Save sends the URL seeded by setData. A banner ad shared with
 * other screens is moved into the bottom container once it has loaded.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.countupdown.adapter.ListBackgroundAdapter;
import com.norrolin.lichviet.countupdown.interfaces.IChooseBackgroundCC;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.GetListCCImageResult;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.model.PhotoDayInfo;
import com.norrolin.lichviet.network.ImageController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseBackgroundDialog extends DialogFragment implements IChooseBackgroundCC, DialogInterface.OnDismissListener, View.OnClickListener {
    private String TAG = ChooseBackgroundDialog.class.getSimpleName();
    View btnBack;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    TextView btnSave;
    View contentView;
    IFinishChooseImage iFinishChooseImage;
    /**
     * Holds the request in flight so that a new load or onDestroy can cancel it before its
     * callback touches this dialog.
     */
    Call<GetListCCImageResult> callGetListImage = null;

    public static ChooseBackgroundDialog newInstance() {
        return new ChooseBackgroundDialog();
    }

    /**
     * Call before the dialog is shown. initData hands chosenImageUrl to the adapter when the view
     * is first created, and if this is not called the field keeps its initial value.
     */
    public void setData(DemNgayData demNgayData, IFinishChooseImage iFinishChooseImage) {
        chosenImageUrl = demNgayData.getBackgroundUrl();
        this.iFinishChooseImage = iFinishChooseImage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so initUI and initData run only for the first onCreateView,
        // and a repeat call does not start another network load.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_choose_background, container, false);
            ButterKnife.bind(this, contentView);

            initUI();
            initData();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because addBannerAds needs layoutBannerView, which
        // initUI has just found.
        addBannerAds();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog window exists by this callback, so the enter and exit animation style is
        // applied here.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    private void initUI() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.id_recyclerview_background);
        // Two columns that scroll vertically, with items of uneven height laid out in a staggered
        // grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        btnSave = (TextView) contentView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnBack = contentView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        progressBar = (ProgressBar) contentView.findViewById(com.facebook.R.id.progress_bar);
        layoutBannerView = (RelativeLayout) contentView.findViewById(R.id.id_layout_banner_cc);
        bgrBanner = (RelativeLayout) contentView.findViewById(R.id.id_bgr_banner_cc);
        lineTopBanner = contentView.findViewById(R.id.id_line_top_banner);
    }

    private void initData()
    {
        if (NetworkController.isNetworkConnected(getActivity())) {
            // Stops any earlier request so that only the newest response fills the list.
            if (null != callGetListImage)
                callGetListImage.cancel();

            callGetListImage = ImageController.getCCListImage(new Callback<GetListCCImageResult>() {
                @Override
                public void onResponse(@NonNull Call<GetListCCImageResult> call, @NonNull Response<GetListCCImageResult> response) {

                    // Retrofit gives a null body for an unsuccessful HTTP response, and that case
                    // shows a toast instead of a list. The progress bar stays visible in that
                    // case.
                    GetListCCImageResult medium = response.body();
                    if (medium != null) {
                        ArrayList<ImageModel> list = medium.getData();
                        if (recyclerView != null) {
                            ListBackgroundAdapter adapter = new ListBackgroundAdapter(
                                    getActivity(),
                                    recyclerView, ChooseBackgroundDialog.this,
                                    chosenImageUrl);
                            adapter.setListImageModel(list);
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing())
                            Toast.makeText(getActivity(), "Không thể tải hình nền từ server", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetListCCImageResult> call, Throwable t) {
                    Log.e(TAG, "==========> fail to get list cc image: " + t.getMessage());
                    // Failures caused by cancel() in initData or onDestroy are skipped, so closing
                    // the dialog early shows no error toast.
                    if (getActivity() != null && !getActivity().isFinishing() && !call.isCanceled())
                        Toast.makeText(getActivity(), "Không thể tải hình nền từ server", Toast.LENGTH_SHORT).show();
                }
            }, "YOUR_API_KEY", 1, 0, "id",
                    "", "", Utils.getCCBackgroundCategoryIdFromDensity(1));
        } else {
            //load local list image
            ArrayList<PhotoDayInfo> listPhotoDayInfo = DatabaseOpenHelper.getAllBackgroundCC(getActivity());
            ListBackgroundAdapter adapter = new ListBackgroundAdapter(
                    getActivity(),
                    recyclerView, this,
                    chosenImageUrl);
            adapter.setListPhotoDayInfo(listPhotoDayInfo);
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The adapter overwrites this through the IChooseBackgroundCC callback on each tap, so it
     * always holds the most recent pick.
     */
    String chosenImageUrl = "";
    @Override
    public void onClickChooseBackground(String chosenImageUrl) {
        this.chosenImageUrl = chosenImageUrl;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Back closes without reporting anything. Save closes and then passes chosenImageUrl as
        // TYPE_BACKGROUND. dismissAllowingStateLoss lets either button close the dialog even after
        // the host state has been saved.
        switch (viewId) {
            case R.id.btn_back:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_save:
                dismissAllowingStateLoss();
                if (iFinishChooseImage != null) {
                    iFinishChooseImage.finishChooseImage(IFinishChooseImage.ImageType.TYPE_BACKGROUND, chosenImageUrl);
                }
                break;
        }
    }

    /**
     * Empties the container first, then registers a listener that retries on a later load. It also
     * calls updateBanner right away, covering a banner that was already loaded before this dialog
     * opened.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) //SHOW BANNER
        {
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null){
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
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

    private void updateBanner()
    {
        // A banner is placed only when MainActivity exists and reports its banner as loaded.
        // Otherwise the container stays empty until onAdLoaded calls this again.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    private void addBanner()
    {
        // The helper hands out one ad view that moves between screens. Its current parent is
        // emptied with removeAllViews, which removes every child of that parent and not only the
        // ad, because a view can have only one parent.
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) parent.removeAllViews();
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, layoutParams);
                if (bgrBanner != null)
                    bgrBanner.setVisibility(View.VISIBLE);

                // The banner width is known only after layout, so the divider above it is resized
                // to match in a one-shot layout callback.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Remove the listener so the change is not repeated on further layouts
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Real width of the banner view
                        int bannerWidth = currentView.getWidth();
                        if (bannerWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParamsLine = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParamsLine.width = bannerWidth;
                            lineTopBanner.setLayoutParams(layoutParamsLine);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ensures that, when a call is cancelled before it completes, onFailure
        // sees isCanceled and stays silent.
        if (callGetListImage != null) {
            callGetListImage.cancel();
        }
    }

}
