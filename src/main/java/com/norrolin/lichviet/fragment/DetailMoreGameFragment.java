/*
 * Shows one promoted app described by a Notification: a cover image, an icon, a title, a
 * description and an action button. setData must be called before onViewCreated, which reads the
 * notification once through initData. initData sets isInstall when the app id is installed, and
 * the button text then becomes "Mở". showApp is reached from the cover, icon and button; it reads
 * isInstall to choose between launching the installed app and opening the notification's URL.
 */
package com.norrolin.lichviet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.ppclinkads.sample.android.utils.RoundedRectImageView;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.io.IOException;

public class DetailMoreGameFragment extends Fragment {

    @BindView(R.id.img_cover)
    RoundedRectImageView imgCover;
    @BindView(R.id.id_icon_app)
    ImageView iconApp;
    @BindView(R.id.id_title_app)
    TextView titleApp;
    @BindView(R.id.id_description_app)
    TextView descriptionApp;
    @BindView(R.id.id_open_app)
    TextView buttonOpenApp;

    private Notification notification;
    private ViewGroup rootLayout;

    public static DetailMoreGameFragment newInstance(){
        return new DetailMoreGameFragment();
    }

    public void setData(Notification notification){
        this.notification =  notification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and its bindings are made only once; when the view is recreated they are
        // reused, and onViewCreated fills the same views again.
        if(rootLayout == null){
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_detail_moreapp, container, false);
            ButterKnife.bind(this,rootLayout);
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An IOException from initData is printed, and the views filled before it keep their
        // content.
        try {
            initData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initData() throws IOException {
        // With no notification set, nothing is filled and no click listeners are added.
        if(notification != null){

            String urlImage = null;
            String urlAppIcon = null;
            String appTitle = null;
            String shortText = null;
            String buttonText = null;

            if(notification.getAdRectangle() != null){
                urlImage = notification.getAdRectangle();
            }
            if(notification.getAdIconMoreApps() != null){
                urlAppIcon = notification.getAdIconMoreApps();
            }
            if(notification.getTitle() != null){
                appTitle = notification.getTitle();
            }
            if(notification.getDescription() != null){
                shortText = notification.getDescription();
            }
            if(notification.getTryNowText() != null){
                // The try-now text is shown in upper case unless the installed check below
                // replaces it.
                buttonText = notification.getTryNowText().toUpperCase();
            }

            // The installed state is checked only here, and isInstall is never set back to false.
            // An app removed later still counts as installed until a new fragment is created.
            if(Utils.appInstalledOrNot(getContext(),notification.getAppId())){
                isInstall = true;
                buttonText = "Mở";
            }

            // Each view gets its content and click listener only when its value is non-empty and
            // the view is bound; otherwise the layout's default stays.
            if(!TextUtils.isEmpty(urlImage) && imgCover != null){
                if(ImageLoader.getInstance() != null ){
                    ImageLoader.getInstance().displayImage(urlImage,imgCover);
                }
                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showApp();
                    }
                });
            }

            if(!TextUtils.isEmpty(urlAppIcon) && iconApp != null){
                if(ImageLoader.getInstance() != null) {
                    ImageLoader.getInstance().displayImage(urlAppIcon,iconApp);
                }
                iconApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showApp();
                    }
                });
            }

            if(!TextUtils.isEmpty(appTitle) && titleApp != null){
                titleApp.setText(appTitle);
            }

            if(!TextUtils.isEmpty(shortText) && descriptionApp != null){
                descriptionApp.setText(shortText);
            }

            // Only the button logs a tap event, and only when the title is non-empty; taps on the
            // cover and icon open the app without logging.
            if(!TextUtils.isEmpty(buttonText) && buttonOpenApp != null){
                buttonOpenApp.setText(buttonText);
                buttonOpenApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showApp();
                        if (!TextUtils.isEmpty(notification.getTitle()))
                            com.norrolin.lichviet.util.Utils.logEvent(getActivity(), "Tapped", "Moreapps", notification.getTitle());
                    }
                });
            }
        }
    }

    private void showApp() {
        if (isInstall) {
            // getLaunchIntentForPackage returns null for a package with no launchable activity,
            // and then the tap does nothing.
            Intent appIntent = getContext().getPackageManager().getLaunchIntentForPackage(notification.getAppId());
            if (appIntent != null) {
                getActivity().startActivity(appIntent);
            }
        } else if (!TextUtils.isEmpty(notification.getURL())) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
            getActivity().startActivity(browserIntent);
        }
    }
    /**
     * Set only in initData and read only by showApp.
     */
    boolean isInstall = false;
}
