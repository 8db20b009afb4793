/*
 * Exercises the fans, sharing and invite-code screens reached from the [Me] tab, logging in
 * through TestBackend and reusing helpers from the other activity tests. The first test walks the
 * two fans tabs and the bill button, then rebuilds FansActivity from the extras of the Intent the
 * grid started. The sharing test expects the same refusal toast from two entry points. The code
 * test uploads an avatar through QiniuUploader, reads the QR bitmap back with ZXing, compares the
 * decoded text with the share URL the API returns, and feeds that text to the scan screen to check
 * the registration Intent it starts.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.activity.OrderTest.api;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belsavel.app.R;
import com.belsavel.app.ScreenActions;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.fans.MyFansActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.utils.Prefs;
import com.google.zxing.BinaryBitmap;
import com.qiniu.android.http.ResponseInfo;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** My fans by level, sharing an invitation, and my invite QR code: from the [Me] tab. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {
    {
        // JUnit makes a new instance for each test, so the backend is started afresh before every
        // test method.
        TestBackend.start();
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /** The start, then the [Me] tab with the user's details. */
    private static MainActivity openMe() throws Exception {
        // ProfileTest.openMe returns the activity controller; only its activity is needed here.
        MainActivity main = ProfileTest.openMe().get();
        // Waiting for the user's name first lets the profile load before the loop below drains the
        // recorded starts, so later peeks see only what the test's own taps start.
        ScreenActions.awaitTexts(main, "小贝");
        while (shadowOf(main).getNextStartedActivity() != null) ; // the system's permission screens
        return main;
    }

    @Test
    public void myFansShowByLevelAndMyBillOpens() throws Exception {
        TestBackend.logIn();
        MainActivity main = openMe();
        ProfileTest.tapItem(main, R.id.grid_view, 1);
        // Peek leaves the Intent queued, so RedEnvelopeTest.next can still build MyFansActivity
        // from it, while the peeked copy keeps its extras for the last check.
        Intent opened = TestBackend.await(() -> shadowOf(main).peekNextStartedActivity());
        MyFansActivity fans = RedEnvelopeTest.next(main, MyFansActivity.class);
        // The direct tab shows first with masked phones and its own count; tapping the indirect
        // tab swaps in that tab's list and count.
        ScreenActions.awaitTexts(fans, "直属粉丝", "间接粉丝", "小云", "139****0001", "小宝", "粉丝总人数：1");
        ScreenActions.tap(fans.getWindow().getDecorView(), "间接粉丝");
        ScreenActions.awaitTexts(fans, "云朵", "139****0003", "阿宝", "粉丝总人数：0");

        // OrderTest.click finds the view by id under the decor view and clicks it.
        OrderTest.click(fans.getWindow().getDecorView(), R.id.btn_myBill);
        RedEnvelopeTest.next(fans, BillActivity.class);

        // FansActivity, which nothing starts, shows the same when started with its extras
        FansActivity same = Robolectric.buildActivity(FansActivity.class, new Intent()
                .putExtra("titleArray", opened.getStringArrayExtra("titleArray"))
                .putIntegerArrayListExtra("ids", opened.getIntegerArrayListExtra("ids"))).setup().get();
        ScreenActions.awaitTexts(same, "直属粉丝", "间接粉丝", "小云", "小宝");
    }

    @Test
    public void sharingFromMeOrFromALinkHandsTheInvitationToWechatWhichIsNotInstalled() throws Exception {
        TestBackend.logIn();
        MainActivity main = openMe();
        ProfileTest.tapItem(main, R.id.grid_view, 2);
        // Grid item 2 is the share entry; with no app installed to share to, the result is this
        // toast.
        TestBackend.awaitToast("未安装该应用，无法分享");

        // Reset so the second wait cannot be met by the toast that the first path already showed.
        ShadowToast.reset();
        RedEnvelopeTest.click(main.findViewById(R.id.nav_main_shop));
        ScreenActions.tap(main.getWindow().getDecorView(), "邀请好友"); // the home shortcut's link
        TestBackend.awaitToast("未安装该应用，无法分享");
    }

    @Test
    public void myCodeShowsMyAvatarAndTheQrCodeOfMyInvitation() throws Exception {
        TestBackend.logIn();
        // blockingFirst waits for the token call; token and domain are stored in Prefs before
        // uploadFile is called.
        QNTokenBean token = api().getUploadToken().blockingFirst().getData(); // an avatar, uploaded as the profile does
        Prefs.saveQNToken(token.getToken());
        Prefs.saveUploadDomain(token.getDomain());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // The relative path resolves against the working directory, so the test expects to run
        // from the app module.
        Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), picture.toPath());
        // A one-element array lets the anonymous callback hand the URL back, since captured locals
        // must be effectively final.
        String[] uploaded = new String[1];
        QiniuUploader.getInstance().uploadFile(picture, "me.png", new UploadCallback() {
            @Override public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) { uploaded[0] = url; }
            @Override public void onUploadFailure(String key, ResponseInfo info, JSONObject response) { }
            @Override public void onComplete() { }
        });
        // The failure callback records nothing, so only a successful upload gives this wait a
        // value to send as the new avatar.
        api().updateAvatar(Prefs.getAccessToken(), TestBackend.await(() -> uploaded[0])).blockingFirst();

        MainActivity main = openMe();
        RedEnvelopeTest.click(main.findViewById(R.id.toolbar_code));
        MyCodeActivity code = RedEnvelopeTest.next(main, MyCodeActivity.class);
        ImageView qr = code.findViewById(R.id.img_code);
        // Returns null until the view holds a BitmapDrawable, which keeps await polling while the
        // code image loads.
        Bitmap image = TestBackend.await(() -> qr.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) qr.getDrawable()).getBitmap() : null);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the pixels row by row with a stride equal to the width, the packed layout
        // RGBLuminanceSource expects.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader locates and
        // decodes the code, throwing NotFoundException when it finds none.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The decoded text must equal the share URL that a synchronous call to the same API
        // returns for this user.
        assertEquals(api().getShareInfo(Prefs.getAccessToken()).execute().body().getData().getShareUrl(), link);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get(); // another user scans it
        // The scan callback is called directly with the decoded link, as if the camera had read
        // it.
        scan.onScanQRCodeSuccess(link);
        Intent register = shadowOf(scan).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The link must carry the inviter's phone through to registration as recommendMobile.
        assertEquals(TestBackend.PHONE, register.getStringExtra("recommendMobile"));
        ProfileTest.awaitPicture(code.findViewById(R.id.img_user));
    }
}
