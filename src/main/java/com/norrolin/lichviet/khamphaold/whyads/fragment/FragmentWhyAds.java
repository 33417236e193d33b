/*
 * Shows one page of a four-page explanation inside a parent dialog fragment that is cast to
 * WhyHasAdsInApp. The adapter sets the page index, which is saved and restored through the state
 * bundle and then read when the view holder is built during onCreateView. The holder fills in the
 * title, the spaced paragraphs and the image for that index. On the last page, an accept button
 * stores an agreement flag in shared preferences and closes the parent, and a close icon closes it
 * from any page.
 */
package com.norrolin.lichviet.khamphaold.whyads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.khamphaold.whyads.dialog.StringLineSpacing;
import com.norrolin.lichviet.khamphaold.whyads.dialog.WhyHasAdsInApp;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class FragmentWhyAds extends Fragment {
    /**
     * Page index, default 0, which selects the content in the holder's switch.
     */
    private int position;

    /**
     * Must be called before onCreateView, because the holder reads position only once, while it is
     * being built.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    private ViewGroup mViewGroupWhyAds;
    private ViewHolderFragmentWhyAds mViewHolderFragmentWhyAds;

    /**
     * The framework needs the public no-argument constructor to re-create the fragment, and in
     * that case the setter is not called.
     */
    public FragmentWhyAds() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the index after re-creation, keeping the current value if the key is
            // absent.
            position = savedInstanceState.getInt("why_ads_position", position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("why_ads_position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in a field, so a later onCreateView on the same instance reuses the
        // view and its holder and does not append the paragraphs a second time.
        if (mViewGroupWhyAds == null) {
            // The view is inflated without a parent, and the fragment manager attaches the
            // returned view itself.
            mViewGroupWhyAds = (ViewGroup) inflater.inflate(R.layout.item_whyads, null, false);
            mViewHolderFragmentWhyAds = new ViewHolderFragmentWhyAds(mViewGroupWhyAds);
            mViewGroupWhyAds.setTag(mViewHolderFragmentWhyAds);
        } else {
            mViewHolderFragmentWhyAds = (ViewHolderFragmentWhyAds) mViewGroupWhyAds.getTag();
        }
        // The status bar padding is applied again on every call, including when the view is
        // reused.
        Utils.setPaddingStatusBarRel(mViewGroupWhyAds.findViewById(R.id.status_bar), getActivity());
        return mViewGroupWhyAds;
    }

    /**
     * Binds the page views, wires both clicks and fills in the content once, as it is constructed.
     */
    class ViewHolderFragmentWhyAds {
        private TextView textViewTitlePage;
        private TextView textViewContentPage;
        private TextView textViewAcceptPage;
        private ImageView imageViewWhyAds;
        private ImageView imageViewCloseWhyAds;

        public ViewHolderFragmentWhyAds(ViewGroup viewGroup) {
            // Binding must come first, because setListener uses the bound fields for both the
            // listeners and the content.
            bindView(viewGroup);
            setListener();
        }

        private void bindView(ViewGroup viewGroup) {
            textViewTitlePage = viewGroup.findViewById(R.id.textview_title_page);
            textViewContentPage = viewGroup.findViewById(R.id.textview_content_page);
            textViewAcceptPage = viewGroup.findViewById(R.id.textview_accept_page);
            imageViewWhyAds = viewGroup.findViewById(R.id.imageview_topbar);
            imageViewCloseWhyAds = viewGroup.findViewById(R.id.imageview_close_why_ads);
        }

        private void setListener() {
            imageViewCloseWhyAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the cast or the dismiss call, such as a
                    // ClassCastException when the parent is of another type, is printed and the
                    // click is ignored.
                    try {
                        ((WhyHasAdsInApp)getParentFragment()).dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            textViewAcceptPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records agreement as true under "i_agree_why_ads_key" before dismissing the
                    // parent.
                    com.norrolin.lichviet.khamphaold.util.Utils.setSharedPreferences(getActivity(), "i_agree_why_ads_key", true);
                    ((WhyHasAdsInApp)getParentFragment()).dismiss();
                }
            });

            // Indices 0 to 3 match the adapter's four pages, and any other value shows page 0's
            // content.
            switch (position) {
                case 0:
                    textViewTitlePage.setText(getString(R.string.title_page1));
                    // The margin_top dimension is used for both the top and bottom spacing of each
                    // paragraph, and getDimension's float pixel value is truncated to an int.
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph1), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph2), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph3), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    imageViewWhyAds.setImageResource(R.drawable.ads_page_1);
                    // INVISIBLE hides the accept button but keeps its layout space, so the pages
                    // line up the same way.
                    textViewAcceptPage.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    textViewTitlePage.setText(getString(R.string.title_page2));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content2_paragraph1), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content2_paragraph2), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    imageViewWhyAds.setImageResource(R.drawable.ads_page_2);
                    textViewAcceptPage.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    textViewTitlePage.setText(getString(R.string.title_page3));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content3_paragraph1), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content3_paragraph2), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    imageViewWhyAds.setImageResource(R.drawable.ads_page_3);
                    textViewAcceptPage.setVisibility(View.INVISIBLE);
                    break;

                case 3:
                    textViewTitlePage.setText(getString(R.string.title_page4));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content4_paragraph1), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content4_paragraph2), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content4_paragraph3), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    imageViewWhyAds.setImageResource(R.drawable.ads_page_4);
                    // The accept button is visible only on the last page, so agreement can only be
                    // given after reaching it.
                    textViewAcceptPage.setVisibility(View.VISIBLE);
                    break;

                // Falls back to the same content as case 0.
                default:
                    textViewTitlePage.setText(getString(R.string.title_page1));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph1), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph2), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    StringLineSpacing.appendLine(textViewContentPage, getString(R.string.title_content1_paragraph3), (int) getResources().getDimension(R.dimen.margin_top), (int) getResources().getDimension(R.dimen.margin_top));
                    imageViewWhyAds.setImageResource(R.drawable.ads_page_1);
                    textViewAcceptPage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
