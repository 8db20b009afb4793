package com.belsavel.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.utils.AppInitializer;
import com.belsavel.app.utils.ClickGuard;
import com.belsavel.app.utils.ClickRecord;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The backend stand-in for tests: runs it in-process on a free loopback port, back at its seeded
 * state, and points the app's addresses at it (before the first request, which fixes
 * RetrofitClient's address). Does what the screen around a presenter has done before any request:
 * AppInitializer stores the device id.
 */
public final class TestBackend {
    /** The seeded shopper (seed.json). */
    public static final String PHONE = "13800138000", PASSWORD = "123456", PAY_PASSWORD = "666666";

    private TestBackend() {
    }

    public static StandInServer start() {
        StandInServer server = Start.startServer();
        awaitReplies();
        server.reset();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        forgetWhatEarlierTestsLeft();
        return server;
    }

    /**
     * Ends a test (its @After): lets the replies that its screens still wait for arrive and run
     * now, not in the next test, where a late 401 would forget that test's login; then forgets the
     * stored login and settings, which outlive a test.
     */
    public static void finish() {
        awaitReplies();
        Prefs.resetPreservingUuid();
    }

    /**
     * Waits until no request has been on its way for a moment (up to 10 s), delivering the replies
     * to the main looper: what a screen loads as it opens has come in.
     */
    public static void awaitReplies() {
        try {
            Field client = RetrofitClient.class.getDeclaredField("sharedClient");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 10000;
            for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static state outlives a test. EventBus: the screens of earlier tests stay registered with it
     * (MainActivity never leaves); a new default bus, so that a login posted now does not start
     * their requests, whose refusals would log this test's user out.
     */
    private static void forgetWhatEarlierTestsLeft() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // so do ClickGuard's records: a tap in an earlier test would make this one's "rapid"
            Field clicks = ClickGuard.class.getDeclaredField("clickCache");
            clicks.setAccessible(true);
            clicks.set(null, new ClickGuard.BoundedList<ClickRecord>(20));
            // and ButterKnife's "a click is on its way" flag, which a post to the looper clears
            Field clicking = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicking.setAccessible(true);
            clicking.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded shopper in and keeps the token as LoginActivity does. */
    public static void logIn() {
        logIn(PHONE, PASSWORD);
    }

    public static void logIn(String phone, String password) {
        String token = RetrofitClient.getInstance().getApiService()
                .login(phone, password, "password").blockingFirst().getData().getAccess_token();
        Prefs.saveAccessToken("Bearer " + token);
        Prefs.saveMobile(phone);
    }

    /** Runs the main looper until value gives non-null (a reply came back from the IO thread). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no reply within 10 s");
    }

    /** Waits until a toast with this text has shown (a later toast may cover it), and forgets the toasts. */
    public static void awaitToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text) ? true : null);
        ShadowToast.reset();
    }

    /** Waits (up to 10 s) until the view tree shows all these texts, as the replies come in. */
    public static List<String> awaitTexts(View root, String... wanted) throws InterruptedException {
        List<String> seen = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            seen = Start.visibleTexts(root);
            if (seen.containsAll(Arrays.asList(wanted))) {
                return seen;
            }
        }
        fail(Arrays.toString(wanted) + " not shown in " + seen);
        return seen;
    }
}
