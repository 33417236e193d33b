/*
 * Presents saved day counts in a dialog fragment whose ViewPager holds one page per DemNgayData,
 * opening at the index passed to setData. setData and setDelegate must be called before the
 * fragment is shown. onCreateView inflates and binds the views, then onViewCreated attaches the
 * pager adapter and listeners and puts the current item's title in the header. The position field
 * follows the visible page through onPageSelected, and the edit, style, download and share buttons
 * act on the item or page fragment at that index. Deleting removes the count locally, asks the
 * server to delete the linked event when possible, and refreshes the caller through the delegate.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter.TimePagerAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ItemCreate;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemXuoiDemNguocDetailView extends DialogFragment implements View.OnClickListener , ViewPager.OnPageChangeListener , DialogInterface.OnDismissListener , Callback<SimpleResult> {

    private static final String TAG = DemXuoiDemNguocDetailView.class.getSimpleName();

    /**
     * Supplied by setData and used for prompts, toasts and saving; the share button casts it to
     * Activity, so it must be one.
     */
    private Context  context;
    private ViewGroup mainView;
    private ViewPager viewPager;
    private RelativeLayout layoutTimeView;
    private View btnBack;
    private ImageView btnDelete;
    private TextView tvTitle;
    private ImageView btnShare , btnDownload , btnEdit , btnChangeBg , btnChangeType;

    /**
     * The same list is handed to the pager adapter, and header titles and edit data are read from
     * it by page index.
     */
    private ArrayList<DemNgayData> listDemNgayData;

    private TimePagerAdapter adapter;
    /**
     * Index of the page on screen: set by setData, then overwritten by onPageSelected on every
     * page change; the edit, change, download and share actions all read it.
     */
    public int position;
    /**
     * Four background drawables; NUMBER_BACKGROUND holds the same count, so the two must change
     * together.
     */
    public final static int[] arrBg = {R.drawable.demngay_bgr1, R.drawable.demngay_bgr2, R.drawable.demngay_bgr3 , R.drawable.demngay_bgr4};
    public final static int NUMBER_BACKGROUND = 4;

    private IDemXuoiDemNguocResetView delegate;
    public boolean cancel = false;

    public void setData(Context context, ArrayList<DemNgayData> listDemNgayData, int position) {
        this.context = context;
        this.listDemNgayData = listDemNgayData;
        this.position = position;
    }

    /**
     * Must be set before any dismissal, since the delete path calls it without a null check;
     * onDismiss skips it only for a dialog the system brought back without one.
     */
    public void setDelegate(IDemXuoiDemNguocResetView delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Brought back by the system without what setData gave it, it has nothing to show.
        if (listDemNgayData == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // mainView survives a recreated fragment view, so inflating and binding happen only the
        // first time, while the dialog listeners below are set on every call.
        if (mainView == null) {
            mainView = (ViewGroup) inflater.inflate(R.layout.demxuoi_demnguoc_detail_layout, container, false);
            bindView();
        }
        getDialog().setOnDismissListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog and consumes the key; other keys pass on unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DemXuoiDemNguocDetailView.this.dismiss();
                    return true;
                } else
                    return false;
            }
        });
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }


    private void bindView() {
        btnBack = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btnback);
        btnDelete = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btdelete);
        tvTitle = mainView.findViewById(R.id.demnguoc_demxuoi_detail_tvheader);

        layoutTimeView = mainView.findViewById(R.id.demxuoi_demnguoc_detail_timeviewcontainer);
        btnShare = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btnshare);
        btnDownload = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btndownload);
        btnEdit = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btnedit);
        btnChangeBg = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btnchangebg);
        btnChangeType = mainView.findViewById(R.id.demnguoc_demxuoi_detail_btnchangetype);

        viewPager = mainView.findViewById(R.id.demxuoi_demnguoc_detail_timecontainer);
    }

    private void setListener() {
        btnBack.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnChangeBg.setOnClickListener(this);
        btnChangeType.setOnClickListener(this);

        // Page fragments go to the child fragment manager, so they are children of this fragment
        // rather than of the activity.
        adapter = new TimePagerAdapter(getChildFragmentManager(), context, listDemNgayData);
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is added, so this jump never reaches
        // onPageSelected and initData sets the first title instead. For example, with three items
        // and position 1, page 1 opens titled with item 1.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
    }

    private void initData() {
        tvTitle.setText(listDemNgayData.get(viewPager.getCurrentItem()).getTitle());
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            dismiss();
        }
        else if (v == btnDelete) {
            // Nothing is deleted until the user confirms; choosing No or cancelling only closes
            // the prompt.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Bạn muốn xóa sự kiện này?");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Có",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Both the converted model and the stored one are disabled before the
                            // event is sent for deletion.
                            EventModel eventModel = EventUtil.convertDemXuoiNguocToEvent(listDemNgayData.get(viewPager.getCurrentItem()));
                            eventModel.setStatus(EventConstant.EVENT_STATUS_DISABLE);
                            // The stored event is read by local id before the local delete below,
                            // so it is still in hand for the server request.
                            EventModel eventModelDeleted = DatabaseEventHelper.getEventModelLocalId(eventModel.getLocalId());
                            DatabaseEventHelper.deleteDemXuoiNguoc(listDemNgayData.get(viewPager.getCurrentItem()).getID());

                            // The server is asked to delete only when MainActivity.userInfo is
                            // set, a non-empty SECRET_KEY is stored and a matching stored event
                            // was found; otherwise the deletion stays local, and any reply arrives
                            // in onResponse.
                            if (MainActivity.userInfo != null) {
                                String secretKey =  Utils.getSharedPreferences(context).getString("SECRET_KEY" , "");
                                if (!TextUtils.isEmpty(secretKey)) {
                                    if (eventModelDeleted != null) {
                                        eventModelDeleted.setStatus(EventConstant.EVENT_STATUS_DISABLE);
                                        EventController.deleteEvent(DemXuoiDemNguocDetailView.this, secretKey, eventModelDeleted);
                                    }
                                }
                            }
                            // The adapter's fragment array is dropped before closing, and dismiss
                            // also reaches onDismiss, which calls resetStartView a second time.
                            adapter.listFrament = null;
                            delegate.resetStartView();
                            DemXuoiDemNguocDetailView.this.dismiss();
                        }
                    });
            builder.setNegativeButton("Không", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (v == btnEdit) {
            // Holiday counts cannot be edited; a toast says so and nothing else happens.
            if(listDemNgayData.get(position).getTypeItem()==DemNgayData.TYPE_NGAYLE){
                Toast.makeText(context,"Sự kiện ngày lễ không được sửa",Toast.LENGTH_SHORT).show();
                return;
            }
            // The edit view gets a fresh ItemCreate carrying only the item's type, then the item
            // itself through setData, plus a link back to this dialog and the same delegate.
            DemXuoiDemNguocEditView demXuoiDemNguocEditView = new DemXuoiDemNguocEditView(context , new ItemCreate(listDemNgayData.get(viewPager.getCurrentItem()).getTypeItem()));
            demXuoiDemNguocEditView.setData(listDemNgayData.get(viewPager.getCurrentItem()));
            demXuoiDemNguocEditView.oldDetailView = this;
            demXuoiDemNguocEditView.setDelegate(delegate);
            demXuoiDemNguocEditView.show();
        }
        else if (v == btnChangeType) {
            // The page fragment at position changes its own time view, and notifyDataSetChanged
            // asks the pager to refresh its pages.
            adapter.listFrament[position].getTimeView().changeType();
            adapter.notifyDataSetChanged();
        }
        else if (v == btnChangeBg) {
            // Same pattern as the type change, applied to the background.
            adapter.listFrament[position].getTimeView().changeBackGround();
            adapter.notifyDataSetChanged();
        }
        else if (v == btnDownload) {
            // The page's time view is drawn into a bitmap and saved as a PNG named by the item's
            // title plus Static.toStringDate(); the toast shows only when a path comes back, so a
            // failed save is silent.
            Bitmap bitmap = Utils.getViewBitmap(adapter.listFrament[position].getTimeView());
            String path = com.norrolin.lichviet.khamphaold.util.Utils.saveImagePNG(context , bitmap ,listDemNgayData.get(position).getTitle() + Static.toStringDate());
            if(path != null) {
                Toast.makeText(context , "Lưu thành công : " + path , Toast.LENGTH_SHORT).show();
            }
        }
        else if (v == btnShare) {
            ShareManager.shareFacebookPhoto((Activity) context, Utils.getViewBitmap(adapter.listFrament[position].getTimeView()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header and position in step with the page the user swiped to.
        tvTitle.setText(listDemNgayData.get(position).getTitle());
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Refreshes the caller's view whenever the dialog closes; without a delegate nothing is
        // notified.
        if (delegate != null)
            delegate.resetStartView();
    }

    private void shareDeeplinkDemXuoiNguoc(DemNgayData air) {
        // Builds a Branch short link from the item's event parameters under the
        // kham_pha:dem_nguoc_xuoi label and opens a share of the URL once it is created.
        HashMap parameters = EventUtil.getParametersEvent("kham_pha:dem_nguoc_xuoi", EventUtil.convertDemXuoiNguocToEvent(air));
        String title = "Đếm xuôi đếm ngược";
        String content = "Xem chi tiết " + air.getTitle();
        Utils.createBranchUniversalObject(getActivity(), title, content, "", parameters)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
                Utils.shareLink(context, url);
            }
        });
    }

    @Override
    public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
        SimpleResult data = response.body();
        // A null body is ignored, and only status -2 leads to any action: the dialog closes and
        // MainActivity, if an instance exists, handles the expired key.
        if(data != null) {
            String status = data.getStatus();
            // "-2": the secret key is no longer valid
            if("-2".equals(status)){
                dismiss();
                if(MainActivity.getInstance() != null) {
                    MainActivity.getInstance().secretKeyExpired();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SimpleResult> call, Throwable t) {

    }
}
