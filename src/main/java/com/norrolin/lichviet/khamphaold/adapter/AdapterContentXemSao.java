/*
 * ListView adapter that draws ContentXemSao cards from views built entirely in code, and can
 * append a single native ad view as an extra list entry. The backing list holds Objects: content
 * items, plus one ad View at position AD_INDEX once an ad is added, which getView returns as is.
 * addNativeMopub and removeAds edit the shared list in place and then call notifyDataSetChanged.
 * getView's cast to ContentXemSao relies on every position other than the ad slot holding a
 * content item. Card sizes, margins and text sizes are all fractions of the width passed in.
 */
package com.norrolin.lichviet.khamphaold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.lichviet.khamphaold.delegate.IWhyAds;
import com.norrolin.lichviet.khamphaold.model.ContentXemSao;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterContentXemSao extends ArrayAdapter<Object> {

    /**
     * Held per instance. The latest constructor or addNativeMopub call decides which position
     * getView treats as the ad.
     */
    private int AD_INDEX = 0;

    /**
     * This is the same list reference handed to the ArrayAdapter superclass, so direct add or
     * remove here changes what getCount and getItem report.
     */
    private ArrayList<Object> list;
    private Context context;
    private LayoutInflater inflater;
    private IWhyAds delegateWhyAds;

    /**
     * Target row width in pixels; every size and padding in getView is derived from it.
     */
    private int width;
    /**
     * When non-null, getView and removeAds treat the list entry at AD_INDEX as this ad.
     */
    private NativeAd ad;
    /**
     * Ad view built by addNativeMopub; it is also stored in the list at AD_INDEX.
     */
    private View nativeMopub;

    /**
     * The delegate may be null and is told after an ad is added; the list is stored by reference,
     * not copied.
     */
    public AdapterContentXemSao(IWhyAds delegateWhyAds, Context context,  int width, ArrayList<Object> list) {
        super(context, 0, list);
        this.delegateWhyAds = delegateWhyAds;
        this.context = context;
        this.width = width;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Puts the ad slot just past the initial items; for example, 5 items place AD_INDEX at 5,
        // where the next ad would be appended.
        AD_INDEX = list.size();
    }

    /**
     * Returns the live backing list, including the ad View entry if one is present.
     */
    public ArrayList<Object> getAllData() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        // The ad slot returns the stored ad view itself and ignores convertView, so the same View
        // instance is shown each time.
        if (position == AD_INDEX && ad != null) {
            return (View) list.get(position);
        } else if (position == AD_INDEX && nativeMopub != null) {
            return (View) list.get(position);
        }

        TextView textViewTitle = null;
        TextView textViewSex = null;
        TextView textViewBirthday = null;
        TextView textViewHan = null;
        TextView textViewSao = null;
        TextView textViewDescription = null;
        RelativeLayout relativeLayoutTitle = null;
        RelativeLayout relativeLayoutSexBirthday = null;
        RelativeLayout relativeLayoutHanSao = null;
        // Both paddings scale with width: for width 1000, 1000/40 gives 25 px and 1000/25 gives 40
        // px, using integer division.
        int padding2_5Percent = width/40;
        int padding4Percent = width/25;
        // Builds a fresh card when there is no recycled view or the recycled one is not a
        // RelativeLayout.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundResource(R.drawable.bgr_item_content_detail);
            relativeLayout.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            result = relativeLayout;

            relativeLayoutTitle = new RelativeLayout(context);
            relativeLayoutTitle.setId(R.id.id_1);
            // The title strip is 95% of the width wide and width/9 tall; for width 1000 that is
            // 950 x 111.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width - width / 20, width / 9);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayoutTitle.setLayoutParams(layoutParams);
            relativeLayout.addView(relativeLayoutTitle);

            textViewTitle = new TextView(context);
            textViewTitle.setId(R.id.id_2);
            // Text sizes are width fractions (here width/21) passed through Utils.pixelsToSp, so
            // the type scales with the row width.
            textViewTitle.setTextSize(Utils.pixelsToSp(context, (width / 21)));
            textViewTitle.setTextColor(Color.rgb(0, 102, 255));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width - width / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = padding4Percent;
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            textViewTitle.setLayoutParams(layoutParams1);
            relativeLayoutTitle.addView(textViewTitle);

            relativeLayoutSexBirthday = new RelativeLayout(context);
            relativeLayoutSexBirthday.setId(R.id.id_4);
            // Each info column takes half of the 95% content width, for example 950/2 = 475 at
            // width 1000; this column sits on the left under the title.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((width - width / 20) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.addRule(RelativeLayout.BELOW, relativeLayoutTitle.getId());
            layoutParams4.leftMargin = padding4Percent;
            relativeLayoutSexBirthday.setLayoutParams(layoutParams4);
            relativeLayout.addView(relativeLayoutSexBirthday);

            textViewSex = new TextView(context);
            textViewSex.setId(R.id.id_5);
            textViewSex.setTextColor(Color.rgb(1, 46, 128));
            textViewSex.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textViewSex.setPadding(0, padding2_5Percent, 0, 0);
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewSex.setLayoutParams(layoutParams5);
            relativeLayoutSexBirthday.addView(textViewSex);

            textViewBirthday = new TextView(context);
            textViewBirthday.setId(R.id.id_6);
            textViewBirthday.setTextColor(Color.rgb(1, 46, 128));
            textViewBirthday.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textViewBirthday.setPadding(0, 0, 0, padding2_5Percent);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Birthday stacks under sex inside the left column; the ids assigned above are what
            // these BELOW rules reference.
            layoutParams6.addRule(RelativeLayout.BELOW, textViewSex.getId());
            textViewBirthday.setLayoutParams(layoutParams6);
            relativeLayoutSexBirthday.addView(textViewBirthday);

            relativeLayoutHanSao = new RelativeLayout(context);
            relativeLayoutHanSao.setId(R.id.id_7);
            RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((width - width / 20) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right column is pinned to the parent's right edge and mirrors the left column's
            // margin.
            layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams7.addRule(RelativeLayout.BELOW, relativeLayoutTitle.getId());
            layoutParams7.rightMargin = padding4Percent;
            relativeLayoutHanSao.setLayoutParams(layoutParams7);
            relativeLayout.addView(relativeLayoutHanSao);

            textViewHan = new TextView(context);
            textViewHan.setId(R.id.id_8);
            textViewHan.setTextColor(Color.rgb(1, 46, 128));
            textViewHan.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            // A left padding of twice the 4% inset (80 px at width 1000) offsets the right
            // column's text.
            textViewHan.setPadding(padding4Percent * 2, padding2_5Percent, 0, 0);
            RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewHan.setLayoutParams(layoutParams8);
            relativeLayoutHanSao.addView(textViewHan);

            textViewSao = new TextView(context);
            textViewSao.setId(R.id.id_9);
            textViewSao.setTextColor(Color.rgb(1, 46, 128));
            textViewSao.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textViewSao.setPadding(padding4Percent * 2, 0, 0, padding2_5Percent);
            RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams9.addRule(RelativeLayout.BELOW, textViewHan.getId());
            textViewSao.setLayoutParams(layoutParams9);
            relativeLayoutHanSao.addView(textViewSao);

            textViewDescription = new TextView(context);
            textViewDescription.setId(R.id.id_10);
            textViewDescription.setGravity(Gravity.LEFT);
            textViewDescription.setTextColor(Color.rgb(51, 51, 51));
            textViewDescription.setTextSize(Utils.pixelsToSp(context, (width / 24)));
            textViewDescription.setPadding(width / 40, width / 40, width / 40, width / 20);
            RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(width - width / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This initial anchor assumes the full layout; the bind step below re-anchors the
            // description for each item type.
            layoutParams10.addRule(RelativeLayout.BELOW, relativeLayoutSexBirthday.getId());
            layoutParams10.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textViewDescription.setLayoutParams(layoutParams10);
            relativeLayout.addView(textViewDescription);
        } else {
            result = convertView;
            RelativeLayout relativeLayout = (RelativeLayout) convertView;
            relativeLayoutTitle = (RelativeLayout) (relativeLayout.getChildAt(0));
            textViewTitle = (TextView) relativeLayoutTitle.getChildAt(0);

            relativeLayoutSexBirthday = ((RelativeLayout) relativeLayout.getChildAt(1));
            textViewSex = (TextView) relativeLayoutSexBirthday.getChildAt(0);
            textViewBirthday = (TextView) relativeLayoutSexBirthday.getChildAt(1);

            relativeLayoutHanSao = ((RelativeLayout) relativeLayout.getChildAt(2));
            textViewHan = (TextView) relativeLayoutHanSao.getChildAt(0);
            textViewSao = (TextView) relativeLayoutHanSao.getChildAt(1);

            textViewDescription = (TextView) relativeLayout.getChildAt(3);
        }
        // Any position other than the ad slot must hold a ContentXemSao, or this cast throws
        // ClassCastException.
        ContentXemSao contentXemSao = (ContentXemSao) list.get(position);
        // Type 1 shows both info columns with the description below them, while any other type
        // hides them and moves the description up under the title. Both branches set visibility
        // and the BELOW anchor because a recycled card may still carry the other type's state.
        if (contentXemSao.getType() == 1) {
            relativeLayoutSexBirthday.setVisibility(View.VISIBLE);
            relativeLayoutHanSao.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textViewDescription.getLayoutParams();
            // addRule overwrites the earlier BELOW anchor rather than adding a second one.
            layoutParams.addRule(RelativeLayout.BELOW, relativeLayoutSexBirthday.getId());
            textViewDescription.setLayoutParams(layoutParams);
            textViewSex.setText(contentXemSao.getSex());
            textViewBirthday.setText(contentXemSao.getBirthday());
            textViewSao.setText(contentXemSao.getSao());
            textViewHan.setText(contentXemSao.getHan());
        } else {
            relativeLayoutSexBirthday.setVisibility(View.GONE);
            relativeLayoutHanSao.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textViewDescription.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, relativeLayoutTitle.getId());
            textViewDescription.setLayoutParams(layoutParams);
        }

        // Title and description are set for every type; the description is rendered from HTML and
        // kept spannable.
        textViewTitle.setText(contentXemSao.getTitle());
        textViewDescription.setText(Html.fromHtml(contentXemSao.getDescription()), TextView.BufferType.SPANNABLE);

        return result;
    }

    public NativeAd getNativeAdFacebook() {
        return ad;
    }

    public View getNativeMopub() {
        return  nativeMopub;
    }

    /**
     * Removes whichever ad is held from the slot at AD_INDEX and notifies the adapter; with no ad
     * held it does nothing. The Facebook ad has its view unregistered before its entry is dropped.
     */
    public void removeAds() {

        if (ad != null) {
            ad.unregisterView();
            list.remove(AD_INDEX);

            ad = null;

            notifyDataSetChanged();
        }

        if (nativeMopub != null) {
            list.remove(AD_INDEX);
            nativeMopub = null;

            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any current ad with a Mopub native ad appended at the end of the list, then tells
     * the delegate, and does nothing if nativeAd or binder is null. For example, with 5 content
     * items and an old ad at 5, the old ad is removed, the count drops back to 5, and the new ad
     * is inserted at 5.
     */
    public void addNativeMopub(Context context, View nativeAdViewContainer, com.mopub.nativeads.NativeAd nativeAd, ViewBinder binder) {
        if (nativeAd == null || binder == null)
            return;

        // Clearing old ads first keeps a single ad entry, so AD_INDEX remains the only non-content
        // position.
        if (nativeMopub != null) {
            list.remove(AD_INDEX);
            nativeMopub = null;

            notifyDataSetChanged();
        }

        if (ad != null) {
            ad.unregisterView();
            list.remove(AD_INDEX);
            ad = null;

            notifyDataSetChanged();
        }

        // Recomputed from the current count once any earlier ad is removed, so the new ad lands at
        // the end.
        AD_INDEX = getCount();

        // AdapterHelper renders the ad into the given container using the binder's view mapping.
        nativeMopub = new AdapterHelper(context, 0, 10).getAdView(null,
                (ViewGroup)nativeAdViewContainer, nativeAd, binder);

        // Inside the list, the close control is hidden and the list-ad title is shown.
        nativeMopub.findViewById(R.id.nativeAdClose).setVisibility(View.GONE);
        nativeMopub.findViewById(R.id.adsTitleListView).setVisibility(View.VISIBLE);
        list.add(AD_INDEX, nativeMopub);

        notifyDataSetChanged();

        // The delegate is optional and is called only after the ad is in place and the adapter has
        // been notified.
        if (delegateWhyAds != null) {
            delegateWhyAds.addWhyAds();
        }
    }
}
