/*
 * Drives an in-app keyboard view for one EditText at a time. attachEditText suppresses the system
 * soft keyboard on the field and calls show, which puts the key_bord layout into the activity's
 * view_keyboard view and installs keyListener. With randomized set, each show call reshuffles the
 * labels and codes of the digit keys. keyListener edits the attached field at the cursor. It sends
 * the cancel code to the confirm listener and code -4 to the hide listener. attachEditText must
 * run before any key press, because the listener reads editText.
 */
package com.belsavel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belsavel.app.R;
import com.belsavel.app.bean.KeyModel;
import com.belsavel.app.widget.MyKeyBoardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SecureKeyboardHelper {
    private MyKeyBoardView keyboardView;
    private Keyboard keyboard;
    private EditText editText;
    public OnConfirmListener confirmListener;
    public OnHideListener hideListener = null;
    private Activity activity;
    private boolean randomized;

    public SecureKeyboardHelper(Activity activity) {
        this(activity, false);
    }

    /**
     * Shuffles only the keys that isNumeric accepts, leaving other keys in place. After shuffling,
     * each digit key shows one of the digits 0 to keySize-1, with no repeats.
     */
    private void shuffleKeys() {
        List<Keyboard.Key> keys = keyboard.getKeys();
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            // A null label marks an icon-only key, which is skipped.
            if (keys.get(i).label != null && isNumeric(keys.get(i).label.toString())) {
                digitKeys.add(keys.get(i));
            }
        }
        int keySize = digitKeys.size();

        List<KeyModel> shuffledKeys = new ArrayList<>();
        LinkedList<KeyModel> pool = new LinkedList<KeyModel>();
        for (int digit = 0; digit < keySize; digit++) {
            // Code digit+48 is the character code of that digit, so digit 5 gets code 53 and onKey
            // later inserts "5".
            pool.add(new KeyModel(digit + 48, digit + ""));
        }
        int pickIndex;//新产生的随机数存放的地方
        Random random = new Random();//创建随机数对象
        for (int i = 0; i < keySize; i++) {
            // Drawing from the pool that is left and removing the pick gives a uniform random
            // order. With keySize 3, pool [0,1,2], a draw of 1 picks "1" and leaves [0,2] for the
            // next draw.
            pickIndex = random.nextInt(keySize - i);//产生有效随机数
            shuffledKeys.add(new KeyModel(pool.get(pickIndex).getCode(), pool.get(pickIndex).getLable()));//将有效随机数新增到新产生的队列中
            pool.remove(pickIndex);//删除已添加的随机数
        }

        for (int i = 0; i < digitKeys.size(); i++) {
            digitKeys.get(i).label = shuffledKeys.get(i).getLable();
            digitKeys.get(i).codes[0] = shuffledKeys.get(i).getCode();
        }
        // Gives the modified keyboard back to the view so it redraws the new labels.
        keyboardView.setKeyboard(keyboard);
    }

    public SecureKeyboardHelper(Activity activity, boolean randomized) {
        this.activity = activity;
        this.randomized = randomized;
        // The activity must already have a layout containing view_keyboard. The keyboard itself
        // comes from the key_bord XML.
        keyboardView = activity.findViewById(R.id.view_keyboard);
        keyboard = new Keyboard(activity, R.xml.key_bord);
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            // keyCode 即上面得到的 Keyboard.Key 对象的 codes[0]
            Editable editable = editText.getText();
            // Only the selection start is used, so with a range selected, input goes in at its
            // start and the selected text stays.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // 回退
                if (editable != null && editable.length() > 0)
                    if (start > 0) {
                        // Deletes the single character before the cursor; at position 0 nothing
                        // happens.
                        editable.delete(start - 1, start);
                    }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else if (primaryCode == -4) {
                if (hideListener != null)
                    hideListener.onHide();
            } else { // 输入
                // Every other code is inserted as the character with that code; for example, 49
                // inserts "1".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int i) {
        }

        @Override
        public void onRelease(int i) {
        }

        @Override
        public void onText(CharSequence charSequence) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeDown() {
        }
    };

    /**
     * On API 11 and above, calls setShowSoftInputOnFocus(false) through reflection, so focusing no
     * longer opens the IME but the cursor still works. Failures are only printed. Older versions
     * make the field TYPE_NULL. Either way, any IME already open on the field's window is then
     * hidden.
     */
    public static void hideSystemKeyboard(Context context, EditText editText) {
        // 3.0以后（含3.0）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// 3.0以下
            editText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
        // The application context is enough here, since it is only used to fetch the input method
        // service.
        hideSystemKeyboard(activity.getApplicationContext(), this.editText);
        show();
    }

    public void show() {
        // If the constructor's lookups left either field null, show builds the keyboard or looks
        // up the view again.
        if (keyboard == null) {
            keyboard = new Keyboard(activity, R.xml.key_bord);
        }
        if (keyboardView == null) {
            keyboardView = activity.findViewById(R.id.view_keyboard);
        }
        if (randomized) {
            shuffleKeys();
        } else {
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setEnabled(true);
        // Turns off the magnified popup that otherwise appears over each pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.VISIBLE);
        // The listener is set on every show, so the same helper keeps handling keys across
        // repeated calls.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void setHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }

    private boolean isNumeric(String str) {
        // Matches any substring of "0123456789", so "5", "34" and "" all count as numeric.
        return "0123456789".contains(str);
    }

    public interface OnConfirmListener {
        public void onConfirm();
    }

    public interface OnHideListener {
        public void onHide();
    }
}
