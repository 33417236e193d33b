/*
 * Shows one image full screen in a TouchImageView and closes when the image is tapped. The
 * constructor stores the URL and category, builds the layout, then starts the load. The category
 * picks the display options and whether the host prefix is added, and a category of -1 hides the
 * source label.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.TouchImageView;
import com.minotro.lichvietnam.R;

public class VHVImageDialog extends Dialog {
    String urlImage;
    TouchImageView imageView;
    int categoryId;

    public VHVImageDialog(Context context, String url, int categoryId) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        this.getWindow().setWindowAnimations(R.style.DialogImageAnimation);

        this.urlImage = url;
        this.categoryId = categoryId;
        // initUI must run first because initData loads into imageView, which initUI looks up.
        initUI();
        initData();
    }

    private void initUI() {
        setContentView(R.layout.dialog_vhv_image);
        if (categoryId == -1)
            findViewById(R.id.tvSource).setVisibility(View.GONE);
        imageView = (TouchImageView) findViewById(R.id.img_cover);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        try {
            if (ImageLoader.getInstance() != null) {
                // Categories 16, 183 and 182 always get the host prefix, so their url must be a
                // relative path. Other categories keep a URL that already contains http, while a
                // relative /a.jpg becomes the host followed by /a.jpg.
                if (categoryId == 16)
                    ImageLoader.getInstance().displayImage("http://cdn.appcontent.example" + urlImage, imageView, Utils.optionsTangLe);
                else if (categoryId == 183) {
                    ImageLoader.getInstance().displayImage("http://cdn.appcontent.example" + urlImage, imageView, Utils.optionsCoverRelax);
                } else if (categoryId == 182) {
                    ImageLoader.getInstance().displayImage("http://cdn.appcontent.example" + urlImage, imageView, Utils.optionsCoverRelax);
                } else {
                    // relative paths are served from the content host
                    if (!urlImage.contains("http")) {
                        urlImage = "http://cdn.appcontent.example" + urlImage;
                    }
                    ImageLoader.getInstance().displayImage(urlImage, imageView, Utils.optionsVHV);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null url reaching contains, is only printed; the dialog stays
            // open with an empty image.
            e.printStackTrace();
        }
    }
}
