/*
 * Builds the whole pad in code in the constructor and keeps the typed digits in a StringBuilder
 * that all key handlers share. Every key tap goes through onKey, which edits the buffer and
 * redraws the dots. Once six digits are held, onKey hands a copy of them to the listener and
 * clears the pad. The close mark and the cancel key only notify the listener, and neither of them
 * clears digits already typed.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-password pad: a close mark, six boxes that fill with dots, and a number pad with cancel and
 * delete keys. When the sixth digit is typed the listener gets the password and the boxes empty.
 */
public class PayPassView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    /**
     * The twelve keys fill a four-by-three grid in reading order. onKey recognises index 9 as the
     * cancel key and index 11 as the delete key by these positions.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "\u232B"};

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        TextView closeView = createText("\u00D7", 24);
        closeView.setPadding(dp(16), dp(8), dp(16), dp(8));
        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(dp(16), dp(8), dp(16), dp(16));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = createText("", 20);
            boxes[i].setBackgroundColor(Color.parseColor("#EEEEEE"));
            LayoutParams params = new LayoutParams(0, dp(44), 1);
            params.setMargins(dp(2), 0, dp(2), 0);
            boxRow.addView(boxes[i], params);
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout keyRow = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Index 0 opens the first row, so keyRow is never null when a key is added. Keys 0, 3,
            // 6 and 9 each start a new row 52 dp high.
            if (i % 3 == 0) {
                keyRow = new LinearLayout(context);
                addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            final String key = KEYS[i];
            TextView keyView = createText(key, 20);
            // The key text is captured separately for each key, so each listener passes its own
            // label to onKey.
            keyView.setOnClickListener(v -> onKey(key));
            keyRow.addView(keyView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private TextView createText(String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void onKey(String key) {
        if (KEYS[9].equals(key)) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        // Delete on an empty buffer changes nothing, and the length check keeps the buffer at most
        // six digits long.
        if (KEYS[11].equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "\u25CF" : "");
        }
        // The digits are copied, and the buffer and boxes are emptied before the listener runs.
        // The listener therefore gets all six digits while the pad already shows six empty boxes.
        if (password.length() == PASSWORD_LENGTH) {
            String entered = password.toString();
            password.setLength(0);
            for (TextView box : boxes) {
                box.setText("");
            }
            if (listener != null) {
                listener.onPasswordEntered(entered);
            }
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPasswordEntered(String password);

        void onClose();

        void onCancel();
    }
}
