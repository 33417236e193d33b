/*
 * Shows a translucent, full-screen sale banner that has a close button and a buy button; the
 * banner image is loaded from a URL with Universal Image Loader. The constructor sets the content
 * view, binds the three views through ButterKnife, and sizes and loads the banner, so all of this
 * happens before the dialog is shown. onCreate then styles the window. Both buttons dismiss the
 * dialog, and only the buy button reports to the IDismissSaleOff callback first.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class DialogSaleOff extends Dialog implements View.OnClickListener {

    private Context context;

    @BindView(R.id.id_img_close)
    ImageView imgClose;

    @BindView(R.id.buy_now)
    TextView buyNow;

    @BindView(R.id.img_banner)
    ImageView imgBanner;
    private IDismissSaleOff iDismissSaleOff;

    /**
     * setContentView has to run before ButterKnife.bind, because the binding looks up the views in
     * the window's decor view and fails for any that are missing.
     */
    public DialogSaleOff(Context context, IDismissSaleOff iDismissSaleOff, String urlImg) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.iDismissSaleOff = iDismissSaleOff;
        setContentView(R.layout.dialog_sale_off);
        ButterKnife.bind(this);
        initUI(urlImg);
    }

    void initUI(String urlImage){
        if (imgClose != null)
            imgClose.setOnClickListener(this);

        if (buyNow != null)
            buyNow.setOnClickListener(this);

        // The width is the screen width minus 70dp converted to pixels, and the height keeps a
        // 946:840 ratio using integer maths. Example: a width of 840 gives 946, and a width of
        // 1000 gives 946000 / 840 = 1126.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgBanner.getLayoutParams();
        lp.width = Global.screenWidth - Utils.convertDpToPixel(70.0F, getContext());
        lp.height = lp.width * 946 / 840;
        imgBanner.setLayoutParams(lp);


        if (ImageLoader.getInstance() != null) {
            // The loader is set up only once per process, with fade-in, disk caching and no memory
            // cache; if it is already set up, its existing configuration is used.
            if (!ImageLoader.getInstance().isInited()) {
                DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                        .displayer(new FadeInBitmapDisplayer(300)).cacheInMemory(false)
                        .cacheOnDisk(true)
                        .build();

                ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getContext())
                        .defaultDisplayImageOptions(defaultOptions);

                ImageLoaderConfiguration config = builder.build();
                ImageLoader.getInstance().init(config);
            }

            if (ImageLoader.getInstance().isInited()) {
                // A value containing "http" is used as is; any other value is treated as a path
                // and appended to a fixed base address.
                if (!TextUtils.isEmpty(urlImage) && urlImage.contains("http")) {
                    ImageLoader.getInstance().displayImage(urlImage, imgBanner);
                } else {
                    ImageLoader.getInstance().displayImage("http://cdn.app.example" + urlImage, imgBanner);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // marshmallow, make status bar icons dark
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // lollipop, dark bg
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // These flags must be set before setStatusBarColor, or the transparent colour is ignored.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        int idView = v.getId();
        // The close button, like any other id, only reaches dismiss below; no callback is made for
        // it.
        switch (idView){
            case R.id.id_img_close:
                break;
            case R.id.buy_now:
                if (iDismissSaleOff != null){
                    iDismissSaleOff.onBuyNow();
                }
                break;
        }

        dismiss();
    }

    /**
     * Only the buy action is reported; closing the dialog tells the caller nothing.
     */
    public interface IDismissSaleOff{
        void onBuyNow();
    }
}
