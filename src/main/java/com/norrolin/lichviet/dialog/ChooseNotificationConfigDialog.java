/*
 * Shows a checkable list of notification options and saves the chosen ones to shared preferences
 * under CONFIG_NOTIFICATION_FACEBOOK. The constructor reads the saved comma-separated value, and
 * initUI turns each piece into an AlertTypeModel and lets EventUtil build the rows with their
 * chosen flags. Taps toggle the flags, with the first row excluding all others, and Save joins
 * EventUtil.getTypeNotification(i) for each chosen row index back into one comma-separated string.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ChooseNotificationConfigDialog extends Dialog implements View.OnClickListener {

    /**
     * Row models with chosen flags. A row's position is also the index passed to
     * EventUtil.getTypeNotification when saving.
     */
    ArrayList<ItemChooseEventModel> listAlertType;
    ListView listNotification;
    private int eventType = 0;
    String configNotification;

    public ChooseNotificationConfigDialog(Context context, int themeResId, int eventType) {
        super(context, themeResId);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Saved as comma-separated values; an empty string is read when nothing has been stored.
        this.configNotification = Utils.getSharedPreferences(context).getString("CONFIG_NOTIFICATION_FACEBOOK", "");
        this.eventType = eventType;
        setContentView(R.layout.dialog_choose_notification_config);
        initUI();
    }

    private void initUI() {

        ArrayList<AlertTypeModel> alertTypeModels = new ArrayList<>();
        String[] str = configNotification.split(",");
        for (int i = 0; i < str.length; i++) {
            AlertTypeModel alertTypeModel = new AlertTypeModel(str[i]);
            alertTypeModels.add(alertTypeModel);
        }
        // EventUtil builds the rows and their starting chosen flags from the saved types and
        // eventType.
        listAlertType = EventUtil.getListEventNotification(alertTypeModels, false, eventType);
        listNotification = (ListView) findViewById(R.id.list_notification);
        final BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return listAlertType != null ? listAlertType.size() : 0;
            }

            @Override
            public Object getItem(int i) {
                return listAlertType.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Recycles row views: a new row is inflated only when none is offered for reuse,
                // and its views are cached in the tag.
                ViewHolder viewHolder;
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
                    viewHolder = new ViewHolder();
                    viewHolder.tvDescription = (TextView) view.findViewById(R.id.tv_title);
                    viewHolder.imgCheck = (ImageView) view.findViewById(R.id.img_check);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                ItemChooseEventModel itemChooseEventModel = listAlertType.get(i);

                // A row with an empty item id is labelled "Không thông báo"; any other row gets
                // its text from EventUtil for that alert type.
                if (TextUtils.isEmpty(itemChooseEventModel.getIdItem())) {
                    viewHolder.tvDescription.setText("Không thông báo");
                } else {
                    AlertTypeModel alertTypeModel = new AlertTypeModel(itemChooseEventModel.getIdItem());
                    viewHolder.tvDescription.setText(EventUtil.getStringEventNotify(alertTypeModel, false));
                }
                if (itemChooseEventModel.isChoosed()) {
                    viewHolder.imgCheck.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                } else {
                    viewHolder.imgCheck.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                }
                return view;
            }

            class ViewHolder {
                TextView tvDescription;
                ImageView imgCheck;
            }
        };
        listNotification.setAdapter(baseAdapter);
        listNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, int index, long arg3) {
                // Row 0 excludes all other rows. Checking it unchecks every other row, checking
                // any other row unchecks row 0, and tapping a checked row, row 0 included, just
                // unchecks it. For example, with rows 2 and 3 checked, a tap on row 0 leaves only
                // row 0 checked.
                if (index == 0 && !listAlertType.get(index).isChoosed()){
                    listAlertType.get(index).setChoosed(true);
                    for (int i=1;i<listAlertType.size();i++){
                        listAlertType.get(i).setChoosed(false);
                    }
                } else if (listAlertType.get(index).isChoosed()){
                    listAlertType.get(index).setChoosed(false);
                } else {
                    listAlertType.get(index).setChoosed(true);
                    if (index!=0){
                        listAlertType.get(0).setChoosed(false);
                    }
                }
                // Redraws the rows so the tick images follow the changed flags.
                baseAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                dismiss();
                break;
            }
            case R.id.btn_save: {
                String KEY_NOTIFY = "";
                // Each chosen row adds a comma and its type, so rows 1 and 3 chosen give ",a,b",
                // where a and b are the types for those indexes.
                for (int i=0;i<listAlertType.size();i++){
                    if(listAlertType.get(i).isChoosed()){
                        KEY_NOTIFY = KEY_NOTIFY + "," + EventUtil.getTypeNotification(i);
                    }
                }
                if (!TextUtils.isEmpty(KEY_NOTIFY)){
                    // Removes the leading comma, so ",a,b" is saved as "a,b". With nothing chosen,
                    // an empty string is saved.
                    KEY_NOTIFY = KEY_NOTIFY.substring(1);
                }
                // commit writes synchronously and replaces any earlier value under the key.
                Utils.getSharedPreferences(getContext()).edit().putString("CONFIG_NOTIFICATION_FACEBOOK",KEY_NOTIFY).commit();
                dismiss();
                break;
            }
        }
    }
}
