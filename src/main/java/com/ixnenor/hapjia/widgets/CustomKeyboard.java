/*
 * Builds the keypad in code: a vertical stack of rows, each a horizontal LinearLayout of three
 * equal-width keys 50 dp high, filled from KEYS in order. Clicks go through onKey, which separates
 * the delete label from digit keys before calling the listener; with no listener set, taps are
 * dropped.
 */
package com.ixnenor.hapjia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad of the payment password dialog: digits 1-9, 0 and a delete key, reported to
 * CustomerKeyboardClickListener.
 */
public class CustomKeyboard extends LinearLayout {

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    /**
     * Twelve entries fill a 3x4 grid row by row; the empty string is the blank cell left of 0 and
     * gets no click listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private CustomerKeyboardClickListener listener;

    public CustomKeyboard(Context context) {
        this(context, null);
    }

    public CustomKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50 dp converted by hand; at xhdpi (density 2) each row is 100 px high.
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so row is already set when the first key
            // is added to it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(20);
            keyView.setGravity(Gravity.CENTER);
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            // Width 0 with weight 1 splits the row equally among its three keys.
            row.addView(keyView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onKey(String key) {
        if (listener == null) {
            return;
        }
        // The delete key is recognised by its label, so changing that text in KEYS needs the same
        // change here.
        if (key.equals("删除")) {
            listener.delete();
        } else {
            listener.click(key);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }
}
