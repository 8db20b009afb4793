package com.belsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belsavel.app.activity.SplashActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.dialog.HomeAdDialog;
import com.belsavel.app.utils.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The start: splash, permissions, (guide,) main screen and its tabs, fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    {
        Start.startServer();
    }

    @After
    public void logOut() {
        Prefs.resetPreservingUuid(); // Prefs outlives the test
    }

    private static MainActivity start() throws Exception {
        SplashActivity splash = Start.launch().get();
        Start.answerPermissions(splash, true);
        return Start.openMain(splash).get();
    }

    private static List<String> texts(MainActivity main) {
        return Start.visibleTexts(main.getWindow().getDecorView());
    }

    @Test
    public void theStartLandsOnTheHomeTabWithTheServersTemplatesAndPopUp() throws Exception {
        List<String> home = texts(start());
        assertTrue(home.toString(), home.contains("五常大米 5kg") && home.contains("每日签到"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeAdDialog);
    }

    @Test
    public void eachTabOpensItsFragmentWithWhatItLoadedForTheUser() throws Exception {
        String token = RetrofitClient.getInstance().getApiService()
                .login("13800138000", "123456", "password").blockingFirst().getData().getAccess_token();
        Prefs.saveAccessToken("Bearer " + token);
        MainActivity main = start();

        main.findViewById(R.id.nav_main_local).performClick();
        Start.settle();
        Start.answerPermissions(main, true); // the local tab asks for the location
        Start.settle();
        assertTrue(texts(main).toString(), texts(main).contains("街角咖啡") && texts(main).contains("54m"));

        main.findViewById(R.id.nav_main_car).performClick();
        Start.settle();
        assertTrue(texts(main).toString(), texts(main).contains("挂耳咖啡 10包") && texts(main).contains("结算(2)"));

        main.findViewById(R.id.nav_main_me).performClick();
        Start.settle();
        assertTrue(texts(main).toString(), texts(main).contains("小贝"));
    }

    @Test
    public void refusingThePermissionsShowsTheDialogAndCancelClosesTheSplash() throws Exception {
        SplashActivity splash = Start.launch().get();
        Start.answerPermissions(splash, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("没有权限, 您需要去设置中开启读取手机存储权限.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
