package com.belsavel.app.utils;

import android.os.CountDownTimer;

/**
 * The 60 s wait before another SMS code may be requested. Calling onFinish stops the count at once.
 */
public class CodeCountDownTimer extends CountDownTimer {

    public interface CountDownCallback {
        void onTick(String text);

        void onFinish();
    }

    private final CountDownCallback callback;

    public CodeCountDownTimer(CountDownCallback callback) {
        super(60 * 1000L, 1000L);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        cancel();
        callback.onFinish();
    }
}
