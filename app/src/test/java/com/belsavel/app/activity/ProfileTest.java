package com.belsavel.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** [Me], settings, profile and avatar, real name: reached from the main screen's [Me] tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        Prefs.resetPreservingUuid(); // Prefs outlives the test
    }

    /** The start, then the [Me] tab. */
    static ActivityController<MainActivity> openMe() throws Exception {
        SplashActivity splash = Start.launch().get();
        Start.answerPermissions(splash, true);
        ActivityController<MainActivity> main = Start.openMain(splash);
        main.get().findViewById(R.id.nav_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Back on a screen that another covered: it stops and then shows again. */
    static void backTo(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
    }

    /** Waits until the view shows a loaded picture rather than a drawable of the app's resources. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        TestBackend.await(() -> view.getDrawable() != null
                && shadowOf(view.getDrawable()).getCreatedFromResId() == -1 ? true : null);
    }

    /** Taps a grid's item as the user does. */
    static void tapItem(Activity screen, int grid, int position) {
        GridView view = screen.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Opens the screen that from started last, as Android does; checks that it is the one expected. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedAvatarIsUploadedAndBecomesTheUsersAvatar() throws Exception {
        TestBackend.logIn();
        ActivityController<MainActivity> me = openMe();
        MainActivity main = me.get();
        TestBackend.awaitTexts(main.getWindow().getDecorView(), "小贝");
        tapItem(main, R.id.nsg_grid_view_other, 0);
        ProfileActivity profile = next(main, ProfileActivity.class);
        TestBackend.awaitTexts(profile.getWindow().getDecorView(), "小贝");

        profile.findViewById(R.id.rl_photo).performClick();
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), picked.toPath());
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String avatar = TestBackend.await(() -> {
            String url = server.state.infoOf(TestBackend.PHONE).get("avatar").getAsString();
            return url.isEmpty() ? null : url;
        });
        assertTrue(avatar, avatar.startsWith(Prefs.getDemon() + "/upload/"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(avatar));
        awaitPicture(profile.findViewById(R.id.iv_headphoto));

        backTo(me);
        awaitPicture(main.findViewById(R.id.icon_image));
    }

    @Test
    public void anUploadWithATokenThatTheServerDidNotSignIsRefused() throws Exception {
        TestBackend.logIn();
        Prefs.saveQNToken(RetrofitClient.getInstance().getApiService().getUploadToken().blockingFirst().getData().getToken());
        server.reset(); // a new state signs with a new key: the token is not its own
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), file.toPath());
        ResponseInfo[] failed = new ResponseInfo[1];
        QiniuUploader.getInstance().uploadFile(file, "a.png", new UploadCallback() {
            @Override public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) { }
            @Override public void onUploadFailure(String key, ResponseInfo info, JSONObject response) { failed[0] = info; }
            @Override public void onComplete() { }
        });
        assertEquals(401, TestBackend.await(() -> failed[0]).statusCode);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
