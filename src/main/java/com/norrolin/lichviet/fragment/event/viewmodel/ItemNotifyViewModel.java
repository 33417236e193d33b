/*
 * Binds a notification row from its NotificationEvent: the owner's avatar is set once. Getters
 * give the title, the bold invitation text, the start time and the unread flag.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.norrolin.lichviet.fragment.event.model.NotificationEvent;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemNotifyBinding;

/**
 * A notification row: who invited the user to which event, and when the event starts.
 */
public class ItemNotifyViewModel extends BaseViewModel {
    private final NotificationEvent notificationEvent;

    public ItemNotifyViewModel(Context context, ItemNotifyBinding binding, NotificationEvent notificationEvent) {
        this.notificationEvent = notificationEvent;
        ResponseEventViewModel.showAvatar(binding.avatar, notificationEvent.getEventModel().getOwnerAvatar());
    }

    public String getTitle() {
        return notificationEvent.getEventModel().getTitle();
    }

    public Spanned getDescription() {
        EventModel event = notificationEvent.getEventModel();
        // The owner name and title are escaped before the bold tags are added, so any markup
        // characters in them show as plain text.
        return Html.fromHtml("<b>" + Html.escapeHtml(event.getOwnerName()) + "</b> đã mời bạn tham gia sự kiện <b>"
                + Html.escapeHtml(event.getTitle()) + "</b>");
    }

    public String getTime() {
        EventModel event = notificationEvent.getEventModel();
        // An event without calStart shows an empty time; otherwise the pattern gives hour:minute,
        // then day/month/year.
        return event.getCalStart() == null ? "" : TimeUtils.convertDateToString(event.getCalStart().getTime(), "HH:mm, dd/MM/yyyy");
    }

    public boolean isUnread() {
        return notificationEvent.isUnread();
    }
}
