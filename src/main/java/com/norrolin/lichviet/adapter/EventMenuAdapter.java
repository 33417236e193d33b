/*
 * Binds a list of SimpleRow items to drawer rows with an icon and a title. The constructor flag
 * decides whether every row also shows an on/off switch. The switch writes the row's checked flag,
 * then reports the position and the new state. A tap on the row reports only its position. The
 * two-argument constructor builds rows without a switch.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.SimpleRow;
import com.minotro.lichvietnam.databinding.ItemEventMenuBinding;

import java.util.ArrayList;

/**
 * Rows of the events drawer (personal categories, or public calendars with an on/off switch):
 * a tap opens the row's calendar, a switch shows or hides its events.
 */
public class EventMenuAdapter extends RecyclerView.Adapter<EventMenuAdapter.ViewHolder> {

    /**
     * position is the row's current index in the list, and isChecked is the state after the
     * change.
     */
    public interface OnSwitchItemListener {
        void onChange(int position, boolean isChecked);
    }

    private final Context context;
    private final ArrayList<SimpleRow> list;
    /**
     * Fixed for the adapter's life and applied to every row at once.
     */
    private final boolean hasSwitch;
    private OnItemClickListener onItemClickListener;
    private OnSwitchItemListener onSwitchItemListener;

    public EventMenuAdapter(Context context, ArrayList<SimpleRow> list) {
        this(context, list, false);
    }

    public EventMenuAdapter(Context context, ArrayList<SimpleRow> list, boolean hasSwitch) {
        this.context = context;
        this.list = list;
        this.hasSwitch = hasSwitch;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwitchItemListener(OnSwitchItemListener onSwitchItemListener) {
        this.onSwitchItemListener = onSwitchItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemEventMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SimpleRow row = list.get(position);
        holder.binding.imgResource.setImageResource(row.getIconResource());
        holder.binding.tvTitle.setText(row.getTitle());
        if (Global.tfMedium != null) {
            holder.binding.tvTitle.setTypeface(Global.tfMedium);
        }
        holder.binding.imgSelected.setVisibility(View.GONE);
        // With hasSwitch false the switch area is hidden, but its state and listener are still set
        // below.
        holder.binding.rightButton.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
        // The previous listener is removed so that setChecked on a recycled row does not report a
        // change for the row it showed before.
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(null);
        holder.binding.switchTurnOnOff.setChecked(row.isChecked());
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row is updated before the callback, so the listener already finds the new
                // flag in the list.
                row.setChecked(isChecked);
                if (onSwitchItemListener != null) {
                    // The position is read when the switch changes, matching the row's current
                    // place.
                    onSwitchItemListener.onChange(holder.getAdapterPosition(), isChecked);
                }
            }
        });
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the position is passed, so the listener must resolve it against the
                    // same list.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEventMenuBinding binding;

        ViewHolder(ItemEventMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
