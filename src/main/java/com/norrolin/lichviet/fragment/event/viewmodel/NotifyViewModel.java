/*
 * Builds the notification list from the local event database: each event with an owner name
 * becomes a NotificationEvent. An entry is unread unless its local id is in a read-id set stored
 * in shared preferences under KEY_READ. setData must run before onItemClick, since it creates the
 * adapter that onItemClick notifies. A tap adds the id to the stored set, redraws that row as read
 * and opens the event detail.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.event.model.NotificationEvent;
import com.norrolin.lichviet.fragment.event.view.NotifyDialog;
import com.norrolin.lichviet.fragment.event.view.ReplyCommentDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.NotificationAdapter;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.NotifyDialogBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's event notifications: the events other users shared with them, newest first; a tap
 * marks one read and opens the event.
 */
public class NotifyViewModel extends BaseViewModel {
    private static final String KEY_READ = "NOTIFY_EVENT_READ_IDS";
    private final NotifyDialogBinding binding;
    private final NotifyDialog dialog;
    private final List<NotificationEvent> notificationEvents = new ArrayList<>();
    private NotificationAdapter adapter;
    /**
     * True when no secret key was stored at the last setData; reported by isSecretKeyExpired.
     */
    private boolean secretKeyExpired = false;
    private ReplyCommentDialog replyCommentDialog;

    public NotifyViewModel(NotifyDialogBinding binding, NotifyDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyViewModel.this.dialog.dismissAllowingStateLoss();
            }
        });
    }

    public void setData() {
        // Nothing is loaded for a missing or finishing activity, which leaves the adapter unset.
        if (dialog.getActivity() == null || dialog.getActivity().isFinishing()) {
            return;
        }
        SharedPreferences preferences = Utils.getSharedPreferences(dialog.getActivity());
        secretKeyExpired = TextUtils.isEmpty(preferences.getString("SECRET_KEY", ""));
        Set<String> read = preferences.getStringSet(KEY_READ, new HashSet<String>());
        // Cleared first, so repeated calls rebuild the list instead of appending to it.
        notificationEvents.clear();
        for (EventModel event : DatabaseEventHelper.getAllEvent()) {
            if (!TextUtils.isEmpty(event.getOwnerName())) {
                // Ids are stored and compared as text, so the local id is turned into a string the
                // same way here and in onItemClick.
                notificationEvents.add(new NotificationEvent(event, !read.contains("" + event.getLocalId())));
            }
        }
        Collections.sort(notificationEvents, new Comparator<NotificationEvent>() {
            @Override
            public int compare(NotificationEvent o1, NotificationEvent o2) {
                // The swapped operands sort in descending order of modify time, compared as
                // strings.
                return ("" + o2.getEventModel().getModifyTime()).compareTo("" + o1.getEventModel().getModifyTime());
            }
        });
        binding.progressBar.setVisibility(View.GONE);
        binding.bgrNoData.setVisibility(notificationEvents.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new NotificationAdapter();
        adapter.setData(notificationEvents, dialog.getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    public void onItemClick(int position) {
        // Ignores positions past the end, null entries and a detached dialog.
        if (position >= notificationEvents.size() || notificationEvents.get(position) == null || dialog.getActivity() == null) {
            return;
        }
        EventModel event = notificationEvents.get(position).getEventModel();
        SharedPreferences preferences = Utils.getSharedPreferences(dialog.getActivity());
        // Copied because the set returned by getStringSet must not be changed in place; the copy
        // gets the new id and is saved with apply.
        Set<String> read = new HashSet<>(preferences.getStringSet(KEY_READ, new HashSet<String>()));
        read.add("" + event.getLocalId());
        preferences.edit().putStringSet(KEY_READ, read).apply();
        // NotificationEvent has only final fields, so the row gets a new entry with unread false.
        notificationEvents.set(position, new NotificationEvent(event, false));
        adapter.notifyItemChanged(position);
        // Sets the event's current start from EventUtil.findNextTimeEvent with the present time,
        // then opens the detail screen.
        event.setCurrentStartDate(EventUtil.findNextTimeEvent(event, java.util.Calendar.getInstance()));
        EventUtil.startActivityEventDetail(dialog.getActivity(), event, false);
    }

    public boolean isSecretKeyExpired() {
        return secretKeyExpired;
    }

    /** The reply dialog opened from a notification, if one is showing. */
    public ReplyCommentDialog getReplyCommentDialog() {
        return replyCommentDialog;
    }
}
