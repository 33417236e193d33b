/*
 * Shows a full-screen prompt that asks the user to allow notifications, location access or
 * contacts access before the app requests the permission. The caller sets `type` and the dismiss
 * listener, then calls `show`. `onCreateView` fills the layout according to `type`, and the two
 * buttons record the user's choice and close the dialog. `onDismiss` then passes `type` and that
 * choice back to the listener.
 */
package com.norrolin.lichviet.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.minotro.lichvietnam.R;

public class AskForPermissionDialog extends DialogFragment implements View.OnClickListener {


    private ImageView image;

    private TextView tvTitle, tvDescription, tvPermission, tvSkip;

    /**
     * Selects the prompt content in `initView`: 1 is notifications, 2 is location for weather, 3
     * is contacts. It must be set before the view is created. With any other value, including the
     * default 0, no case matches, so only the skip label is set from code.
     */
    private int type = 0;

    /**
     * Stays false unless the permission button was pressed. A dismissal that does not go through
     * `onClick`, such as a back press, reports false.
     */
    private boolean isAcceptPermission = false;

    private IDismissAskForPermissionDialog iDismissAskForPermissionDialog;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IDismissAskForPermissionDialog getiDismissAskForPermissionDialog() {
        return iDismissAskForPermissionDialog;
    }

    public void setiDismissAskForPermissionDialog(IDismissAskForPermissionDialog iDismissAskForPermissionDialog) {
        this.iDismissAskForPermissionDialog = iDismissAskForPermissionDialog;
    }

    /**
     * Adds the fragment with `commitAllowingStateLoss`, so showing the dialog after the host has
     * saved its state does not throw. Any `IllegalStateException` the transaction still raises is
     * logged and swallowed, so the dialog is then simply not shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String TAG) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, TAG);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            Log.i("AskForPermissionDialog", "Exception", exception);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_ask_for_permission, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        image = view.findViewById(R.id.image);

        tvTitle = view.findViewById(R.id.title);
        tvDescription = view.findViewById(R.id.description);
        tvPermission = view.findViewById(R.id.permission);
        tvSkip = view.findViewById(R.id.skip);

        tvPermission.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

        // The skip label is the same for every type, so it is set before the switch.
        tvSkip.setText("Để sau");

        switch (type) {
            case 1:
                image.setImageResource(R.drawable.bgr_location);
                tvTitle.setText("Bật thông báo");
                tvDescription.setText("Để nhận được thông báo sự kiện quan trọng như ngày lễ, mùng một, ngày rằm, ngày giỗ, sự kiện cá nhân...cũng như những nội dung hữu ích & truyền cảm hứng từ Lịch Việt.");
                tvPermission.setText("Bật thông báo");
                tvPermission.setBackgroundResource(R.drawable.bgr_tv_permission_notify);
                break;
            case 2:
                image.setImageResource(R.drawable.bgr_weather);
                tvTitle.setText("Dự báo thời tiết");
                tvDescription.setText("Bạn cứ lên kế hoạch, thời tiết thay đổi đã có Lịch Việt. Cấp quyền truy cập vị trí để Lịch Việt thể cập nhật thời tiết cho bạn một cách tự động, chính xác & nhanh nhất.");
                tvPermission.setText("Bật quyền truy cập vị trí");
                tvPermission.setBackgroundResource(R.drawable.bgr_tv_permission_location);
                break;
            case 3:
                image.setImageResource(R.drawable.bgr_permission_contact);
                tvTitle.setText("Chia sẻ sự kiện");
                tvDescription.setText("Cấp quyền truy cập danh bạ để Lịch Việt giúp bạn chia sẻ & mời bạn bè cùng tham gia sự kiện nhóm.");
                tvPermission.setText("Bật quyền truy cập danh bạ");
                tvPermission.setBackgroundResource(R.drawable.bgr_tv_permission_contact);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons only record the choice and dismiss. The result reaches the caller through
        // `onDismiss`, not from here.
        switch (v.getId()) {
            case R.id.skip:
                isAcceptPermission = false;
                dismissAllowingStateLoss();
                break;
            case R.id.permission:
                isAcceptPermission = true;
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Runs for every dismissal, so the listener hears back even when the dialog was closed without
     * a button. If no listener was set, the result is dropped.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissAskForPermissionDialog != null) {
            iDismissAskForPermissionDialog.onDismissAskForPermission(type, isAcceptPermission);
        }
    }

    /**
     * Implemented by the caller to learn which prompt closed and whether the user agreed. The
     * caller can then request the real system permission.
     */
    public interface IDismissAskForPermissionDialog {
       void onDismissAskForPermission(int type, boolean isAcceptPermission);
    }
}
