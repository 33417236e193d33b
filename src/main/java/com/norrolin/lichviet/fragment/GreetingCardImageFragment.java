/*
 * Shows one greeting card page: an image whose URL and width come from the photo model, the
 * download base and the screen width, plus an uppercased "from … to …" caption. The host must set
 * the photo model and download base before the view is created, because onViewCreated reads them
 * only once. setString may come before or after; it stores the names and, when a view already
 * exists, rebuilds the caption at once. Both caption paths follow the same rules and leave the
 * last caption in title for getString.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.minotro.lichvietnam.R;

public class GreetingCardImageFragment extends BaseFragment {
    ImageView imgCover;
    TextView tvTitle;
    GetListPhotoGreetingCard.GreatingCardPhoToModel phoToModel;
    /**
     * Empty by default, so an unset base gives a URL that begins with the photo id.
     */
    String urlDownload="";
    String textFrom = "";
    String textTo = "";
    String title = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greeting_card_pager, null);
        imgCover = (ImageView) view.findViewById(R.id.img_cover);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = "";
        // TextUtils.isEmpty treats null and "" alike. With from "an" and to "binh" the caption
        // becomes "AN GỬI ĐẾN BINH", with only to it becomes "GỬI ĐẾN BINH", and with neither it
        // stays empty and the caption view is hidden.
        if(TextUtils.isEmpty(textFrom)){
            if(!TextUtils.isEmpty(textTo)){
                title += "GỬI ĐẾN ".concat(textTo);
            }
        }else{
            title += textFrom;
            if(!TextUtils.isEmpty(textTo)){
                title += " GỬI ĐẾN ".concat(textTo);
            }
        }

        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            title = title.toUpperCase();
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if(phoToModel != null){
            // For example, base "b/", id 42, width 720 and ext "jpg" give "b/42/42_720.jpg"; the
            // same width value also sizes the ImageView below.
            String imageUrl = this.urlDownload + phoToModel.getPhotoId() + "/" + phoToModel.getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + phoToModel.getPhotoExt();

            // The cast requires imgCover's parent to be a RelativeLayout; any other parent throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCover.getLayoutParams();
            layoutParams.width = GreetingCardActivity.getSizeWidthImage(Global.screenWidth);
            imgCover.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(imageUrl, imgCover, GreetingCardActivity.options);
        }
    }

    public void setPhoToModel(GetListPhotoGreetingCard.GreatingCardPhoToModel phoToModel) {
        this.phoToModel = phoToModel;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public void setString(String textFrom, String textTo){
        this.textFrom = textFrom;
        this.textTo = textTo;
        // Without a view, tvTitle may not be set yet, so only the fields are stored and
        // onViewCreated builds the caption later.
        if(getView() != null){
            title = "";
            if(TextUtils.isEmpty(textFrom)){
                if(!TextUtils.isEmpty(textTo)){
                    title += "GỬI ĐẾN ".concat(textTo);
                }
            }else{
                title += textFrom;
                if(!TextUtils.isEmpty(textTo)){
                    title += " GỬI ĐẾN ".concat(textTo);
                }
            }

            if (TextUtils.isEmpty(title)){
                tvTitle.setVisibility(View.GONE);
            }else{
                title = title.toUpperCase();
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }
    }

    /**
     * Returns the last caption built, already uppercased, or "" if none has been built.
     */
    public String getString(){
        return this.title;
    }
}
