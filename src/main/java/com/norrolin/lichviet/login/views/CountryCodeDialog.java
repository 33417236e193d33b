/*
 * Bottom sheet that lists country names in a vertical RecyclerView and passes the tapped
 * CountryCode to the caller's IChooseCountryCode. setData finds the index of the preselected dial
 * code. onCreate uses that index to scroll the list, and the inner adapter reads the same dialog
 * field on every bind to highlight that row. A tap only reports the choice. The cross button is
 * the only code here that dismisses the dialog, so closing after a choice is up to the callback.
 */
package com.norrolin.lichviet.login.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norrolin.lichviet.login.viewmodel.CountryCode;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Bottom sheet listing country codes. setData must run before the dialog is first shown, because
 * onCreate hands countryCodes to the adapter and reads currentIndex.
 */
public class CountryCodeDialog extends BottomSheetDialog {
    private String dialCodeSelected;
    private ArrayList<CountryCode> countryCodes;
    /**
     * -1 means no preselected row. The inner adapter reads this field live, so a later setData
     * changes which row is highlighted on the next bind.
     */
    private int currentIndex = -1;
    private IChooseCountryCode iChooseCountryCode;
    public CountryCodeDialog(@NonNull Context context) {
        super(context);
    }

    public CountryCodeDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }


    /**
     * currentIndex starts at -1 and is incremented before each comparison, so a match leaves it at
     * the matching position. For example, a match on the third entry gives 2. An empty
     * dialCodeSelected leaves currentIndex at -1, so no row is highlighted or scrolled to.
     */
    public void setData(String dialCodeSelected,ArrayList<CountryCode> countryCodes,IChooseCountryCode iChooseCountryCode){
        this.dialCodeSelected = dialCodeSelected;
        this.countryCodes = countryCodes;
        this.iChooseCountryCode = iChooseCountryCode;
        currentIndex = -1;
        if (!TextUtils.isEmpty(dialCodeSelected)){
            // Iterates the whole list, so a null list with a non-empty dial code throws here.
            for (CountryCode countryCode: countryCodes)
            {
                currentIndex+=1;
                if (countryCode.getDial_code().equals(dialCodeSelected)){
                    // Leaves the loop at the first match, so if two entries share a dial code the
                    // earlier one is selected.
                    return;
                }
            }
            // no country matches the selected dial code
            currentIndex = -1;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countrycode);
        RecyclerView listCountry = findViewById(R.id.list_countrycode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listCountry.setLayoutManager(linearLayoutManager);
        // The adapter keeps the list and callback read here, and a later setData on the dialog
        // does not replace them.
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter();
        countryCodeAdapter.setCountryCodes(countryCodes);
        countryCodeAdapter.setiChooseCountryCode(iChooseCountryCode);
        listCountry.setAdapter(countryCodeAdapter);
        // The size check keeps a stale index from an older, longer list from scrolling past the
        // end.
        if (currentIndex!=-1&&currentIndex<countryCodes.size()){
            listCountry.scrollToPosition(currentIndex);
        }
        ((ImageView) findViewById(R.id.crossButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Non-static inner class, so it can read the enclosing dialog's currentIndex and getContext.
     */
    public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> {
        Context context;
        private ArrayList<CountryCode> countryCodes;
        private IChooseCountryCode iChooseCountryCode;

        public void setCountryCodes(ArrayList<CountryCode> countryCodes){
            this.countryCodes = countryCodes;
        }

        public void setiChooseCountryCode(IChooseCountryCode iChooseCountryCode) {
            this.iChooseCountryCode = iChooseCountryCode;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cached from the parent, but binding takes its colours from the dialog's getContext
            // instead.
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_countrycode,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvTime.setText(countryCodes.get(position).getName());
            // Both branches set colour and size because recycled holders keep the styling of
            // whatever row they showed before.
            if (currentIndex!=-1&&currentIndex==position){
                holder.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                holder.tvTime.setTextSize(16);
            }
            else {
                holder.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_3));
                holder.tvTime.setTextSize(14);
            }
            // Captures the bind-time position, and the item is read from countryCodes when the tap
            // happens.
            holder.tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, taps do nothing.
                    if (iChooseCountryCode!=null){
                        iChooseCountryCode.onChoose(countryCodes.get(position));
                    }
                }
            });
        }
        /**
         * Replaces both references without notifying the RecyclerView, so visible rows change only
         * when they are next rebound.
         */
        public void setData(ArrayList<CountryCode> countryCodes, IChooseCountryCode iChooseCountryCode){
            this.countryCodes = countryCodes;
            this.iChooseCountryCode = iChooseCountryCode;
        }

        @Override
        public int getItemCount() {
            // countryCodes must be set before the RecyclerView asks for the count, or this throws.
            return countryCodes.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvTime;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.country);
            }
        }
    }

    public interface IChooseCountryCode{
        void onChoose(CountryCode countryCode);
    }
}
