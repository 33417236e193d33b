/*
 * RecyclerView adapter that shows DictionaryDataXongDat entries as rows. Each row holds an
 * upper-cased name, a year number, the part of getDetailsMenh before the first '(', an image
 * chosen from getDetails12ConGiap and a star rating from getDetailsPoint. Tapping a row opens a
 * full-screen dialog with the same entry in more detail, reusing the same image and star helpers.
 * The ViewHolder is an inner class, so it builds its dialogs with the adapter's context.
 */
package com.norrolin.lichviet.khamphaold.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListViewXongDat extends RecyclerView.Adapter<AdapterListViewXongDat.ViewHolder> {

    private Context mContext;
    private int resources;
    /**
     * getItemCount and onBindViewHolder read this list directly, so its size defines the row
     * count.
     */
    private ArrayList<DictionaryDataXongDat> listTuoiHopXongDat = new ArrayList<>();

    public AdapterListViewXongDat(Context context, int resources, ArrayList<DictionaryDataXongDat> listTuoiHopXongDat) {
        this.mContext = context;
        this.resources = resources;
        setListTuoiHopXongDat(listTuoiHopXongDat);
    }

    /**
     * Swaps the list reference without notifying, so a displayed RecyclerView shows the new rows
     * only after a notify call.
     */
    public void setListTuoiHopXongDat(ArrayList<DictionaryDataXongDat> listTuoiHopXongDat) {
        this.listTuoiHopXongDat = listTuoiHopXongDat;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a new row for each holder with no parent attached; the row is then filled
        // through ViewHolder.setData.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_xongdat, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding also rewires the row's click listener, so a recycled holder opens the dialog for
        // its current item.
        holder.setData(listTuoiHopXongDat.get(position));
    }

    @Override
    public int getItemCount() {
        return listTuoiHopXongDat.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5, imageViewConGiap, imageViewMore;
        private TextView textViewNamAm, textViewNamDuong, textViewTuoiMenh;
        private LinearLayout layoutItemListViewXongdat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bindView(itemView);
        }

        /**
         * Looks up every child view once per holder, so later binds avoid repeated findViewById
         * calls.
         */
        private void bindView(View view) {
            layoutItemListViewXongdat = view.findViewById(R.id.layout_item_listview_xongdat);
            imageViewConGiap = view.findViewById(R.id.imageview_congiap);
            imageViewMore = view.findViewById(R.id.imageview_more);
            textViewNamAm = view.findViewById(R.id.textview_nam_am);
            textViewNamDuong = view.findViewById(R.id.textview_nam_duong);
            textViewTuoiMenh = view.findViewById(R.id.textview_menh_xongdat);
            imageViewStar1 = view.findViewById(R.id.imageview_star1);
            imageViewStar2 = view.findViewById(R.id.imageview_star2);
            imageViewStar3 = view.findViewById(R.id.imageview_star3);
            imageViewStar4 = view.findViewById(R.id.imageview_star4);
            imageViewStar5 = view.findViewById(R.id.imageview_star5);
        }

        private void setData(final DictionaryDataXongDat dictionaryDataXongDat) {
            layoutItemListViewXongdat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogDetails(dictionaryDataXongDat);
                }
            });
            // Upper-cased with the default locale before display.
            String tuoiAm = dictionaryDataXongDat.getDetailsNameTuvi();
            tuoiAm = tuoiAm.toUpperCase();
            textViewNamAm.setText(tuoiAm);
            String namDuong = dictionaryDataXongDat.getNamSinh() + "";
            textViewNamDuong.setText(namDuong);
            // Keeps only the text before the first '(', so "A (B)" becomes "A "; without a '(' the
            // whole string is shown.
            String tuoiMenhSpilt[] = dictionaryDataXongDat.getDetailsMenh().split("\\(");
            textViewTuoiMenh.setText(tuoiMenhSpilt[0]);
            // Set Chi Năm
            setChiNam(dictionaryDataXongDat.getDetails12ConGiap(), imageViewConGiap);
            // Set rating
            setDataPoint(dictionaryDataXongDat.getDetailsPoint(), imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5);
        }

        /**
         * Maps each of twelve exact, case-sensitive names to a drawable; any other value leaves
         * the ImageView's current image unchanged.
         */
        private void setChiNam(String chiNam, ImageView imageView) {
            switch (chiNam) {
                case "T\u00ed":
                    imageView.setImageResource(R.drawable.ty);
                    break;
                case "S\u1eedu":
                    imageView.setImageResource(R.drawable.suu);
                    break;
                case "D\u1ea7n":
                    imageView.setImageResource(R.drawable.dan);
                    break;
                case "M\u00e3o":
                    imageView.setImageResource(R.drawable.mao);
                    break;
                case "Th\u00ecn":
                    imageView.setImageResource(R.drawable.thin);
                    break;
                case "Tu\u1ea5t":
                    imageView.setImageResource(R.drawable.tuat);
                    break;
                case "Ng\u1ecd":
                    imageView.setImageResource(R.drawable.ngo);
                    break;
                case "M\u00f9i":
                    imageView.setImageResource(R.drawable.mui);
                    break;
                case "Th\u00e2n":
                    imageView.setImageResource(R.drawable.than);
                    break;
                case "D\u1eadu":
                    imageView.setImageResource(R.drawable.dau);
                    break;
                case "T\u1ef5":
                    imageView.setImageResource(R.drawable.ran);
                    break;
                case "H\u1ee3i":
                    imageView.setImageResource(R.drawable.hoi);
                    break;
            }
        }

        /**
         * point / 3 is integer division done before widening, so 9-11 give three stars, 12-14
         * four, and 15 or more five; for example, 13/3 = 4 shows stars 1-4. Below 9 no branch
         * matches and each star's visibility is left as it was.
         */
        private void setDataPoint(int point, ImageView imageViewStar1, ImageView imageViewStar2, ImageView imageViewStar3, ImageView imageViewStar4, ImageView imageViewStar5) {
            double temPoint = point / 3;
            if (temPoint >= 3 && temPoint < 4) {
                imageViewStar1.setVisibility(View.VISIBLE);
                imageViewStar2.setVisibility(View.VISIBLE);
                imageViewStar3.setVisibility(View.VISIBLE);
                imageViewStar4.setVisibility(View.GONE);
                imageViewStar5.setVisibility(View.GONE);
            }
            if (temPoint >= 4 && temPoint < 5) {
                imageViewStar1.setVisibility(View.VISIBLE);
                imageViewStar2.setVisibility(View.VISIBLE);
                imageViewStar3.setVisibility(View.VISIBLE);
                imageViewStar4.setVisibility(View.VISIBLE);
                imageViewStar5.setVisibility(View.GONE);
            }
            if (temPoint >= 5) {
                imageViewStar1.setVisibility(View.VISIBLE);
                imageViewStar2.setVisibility(View.VISIBLE);
                imageViewStar3.setVisibility(View.VISIBLE);
                imageViewStar4.setVisibility(View.VISIBLE);
                imageViewStar5.setVisibility(View.VISIBLE);
            }
        }

        private void showDialogDetails(DictionaryDataXongDat dictionaryData) {
            // Builds a full-screen dialog with a translucent no-title theme, then fills and wires
            // it before show.
            Dialog dialog = showCustomDialog(mContext, true,
                    android.R.style.Theme_Translucent_NoTitleBar, R.layout.dialog_details_tuoi_hop);
            setListenerDialog(dialog, dictionaryData);
            dialog.show();
        }

        private void setListenerDialog(final Dialog dialog, DictionaryDataXongDat dictionaryData) {
            // These views come from the dialog layout, so each id must exist there or the lookup
            // returns null.
            final ImageView imageViewCongiap = dialog.findViewById(R.id.imageview_congiap_details);
            final TextView textViewNguHanh = dialog.findViewById(R.id.textview_content_nguhanh_details);
            final TextView textViewNamAm = dialog.findViewById(R.id.textview_nam_am_details);
            final TextView textViewNamDuong = dialog.findViewById(R.id.textview_nam_duong_details);
            final TextView textViewTuoiMenh = dialog.findViewById(R.id.textview_menh_xongdat_details);
            // Looks up the same id as textViewNguHanh, so the HTML-rendered text set below
            // replaces the plain text set first.
            final TextView textViewContenXongNha = dialog.findViewById(R.id.textview_content_nguhanh_details);
            final ImageView imageViewStar1 = dialog.findViewById(R.id.imageview_star1);
            final ImageView imageViewStar2 = dialog.findViewById(R.id.imageview_star2);
            final ImageView imageViewStar3 = dialog.findViewById(R.id.imageview_star3);
            final ImageView imageViewStar4 = dialog.findViewById(R.id.imageview_star4);
            final ImageView imageViewStar5 = dialog.findViewById(R.id.imageview_star5);
            setChiNam(dictionaryData.getDetails12ConGiap(), imageViewCongiap);
            View viewTransparent = dialog.findViewById(R.id.view_transparent);
            ImageView imageViewClose = dialog.findViewById(R.id.imageview_close_details_xongdat);
            textViewNguHanh.setText(dictionaryData.getDetailsTuoiXongNha());
            textViewNamAm.setText(dictionaryData.getDetailsNameTuvi());
            textViewNamDuong.setText(dictionaryData.getNamSinh() + "");
            textViewTuoiMenh.setText(dictionaryData.getDetailsMenh() + "");
            String contentXongNha = dictionaryData.getDetailsTuoiXongNha();
            textViewContenXongNha.setText(Html.fromHtml(contentXongNha));
            setDataPoint(dictionaryData.getDetailsPoint(), imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5);
            // Tapping the transparent area or the close icon dismisses the dialog, and
            // setCancelable(true) also lets the back key cancel it.
            viewTransparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * With full set, picks a themed dialog and falls back to a fullscreen Holo theme when the
         * theme argument is 0; the parameter named backgroundColor is used as a theme id.
         */
        private Dialog showCustomDialog(Context context, boolean full, int backgroundColor, int layout) {
            Dialog dialog = null;
            if (full) {
                dialog = new Dialog(context, backgroundColor == 0 ? android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen : backgroundColor);
            } else {
                dialog = new Dialog(context);
            }
            // Window features must be requested before setContentView or Android throws, which is
            // why this call comes first.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Lets the window lay out over the whole screen area.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            return dialog;
        }
    }
}
