/*
 * Binds one account's FacebookCalendarListModel to RecyclerView rows, one per
 * FacebookCalendarModel in its list. Each row shows the name and a switch set from the entry's
 * sync flag. Turning the switch writes that flag on the entry, then reports it with the account's
 * id and access token to the update listener. A row tap reports the row's position with the whole
 * account model. Both listeners are optional and set after construction.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.callback.OnUpdateFacebookCalendarListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.minotro.lichvietnam.databinding.ItemEventMenuBinding;

/**
 * The event kinds of one linked Facebook account in the events drawer: a tap opens their events,
 * the switch turns their sync on or off.
 */
public class EventFacebookMenuAdapter extends RecyclerView.Adapter<EventFacebookMenuAdapter.ViewHolder> {

    /** position is the kind's index in model's list. */
    public interface OnItemClickListener {
        /**
         * model is the account given to the constructor, the same one for every row.
         */
        void onItemClick(int position, FacebookCalendarListModel model);
    }

    private final Context context;
    /**
     * A single account; every row reads its list from here, so changes to that list show after a
     * notify.
     */
    private final FacebookCalendarListModel model;
    private OnItemClickListener onItemClickListener;
    private OnUpdateFacebookCalendarListener onUpdateFacebookCalendarListener;

    public EventFacebookMenuAdapter(Context context, FacebookCalendarListModel model) {
        this.context = context;
        this.model = model;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnUpdateFacebookCalendarListener(OnUpdateFacebookCalendarListener onUpdateFacebookCalendarListener) {
        this.onUpdateFacebookCalendarListener = onUpdateFacebookCalendarListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemEventMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the account's list directly, and getItemCount bounds it by that list's
        // size.
        final FacebookCalendarModel calendar = model.getListCalendar().get(position);
        holder.binding.tvTitle.setText(calendar.getName());
        // The medium typeface is applied only once it has been loaded; otherwise the layout's font
        // stays.
        if (Global.tfMedium != null) {
            holder.binding.tvTitle.setTypeface(Global.tfMedium);
        }
        // Hides the selection mark and shows the switch area, since these rows always carry a
        // switch.
        holder.binding.imgSelected.setVisibility(View.GONE);
        holder.binding.rightButton.setVisibility(View.VISIBLE);
        // The old listener is cleared before setChecked; otherwise a recycled row's listener would
        // fire and report a change for the calendar it showed before.
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(null);
        holder.binding.switchTurnOnOff.setChecked(calendar.isSync());
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The entry changes first, so a rebind after the callback shows the new state.
                calendar.setSync(isChecked);
                if (onUpdateFacebookCalendarListener != null) {
                    // Reports the new state, the account's id and access token, and the changed
                    // entry.
                    onUpdateFacebookCalendarListener.onUpdate(isChecked, model.getId(), model.getAccessToken(), calendar);
                }
            }
        });
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return model.getListCalendar() == null ? 0 : model.getListCalendar().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEventMenuBinding binding;

        ViewHolder(ItemEventMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
