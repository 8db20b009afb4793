/*
 * Walks the account screens by setting field texts and tapping views, then checks both the screens
 * and the backend. The backend is checked through its state (SMS codes, users, referrers) and
 * through direct API calls such as logsIn and paysAMerchantWith. A tap's reply arrives on an IO
 * thread, so helpers poll the main looper with TestBackend.await until a toast, a started activity
 * or a value appears. Screen-to-screen steps use ProfileTest's next and open to build the activity
 * that the previous one started.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.activity.ProfileTest.next;
import static com.belsavel.app.activity.ProfileTest.open;
import static com.belsavel.app.activity.ProfileTest.openMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.App;
import com.belsavel.app.R;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.ApiService;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.web.LDDWebView;
import com.belsavel.app.web.TokenBridge;
import com.belsavel.app.web.WebActivity;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

/** Log in, register (and by a referral), passwords, pay password, log out: the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Not a seeded user. Its last six digits, 001111, are the password the register flow gives it,
     * as checked after registering.
     */
    private static final String NEW_PHONE = "13700001111";
    /**
     * A field initializer, so each test instance resets the backend; the handle reads the server's
     * state directly.
     */
    private final StandInServer server = TestBackend.start();

    {
        // await returns on the first non-null value, so a chat login left by an earlier test would
        // satisfy the wait in the login test at once.
        App.rongCloudInfo = null;
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /**
     * Sets the text directly, with no key events; watchers on the field still see the change.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as starting the next screen or
        // showing a local check's toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast that the screen shows next (the reply comes back from the IO thread). */
    static String awaitToast(String before) throws InterruptedException {
        return TestBackend.await(() -> {
            String text = ShadowToast.getTextOfLatestToast();
            // Null until a toast appears whose text differs from before; with before null, any
            // toast counts. Example: after ShadowToast.reset the latest text is null, so the wait
            // lasts until the reply's toast.
            return text == null || text.equals(before) ? null : text;
        });
    }

    /** Taps, then waits for the toast that the tap brings. */
    static String tapForToast(Activity screen, int id) throws InterruptedException {
        // Forgets earlier toasts, so a toast from a previous step is not mistaken for this tap's.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return awaitToast(null);
    }

    static Intent awaitStarted(Activity screen) throws InterruptedException {
        // getNextStartedActivity consumes the intent and gives null until one is started, so the
        // await polls for it.
        return TestBackend.await(() -> shadowOf(screen).getNextStartedActivity());
    }

    /** Whether the backend takes phone and password for a login. */
    static boolean logsIn(String phone, String password) {
        // Success maps to true and any error reply to false; blockingFirst blocks until the
        // backend answers.
        return RetrofitClient.getInstance().getApiService().login(phone, password, "password")
                .map(loggedIn -> true).onErrorReturnItem(false).blockingFirst();
    }

    /** Whether a payment of 10 to a merchant (as a scanned payment code makes it) goes through from the balance. */
    private static boolean paysAMerchantWith(String payPassword) {
        ApiService api = RetrofitClient.getInstance().getApiService();
        // Creates the order first; payProduct then pays that order id with the given pay password,
        // and a refusal becomes false.
        int order = api.submitOrder(Prefs.getAccessToken(), "2", "10").blockingFirst().getData().getOrderId();
        return api.payProduct(Prefs.getAccessToken(), order, payPassword, "")
                .map(paid -> true).onErrorReturnItem(false).blockingFirst();
    }

    /** Gets the SMS code on a screen and types it where the screen asks for it. */
    private String typeSmsCode(Activity screen, int send, int field, String phone, int type) throws InterruptedException {
        // Clears toasts so that the wait below sees the toast this send brings.
        ShadowToast.reset();
        screen.findViewById(send).performClick();
        // Reads the code the backend recorded for this phone and type. The tests pass 1 on
        // register, 2 on the login-password reset and 3 on the pay-password reset.
        String code = TestBackend.await(() -> server.state.lastSmsCode(phone, type));
        // Waits for the send's toast, so its reply has landed before the next tap.
        awaitToast(null);
        type(screen, field, code);
        return code;
    }

    @Test
    public void loginFromMeKeepsTheTokenAndTheMainScreenShowsTheUser() throws Exception {
        MainActivity main = openMe().get();
        tap(main, R.id.ll_login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_userName, TestBackend.PHONE);
        type(login, R.id.et_pass_word, TestBackend.PASSWORD);
        tap(login, R.id.button_login);

        // The login starts the main screen. The same intent builds a new MainActivity below, to
        // check what it shows for the stored login.
        Intent started = awaitStarted(login);
        assertTrue(Prefs.hasAccessToken());
        // the password itself is not kept on the device
        assertFalse(ReflectionHelpers.<SharedPreferences>getStaticField(Prefs.class, "prefs").getAll().containsValue(TestBackend.PASSWORD));
        // the login broadcast: the main screen behind logs the user in to the chat too
        assertEquals("1", TestBackend.await(() -> App.rongCloudInfo).getId());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        tap(again, R.id.nav_main_me);
        TestBackend.awaitTexts(again.getWindow().getDecorView(), "小贝", "1000.00");
    }

    @Test
    public void aScreenThatFindsTheLoginStaleOpensTheLoginScreen() throws Exception {
        // A token the backend never issued is refused. The screen then forgets the token and opens
        // the login screen.
        Prefs.saveAccessToken("Bearer " + "a-token-the-backend-never-gave");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(profile).getComponent().getClassName());
        assertFalse(Prefs.hasAccessToken());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_userName, TestBackend.PHONE);
        type(login, R.id.et_pass_word, "000000");
        assertEquals("密码错误", tapForToast(login, R.id.button_login));

        // With the phone cleared, the screen refuses locally; no token is stored and no screen
        // starts.
        type(login, R.id.et_userName, "");
        assertEquals("手机号码格式不正确", tapForToast(login, R.id.button_login));
        assertFalse(Prefs.hasAccessToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerBySmsCodeLogsTheNewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_username, NEW_PHONE);
        typeSmsCode(register, R.id.btn_getCode, R.id.et_checkCode, NEW_PHONE, 1);
        ((android.widget.CheckBox) register.findViewById(R.id.agreement_check)).setChecked(true);
        tap(register, R.id.btn_register);

        assertEquals(MainActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        assertTrue(server.state.hasUser(NEW_PHONE));
        assertTrue(Prefs.hasAccessToken());
        assertEquals(NEW_PHONE, Prefs.getMobile());
        assertTrue(logsIn(NEW_PHONE, "001111")); // the code's own password: the phone's last six digits
    }

    @Test
    public void registerRefusesAWrongCodeAndARegisteredPhone() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, TestBackend.PHONE);
        assertEquals("该手机号已注册", tapForToast(register, R.id.btn_getCode));

        type(register, R.id.et_username, NEW_PHONE);
        String code = typeSmsCode(register, R.id.btn_getCode, R.id.et_checkCode, NEW_PHONE, 1);
        // Chooses a code sure to differ from the one the backend sent.
        type(register, R.id.et_checkCode, code.equals("000000") ? "111111" : "000000");
        ((android.widget.CheckBox) register.findViewById(R.id.agreement_check)).setChecked(true);
        assertEquals("验证码错误", tapForToast(register, R.id.btn_register));
        assertFalse(server.state.hasUser(NEW_PHONE));
    }

    @Test
    public void aReferrersPhoneOnTheClipboardOpensRegisterAndTheNewUserIsTheirFan() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The main screen reads this key=phone clip on opening and starts register with the
        // referrer filled in and locked.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "fs_mobile=" + TestBackend.PHONE));
        MainActivity main = openMe().get();

        RegisterActivity register = next(main, RegisterActivity.class);
        TextView referrer = register.findViewById(R.id.et_invite_code);
        assertEquals(TestBackend.PHONE, referrer.getText().toString());
        assertFalse(referrer.isEnabled());
        type(register, R.id.et_username, NEW_PHONE);
        typeSmsCode(register, R.id.btn_getCode, R.id.et_checkCode, NEW_PHONE, 1);
        ((android.widget.CheckBox) register.findViewById(R.id.agreement_check)).setChecked(true);
        tap(register, R.id.btn_register);

        awaitStarted(register);
        // 1 is the seeded shopper's id, the same id the chat login shows in the login test.
        assertEquals(1, server.state.infoOf(NEW_PHONE).get("spreaderId").getAsInt());
    }

    @Test
    public void theReferralKeyWithoutAPhoneOnTheClipboardOpensNothing() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The key without "=phone" must start no register screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "fs_mobile"));
        MainActivity main = openMe().get();
        // Drains every started intent; none may target RegisterActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, RegisterActivity.class), next.getComponent());
        }
    }

    @Test
    public void theAgreementOpensTheWebPageOfThisMachineWithTheTokenBridge() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.tvAgreement);
        WebActivity web = next(register, WebActivity.class);
        LDDWebView page = findWebView(web.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // The agreement page comes from the backend's own address. Fetching it confirms the page
        // exists there.
        assertEquals(ServerUrls.localServer + "privacy/content", url);
        assertTrue(new String(ProfileTest.fetch(url), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        // The web view exposes the token to the page under the name "Android".
        TokenBridge bridge = (TokenBridge) shadowOf(page).getJavascriptInterface("Android");
        assertNull(bridge.accessToken()); // no login yet: the page gets no token
    }

    private static LDDWebView findWebView(View view) {
        if (view instanceof LDDWebView) return (LDDWebView) view;
        // Depth-first search of the view tree; non-groups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LDDWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Account and security, as [Me] or the settings open it for the logged-in user. */
    private static AccountServiceActivity accountService() {
        TestBackend.logIn();
        // Logs in before building, since the screens it opens act for the stored login.
        return Robolectric.buildActivity(AccountServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountServiceActivity.class)).setup().get();
    }

    @Test
    public void aForgottenLoginPasswordIsResetBySmsCode() throws Exception {
        AccountServiceActivity security = accountService();
        tap(security, R.id.acc_sec_reset_login_pwd);
        PasswordReminderActivity reminder = next(security, PasswordReminderActivity.class);
        tap(reminder, R.id.reminder_forget);
        PwdForgetActivity forget = next(reminder, PwdForgetActivity.class);
        typeSmsCode(forget, R.id.btn_code, R.id.et_code, TestBackend.PHONE, 2);
        tap(forget, R.id.forget_login_pwd_next);
        // The check screen starts the password update; open builds it from that intent.
        LoginPwdUpdateActivity update = open(awaitStarted(forget), LoginPwdUpdateActivity.class);
        type(update, R.id.et_pwd, "abc12345");
        type(update, R.id.et_re_pwd, "abc12345");
        assertEquals("修改成功", tapForToast(update, R.id.btn_done));

        // The new password now logs in, and the seeded one is refused.
        assertTrue(logsIn(TestBackend.PHONE, "abc12345"));
        assertFalse(logsIn(TestBackend.PHONE, TestBackend.PASSWORD));
    }

    @Test
    public void theSmsCheckRefusesAnEmptyAndAWrongCode() throws Exception {
        AccountServiceActivity security = accountService();
        tap(security, R.id.acc_sec_reset_login_pwd);
        PasswordReminderActivity reminder = next(security, PasswordReminderActivity.class);
        tap(reminder, R.id.reminder_forget);
        PwdForgetActivity forget = next(reminder, PwdForgetActivity.class);
        // An empty code is refused on the screen before any request.
        assertEquals("验证码不得为空", tapForToast(forget, R.id.forget_login_pwd_next));

        String code = typeSmsCode(forget, R.id.btn_code, R.id.et_code, TestBackend.PHONE, 2);
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tapForToast(forget, R.id.forget_login_pwd_next));
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void theLoginPasswordIsChangedWithTheOldOne() throws Exception {
        AccountServiceActivity security = accountService();
        tap(security, R.id.acc_sec_reset_login_pwd);
        PasswordReminderActivity reminder = next(security, PasswordReminderActivity.class);
        tap(reminder, R.id.reminder_done);
        LoginPwdUpdateActivity update = next(reminder, LoginPwdUpdateActivity.class);
        type(update, R.id.loginOldPwd, TestBackend.PASSWORD);
        type(update, R.id.et_pwd, "new654321");
        type(update, R.id.et_re_pwd, "new654321");
        tap(update, R.id.btn_done);
        // Reset after the tap, so the wait below sees only the toast that the confirm button's
        // reply brings.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("修改成功", awaitToast(null));

        assertTrue(logsIn(TestBackend.PHONE, "new654321"));
        assertFalse(logsIn(TestBackend.PHONE, TestBackend.PASSWORD));
    }

    @Test
    public void theNewPasswordScreenRefusesShortUnequalPasswordsAndAWrongOldOne() throws Exception {
        TestBackend.logIn();
        // The extra is passed as the test has it; this screen shows the old-password field, filled
        // below.
        LoginPwdUpdateActivity update = Robolectric.buildActivity(LoginPwdUpdateActivity.class,
                new Intent().putExtra("type", "old")).setup().get();
        type(update, R.id.et_pwd, "12345");
        type(update, R.id.et_re_pwd, "12345");
        // Length is checked before equality: both are five characters here, so the length toast
        // shows.
        assertEquals("为了您的账户安全，密码长度不能小于6位", tapForToast(update, R.id.btn_done));
        type(update, R.id.et_re_pwd, "123456");
        type(update, R.id.et_pwd, "1234567");
        // Six and seven characters pass the length check but differ, so the equality toast shows.
        assertEquals("密码请保持一致", tapForToast(update, R.id.btn_done));

        // The new passwords now match, so only the wrong old one is left to refuse, and that
        // refusal comes from the backend.
        type(update, R.id.et_pwd, "123456");
        type(update, R.id.loginOldPwd, "999999");
        tap(update, R.id.btn_done);
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("原密码错误", awaitToast(null));
        // After the refusal the seeded password still logs in.
        assertTrue(logsIn(TestBackend.PHONE, TestBackend.PASSWORD));
    }

    @Test
    public void thePayPasswordIsResetBySmsCode() throws Exception {
        AccountServiceActivity security = accountService();
        tap(security, R.id.acc_sec_reset_pay_pwd);
        PwdForgetActivity forget = next(security, PwdForgetActivity.class);
        typeSmsCode(forget, R.id.btn_code, R.id.et_code, TestBackend.PHONE, 3);
        tap(forget, R.id.forget_login_pwd_next);
        PayCodeModifyActivity modify = open(awaitStarted(forget), PayCodeModifyActivity.class);
        type(modify, R.id.et_pwd, "12345a");
        type(modify, R.id.et_re_pwd, "12345a");
        // Six characters with a letter are refused on the screen; no request is made.
        assertEquals("支付密码为6位数字", tapForToast(modify, R.id.btn_done));
        type(modify, R.id.et_pwd, "135790");
        type(modify, R.id.et_re_pwd, "135790");
        assertEquals("修改成功", tapForToast(modify, R.id.btn_done));

        // the balance payment takes the new pay password, and the old one no more
        assertFalse(paysAMerchantWith(TestBackend.PAY_PASSWORD));
        assertTrue(paysAMerchantWith("135790"));
    }

    @Test
    public void thePayPasswordIsChangedWithTheOldOneFromItsReminder() throws Exception {
        TestBackend.logIn();
        // The reminder opens with TYPE 3, as the test passes it, and its done button leads to the
        // pay-password change.
        PasswordReminderActivity reminder = Robolectric.buildActivity(PasswordReminderActivity.class,
                new Intent().putExtra("TYPE", 3)).setup().get();
        tap(reminder, R.id.reminder_done);
        PayCodeModifyActivity modify = open(awaitStarted(reminder), PayCodeModifyActivity.class);
        type(modify, R.id.loginOldPwd, TestBackend.PAY_PASSWORD);
        type(modify, R.id.et_pwd, "135790");
        type(modify, R.id.et_re_pwd, "135790");
        assertEquals("修改成功", tapForToast(modify, R.id.btn_done));
        assertTrue(paysAMerchantWith("135790"));
    }

    @Test
    public void loggingOutInTheSettingsForgetsTheTokenAndMeShowsTheLogin() throws Exception {
        TestBackend.logIn();
        ActivityController<MainActivity> me = openMe();
        TestBackend.awaitTexts(me.get().getWindow().getDecorView(), "小贝");
        tap(me.get(), R.id.toolbar_setting);
        SettingActivity settings = next(me.get(), SettingActivity.class);
        tap(settings, R.id.settings_logout);
        // The logout dialog's confirm button clears the token at once, with no reply to wait for.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();

        assertFalse(Prefs.hasAccessToken());
        // Returning to the main screen makes the Me tab show the login row again instead of the
        // user details.
        ProfileTest.backTo(me);
        assertEquals(View.VISIBLE, me.get().findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, me.get().findViewById(R.id.ll_user_detail).getVisibility());
    }
}
