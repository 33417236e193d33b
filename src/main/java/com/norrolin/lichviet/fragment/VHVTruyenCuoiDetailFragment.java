/*
 * Shows the title and body text of one ArticleModel on a detail screen. setArticleModel has to run
 * before the view is created, since onViewCreated calls initData once and nothing redraws the text
 * afterwards. A null model, or an empty title or content, leaves the layout's own text in place.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class VHVTruyenCuoiDetailFragment extends BaseFragment {

    TextView tvTitle, tvDescription;
    ArticleModel articleModel;

    public VHVTruyenCuoiDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_truyen_cuoi_detail, null);
        initUI(v);
        // The view with id status_bar is passed, together with the host activity, to
        // Utils.setPaddingStatusBarLin.
        Utils.setPaddingStatusBarLin(v.findViewById(R.id.status_bar), getActivity());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs here rather than in onCreateView, so tvTitle and tvDescription have
        // already been found by initUI.
        initData();
    }


    private void initUI(View v) {
        tvTitle=v.findViewById(R.id.tv_title);
        tvDescription=v.findViewById(R.id.tv_description);
    }

    /**
     * Only the title and content are used. An empty value skips its own view, so a model with only
     * content still fills the body.
     */
    private void initData() {
        if (articleModel!=null){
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

        }
    }

    /**
     * Stores the model only; the screen reads it when onViewCreated calls initData.
     */
    public void setArticleModel(ArticleModel model){
        this.articleModel=model;
    }

}
