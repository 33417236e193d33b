/*
 * Shows a list of AddressCinemaModel rows, each a name with a tick icon that reflects its selected
 * flag. The adapter never changes a model. A tap sends the row's current position and the opposite
 * of its flag to the delegate. The row looks different only after the delegate updates the model
 * and the adapter rebinds.
 */
package com.norrolin.lichviet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemAddressCinemaBinding;
import com.norrolin.lichviet.interfaces.ICitySelectDialog;
import com.norrolin.lichviet.model.AddressCinemaModel;

import java.util.ArrayList;

/**
 * Cities (or film formats) with a tick on the chosen ones. A tap hands the row and its new state
 * to the delegate, which updates the model and refreshes the row.
 */
public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.ViewHolder> {
    /**
     * Starts empty, so the count is zero before setData. setData must be given a non-null list, as
     * getItemCount reads its size.
     */
    private ArrayList<AddressCinemaModel> list = new ArrayList<>();
    private ICitySelectDialog delegate;

    public void setData(ArrayList<AddressCinemaModel> list) {
        // No notify call is made here; the caller refreshes after replacing the list.
        this.list = list;
    }

    public void setDelegate(ICitySelectDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAddressCinemaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressCinemaModel model = list.get(position);
        holder.binding.idCityName.setText(model.getName());
        // btn_tick_focus marks a chosen row and i_tick an unchosen one.
        holder.binding.idIconCheck.setImageResource(model.isSelected() ? R.drawable.btn_tick_focus : R.drawable.i_tick);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // getAdapterPosition gives the row's position at tap time, which stays correct
                    // if rows moved after this bind. The new state is the flag's opposite; for
                    // example, an unselected city sends true.
                    delegate.onClickSelected(holder.getAdapterPosition(), !model.isSelected());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAddressCinemaBinding binding;

        ViewHolder(ItemAddressCinemaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
