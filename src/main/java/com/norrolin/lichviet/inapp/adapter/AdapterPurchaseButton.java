/*
 * Renders the purchase plans as cards showing a name, a formatted price, a struck-through original
 * price and a discount badge, and reports taps by row index. setData supplies the plans, the
 * activity and the click callback. onBindViewHolder writes a fixed original price into each of the
 * first four plan models, formats both prices with formatVnCurrence and derives the badge
 * percentage with getPriceSale. The plan models are changed in place, so the caller's list also
 * sees the new original prices.
 */
package com.norrolin.lichviet.inapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.inapp.interfaces.IOnClickButtonPurchase;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.PremiumTypeResult;
import com.minotro.lichvietnam.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class AdapterPurchaseButton extends RecyclerView.Adapter<AdapterPurchaseButton.ViewHolder> {

    private Activity activity;
    private ArrayList<PremiumTypeResult.PremiumTypeModel>  premiumTypeModels;
    private IOnClickButtonPurchase iOnClickButtonPurchase;
    private Context context;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View convertView = LayoutInflater.from(context).inflate(R.layout.button_purchase, parent, false);
        return new ViewHolder(convertView);
    }

    /**
     * Turns a numeric string into a figure with dots between thousands and no trailing zero cents;
     * an empty or null input is treated as 0. Under a locale with comma grouping, "69000" formats
     * as 69,000.00, becomes 69.000.00 once the commas turn into dots, and loses the final .00 to
     * give 69.000. A value like "12.5" keeps its cents as 12.50. A string that Double.parseDouble
     * cannot read throws NumberFormatException.
     */
    public static String formatVnCurrence(Context context, String price) {
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        formatter.setCurrency(Currency.getInstance(Locale.US));
        if (TextUtils.isEmpty(price)) price = "0";
        double t = Double.parseDouble(price.trim());
        String value = formatter.format(t);
        String currency = value.replaceAll(",", "\\.");
        if (currency.endsWith(".00")) {
            int centsIndex = currency.lastIndexOf(".00");
            if (centsIndex != -1) {
                currency = currency.substring(0, centsIndex);
            }
        }

        return String.format("%s", currency);

    }

       @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position >= premiumTypeModels.size()) return;
        PremiumTypeResult.PremiumTypeModel premiumTypeModel = premiumTypeModels.get(position);
        if (holder == null || premiumTypeModel == null) return;

        final int numbM = premiumTypeModel.getNumbM();

        if (holder.image != null) {
            // The row position, not the plan data, picks the icon and overwrites the plan's
            // original price for rows 0 to 3. This happens only when the icon view was found, and
            // rows past 3 keep whatever original price they already had.
            if (position == 0) {
                holder.image.setImageResource(R.drawable.i_1thang);
                premiumTypeModel.setOriginPrice("69000");
            } else if (position == 1) {
                holder.image.setImageResource(R.drawable.i_6thang);
                premiumTypeModel.setOriginPrice("89000");
            } else if (position == 2) {
                holder.image.setImageResource(R.drawable.i_1nam);
                premiumTypeModel.setOriginPrice("149000");
            } else if (position == 3) {
                holder.image.setImageResource(R.drawable.i_trondoi);
                premiumTypeModel.setOriginPrice("199000");
            }
        }
        // Any exception while filling the views, such as a price string that Integer.parseInt
        // below cannot read, is printed and ends binding for this row, so the click listener may
        // not be set.
        try {
            if (holder.title != null) {
                if (!TextUtils.isEmpty(premiumTypeModel.getName()))
                    holder.title.setText(premiumTypeModel.getName());
            }

            if (holder.price != null) {
                if (!TextUtils.isEmpty(premiumTypeModel.getPrice()) && !TextUtils.isEmpty(premiumTypeModel.getCurrency()))
                    holder.price.setText(formatVnCurrence(activity, premiumTypeModel.getPrice()) + " " + premiumTypeModel.getCurrency());
            }


            if (holder.originPrice != null) {
                if (!TextUtils.isEmpty(premiumTypeModel.getOriginPrice()) && !TextUtils.isEmpty(premiumTypeModel.getCurrency())) {
                    holder.originPrice.setText(formatVnCurrence(activity, premiumTypeModel.getOriginPrice()) + " " + premiumTypeModel.getCurrency());
                }
            }



            // When the two price strings match exactly there is no discount to show, so the
            // original price and its strike line are hidden but keep their space.
            if (!TextUtils.isEmpty(premiumTypeModel.getOriginPrice()) && !TextUtils.isEmpty(premiumTypeModel.getPrice()) && premiumTypeModel.getOriginPrice().equals(premiumTypeModel.getPrice())) {
                holder.originPrice.setVisibility(View.INVISIBLE);
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.originPrice.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
            }

            // The badge needs a non-empty price and a month count above zero, and both price
            // strings must then parse as int. For an origin of 69000 and a price of 49000,
            // getPriceSale gives 28, shown as "-28" above "%".
            if (!TextUtils.isEmpty(premiumTypeModel.getPrice()) && numbM > 0) {
                int priceSale = getPriceSale(Integer.parseInt(premiumTypeModel.getOriginPrice()), Integer.parseInt(premiumTypeModel.getPrice()));
                if (priceSale > 0) {
                    holder.sale.setVisibility(View.VISIBLE);
                    holder.sale.setText("-" + priceSale + "\n%");
                    holder.grOriginPrice.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                } else {
                    holder.sale.setVisibility(View.INVISIBLE);
                    holder.sale.setVisibility(View.INVISIBLE);
                    holder.grOriginPrice.setVisibility(View.INVISIBLE);
                    holder.line.setVisibility(View.INVISIBLE);
                }

            } else {
                // Without a month count or a price, the badge is hidden and the strike line
                // collapses entirely, overriding the visibility set above.
                holder.sale.setVisibility(View.INVISIBLE);
                holder.line.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time, and that index is what the callback
            // receives; a row rebound at a new position gets a new listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickButtonPurchase != null) {
                        iOnClickButtonPurchase.onClickButtonPurchase(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setData(ArrayList<PremiumTypeResult.PremiumTypeModel> premiumTypeModels, Activity activity, IOnClickButtonPurchase iOnClickButtonPurchase) {
        this.premiumTypeModels = premiumTypeModels;
        this.activity = activity;
        this.iOnClickButtonPurchase = iOnClickButtonPurchase;
    }



    @Override
    public int getItemCount() {
        if (premiumTypeModels != null) {
            return premiumTypeModels.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View line;
        ImageView image;
        CardView cardView;
        TextView title, price, sale, originPrice;
        RelativeLayout grOriginPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_icon);
            cardView = itemView.findViewById(R.id.id_bgr_cardview);
            title = itemView.findViewById(R.id.id_title);
            if (Global.tfMedium != null) {
                if (title != null)
                    title.setTypeface(Global.tfMedium);
            }
            price = itemView.findViewById(R.id.id_price);
            originPrice = itemView.findViewById(R.id.id_origin_price);
            grOriginPrice = itemView.findViewById(R.id.gr_origin_price);
            sale = itemView.findViewById(R.id.id_sale);
            line = itemView.findViewById(R.id.line);

            if (Global.tfHeader != null) {
                if (price != null)
                    price.setTypeface(Global.tfHeader);
                if (sale != null)
                    sale.setTypeface(Global.tfHeader);
            }

            // Elevation is only available from Lollipop on, so older devices get a background
            // drawable on the card instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (cardView != null)
                    cardView.setElevation(5);
                if (sale != null)
                    sale.setElevation(10);
            } else {
                cardView.setBackgroundResource(R.drawable.bgr_widget_new_home);
            }
        }
    }


    /**
     * Returns the discount as a whole percentage, (origin - price) / origin * 100, truncated
     * toward zero by the int cast. A price above the origin gives a negative value, which the
     * caller treats as no discount.
     */
    private int getPriceSale(int mOriginPrice, int price) {
        float per = ((float) (mOriginPrice - price) / mOriginPrice) * 100;
        return (int) per;
    }
}
