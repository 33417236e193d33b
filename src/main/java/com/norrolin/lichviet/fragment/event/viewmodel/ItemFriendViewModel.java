package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norrolin.lichviet.fragment.event.model.ContactModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemFriendBinding;

/**
 * A contact in the friend list: someone already using the app (0 from the installed check, 1 a
 * Lịch Việt friend), or a contact the user can invite by text message.
 */
public class ItemFriendViewModel extends BaseViewModel {

    public ItemFriendViewModel(final Context context, ItemFriendBinding binding, final ContactModel contactModel) {
        binding.name.setText(contactModel.getName());
        binding.phone.setText(contactModel.getPhoneNumber());
        ResponseEventViewModel.showAvatar(binding.avatar, contactModel.getAvatar());
        boolean usesApp = contactModel.getStatus() == 0 || contactModel.getStatus() == 1;
        binding.status.setText(usesApp ? "Đang dùng Lịch Việt" : "Mời");
        binding.status.setOnClickListener(usesApp ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactModel.getPhoneNumber()));
                intent.putExtra("sms_body", "Cùng dùng Lịch Việt để xem lịch và chia sẻ sự kiện với mình nhé!");
                context.startActivity(intent);
            }
        });
    }
}
