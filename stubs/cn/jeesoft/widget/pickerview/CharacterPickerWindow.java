// Stand-in for the jeesoft CharacterPickerWindow: a popup with a CharacterPickerView and a "Chọn"
// button that hands the first three selected items to the listener and closes the popup.
package cn.jeesoft.widget.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class CharacterPickerWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final CharacterPickerView pickerView;
    private OnOptionsSelectListener listener;

    public CharacterPickerWindow(Activity activity) {
        super(activity);
        pickerView = new CharacterPickerView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView choose = new TextView(activity);
        choose.setText("Chọn");
        choose.setTextColor(Color.rgb(0x21, 0x96, 0xF3));
        choose.setGravity(Gravity.END);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        choose.setPadding(padding, padding, padding, padding);
        choose.setOnClickListener(v -> {
            if (listener != null) {
                int[] options = pickerView.getCurrentItems(3);
                listener.onOptionsSelect(options[0], options[1], options[2]);
            }
            dismiss();
        });
        content.addView(choose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        pickerView.setCurrentItems(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
