package com.belsavel.app.activity.signin;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belsavel.app.R;
import com.belsavel.app.TestBackend;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.utils.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Daily sign-in: the streak's days, the points a sign-in adds, once a day, and recommended goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SignInTest {
    {
        TestBackend.start();
        TestBackend.logIn(); // its link needs a login
    }

    @After
    public void logOut() {
        Prefs.resetPreservingUuid(); // Prefs outlives the test
    }

    /** Opens the sign-in as its link does. */
    private static SignInActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    private static double points() {
        return RetrofitClient.getInstance().getApiService().getUserDetail().blockingFirst().getData().getUserInfo().getIntegral();
    }

    @Test
    public void signingInAddsTheDaysRewardToThePointsAndMarksTodaySignedOnce() throws Exception {
        SignInActivity screen = open();
        List<String> shown = awaitTexts(screen, "小贝", "200", "200云宝", "1000.00", "您已连续签到2天，继续保持哦",
                "今天", "+5", "+10", "+15", "签到", "五常大米 5kg", "土鸡蛋 30枚");
        assertFalse(shown.contains("挂耳咖啡 10包")); // only recommended goods

        screen.findViewById(R.id.btn_signin).performClick();
        awaitTexts(screen, "210", "210云宝", "您已连续签到3天，继续保持哦", "已签到");
        assertFalse(screen.findViewById(R.id.btn_signin).isEnabled());
        assertEquals(210, points(), 0);

        screen.findViewById(R.id.btn_signin).performClick(); // a second time the same day
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天已经签到过了", TestBackend.await(ShadowToast::getTextOfLatestToast));
        assertEquals(210, points(), 0);
        awaitTexts(open(), "已签到", "210");
    }
}
