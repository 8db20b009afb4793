package com.belsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a user does on a screen in the tests: look, tap a text, pull a list down. */
public final class ScreenActions {
    private ScreenActions() {
    }

    public static List<String> awaitTexts(Activity screen, String... wanted) throws InterruptedException {
        return TestBackend.awaitTexts(screen.getWindow().getDecorView(), wanted);
    }

    public static List<String> awaitTexts(Dialog dialog, String... wanted) throws InterruptedException {
        return TestBackend.awaitTexts(dialog.getWindow().getDecorView(), wanted);
    }

    /** Waits (up to 10 s) until the screen shows these texts in this order. */
    public static void awaitOrder(Activity screen, String... texts) throws InterruptedException {
        List<String> wanted = Arrays.asList(texts), shown = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = Start.visibleTexts(screen.getWindow().getDecorView());
            shown.retainAll(wanted);
            if (shown.equals(wanted)) return;
        }
        fail(wanted + " not shown in this order: " + shown);
    }

    /** What the screen started last, which must be that screen. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Waits (up to 10 s) for the screen to start another, which must be that screen. */
    public static Intent awaitStarted(Activity from, Class<?> type) throws InterruptedException {
        Intent intent = TestBackend.await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first shown view of this type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first shown view with exactly this text, where its nearest clickable view takes it. */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(text + " not shown");
    }

    /**
     * Drags a pull-to-refresh layout down by a good part of the screen and lets go. The finger goes
     * down in the layout's middle: on a turning banner at the top, the banner would catch it.
     */
    public static void pullDown(View layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, top = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, top, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, top + y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, top + 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
