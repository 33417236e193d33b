/*
 * Backs the new-contact form. setupData fills the phone and name fields and remembers the avatar
 * and whether the number already uses the app; tapping layoutEdit runs save. save checks both
 * fields and writes one device contact in a single ContentResolver batch. On success it hands a
 * ContactModel back through the dialog's setAddContact before dismissing; on failure the form
 * stays open.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norrolin.lichviet.fragment.event.model.ContactModel;
import com.norrolin.lichviet.fragment.event.view.AddNewContactDialog;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.AddNewContactBinding;

import java.util.ArrayList;

/**
 * The form that saves a phone number to the device's contacts; the new contact goes back to the
 * friend list (status 0 when its owner uses the app).
 */
public class AddNewContactViewModel extends BaseViewModel {
    private final AddNewContactBinding binding;
    private final AddNewContactDialog dialog;
    private String avatar;
    /**
     * Copied from setupData's isShowIntroduce; it decides the ContactModel status, 0 when true and
     * 1 otherwise.
     */
    private boolean isInstalledApp;

    public AddNewContactViewModel(AddNewContactBinding binding, AddNewContactDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
        binding.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void setupData(String phone, boolean isShowIntroduce, String name, String avatar, boolean isCheckInstallApp) {
        this.avatar = avatar;
        this.isInstalledApp = isShowIntroduce;
        binding.edtPhoneNumber.setText(phone);
        binding.edtName.setText(name);
        // The helper line appears only for a number already known to use the app; null clears it.
        binding.inputLayoutName.setHelperText(isShowIntroduce ? "Số điện thoại này đang dùng Lịch Việt" : null);
    }

    private void save() {
        String name = binding.edtName.getText().toString().trim();
        // The phone field's text is null-checked, so a null text counts as empty and reaches the
        // toast below.
        String phone = binding.edtPhoneNumber.getText() == null ? "" : binding.edtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Toast.makeText(dialog.getContext(), "Vui lòng nhập tên và số điện thoại", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Operation 0 creates the raw contact with a null account type and name.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // Back reference 0 fills RAW_CONTACT_ID with the id produced by operation 0, which is why
        // that insert must stay first in the list.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        // applyBatch runs the three inserts together. Any exception, such as a refused contacts
        // permission, shows a toast and leaves the dialog open without reporting a contact.
        try {
            dialog.requireContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            Toast.makeText(dialog.getContext(), "Không thể lưu danh bạ", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.setAddContact(true, new ContactModel(name, phone, isInstalledApp ? 0 : 1, avatar, null));
        dialog.dismissAllowingStateLoss();
    }
}
