/*
 * Edits the given EditText directly through its Editable. Digit keys insert at the cursor, the dot
 * key inserts a decimal point only while the text has none, and the clear key deletes the
 * character before the cursor.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.views;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.minotro.lichvietnam.R;

/**
 * Number pad for typing a length in centimetres into the ruler's input: digits, a decimal point and
 * delete. The owner handles the hide (t9_key_hide) and done (t9_key_done) keys.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * The index in this array is the digit a key types, so t9_key_0 at index 0 inserts "0". Keep
     * the order matched to the digits.
     */
    private static final int[] DIGIT_KEYS = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3,
            R.id.t9_key_4, R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};

    private final EditText editText;

    public KeyboardView(Context context, EditText editText) {
        super(context);
        this.editText = editText;
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_ruler, this, true);
        for (int id : DIGIT_KEYS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.t9_key_dot).setOnClickListener(this);
        findViewById(R.id.t9_key_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Editable text = editText.getText();
        // getSelectionStart can be -1 when the field has no cursor, so the clamp to 0 makes input
        // go at the start instead of throwing.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int id = v.getId();
        if (id == R.id.t9_key_clear) {
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        } else if (id == R.id.t9_key_dot) {
            // The check covers the whole text, not just the cursor's side, so with "12.5" a second
            // dot is ignored wherever the cursor is.
            if (text.toString().indexOf('.') < 0) {
                text.insert(cursor, ".");
            }
        } else {
            for (int i = 0; i < DIGIT_KEYS.length; i++) {
                if (DIGIT_KEYS[i] == id) {
                    text.insert(cursor, String.valueOf(i));
                }
            }
        }
    }
}
