/*
 * Drives the app from launch through the splash screen and its permission answers to the main
 * screen and its tabs. Each test runs against the in-process backend, which is reset to its seed
 * when the test instance is built and drained after each test. Tests open screens through Start,
 * then wait with awaitTexts for server-fed texts in the window's view tree. Dialogs, toasts and
 * finishing state are checked through Robolectric's shadows.
 */
package com.belsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belsavel.app.activity.SplashActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.dialog.HomeAdDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The start: splash, permissions, (guide,) main screen and its tabs, fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    {
        // JUnit builds a new instance for each test method, so every test gets a freshly seeded
        // backend and cleared static leftovers before any activity is built.
        TestBackend.start();
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    private static MainActivity start() throws Exception {
        return Start.openMainAllowingAll().get();
    }

    private static void awaitTexts(MainActivity main, String... wanted) throws InterruptedException {
        // Searches the whole decor view, so texts in any fragment of the current tab count; it
        // fails after about 10 s.
        TestBackend.awaitTexts(main.getWindow().getDecorView(), wanted);
    }

    @Test
    public void theStartLandsOnTheHomeTabWithTheServersTemplatesAndPopUp() throws Exception {
        // No login here, yet the home tab still shows the server's content, and its pop-up is the
        // latest dialog.
        awaitTexts(start(), "五常大米 5kg", "每日签到");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeAdDialog);
    }

    @Test
    public void eachTabOpensItsFragmentWithWhatItLoadedForTheUser() throws Exception {
        TestBackend.logIn();
        MainActivity main = start();

        main.findViewById(R.id.nav_main_local).performClick();
        // Runs the posted tab switch, so the local tab's permission request exists before it is
        // answered.
        shadowOf(Looper.getMainLooper()).idle();
        Start.answerPermissions(main, true); // the local tab asks for the location
        awaitTexts(main, "街角咖啡", "54m");

        main.findViewById(R.id.nav_main_car).performClick();
        awaitTexts(main, "挂耳咖啡 10包", "结算(2)");

        main.findViewById(R.id.nav_main_me).performClick();
        awaitTexts(main, "小贝");
    }

    @Test
    public void backOnTheMainScreenAsksAgainAndOtherKeysAreLeftToTheSystem() throws Exception {
        MainActivity main = start();
        // true means MainActivity consumed the first back press: it only shows the toast and does
        // not finish.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回,退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // false: the volume key is not consumed and falls through to the system.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void refusingThePermissionsShowsTheDialogAndCancelClosesTheSplash() throws Exception {
        SplashActivity splash = Start.launch().get();
        Start.answerPermissions(splash, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("没有权限, 您需要去设置中开启读取手机存储权限.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel button's effect is posted; idling runs it before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
