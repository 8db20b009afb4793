package com.belsavel.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsavel.app.api.Constants;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.utils.AppInitializer;
import com.belsavel.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/**
 * The backend stand-in for tests: runs it in-process on a free loopback port and points the app's
 * addresses at it (before the first request, which fixes RetrofitClient's address). Does what the
 * screen around a presenter has done before any request: AppInitializer stores the device id.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static StandInServer start() {
        StandInServer server = StandInServer.shared();
        ServerUrls.localServer = server.url();
        Constants.apiUrl = server.url();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        return server;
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
}
