/*
 * Checks how the scanner routes decoded text and the payment screen it opens for a merchant's pay
 * code, against a server started and logged into for each test. Scans are fed to
 * onScanQRCodeSuccess directly; the amount is typed with touch events on the screen's own keyboard
 * view, then paid through the shared pay dialog helpers, and the merchant's and user's balances
 * are read back from the server.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.activity.OrderTest.api;
import static com.belsavel.app.activity.OrderTest.confirm;
import static com.belsavel.app.activity.OrderTest.payDialog;
import static com.belsavel.app.activity.OrderTest.payFromBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.widget.MyKeyBoardView;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a code, and paying the merchant whose payment code was scanned. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {
    /**
     * Field initializers and instance initializers run in textual order, so the server starts
     * before the block below logs in, once per test instance.
     */
    private final StandInServer server = TestBackend.start();

    {
        TestBackend.logIn();
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /** The scanner, its camera permission answered; the stand-in has no camera, so no picture. */
    private static ActivityController<ScanActivity> scanner() {
        // setup creates and resumes the scanner, which asks for the camera; the grant is answered
        // afterwards so it can go on.
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class).setup();
        Start.answerPermissions(scanner.get(), true);
        return scanner;
    }

    @Test
    public void aDecodedCodeRoutesAsItsTextSays() {
        ActivityController<ScanActivity> scanner = scanner();
        ScanActivity scan = scanner.get();
        scan.onScanQRCodeSuccess("hello");
        // Plain text is no known code, so an alert shows the invalid-code message; it is confirmed
        // away before the next scan.
        AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无效的二维码", ((TextView) invalid.findViewById(android.R.id.message)).getText().toString());
        confirm();

        scan.onScanQRCodeSuccess("FFYPayCode=2");
        // Text starting with FFYPayCode= starts the pay screen, passing the whole text in the
        // RESULT extra.
        Intent pay = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("FFYPayCode=2", pay.getStringExtra("RESULT"));

        scanner.pause().resume(); // back from paying
        // A register link starts registration with its sMobile query value as the recommending
        // number.
        scan.onScanQRCodeSuccess("https://app.example/register?sMobile=13900139000");
        Intent register = shadowOf(scan).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13900139000", register.getStringExtra("recommendMobile"));
    }

    /** Scans the merchant's payment code and opens the pay screen that the scanner starts. */
    private static ScanResultActivity scanMerchant(int merchantId) throws InterruptedException {
        // Each call builds a new scanner, feeds it the code and builds the started pay screen from
        // its intent; the merchant's name on screen shows its details have loaded.
        ScanActivity scan = scanner().get();
        scan.onScanQRCodeSuccess("FFYPayCode=" + merchantId);
        ScanResultActivity pay = Robolectric.buildActivity(ScanResultActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        TestBackend.awaitTexts(pay.getWindow().getDecorView(), "街角咖啡");
        return pay;
    }

    @Test
    public void theBalancePaysTheScannedMerchantTheAmountTypedOnTheScreensKeyboard() throws Exception {
        ScanResultActivity screen = scanMerchant(2);
        // Keys 2, 5, ., 5 give 25.50; paid from balance, merchant 2 gets 25.5 and the user keeps
        // 1000 - 25.5 = 974.5 once the screen finishes.
        type(screen, "2", "5", ".", "5", "确定");
        ConfirmPayDialog pay = payDialog();
        assertEquals("25.50", ((TextView) pay.findViewById(R.id.text_pay_amount)).getText().toString());
        payFromBalance(pay, TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> screen.isFinishing() ? true : null);
        assertEquals(25.5, server.state.merchantBalance(2), 0.001);
        assertEquals(974.5, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
    }

    @Test
    public void anEmptyOrZeroAmountIsRefusedAndAlipayOrWechatLeaveTheMerchantUnpaid() throws Exception {
        ScanResultActivity screen = scanMerchant(2);
        type(screen, "确定");
        // With no amount the toast is already there after the idle, so it is read at once; the
        // refusal of 0 may come later, so it is awaited.
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, "0", "确定");
        TestBackend.awaitToast("请输入正确的金额");

        type(screen, ".", "5", "确定");
        ConfirmPayDialog pay = payDialog();
        // The amount reads 0.50; WeChat and then Alipay are tried, Alipay's alert appears, and the
        // dialog stays up with neither balance moved.
        assertEquals("0.50", ((TextView) pay.findViewById(R.id.text_pay_amount)).getText().toString());
        pay.findViewById(R.id.layout_wechat_pay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        // Runs the WeChat attempt's posted work before Alipay is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.layout_alipay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        // the scanner's permissions cover Alipay's; the user cancels in Alipay
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? true : null);
        assertTrue(pay.isShowing());
        assertEquals(0, server.state.merchantBalance(2), 0.001);
        assertEquals(1000, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
    }

    /** Taps these keys of the screen's own amount keyboard. */
    private static void type(ScanResultActivity screen, String... labels) {
        // Every key whose label matches gets a down and, 50 ms later, an up at its centre: padding
        // plus key position plus half its size, so a key at x 0 and 100 wide with no padding is
        // tapped at x 50; a label matching no key taps nothing.
        MyKeyBoardView keyboard = screen.findViewById(R.id.view_keyboard);
        for (String label : labels) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (label.contentEquals(key.label)) {
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long t = SystemClock.uptimeMillis();
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        // One idle after all the keys runs what they posted, so the amount is complete before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
