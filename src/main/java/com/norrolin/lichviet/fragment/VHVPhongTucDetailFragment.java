/*
 * Shows an ArticleModel's title, body text and cover image, and opens VHVImageDialog when the
 * cover is tapped. The model is handed in through setArticleModel before the view is created, and
 * initData reads it once from onViewCreated. The image display options depend on the article's
 * category. Each image load is wrapped so that a thrown exception is printed instead of leaving
 * initData. A null model leaves the whole layout as it was inflated.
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
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class VHVPhongTucDetailFragment extends BaseFragment {

    TextView tvTitle, tvDescription;
    ImageView imgCover;
    /**
     * Taken in onCreateView and passed to VHVImageDialog as its context.
     */
    Activity mActivity;

    ArticleModel articleModel;

    private int idCate;

    public VHVPhongTucDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        View v = inflater.inflate(R.layout.fragment_phongtuc_detail, null);
        initUI(v);
        return v;
    }

    public void setArticleModel(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public void setIdCate(int idCate) {
        this.idCate = idCate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initUI(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvDescription = (TextView) v.findViewById(R.id.tv_description);
        imgCover = (ImageView) v.findViewById(R.id.img_cover);
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads articleModel when tapped; without a model the tap does nothing.
                if (articleModel == null)
                    return;
                // Passes the model's relative image path and its category id to the dialog.
                VHVImageDialog imageDialog = new VHVImageDialog(mActivity, articleModel.getImage_url(), articleModel.getCategory_id());
                imageDialog.show();
            }
        });
    }


    /**
     * Each part is guarded on its own: an empty title or content only skips that text, while the
     * cover image is requested whenever the model is non-null.
     */
    private void initData() {
        if(articleModel!=null) {
            if (!TextUtils.isEmpty(articleModel.getTitle()))
                tvTitle.setText(articleModel.getTitle());

            if (!TextUtils.isEmpty(articleModel.getContent())){
                String text=articleModel.getContent();
                // Plain text keeps its line breaks; otherwise the content is rendered as HTML
                if (text.contains("\n"))
                    tvDescription.setText(text);
                else
                tvDescription.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            }

            // Category 16 uses its own image display options
            if (articleModel.getCategory_id()==16) {
                try {
                    // Both branches build the same URL from the fixed host plus the model's image
                    // path. Only the options passed to the loader differ: optionsTangLe here and
                    // optionsVHV in the other branch.
                    if(ImageLoader.getInstance()!=null)
                        ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example" + articleModel.getImage_url(), imgCover, Utils.optionsTangLe);
                }catch (Exception e){
                    // Any exception from getInstance or displayImage is only printed, so initData
                    // still returns normally.
                    e.printStackTrace();
                }
            }
            else {
                try {
                    if(ImageLoader.getInstance()!=null)
                        ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example" + articleModel.getImage_url(), imgCover, Utils.optionsVHV);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
