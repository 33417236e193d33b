/*
 * Displays one article's title and body text over a background drawable picked by the caller. The
 * caller stores the model and background id through setArticleModel before the view is created.
 * onViewCreated then runs initData once, so later calls to the setter do not redraw a screen that
 * is already open. A null model, or an empty title or content, leaves the layout's own text in
 * place.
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

public class VHVDongDaoDetailFragment extends BaseFragment {

    TextView tvTitle, tvDescription;
    ArticleModel articleModel;
    int idBg;

    public VHVDongDaoDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dongdao_detail, null);
        initUI(v);
        // The view with id status_bar is passed, together with the host activity, to
        // Utils.setPaddingStatusBarLin.
        Utils.setPaddingStatusBarLin(v.findViewById(R.id.status_bar), getActivity());
        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView returns, so getView() and the text views found by initUI
        // are already set.
        initData();
    }


    private void initUI(View v) {
        tvTitle=v.findViewById(R.id.tv_title);
        tvDescription=v.findViewById(R.id.tv_description);
    }

    private void initData() {
        // idBg is still 0 when setArticleModel was never called, and setBackgroundResource(0)
        // removes the background.
        getView().setBackgroundResource(idBg);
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

    public void setArticleModel(ArticleModel model, int idBg){
        this.articleModel=model;
        this.idBg=idBg;
    }

}
