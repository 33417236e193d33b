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

/**
 * List adapter whose items are ContentXemSao rows plus an ad View stored in the same list at
 * AD_INDEX. Rows are built in code rather than inflated, and are sized from the width passed in.
 */
public class AdapterContentXemSao extends ArrayAdapter<Object> {

    /**
     * Held per instance. The latest constructor or addNativeMopub call decides which position
     * getView treats as the ad.
     */
    private int AD_INDEX = 0;

    private ArrayList<Object> list;
    private Context context;
    private LayoutInflater inflater;
    private IWhyAds delegateWhyAds;

    private int width;
    private NativeAd ad;
    private View nativeMopub;

    public AdapterContentXemSao(IWhyAds delegateWhyAds, Context context,  int width, ArrayList<Object> list) {
        super(context, 0, list);
        this.delegateWhyAds = delegateWhyAds;
        this.context = context;
        this.width = width;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts one past the last row, where an appended ad will land; with 12 rows the ad goes
        // at 12.
        AD_INDEX = list.size();
    }

    public ArrayList<Object> getAllData() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        // The ad slot returns the stored View as is. convertView is ignored, so the ad view is
        // never rebuilt or rebound.
        if (position == AD_INDEX && ad != null) {
            result = (View) list.get(position);
            return result;
        } else if (position == AD_INDEX && nativeMopub != null) {
            result = (View) list.get(position);
            return result;
        }

        TextView textView1 = null;
        TextView textViewSex = null;
        TextView textViewBirthday = null;
        TextView textView8 = null;
        TextView textView9 = null;
        TextView textView10 = null;
        RelativeLayout relativeLayoutTitle = null;
        RelativeLayout relativeLayout4 = null;
        RelativeLayout relativeLayout7 = null;
        // Paddings are fractions of width. For width 1080, width/40 = 27 px (2.5%) and width/25 =
        // 43 px (4%).
        int padding2_5Percent = width/40;
        int padding4Percent = width/25;
        // Only a RelativeLayout can take the reuse path below; any other recycled view gets a
        // freshly built row.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundResource(R.drawable.bgr_item_content_detail);
            relativeLayout.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            result = relativeLayout;

            RelativeLayout relativeLayout1 = new RelativeLayout(context);
            relativeLayout1.setId(R.id.id_1);
            // Rows are 95% of width: 1080 - 1080/20 = 1026 px. The two info blocks below each take
            // half of that, 513 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width - width / 20, width / 9);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout1.setLayoutParams(layoutParams);
            relativeLayout.addView(relativeLayout1);
            relativeLayoutTitle = relativeLayout1;

            textView1 = new TextView(context);
            textView1.setId(R.id.id_2);
            textView1.setTextSize(Utils.pixelsToSp(context, (width / 21)));
            textView1.setTextColor(Color.rgb(0, 102, 255));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width - width / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = padding4Percent;
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            textView1.setLayoutParams(layoutParams1);
            relativeLayout1.addView(textView1);

            RelativeLayout relativeLayout4Tem = new RelativeLayout(context);
            relativeLayout4Tem.setId(R.id.id_4);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((width - width / 20) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.addRule(RelativeLayout.BELOW, relativeLayout1.getId());
            layoutParams4.leftMargin = padding4Percent;
            relativeLayout4Tem.setLayoutParams(layoutParams4);
            relativeLayout.addView(relativeLayout4Tem);
            relativeLayout4 = relativeLayout4Tem;

            TextView textView4 = new TextView(context);
            textView4.setId(R.id.id_5);
            textView4.setTextColor(Color.rgb(1, 46, 128));
            textView4.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textView4.setPadding(0, padding2_5Percent, 0, 0);
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView4.setLayoutParams(layoutParams5);
            relativeLayout4Tem.addView(textView4);
            textViewSex = textView4;

            TextView textView5 = new TextView(context);
            textView5.setId(R.id.id_6);
            textView5.setTextColor(Color.rgb(1, 46, 128));
            textView5.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textView5.setPadding(0, 0, 0, padding2_5Percent);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams6.addRule(RelativeLayout.BELOW, textView4.getId());
            textView5.setLayoutParams(layoutParams6);
            relativeLayout4Tem.addView(textView5);
            textViewBirthday = textView5;

            RelativeLayout relativeLayout7Tem = new RelativeLayout(context);
            relativeLayout7Tem.setId(R.id.id_7);
            RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((width - width / 20) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams7.addRule(RelativeLayout.BELOW, relativeLayout1.getId());
            layoutParams7.rightMargin = padding4Percent;
            relativeLayout7Tem.setLayoutParams(layoutParams7);
            relativeLayout.addView(relativeLayout7Tem);
            relativeLayout7 = relativeLayout7Tem;

            TextView textView7 = new TextView(context);
            textView7.setId(R.id.id_8);
            textView7.setTextColor(Color.rgb(1, 46, 128));
            textView7.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textView7.setPadding(padding4Percent * 2, padding2_5Percent, 0, 0);
            RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView7.setLayoutParams(layoutParams8);
            relativeLayout7Tem.addView(textView7);
            textView8 = textView7;

            TextView textView7Tem = new TextView(context);
            textView7Tem.setId(R.id.id_9);
            textView7Tem.setTextColor(Color.rgb(1, 46, 128));
            textView7Tem.setTextSize(Utils.pixelsToSp(context, (width / 22)));
            textView7Tem.setPadding(padding4Percent * 2, 0, 0, padding2_5Percent);
            RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams9.addRule(RelativeLayout.BELOW, textView7.getId());
            textView7Tem.setLayoutParams(layoutParams9);
            relativeLayout7Tem.addView(textView7Tem);
            textView9 = textView7Tem;

            TextView textView9Tem = new TextView(context);
            textView9Tem.setId(R.id.id_10);
            textView9Tem.setGravity(Gravity.LEFT);
            textView9Tem.setTextColor(Color.rgb(51, 51, 51));
            textView9Tem.setTextSize(Utils.pixelsToSp(context, (width / 24)));
            textView9Tem.setPadding(width / 40, width / 40, width / 40, width / 20);
            RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(width - width / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams10.addRule(RelativeLayout.BELOW, relativeLayout4Tem.getId());
            layoutParams10.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView9Tem.setLayoutParams(layoutParams10);
            relativeLayout.addView(textView9Tem);
            textView10 = textView9Tem;
        } else {
            result = convertView;
            RelativeLayout relativeLayout = (RelativeLayout) convertView;
            RelativeLayout relativeLayout1 = (RelativeLayout) (relativeLayout.getChildAt(0));
            textView1 = (TextView) relativeLayout1.getChildAt(0);

            RelativeLayout relativeLayout4Tem = ((RelativeLayout) relativeLayout.getChildAt(1));
            TextView textView4 = (TextView) relativeLayout4Tem.getChildAt(0);
            TextView textView5 = (TextView) relativeLayout4Tem.getChildAt(1);

            RelativeLayout relativeLayout7Tem = ((RelativeLayout) relativeLayout.getChildAt(2));
            TextView textView7 = (TextView) relativeLayout7Tem.getChildAt(0);
            TextView textView9Tem = (TextView) relativeLayout7Tem.getChildAt(1);

            TextView textView9Tem2 = (TextView) relativeLayout.getChildAt(3);

            relativeLayoutTitle = relativeLayout1;
            relativeLayout4 = relativeLayout4Tem;
            relativeLayout7 = relativeLayout7Tem;

            textViewSex = textView4;
            textViewBirthday = textView5;
            textView8 = textView7;
            textView9 = textView9Tem;
            textView10 = textView9Tem2;
        }
        ContentXemSao contentXemSao = (ContentXemSao) list.get(position);
        // Type 1 shows both info blocks and places the description under the left block. Any other
        // type hides them and places it under the title. The BELOW rule is reset on every bind
        // because a reused row keeps the rule from its previous item.
        if (contentXemSao.getType() == 1) {
            relativeLayout4.setVisibility(View.VISIBLE);
            relativeLayout7.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView10.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, relativeLayout4.getId());
            textView10.setLayoutParams(layoutParams);
            textViewSex.setText(contentXemSao.getSex());
            textViewBirthday.setText(contentXemSao.getBirthday());
            textView9.setText(contentXemSao.getSao());
            // The right block shows han on top and sao beneath it.
            textView8.setText(contentXemSao.getHan());
        } else {
            relativeLayout4.setVisibility(View.GONE);
            relativeLayout7.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView10.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, relativeLayoutTitle.getId());
            textView10.setLayoutParams(layoutParams);
        }

        textView1.setText(contentXemSao.getTitle());
        // The description is parsed as HTML and stored on the TextView as a Spannable.
        textView10.setText(Html.fromHtml(contentXemSao.getDescription()), TextView.BufferType.SPANNABLE);

        return result;
    }

    public NativeAd getNativeAdFacebook() {
        return ad;
    }

    public View getNativeMopub() {
        return  nativeMopub;
    }

    /**
     * Drops the ad entry at AD_INDEX and releases the Facebook ad's view registration. Each
     * removal refreshes the list.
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

    public void addNativeMopub(Context context, View nativeAdViewContainer, com.mopub.nativeads.NativeAd nativeAd, ViewBinder binder) {
        if (nativeAd == null || binder == null)
            return;

        // An existing ad of either kind is removed first, so only the new ad occupies the slot.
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

        // Inflates and binds the ad into the given container. The returned view is what the list
        // stores as the ad item.
        nativeMopub = new AdapterHelper(context, 0, 10).getAdView(null,
                (ViewGroup)nativeAdViewContainer, nativeAd, binder);

        // Inside the list the ad hides its close button and shows its title.
        nativeMopub.findViewById(R.id.nativeAdClose).setVisibility(View.GONE);
        nativeMopub.findViewById(R.id.adsTitleListView).setVisibility(View.VISIBLE);
        list.add(AD_INDEX, nativeMopub);

        notifyDataSetChanged();

        // The delegate is told only after a MoPub ad was actually inserted; the early returns skip
        // it.
        if (delegateWhyAds != null) {
            delegateWhyAds.addWhyAds();
        }
    }
}
