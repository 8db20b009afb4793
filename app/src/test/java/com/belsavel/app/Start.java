package com.belsavel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.activity.SplashActivity;
import com.belsavel.app.activity.launch.GuideActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.Constants;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start on this machine, with Robolectric as its host: the backend stand-in runs
 * in-process on a free loopback port, the launcher opens SplashActivity, the user grants what it
 * asks for, swipes through the first-install guide, and the main screen opens. Prints the main screen's visible texts and writes a PNG of
 * its window to app/target/screens/main.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the backend stand-in and points the app's addresses at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.shared();
        ServerUrls.localServer = server.url();
        Constants.apiUrl = server.url();
        ServerUrls.localUploadHost = server.url().replaceAll("^http://|/$", "");
        ServerUrls.localCardInfoHost = server.url();
        return server;
    }

    /** Launches the splash as the launcher does and lets it run until it asks for permissions. */
    public static ActivityController<SplashActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** Answers a screen's last permission request (the splash's) as a user would: allow all, or deny all. */
    public static void answerPermissions(Activity screen, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens what the splash started: on a first install the guide, whose pages the user swipes
     * through to its welcome button; then the main screen. Runs the main looper while its requests
     * come back.
     */
    public static ActivityController<MainActivity> openMain(SplashActivity splash) throws InterruptedException {
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            ViewPager pages = guide.findViewById(R.id.guide_viewpager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            guide.findViewById(R.id.welcome_btn).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        return main;
    }

    /** The start as a user makes it: the splash, every permission allowed, then the main screen. */
    public static ActivityController<MainActivity> openMainAllowingAll() throws InterruptedException {
        SplashActivity splash = launch().get();
        answerPermissions(splash, true);
        return openMain(splash);
    }

    /** Lets the IO threads answer and the main looper deliver, for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts a user sees in a view tree. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        StandInServer server = startServer();
        System.out.println("backend stand-in on " + server.url());
        ActivityController<SplashActivity> splash = launch();
        answerPermissions(splash.get(), true);
        ActivityController<MainActivity> main = openMain(splash.get());

        View window = main.get().getWindow().getDecorView();
        System.out.println("== " + main.get().getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(window)) {
            System.out.println(text);
        }
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, "main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
