/*
 * Drives the birth-hour dialog's list. setData marks which zodiac hour matches the dialog's
 * current choice and installs an adapter over the list. A row tap moves the single highlight and
 * reports the row to the dialog, and the bound onClick closes the dialog. The highlight lives in
 * each ZodiacModel's focus flag, which the adapter reads on every bind.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.tuvi.model.ZodiacModel;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseHoursDialog;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ChooseHoursDialogBinding;
import com.minotro.lichvietnam.databinding.ItemZodiacTuviBinding;

import java.util.List;

/**
 * View model of the birth-hour picker: the twelve two-hour periods, the chosen one highlighted;
 * a tap chooses it for the dialog, done or a tap outside closes it.
 */
public class ChooseHoursViewModel extends BaseViewModel {

    private final ChooseHoursDialogBinding binding;
    private final ChooseHoursDialog dialog;
    /**
     * Fetched once per view model; the focus flags set below are stored on these objects.
     */
    private final List<ZodiacModel> zodiacs = Utils.getAllZodiacs();

    public ChooseHoursViewModel(ChooseHoursDialogBinding binding, ChooseHoursDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    public void setData(ZodiacModel current) {
        for (ZodiacModel zodiac : zodiacs) {
            // Matched by name, ignoring case; a null current leaves every row unfocused.
            zodiac.setFocus(current != null && zodiac.getName().equalsIgnoreCase(current.getName()));
        }
        // Each call installs a fresh layout manager and adapter, so the list is empty until
        // setData runs.
        binding.recyvlerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.recyvlerView.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(ItemZodiacTuviBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(final Holder holder, int position) {
                ZodiacModel zodiac = zodiacs.get(position);
                holder.item.tvName.setText(zodiac.getName());
                holder.item.tvRange.setText(zodiac.getRangeHours());
                holder.item.getRoot().setBackgroundColor(zodiac.isFocus() ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
                holder.item.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All flags are cleared first so that only the tapped row stays focused.
                        for (ZodiacModel other : zodiacs) {
                            other.setFocus(false);
                        }
                        // Uses the holder's position at tap time rather than the position it was
                        // bound at.
                        ZodiacModel chosen = zodiacs.get(holder.getAdapterPosition());
                        chosen.setFocus(true);
                        dialog.setCurrentZodiac(chosen);
                        // Rebinds every row, so the old highlight is erased and the new one drawn.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return zodiacs.size();
            }
        });
    }

    public void onClick(View view) {
        // Closes even if the dialog's state was already saved, without throwing.
        dialog.dismissAllowingStateLoss();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemZodiacTuviBinding item;

        Holder(ItemZodiacTuviBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
