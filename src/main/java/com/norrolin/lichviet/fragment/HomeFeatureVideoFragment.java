/*
 * Shows a home banner for a list of feature videos: the first video's thumbnail as the background
 * and up to three titles as text, with taps passed to a callback. Data may arrive through setData
 * before or after the view exists. setData renders at once when a view is present, and
 * onViewCreated renders whatever was set earlier. ButterKnife binds the views in onCreateView,
 * which must happen before initUI attaches the click listeners.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class HomeFeatureVideoFragment extends BaseFragment implements View.OnClickListener {

    private IHomeFeatureVideoFragment iHomeFeatureVideoFragment;
    /**
     * Starts as an empty list, so a fragment with no data renders nothing; setData may replace it
     * with null, which each reader checks.
     */
    private ArrayList<FeatureVideoModel> featureVideoModels = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.layout_feature)
    LinearLayout featureVideo;

    @BindView(R.id.id_mainview)
    View mainView;
    @BindView(R.id.img_background)
    ImageView imageView;
    @BindView(R.id.id_play)
    ImageView imgPlay;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_home_featurevideo,container,false);
        // Must run before initUI, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(featureVideoModels != null && featureVideoModels.size() > 0){
            updateContent();
        }

        // Records the screen each time the view is created, whether or not data has arrived.
        Utils.trackFirebaseScreen(getActivity().getApplicationContext(), "view_VideoTruyenCamHungHome");

    }

    public void setData(ArrayList<FeatureVideoModel> featureVideoModels, IHomeFeatureVideoFragment iHomeFeatureVideoFragment){
        this.featureVideoModels = featureVideoModels;
        this.iHomeFeatureVideoFragment = iHomeFeatureVideoFragment;
        if(getView() != null){
            updateContent();
        }
    }

    private void initUI(){
        imgPlay.setOnClickListener(this);
        mainView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // The play icon and the whole banner act the same. The callback runs only with a non-empty
        // list and a set callback, while the tap is logged in either case.
        switch (v.getId()) {
            case R.id.id_play:
            case R.id.id_mainview:
                if(this.featureVideoModels != null && this.featureVideoModels.size() > 0){
                    if(iHomeFeatureVideoFragment != null){
                        iHomeFeatureVideoFragment.onClickShowVideo();
                    }
                }
                Utils.logEvent(getActivity(), "Tapped", "Home", "Video cảm hứng - Top banner");
                break;
                default:
                    break;
        }
    }

    private void updateContent(){
        if(featureVideoModels != null && featureVideoModels.size() > 0){
            String thumbUrl = "";
            // A non-empty imgThumb gets the fixed thumbnail host prefix. Otherwise a type 1 model
            // falls back to its Facebook picture, and any other case passes an empty URL to the
            // loader.
            thumbUrl = this.featureVideoModels.get(0).getImgThumb();
            if(!TextUtils.isEmpty(thumbUrl)){
                thumbUrl = "http://cdn.lichviet.org/thumb/300" + thumbUrl;
            }else{
                thumbUrl = "";
                FeatureVideoModel modelTemp = this.featureVideoModels.get(0);
                if(modelTemp.getType() == 1){
                    if(modelTemp.getInfoVideoFacebook() != null && modelTemp.getInfoVideoFacebook().getPicture() != null){
                        thumbUrl = modelTemp.getInfoVideoFacebook().getPicture();
                    }
                }
            }

            // Errors from the image loader are caught and printed, so a failed display does not
            // stop the titles from being set.
            try {
                if (ImageLoader.getInstance() != null){
                    ImageLoader.getInstance().displayImage(thumbUrl, imageView, Utils.optionsCoverFeatureVideoHome);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // list at most the first three video titles
            String content = "Mới cập nhật: ";
            // i counts the titles added. With A, B, C, D the text is "Mới cập nhật: A, B, C, ...".
            // The third title ends with ", ..." only when more titles follow, and stops the loop.
            int i = 0;
            for(int j =0; j<featureVideoModels.size();j++)
            {
                content = content + featureVideoModels.get(j).getTitle();
                // One title A gives "Mới cập nhật: A". Exactly three titles A, B, C give "Mới cập
                // nhật: A, B, C" with no ellipsis, because the size is not above 3. A null title
                // is appended as the text null.
                if (i<2) { if (j+1 < featureVideoModels.size()) content = content+", "; }
                else if (featureVideoModels.size() > 3) content = content + ", ...";
                i++;
                if (i == 3) break;
            }
            if(!TextUtils.isEmpty(content)){
                tvContent.setText(content);
            }
        }
    }
}
