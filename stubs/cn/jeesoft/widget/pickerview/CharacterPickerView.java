// Stand-in for the jeesoft CharacterPickerView: one to four wheel columns side by side (LoopView).
// Columns are numbered from 1 in the listener: onOptionClick when a column is touched,
// onOptionChanged when a column has settled on a new item by the user's scroll, with the items of all
// columns. Setting items from code tells no listener.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

public class CharacterPickerView extends LinearLayout implements LoopView.Listener {

    public interface OnOptionChangedListener {
        void onOptionChanged(CharacterPickerView view, int[] options, int column);

        void onOptionClick(CharacterPickerView view, int column);
    }

    private OnOptionChangedListener listener;
    private float textSize = 18;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    /** Text size of the items, in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((LoopView) getChildAt(i)).setTextSize(textSize);
        }
    }

    public void setPicker(List<String> options1, int option1, String[] markTexts) {
        setColumns(markTexts, options1);
        setCurrentItems(option1);
    }

    public void setPicker(List<String> options1, List<String> options2, int option1, int option2, String[] markTexts) {
        setColumns(markTexts, options1, options2);
        setCurrentItems(option1, option2);
    }

    /** The callers always pass false as the last argument; it changes nothing here. */
    public void setPicker(List<String> options1, List<String> options2, List<String> options3,
                          int option1, int option2, int option3, String[] markTexts, boolean unused) {
        setColumns(markTexts, options1, options2, options3);
        setCurrentItems(option1, option2, option3);
    }

    public void setPicker(List<String> options1, List<String> options2, List<String> options3, List<String> options4,
                          int option1, int option2, int option3, int option4, String[] markTexts, boolean unused) {
        setColumns(markTexts, options1, options2, options3, options4);
        setCurrentItems(option1, option2, option3, option4);
    }

    @SafeVarargs
    private final void setColumns(String[] markTexts, List<String>... columns) {
        removeAllViews();
        for (int i = 0; i < columns.length; i++) {
            LoopView column = new LoopView(getContext(), this);
            column.setTextSize(textSize);
            column.setArrayList(columns[i], i < markTexts.length ? markTexts[i] : "");
            // columns share out the room the picker has beyond (or short of) their own widths
            addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Selects items of the first columns, one index a column; no listener is told. */
    public void setCurrentItems(int... options) {
        for (int i = 0; i < options.length && i < getChildCount(); i++) {
            ((LoopView) getChildAt(i)).setSelected(options[i]);
        }
    }

    /** The selected items of the first count columns. */
    public int[] getCurrentItems(int count) {
        int[] options = new int[count];
        for (int i = 0; i < count && i < getChildCount(); i++) {
            options[i] = ((LoopView) getChildAt(i)).getSelected();
        }
        return options;
    }

    /** Stops the first count columns where they are, so that their items can be read. */
    public void cancelTimer(int count) {
        for (int i = 0; i < count && i < getChildCount(); i++) {
            ((LoopView) getChildAt(i)).stop();
        }
    }

    public LoopView getLoopView1() {
        return (LoopView) getChildAt(0);
    }

    public LoopView getLoopView2() {
        return (LoopView) getChildAt(1);
    }

    @Override
    public void onTouched(LoopView view) {
        if (listener != null) {
            listener.onOptionClick(this, indexOfChild(view) + 1);
        }
    }

    @Override
    public void onChanged(LoopView view) {
        if (listener != null) {
            listener.onOptionChanged(this, getCurrentItems(getChildCount()), indexOfChild(view) + 1);
        }
    }
}
