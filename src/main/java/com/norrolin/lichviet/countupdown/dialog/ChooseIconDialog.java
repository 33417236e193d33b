/*
 * A dialog fragment that shows a seven-column grid of icons and lets the user pick one. When the
 * device is online it loads the icon list from the server through ImageController; when offline it
 * reads the icons stored in the local database. The list adapter reports each tap back through
 * onClickChooseIcon, which updates chosenImageName. Save passes that name to the listener given in
 * setData; Back closes without notifying. setData has to run before the view is created, because
 * initData hands chosenImageName to the adapter at that point.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.norrolin.lichviet.countupdown.adapter.ListIconAdapter;
import com.norrolin.lichviet.countupdown.interfaces.IChooseIconCC;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.GetListCCImageResult;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.model.PhotoDayInfo;
import com.norrolin.lichviet.network.ImageController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ChooseIconDialog extends DialogFragment implements IChooseIconCC, DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Name of the selected icon. It starts as the record's icon from setData and is replaced on
     * each tap. It is passed to every adapter built in initData and reported to the listener on
     * Save.
     */
    private String chosenImageName;
    private IFinishChooseImage iFinishChooseIcon;
    private String TAG = ChooseIconDialog.class.getSimpleName();

    /**
     * The server request that is still in flight. It is kept so it can be cancelled before a new
     * request starts and when the fragment is destroyed.
     */
    Call<GetListCCImageResult> callGetListImage = null;

    View contentView;

    RecyclerView recyclerView;

    ProgressBar progressBar;

    public static ChooseIconDialog newInstance() {
        return new ChooseIconDialog();
    }

    /**
     * A null demNgayData throws a NullPointerException here. The listener may be null; onClick
     * checks for that before calling it.
     */
    public void setData(DemNgayData demNgayData, IFinishChooseImage iFinishChooseIcon) {
        this.iFinishChooseIcon = iFinishChooseIcon;
        this.chosenImageName = demNgayData.getIconName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance, so UI setup and data loading also
        // run only once. Later calls return the cached view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_choose_icon, container, false);
            ButterKnife.bind(this, contentView);
            initUI();
            initData();
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    private void initUI() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.id_recyclerview_icon);
        progressBar = (ProgressBar) contentView.findViewById(com.facebook.R.id.progress_bar);
        // Seven columns that scroll vertically.
        StaggeredGridLayoutManager layoutManger = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManger);
        contentView.findViewById(R.id.btn_save).setOnClickListener(this);
        contentView.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initData() {
        if (NetworkController.isNetworkConnected(getActivity())) {
            // Cancels any earlier request so that only one response builds the adapter.
            if (callGetListImage != null) {
                callGetListImage.cancel();
            }
            final String api_key = "YOUR_API_KEY";
            int page = 1;
            int limit = 0;
            String order_by = "id";
            String search_key = "";
            String country_code = "";
            int event_time = 131;
            callGetListImage = ImageController.getCCListImage(new Callback<GetListCCImageResult>() {
                @Override
                public void onResponse(Call<GetListCCImageResult> call, retrofit2.Response<GetListCCImageResult> response) {
                    GetListCCImageResult imageResult = response.body();
                    // Retrofit returns a null body for an unsuccessful HTTP response, so that case
                    // falls through to the error toast.
                    if (imageResult != null) {
                        ArrayList<ImageModel> dataResults = imageResult.getData();
                        if (recyclerView != null) {
                            // A fresh adapter is given the server's image models and the current
                            // selection. Only after that is the spinner hidden and the adapter
                            // attached.
                            ListIconAdapter adapter = new ListIconAdapter(getActivity(), recyclerView, ChooseIconDialog.this, chosenImageName);
                            adapter.setListImageModel(dataResults);
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        // The toast is shown only while the hosting activity is present and not
                        // finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), "Không thể tải icon từ server", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListCCImageResult> call, Throwable t) {
                    Log.e(TAG, "==========> fail to get list cc image: " + t.getMessage());
                    // Failures caused by this fragment's own cancel() calls are logged but produce
                    // no toast.
                    if (getActivity() != null && !getActivity().isFinishing() && !call.isCanceled()) {
                        Toast.makeText(getActivity(), "Không thể tải icon từ server", Toast.LENGTH_SHORT).show();
                    }
                }
            }, api_key, page, limit, order_by, search_key, country_code, event_time);
        } else {
            // Offline: fall back to the icons stored in the local database
            ArrayList<PhotoDayInfo> listIconCC = DatabaseOpenHelper.getAllIconCC(getActivity());
            // The offline path runs synchronously. It fills the adapter through
            // setListPhotoDayInfo instead of setListImageModel.
            ListIconAdapter adapter = new ListIconAdapter(getActivity(), recyclerView, this, chosenImageName);
            adapter.setListPhotoDayInfo(listIconCC);
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClickChooseIcon(String iconName) {
        this.chosenImageName = iconName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                // Back dismisses the dialog without calling the listener, so any taps are
                // discarded.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_save:
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state. The listener then receives TYPE_ICON and the chosen name, which is still
                // the setData value if nothing was tapped.
                dismissAllowingStateLoss();
                if (iFinishChooseIcon != null) {
                    iFinishChooseIcon.finishChooseImage(IFinishChooseImage.ImageType.TYPE_ICON, chosenImageName);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks from touching the dialog after it is destroyed. The resulting
        // onFailure sees isCanceled() and skips the toast.
        if (callGetListImage != null) {
            callGetListImage.cancel();
            callGetListImage = null;
        }
    }
}
