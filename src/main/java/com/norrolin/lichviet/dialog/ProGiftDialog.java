/*
 * Shows a gift offer whose description fills the msg_pro_gift format string with the numberPro
 * passed in. Cancel dismisses the dialog, while get-gift only shows a toast when there is no
 * network connection.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolin.lichviet.network.NetworkController;
import com.minotro.lichvietnam.R;

public class ProGiftDialog extends Dialog implements View.OnClickListener {

    /**
     * The default of 3 is always overwritten by the constructor argument.
     */
    int numberPro = 3;
    TextView tvDescription;
    Context context;

    public ProGiftDialog(Context context, int numberPro) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        this.numberPro = numberPro;
        this.context = context;
        // The layout must be set before initUI looks up tv_description and the buttons.
        setContentView(R.layout.dialog_pro_gift);
        getWindow().setWindowAnimations(R.style.dialogAnimation);
        initUI();
    }


    OnUpgradeProListener listener;

    public void setListener(OnUpgradeProListener listener) {
        this.listener = listener;
    }

    public interface OnUpgradeProListener {
        void onComplete(boolean isSuccess);
    }

    private void initUI() {
        tvDescription = findViewById(R.id.tv_description);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_get_gift).setOnClickListener(this);

        // The format string receives numberPro as an int argument, so with numberPro 5 its integer
        // placeholder renders as "5".
        tvDescription.setText(String.format(context.getString(R.string.msg_pro_gift), numberPro));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_gift:
                if (!NetworkController.isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
