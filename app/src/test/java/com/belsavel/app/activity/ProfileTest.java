/*
 * Tests the [Me] tab and the screens it leads to (settings, profile and nickname, avatar upload,
 * real name) against a StandInServer. Its package-level static helpers are reused by other tests:
 * openMe, next and open to follow screen starts, pick to answer the picture picker with a file,
 * awaitPicture to wait for a loaded image, and backTo to replay returning to a covered screen.
 * Checks read the server's state for the user, or App.userInfo, after the screens act.
 */
package com.belsavel.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.belsavel.app.App;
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
    /**
     * Logged in with the pay password 654321, this account has the merchant entries.
     */
    private static final String MERCHANT = "13900139000";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final StandInServer server = TestBackend.start();

    {
        // This runs for every test instance, clearing a user left by an earlier test so that the
        // wait on App.userInfo below starts from null.
        App.userInfo = null;
    }

    @After
    public void logOut() {
        // JUnit runs this after each test, whether it passed or failed.
        TestBackend.finish();
    }

    /** The start, then the [Me] tab. */
    static ActivityController<MainActivity> openMe() throws Exception {
        ActivityController<MainActivity> main = Start.openMainAllowingAll();
        main.get().findViewById(R.id.nav_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Back on a screen that another covered: it stops and then shows again. */
    static void backTo(ActivityController<?> screen) {
        // Driving the lifecycle through stop and restart runs the code a screen uses to reload
        // when shown again.
        screen.pause().stop().restart().start().resume();
    }

    /** Waits until the view shows a loaded picture rather than a drawable of the app's resources. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // Robolectric's shadow reports -1 for a drawable not created from a resource id, which
        // tells a loaded picture apart from a placeholder.
        TestBackend.await(() -> view.getDrawable() != null
                && shadowOf(view.getDrawable()).getCreatedFromResId() == -1 ? true : null);
    }

    /** Taps a grid's item as the user does. */
    static void tapItem(Activity screen, int grid, int position) {
        GridView view = screen.findViewById(grid);
        // Builds a fresh item view from the adapter and passes the position as the item id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Opens the screen that the screen from started last, as Android does; checks that it is the one expected. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    /**
     * Opens the screen that an intent starts, as Android does; checks that it is the one expected.
     * Forgets the other starts so far (as the permission requests), so the next start is a new one.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starts are read through the application, and this loop empties that queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forgotten
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps what opens the picture picker and picks a picture file named name there. */
    static File pick(Activity screen, int button, String name) throws Exception {
        screen.findViewById(button).performClick();
        File picked = new File(screen.getCacheDir(), name);
        // Files.copy throws if the target exists, so each name must be new in the cache directory.
        Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), picked.toPath());
        // Answers the picker that the tap started for a result with RESULT_OK and the file's Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }

    /** Taps an entry and opens the screen it starts; checks that it is the one expected. */
    private static void opens(Activity screen, int id, Class<? extends Activity> type) {
        screen.findViewById(id).performClick();
        next(screen, type);
    }

    private static void opensItem(Activity screen, int grid, int position, Class<? extends Activity> type) {
        tapItem(screen, grid, position);
        next(screen, type);
    }

    @Test
    public void meShowsTheUsersSummaryAndEachEntryOpensItsScreen() throws Exception {
        TestBackend.logIn(MERCHANT, "654321");
        MainActivity main = openMe().get();
        // name, level (a VIP account), balance and points
        TestBackend.awaitTexts(main.getWindow().getDecorView(), "云店主", "2", "88.50", "0.00");

        opens(main, R.id.toolbar_setting, SettingActivity.class);
        opens(main, R.id.toolbar_code, MyCodeActivity.class);
        opens(main, R.id.ll_update, BillActivity.class);
        opens(main, R.id.ll_share, BillActivity.class);
        opensItem(main, R.id.grid_view, 0, BillActivity.class);
        // Taken after the grid_view tap, so the wait below measures the guard's half second from
        // that tap.
        long firstTap = System.currentTimeMillis();
        opensItem(main, R.id.nsg_grid_view, 0, OrderListActivity.class);
        Class<?>[] other = {ProfileActivity.class, RealNameActivity.class, AddressActivity.class,
                AccountServiceActivity.class, BankListActivity.class, MerchantDetailActivity.class};
        for (int i = 0; i < other.length; i++) { // the sixth, my shop, is a merchant's
            opensItem(main, R.id.nsg_grid_view_other, i, other[i].asSubclass(Activity.class));
        }
        while (System.currentTimeMillis() - firstTap <= 500) { // ClickGuard takes a second tap in this grid half a second on
            Thread.sleep(10);
        }
        // The grid's fourth item opens the merchant screen for this account.
        opensItem(main, R.id.grid_view, 3, MerchantActivity.class);
    }

    @Test
    public void eachSettingOpensItsScreen() throws Exception {
        TestBackend.logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        opens(settings, R.id.settings_info, ProfileActivity.class);
        opens(settings, R.id.settings_save, AccountServiceActivity.class);
        opens(settings, R.id.settings_addr, AddressActivity.class);
        opens(settings, R.id.settings_about, AboutUsActivity.class);
    }

    @Test
    public void aNewNicknameIsSavedAndShowsInTheProfile() throws Exception {
        TestBackend.logIn();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        TestBackend.awaitTexts(profile.get().getWindow().getDecorView(), "小贝");
        profile.get().findViewById(R.id.username_ll).performClick();
        // The nickname screen is opened from the profile, so backTo(profile) later replays coming
        // back to it.
        UsernameUpdateActivity update = next(profile.get(), UsernameUpdateActivity.class);
        AccountTest.type(update, R.id.et_name, "贝贝_2");
        assertEquals("用户名修改成功", AccountTest.tapForToast(update, R.id.tv_right));

        // The profile reloads when shown again and shows the saved nickname.
        backTo(profile);
        TestBackend.awaitTexts(profile.get().getWindow().getDecorView(), "贝贝_2");
    }

    @Test
    public void aNicknameThatIsEmptyOrHasSpecialCharactersIsRefused() throws Exception {
        TestBackend.logIn();
        UsernameUpdateActivity update = Robolectric.buildActivity(UsernameUpdateActivity.class).setup().get();
        // A name of spaces alone counts as empty.
        AccountTest.type(update, R.id.et_name, "  ");
        assertEquals("用户名不得为空", AccountTest.tapForToast(update, R.id.tv_right));
        AccountTest.type(update, R.id.et_name, "贝贝!");
        assertEquals("用户名不得包含特殊字符", AccountTest.tapForToast(update, R.id.tv_right));
        // Neither refused name reached the server.
        assertEquals("小贝", server.state.infoOf(TestBackend.PHONE).get("nickName").getAsString());
    }

    /** Picks and uploads both ID pictures on the real-name screen. */
    private static void pickIdPictures(RealNameActivity realName) throws Exception {
        pick(realName, R.id.img_face, "front.png");
        // Each picture is awaited before the next pick, so the two uploads do not overlap.
        awaitPicture(realName.findViewById(R.id.img_face));
        pick(realName, R.id.img_behind, "back.png");
        awaitPicture(realName.findViewById(R.id.img_behind));
    }

    @Test
    public void aRealNameWithBothIdPicturesIsVerified() throws Exception {
        TestBackend.logIn();
        MainActivity main = openMe().get();
        // Item 1 of this grid is the real-name entry, matching RealNameActivity in the list of the
        // first test.
        tapItem(main, R.id.nsg_grid_view_other, 1);
        RealNameActivity realName = next(main, RealNameActivity.class);
        pickIdPictures(realName);
        AccountTest.type(realName, R.id.et_name, "张三");
        AccountTest.type(realName, R.id.et_card_no, "11010519491231002X");
        ((CheckBox) realName.findViewById(R.id.cb_agree)).setChecked(true);
        realName.findViewById(R.id.tv_submit).performClick();

        // the main screen hears of it and reloads the user, who is verified now
        TestBackend.await(() -> App.userInfo != null && App.userInfo.isAuth() ? true : null);
        // The server's status for the user is now 1; the next test shows it is 0 while unverified.
        assertEquals(1, server.state.infoOf(TestBackend.PHONE).get("realNameStatus").getAsInt());
    }

    @Test
    public void theRealNameScreenRefusesAMissingPictureOrNumberAndTheServerAWrongNumber() throws Exception {
        TestBackend.logIn();
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        TestBackend.awaitReplies(); // the form as the server has it, before typing
        ((CheckBox) realName.findViewById(R.id.cb_agree)).setChecked(true);
        AccountTest.type(realName, R.id.et_name, "张三");
        // The screen checks the front picture first, then the number, then whether the number is
        // valid.
        assertEquals("请上传身份证正面照", AccountTest.tapForToast(realName, R.id.tv_submit));
        pickIdPictures(realName);
        assertEquals("请输入身份证号", AccountTest.tapForToast(realName, R.id.tv_submit));
        AccountTest.type(realName, R.id.et_card_no, "110105194912310021");
        assertEquals("身份证号码不正确", AccountTest.tapForToast(realName, R.id.tv_submit));
        // None of the refused submits changed the server's status.
        assertEquals(0, server.state.infoOf(TestBackend.PHONE).get("realNameStatus").getAsInt());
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

        // The picked file is uploaded and then saved as the user's avatar.
        File picked = pick(profile, R.id.rl_photo, "picked.png");

        // The avatar reads empty until the upload and save finish, so this waits for a non-empty
        // URL.
        String avatar = TestBackend.await(() -> {
            String url = server.state.infoOf(TestBackend.PHONE).get("avatar").getAsString();
            return url.isEmpty() ? null : url;
        });
        assertTrue(avatar, avatar.startsWith(Prefs.getUploadDomain() + "/upload/"));
        // The bytes served at that URL equal the picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(avatar));
        awaitPicture(profile.findViewById(R.id.iv_headphoto));

        backTo(me);
        // Back on the main screen, its icon loads the new avatar.
        awaitPicture(main.findViewById(R.id.icon_image));
    }

    @Test
    public void anUploadWithATokenThatTheServerDidNotSignIsRefused() throws Exception {
        TestBackend.logIn();
        // The token is signed by the server state as it is now, before the reset below.
        Prefs.saveQNToken(RetrofitClient.getInstance().getApiService().getUploadToken().blockingFirst().getData().getToken());
        server.reset(); // a new state signs with a new key: the token is not its own
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), file.toPath());
        // A one-element array lets the anonymous callback hand back its result; await waits until
        // it is set.
        ResponseInfo[] failed = new ResponseInfo[1];
        QiniuUploader.getInstance().uploadFile(file, "a.png", new UploadCallback() {
            @Override public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) { }
            @Override public void onUploadFailure(String key, ResponseInfo info, JSONObject response) { failed[0] = info; }
            @Override public void onComplete() { }
        });
        // The server answers 401 to the token from before the reset.
        assertEquals(401, TestBackend.await(() -> failed[0]).statusCode);
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; with this 8192-byte
            // buffer it never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
