/*
 * Shows one LHDGModel entry: its title, area, date, location, plain or HTML body text, and a cover
 * image loaded from a remote host. setLhdgModel must be called before the view is created, because
 * initData reads the model's fields directly once onViewCreated runs. Tapping the cover opens
 * VHVImageDialog with the model's image path and category id.
 */
package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class VHVLeHoiDetailFragment extends BaseFragment {

    TextView tvTitle,tvDescription;
    TextView tvArea;
    TextView tvDate;
    TextView tvLocation;
    ImageView imageView;

    LHDGModel lhdgModel;

    /**
     * Captured in onCreateView and reused by the cover click listener as the dialog's context.
     */
    Activity mActivity;

    public VHVLeHoiDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        View v = inflater.inflate(R.layout.fragment_vhv_lehoi_detail, null);
        initUI(v);
        return v;
    }

    public void setLhdgModel(LHDGModel lhdgModel) {
        this.lhdgModel = lhdgModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initUI(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvDescription = (TextView) v.findViewById(R.id.tv_description);
        tvArea=v.findViewById(R.id.tv_area);
        tvDate=v.findViewById(R.id.tv_date);
        tvLocation=v.findViewById(R.id.tv_location);
        imageView=v.findViewById(R.id.img_cover);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is read when the cover is tapped, so the dialog uses whatever model
                // setLhdgModel last stored.
                VHVImageDialog imageDialog = new VHVImageDialog(mActivity, lhdgModel.getImageUrl(), lhdgModel.getIdCate());
                imageDialog.show();
            }
        });
    }

    private void initData() {
        // Title, area, date and location are set as they come, even when empty; only the body text
        // is guarded by TextUtils.isEmpty.
        tvTitle.setText(lhdgModel.getTitleLHDG());
        tvArea.setText(lhdgModel.getAreaLHDG());
        tvDate.setText(lhdgModel.getDateLHDG());
        tvLocation.setText(lhdgModel.getLocationLHDG());
        String text=lhdgModel.getContentLHDG();
        if (!TextUtils.isEmpty(text)){
            // Plain text keeps its line breaks; otherwise the content is rendered as HTML
            if (text.contains("\n"))
                tvDescription.setText(text);
            else
            tvDescription.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        }
        // The model holds a path that is appended to a fixed host, so "/a.jpg" becomes the host
        // followed by /a.jpg. The loader is given the display options in Utils.optionsVHV.
        ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example"+lhdgModel.getImageUrl(), imageView, Utils.optionsVHV);

    }
}
