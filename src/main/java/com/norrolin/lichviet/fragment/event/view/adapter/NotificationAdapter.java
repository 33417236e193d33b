/*
 * Shows notifications in pages with a loading row at the end. A null entry in the shared list
 * marks that loading row. getItemViewType maps null entries to VIEW_TYPE_LOADING and all other
 * entries to VIEW_TYPE_ITEM, and onCreateViewHolder inflates item_listview_loading or item_notify
 * to match. setLoading(true) appends a null entry and setLoading(false) removes the last entry,
 * whatever it is. A new page must therefore be appended only after setLoading(false), or that call
 * would remove the last notification instead of the null entry. A click on a notification row
 * sends its position to NotifyViewModel.onItemClick.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.NotificationEvent;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemNotifyViewModel;
import com.norrolin.lichviet.fragment.event.viewmodel.NotifyViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemNotifyBinding;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is shared with the caller and also changed by setLoading; null entries are loading
     * rows, not notifications.
     */
    private List<NotificationEvent> notificationEvents = new ArrayList<>();
    private NotifyViewModel notifyViewModel;
    Context context;
    /**
     * Holds the value most recently passed to setLoading; it does not check whether a null entry
     * is actually present.
     */
    private boolean isLoading = false;
    /**
     * These constants are compared with the values getItemViewType returns.
     */
    public static final int VIEW_TYPE_LOADING = 2;
    public static final int VIEW_TYPE_ITEM = 1;

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Example: with 10 notifications, setLoading(true) makes the size 11 with null at index 10 and
     * notifies insertion at 10; setLoading(false) removes index 10. Two true calls in a row add
     * two null entries, and an empty list makes false do nothing.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        // A null entry stands for the loading row at the end of the list
        if (isLoading){
            if (notificationEvents != null){
                notificationEvents.add(null);
                notifyItemInserted(notificationEvents.size() - 1);
            }
        } else {
            if (notificationEvents != null) {
                int lastIndex = notificationEvents.size() - 1;
                if (lastIndex >= 0) {
                    notificationEvents.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets a loading row.
        if (viewType == VIEW_TYPE_ITEM) {
            ItemNotifyBinding itemNotifyBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_notify,
                    parent,
                    false);
            return new ViewHolderNotificationAdapter(itemNotifyBinding);
        } else {
            View loadingView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_listview_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        }

    }

    /**
     * Replaces the list without notifying the adapter and without resetting isLoading, so a
     * loading entry in the old list does not carry over.
     */
    public void setData(List<NotificationEvent> models, Context context, NotifyViewModel notifyViewModel) {
        this.notificationEvents = models;
        this.context = context;
        this.notifyViewModel = notifyViewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderNotificationAdapter) {
            ViewHolderNotificationAdapter viewHolderNotificationAdapter = (ViewHolderNotificationAdapter) holder;
            // Out-of-range positions and null entries are skipped, so the row keeps its earlier
            // view model and listener.
            if (position < notificationEvents.size() && notificationEvents.get(position) != null){
                NotificationEvent friendModel = notificationEvents.get(position);
                ItemNotifyViewModel itemNotifyViewModel = new ItemNotifyViewModel(context, viewHolderNotificationAdapter.itemNotifyBinding, friendModel);
                viewHolderNotificationAdapter.itemNotifyBinding.setViewmodel(itemNotifyViewModel);
                // The listener captures the position from this bind and does not look up the row's
                // position at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(notifyViewModel != null){
                            notifyViewModel.onItemClick(position);
                        }
                    }
                });
            }

        } else if (holder instanceof NotificationAdapter.LoadingViewHolder) {
            NotificationAdapter.LoadingViewHolder loadingViewHolder = (NotificationAdapter.LoadingViewHolder) holder;
            // The loading row's own layout params are set back on it unchanged.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) loadingViewHolder.itemView.getLayoutParams();
            loadingViewHolder.itemView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        if (notificationEvents != null) {
            return notificationEvents.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so get(position) stays in
        // range; a null list gives a count of 0.
        if (notificationEvents != null && notificationEvents.get(position) != null) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_LOADING;
    }

    class ViewHolderNotificationAdapter extends RecyclerView.ViewHolder {
        private ItemNotifyBinding itemNotifyBinding;

        public ViewHolderNotificationAdapter(ItemNotifyBinding itemNotifyBinding) {
            // The binding's itemNotify view is used as the row root.
            super(itemNotifyBinding.itemNotify);
            this.itemNotifyBinding = itemNotifyBinding;
        }
    }

    /**
     * A plain holder for the loading row; it holds no binding and no data.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
