package com.belsavel.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.utils.AppInitializer;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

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
        server.reset();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        return server;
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
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no reply within 5 s");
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
