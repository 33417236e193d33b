/*
 * Custom view, a RelativeLayout despite its name, that fills an inflated horoscope layout from a
 * HoroscopModel and a CHDObject. Callers pass both models through setData and then call init,
 * which fills the title section from the CHDObject and the remaining sections only when the
 * horoscope model is set. Love, career and mood strings have the form count-dash-text: the text
 * goes into a label, and the count adds that many icons to a row.
 */
package com.norrolin.lichviet.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.HoroscopModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class ItemHoroscopFragment extends RelativeLayout {
    HoroscopModel horoscopModel;
    CHDObject chdObject;
    private View view;
    private TextView title;
    private Context context;
    /**
     * Container exposed through its getter so callers can insert native ad views.
     */
    private LinearLayout layoutNativeAds;

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public ItemHoroscopFragment(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout to this view, so view is this layout
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_horoscop,this);
        layoutNativeAds = (LinearLayout) view.findViewById(R.id.layout_native_ads);
    }

    /**
     * initTitle always runs and reads chdObject, so setData must have supplied a CHDObject first.
     * The icon rows are appended to, not cleared, so each further init call adds another set of
     * icons.
     */
    public void init(){
        initTitle(view);
        if (null != horoscopModel) initTinhCam(view);
        if (null != horoscopModel) initSuNghiep(view);
        if (null != horoscopModel) initTamTrang(view);
        if (null != horoscopModel) initTheChat(view);
        if (null != horoscopModel) initMayMan(view);
    }

    public void setData(HoroscopModel horoscopModel, CHDObject chdObject){
        this.horoscopModel = horoscopModel;
        this.chdObject = chdObject;
    }

    @SuppressLint("SetTextI18n")
    private void initTitle(View rootView){
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        // Builds a bold title followed by the date range in parentheses on the next line.
        title.setText(Html.fromHtml("<b>" + chdObject.getTitle() + "</b>" + "<br>" + "(" + chdObject.getStartDate() + " - "
                + chdObject.getEndDate() + ")"));
        ((ImageView) rootView.findViewById(R.id.img_avatar)).setImageResource(chdObject.getIconId());
        ((ImageView) rootView.findViewById(R.id.img_icon)).setImageResource(chdObject.getSymbolId());
    }

    @SuppressLint("SetTextI18n")
    private void initTinhCam(View rootView){
        // For example, "3-some text" gives 3 icons and the label "some text". A count that will
        // not parse leaves 0 icons, but the text must still contain a dash or reading index 1
        // throws.
        String[] tinhCam = horoscopModel.getTinhCam().split("-");
        int heart = 0;
        try {
            heart = Integer.parseInt(tinhCam[0]);
        } catch (Exception e) {
        }
        ((TextView) rootView.findViewById(R.id.tv_tinh_cam)).setText(tinhCam[1]);
        LinearLayout imgStartLayout = (LinearLayout) rootView.findViewById(R.id.layout_tinh_cam);
        for (int i = 0; i < heart; i++) {
            View view = new View(context);
            // Each icon is 20dp wide with a 10dp left margin, converted to pixels for this
            // context, and as tall as the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.convertDpToPixel(20, context), LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = Utils.convertDpToPixel(10, context);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.cunghoangdao_tinhcam);
            imgStartLayout.addView(view);
        }
    }
    @SuppressLint("SetTextI18n")
    private void initSuNghiep(View rootView){
        // Same count-dash-text format and icon layout as the love section, using the career
        // drawable.
        String[] suNghiep = horoscopModel.getSuNghiep().split("-");
        int heart = 0;
        try {
            heart = Integer.parseInt(suNghiep[0]);
        } catch (Exception e) {
        }
        ((TextView) rootView.findViewById(R.id.tv_su_nghiep)).setText(suNghiep[1]);
        LinearLayout imgStartLayout = (LinearLayout) rootView.findViewById(R.id.layout_su_nghiep);
        for (int i = 0; i < heart; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.convertDpToPixel(20, context), LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = Utils.convertDpToPixel(10, context);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.cunghoangdao_sunghiep);
            imgStartLayout.addView(view);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTamTrang(View rootView){
        // Same count-dash-text format and icon layout, using the mood drawable.
        String[] tamTrang = horoscopModel.getTamTrang().split("-");
        int heart = 0;
        try {
            heart = Integer.parseInt(tamTrang[0]);
        } catch (Exception e) {
        }
        ((TextView) rootView.findViewById(R.id.tv_tam_trang)).setText(tamTrang[1]);
        LinearLayout imgStartLayout = (LinearLayout) rootView.findViewById(R.id.layout_tam_trang);
        for (int i = 0; i < heart; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.convertDpToPixel(20, context), LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = Utils.convertDpToPixel(10, context);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.cunghoangdao_ngaysinh_tamtrang);
            imgStartLayout.addView(view);
        }
    }

    private void initTheChat(View rootView){
        // Splits on a dash with spaces around it: the first part goes to the percent label and the
        // second to the description, so both parts must be present.
        String[] theChat = horoscopModel.getTheChat().split(" - ");
        ((TextView) rootView.findViewById(R.id.tv_persent_the_chat)).setText(theChat[0]);
        ((TextView) rootView.findViewById(R.id.tv_the_chat)).setText(theChat[1]);
    }

    /**
     * The lucky number is joined to an empty string before setText, so it is shown as text rather
     * than being read as a resource id if it is numeric.
     */
    private void initMayMan(View rootView){
        ((TextView) rootView.findViewById(R.id.tv_lucky_color)).setText(horoscopModel.getMauMayMan());
        ((TextView) rootView.findViewById(R.id.tv_lucky_star)).setText(horoscopModel.getSaoHopCa());
        ((TextView) rootView.findViewById(R.id.tv_lucky_number)).setText("" + horoscopModel.getSoMayMan());
        ((TextView) rootView.findViewById(R.id.tv_lucky_percent)).setText(horoscopModel.getDamPhanThanhCong());
    }

}
