package com.belsavel.app.activity;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.TestBackend.awaitTexts;
import static com.belsavel.app.ScreenActions.tap;
import static com.belsavel.app.activity.OrderTest.api;
import static com.belsavel.app.activity.OrderTest.typePayPassword;
import static com.belsavel.app.activity.ProfileTest.openMe;
import static com.belsavel.app.activity.ProfileTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.ScreenActions;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.base.BaseFragmentPagerAdapter;
import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.wheel.WheelView;
import com.belsavel.server.StandInServer;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The wallet: my shop's accounts, withdrawals, bank cards, bills, the ledger, the payment code, my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the rows that the tests read
public class WalletTest {
    /** The seeded merchant (seed.json), owner of the local merchant 贝家生鲜 (id 1), with two bank cards. */
    static final String MERCHANT = "13900139000", MERCHANT_PASSWORD = "654321";

    /**
     * Tests read this server's state directly, such as merchant balances and bound cards, to
     * confirm what a screen's action wrote.
     */
    private final StandInServer server = TestBackend.start();

    @After
    public void finish() {
        // Pairs with the start in the field initializer above, so no backend outlives its test.
        TestBackend.finish();
    }

    /** [Me] as this user, logged in. */
    private static MainActivity me(String phone, String password, String name) throws Exception {
        // Logs in before [Me] opens, so the screen loads this user; waiting for the name confirms
        // the profile reply has arrived before the caller taps anything.
        TestBackend.logIn(phone, password);
        MainActivity main = openMe().get();
        awaitTexts(main, name);
        return main;
    }

    /** [Me] "my shop", which the grid shows a merchant as its sixth item. */
    private static ActivityController<MerchantDetailActivity> myShop() throws Exception {
        MainActivity main = me(MERCHANT, MERCHANT_PASSWORD, "云店主");
        // Index 5 is the sixth item of the other grid, which only a merchant has; a shopper's grid
        // has five items, as a test below checks.
        tapItem(main, R.id.nsg_grid_view_other, 5);
        // The tap only records a start intent; setup() then runs the screen from create through
        // resume with that intent's extras.
        ActivityController<MerchantDetailActivity> shop = Robolectric.buildActivity(MerchantDetailActivity.class,
                started(main, MerchantDetailActivity.class)).setup();
        awaitTexts(shop.get(), "贝家生鲜(本地商户)");
        return shop;
    }

    private static MerchantDetailActivity openMyShop() throws Exception {
        return myShop().get();
    }

    /** The screen of this type that from started (once a reply came), as Android starts it. */
    private static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // Polls until a started screen of this class appears, returning null to keep polling; each
        // poll pops one recorded intent, so intents for other classes are dropped rather than
        // returned later.
        return TestBackend.await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Waits for the start, then builds and sets up the screen, so its views exist and its
        // first requests have gone out.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Taps a view of the screen and opens the screen that it starts. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> type) throws InterruptedException {
        click(from, view);
        return next(from, type);
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Taps a view, and lets the main looper run what the tap posted. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted, such as a startActivity or a dialog, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myShopShowsTheLocalMerchantAndSupplierBalancesAndLeadsOn() throws Exception {
        MerchantDetailActivity shop = openMyShop();
        awaitTexts(shop, "贝家生鲜(本地商户)", "¥860.00", "贝家生鲜(供应商户)", "¥2350.00");
        // The local account's button passes its balance and type 2, the supplier's passes its
        // balance and type 1; the records screen gets both types as tab titles, local first.
        Intent local = open(shop, R.id.tv_tixian, WithdrawalActivity.class).getIntent();
        assertEquals(Arrays.asList("860.00", "2"), Arrays.asList(local.getStringExtra("money"), local.getStringExtra("type")));
        Intent supplier = open(shop, R.id.tv_tixian_two, WithdrawalActivity.class).getIntent();
        assertEquals(Arrays.asList("2350.00", "1"), Arrays.asList(supplier.getStringExtra("money"), supplier.getStringExtra("type")));
        Intent records = open(shop, R.id.ll_withdrawal_list, WithdrawalListActivity.class).getIntent();
        assertEquals(Arrays.asList("2", "1"), records.getStringArrayListExtra("titleArray"));
        open(shop, R.id.ll_account_book, AccountBooksActivity.class);
        open(shop, R.id.ll_code, PaymentCodeActivity.class);
    }

    @Test
    public void maskedAmountsStayMaskedWhenMyShopShowsAgain() throws Exception {
        ActivityController<MerchantDetailActivity> myShop = myShop();
        MerchantDetailActivity shop = myShop.get();
        awaitTexts(shop, "¥860.00", "¥2350.00");
        // This toggle masks both amounts; the reload that happens on coming back must keep them
        // masked.
        click(shop, R.id.tv_money_type);
        ProfileTest.backTo(myShop); // it loads the amounts again
        // Waits for the reload's replies, so the assertions see the reloaded amounts rather than
        // the state before the reload.
        TestBackend.awaitReplies();
        assertEquals("**.**", ((TextView) shop.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("**.**", ((TextView) shop.findViewById(R.id.tv_money_two)).getText().toString());
    }

    @Test
    public void aWithdrawalToAPickedCardLowersTheBalanceAndShowsFirstInTheRecords() throws Exception {
        ActivityController<MerchantDetailActivity> myShop = myShop();
        MerchantDetailActivity shop = myShop.get();
        WithdrawalActivity withdraw = open(shop, R.id.tv_tixian, WithdrawalActivity.class);
        awaitTexts(withdraw, "可提现金额860.00元", "中国建设银行", "**** **** **** 0121");

        click(withdraw, R.id.ll_bank);
        // The bank row starts the card list for a result; the test plays the system's part by
        // building that screen from the request and handing its result back.
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        BankListActivity cards = Robolectric.buildActivity(BankListActivity.class, pick).setup().get();
        awaitTexts(cards, "中国工商银行", "**** **** **** 4458");
        tap(cards.getWindow().getDecorView(), "**** **** **** 4458");
        // Started for a result, the list finishes as soon as a card is picked.
        assertTrue(cards.isFinishing());
        // Delivers the list's result code and data to the withdrawal screen's onActivityResult,
        // which switches the card it shows.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        awaitTexts(withdraw, "中国工商银行", "**** **** **** 4458");

        ((EditText) withdraw.findViewById(R.id.et_withdrawal)).setText("100");
        // 100 taken from 860.00 leaves 760, which both the server balance of merchant 1 and the
        // shop's reload must show.
        click(withdraw, R.id.btn_tixian);
        typePayPassword(TestBackend.PAY_PASSWORD);
        // The screen finishes only after the withdrawal succeeds, so the toast and balance are
        // read only after that point.
        TestBackend.await(() -> withdraw.isFinishing() ? true : null);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(760, server.state.merchantBalance(1), 0.001);

        ProfileTest.backTo(myShop);
        awaitTexts(shop, "¥760.00", "¥2350.00");
        // Page 0 is the local account's tab, because the shop passed type 2 first in the titles.
        View records = page(open(shop, R.id.ll_withdrawal_list, WithdrawalListActivity.class), 0);
        awaitTexts(records, "申请提现扣除：100.00元[处理中]");
        // The new record must be the top row, ahead of the seeded ones.
        assertEquals("申请提现扣除：100.00元[处理中]", rows(records).get(0));
    }

    @Test
    public void aWithdrawalIsRefusedWithoutAnAmountOrACardOrBeyondTheBalanceOrWithAWrongPayPassword() throws Exception {
        TestBackend.logIn(); // a shopper without a bank card
        // With no card to load, the screen is built directly with the same extras the shop would
        // pass.
        WithdrawalActivity noCard = Robolectric.buildActivity(WithdrawalActivity.class,
                new Intent().putExtra("money", "860.00").putExtra("type", "2")).setup().get();
        // The empty amount is refused first; once an amount is typed, the missing card is refused
        // next.
        click(noCard, R.id.btn_tixian);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) noCard.findViewById(R.id.et_withdrawal)).setText("100");
        click(noCard, R.id.btn_tixian);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        WithdrawalActivity withdraw = open(openMyShop(), R.id.tv_tixian, WithdrawalActivity.class);
        awaitTexts(withdraw, "**** **** **** 0121");
        // 860.01 is one cent over the balance, and 111111 is not the pay password. Both get as far
        // as the pay-password step, and each must end in its own refusal toast.
        for (String[] attempt : new String[][]{{"860.01", TestBackend.PAY_PASSWORD, "可提现余额不足"}, {"100", "111111", "支付密码错误"}}) {
            ((EditText) withdraw.findViewById(R.id.et_withdrawal)).setText(attempt[0]);
            click(withdraw, R.id.btn_tixian);
            typePayPassword(attempt[1]);
            TestBackend.awaitToast(attempt[2]);
        }
        // After both refusals the form stays open and the balance of merchant 1 is unchanged.
        assertFalse(withdraw.isFinishing());
        assertEquals(860, server.state.merchantBalance(1), 0.001);
    }

    @Test
    public void myBankCardsAreListedFromMe() throws Exception {
        MainActivity main = me(MERCHANT, MERCHANT_PASSWORD, "云店主");
        // Index 4 of the other grid is the card list for any user.
        tapItem(main, R.id.nsg_grid_view_other, 4);
        BankListActivity cards = next(main, BankListActivity.class);
        awaitTexts(cards, "中国建设银行", "**** **** **** 0121", "中国工商银行", "**** **** **** 4458");
        tap(cards.getWindow().getDecorView(), "**** **** **** 0121");
        assertFalse(cards.isFinishing()); // not picking for a withdrawal: a tap returns nothing
    }

    @Test
    public void aBoundCardIsFoundByItsNumberAndListed() throws Exception {
        MainActivity main = me(TestBackend.PHONE, TestBackend.PASSWORD, "小贝");
        assertEquals(5, ((GridView) main.findViewById(R.id.nsg_grid_view_other)).getAdapter().getCount()); // no "my shop"
        tapItem(main, R.id.nsg_grid_view_other, 4);
        ActivityController<BankListActivity> list = Robolectric.buildActivity(BankListActivity.class,
                started(main, BankListActivity.class)).setup();
        BankListActivity cards = list.get();
        // The user has no cards, so there are no rows to await; readiness is judged instead by
        // this view becoming visible.
        TestBackend.await(() -> cards.findViewById(R.id.tv_bank).getVisibility() == View.VISIBLE ? true : null);
        AddBankActivity add = open(cards, R.id.add_bank, AddBankActivity.class);
        type(add, R.id.addbank_truename, "李小贝");
        type(add, R.id.addbank_number_et, "6228480011223344554");
        // Typing the number is enough for the bank name to appear; no bank is picked by hand.
        awaitTexts(add, "中国农业银行");
        click(add, R.id.addbank_next);
        TestBackend.await(() -> add.isFinishing() ? true : null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        JsonObject card = server.state.bankCardsOf(TestBackend.PHONE).get(0);
        // The stored card keeps the bank code and card type as well as the name and number, so the
        // result of the number lookup is saved too.
        assertEquals(Arrays.asList("李小贝", "6228480011223344554", "中国农业银行", "ABC", "DC"), Arrays.asList(
                card.get("name").getAsString(), card.get("cardNo").getAsString(), card.get("bank").getAsString(),
                card.get("bankCode").getAsString(), card.get("bankCardType").getAsString()));
        ProfileTest.backTo(list);
        // Coming back reloads the list, which shows only the last four digits of the number.
        awaitTexts(cards, "中国农业银行", "**** **** **** 4554");
    }

    @Test
    public void theCardFormRefusesNoNameAnUnknownBankABadNumberAndACardAlreadyBound() throws Exception {
        TestBackend.logIn(MERCHANT, MERCHANT_PASSWORD);
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        type(add, R.id.addbank_number_et, "9999991234567890124"); // no bank has this prefix
        // Each refusal is read straight after the click, while the already-bound case waits for
        // its toast.
        submit(add, "请输入您的姓名");
        type(add, R.id.addbank_truename, "王贝");
        submit(add, "请选择要添加的银行卡");
        type(add, R.id.addbank_number_et, "6227001234567890121"); // already bound
        awaitTexts(add, "中国建设银行");
        click(add, R.id.addbank_next);
        TestBackend.awaitToast("该银行卡已绑定");
        type(add, R.id.addbank_number_et, "6227001234567890122"); // its check digit is wrong
        submit(add, "请输入正确的银行卡号");
        // None of the refused attempts added a card; the merchant keeps the two seeded ones.
        assertEquals(2, server.state.bankCardsOf(MERCHANT).size());
    }

    @Test
    public void withdrawalRecordsShowInTheTabOfTheirAccountNewestFirst() throws Exception {
        WithdrawalListActivity records = open(openMyShop(), R.id.ll_withdrawal_list, WithdrawalListActivity.class);
        View local = page(records, 0);
        // Each tab lists only its own account's records, newest first, which rows() reads from the
        // top down.
        awaitTexts(local, "申请提现扣除：120.00元[提现失败]", "申请提现扣除：300.00元[提现成功]");
        assertEquals(Arrays.asList("申请提现扣除：120.00元[提现失败]", "申请提现扣除：300.00元[提现成功]"), rows(local));
        View supplier = page(records, 1);
        awaitTexts(supplier, "申请提现扣除：200.00元[处理中]", "申请提现扣除：500.00元[提现成功]");
        assertEquals(Arrays.asList("申请提现扣除：200.00元[处理中]", "申请提现扣除：500.00元[提现成功]"), rows(supplier));
    }

    @Test
    public void myBillShowsTheBalancesSummaryAndTheMonthsIncomeOrExpense() throws Exception {
        TestBackend.logIn();
        api().payProduct(Prefs.getAccessToken(), 1, TestBackend.PAY_PASSWORD, "").blockingFirst(); // the unpaid 36.00
        api().submitExchange(Prefs.getAccessToken(), "", "", 1).blockingFirst(); // a red envelope's share: +2.00
        MainActivity main = me(TestBackend.PHONE, TestBackend.PASSWORD, "小贝");
        // Grid item 0 opens the bill with both pages, while the share entry below opens it with
        // the balance page first.
        tapItem(main, R.id.grid_view, 0);
        assertEquals(2, pager(next(main, BillActivity.class)).getAdapter().getCount()); // points and balance

        click(main, R.id.ll_share);
        BillActivity bill = next(main, BillActivity.class);
        View balance = page(bill, 0);
        awaitTexts(balance, "966.00", "余额", "+2.00", "+50.00", "+100.00", "余额充值");
        assertEquals(1, Collections.frequency(texts(balance, R.id.tv_note), "领取红包")); // the share, once
        // The use tab switches to expenses, where the payment made above appears.
        click(balance, R.id.tv_use);
        awaitTexts(balance, "-36.00", "支付 贝家生鲜");

        // Forty days back always falls in an earlier calendar month, whatever today is, because no
        // month is longer than 31 days.
        LocalDate before = LocalDate.now().minusDays(40);
        click(balance, R.id.tv_get);
        awaitTexts(balance, "+50.00"); // this month's income again, before another month's
        pickMonth(balance, before);
        // The picked month's label reads yyyy-MM, for example 2024-03 for a date in March 2024,
        // and that month's income holds a single top-up row.
        awaitTexts(balance, String.format("%d-%02d", before.getYear(), before.getMonthValue()), "+200.00");
        assertEquals(Arrays.asList("余额充值"), texts(balance, R.id.tv_note));
    }

    @Test
    public void theLedgerShowsTheShopsTakingsAndWithdrawalsByMonth() throws Exception {
        TestBackend.logIn(); // a customer pays the shop through its payment code
        // The customer orders 25.50 from merchant 1 and pays it with the pay password, which gives
        // the shop a taking.
        int order = api().submitOrder(Prefs.getAccessToken(), "1", "25.5").blockingFirst().getData().getOrderId();
        api().payProduct(Prefs.getAccessToken(), order, TestBackend.PAY_PASSWORD, "").blockingFirst();
        TestBackend.logIn(MERCHANT, MERCHANT_PASSWORD);
        // The merchant's own order of 50 later shows on the ledger as -50.00 under expenses.
        api().createOrder(Prefs.getAccessToken(), "1", "50", TestBackend.PAY_PASSWORD, "1").blockingFirst();

        AccountBooksActivity ledger = open(openMyShop(), R.id.ll_account_book, AccountBooksActivity.class);
        View root = ledger.getWindow().getDecorView();
        awaitTexts(root, "3185.50", "店铺余额", "+1160.00", "+380.00", "+25.50");
        click(ledger, R.id.tv_use);
        awaitTexts(root, "-50.00", "提现到中国建设银行(0121)");
        // The selected tab is drawn in the app's main colour.
        assertEquals(ledger.getResources().getColor(R.color.main_color), ((TextView) ledger.findViewById(R.id.tv_use)).getCurrentTextColor());

        LocalDate before = LocalDate.now().minusDays(40);
        click(ledger, R.id.tv_get);
        awaitTexts(root, "+1160.00");
        pickMonth(root, before);
        awaitTexts(root, "+2850.00", "商品货款");
        assertEquals(Arrays.asList("商品货款"), texts(root, R.id.tv_note));
    }

    @Test
    public void thePaymentCodeNamesThisMerchantWhenScanned() throws Exception {
        PaymentCodeActivity code = open(openMyShop(), R.id.ll_code, PaymentCodeActivity.class);
        awaitTexts(code, "贝家生鲜");
        ImageView image = code.findViewById(R.id.img_code);
        // Polls until the image holds a bitmap, since the code is set some time after the screen
        // opens.
        Bitmap bitmap = TestBackend.await(() -> image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Decodes the ARGB pixels with ZXing, so the test checks what a scanner would read rather
        // than how the image was made.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        TestBackend.logIn(); // a customer scans it
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get(); // the camera was allowed at the start
        // The decoded text goes straight to the scan screen's success callback, with no camera
        // involved.
        scan.onScanQRCodeSuccess(text);
        awaitTexts(next(scan, ScanResultActivity.class), "贝家生鲜");
    }

    @Test
    public void myCouponsAreCountedAndListedByStatusAndAnUnusedOneLeadsToItsGoods() throws Exception {
        MainActivity main = me(MERCHANT, MERCHANT_PASSWORD, "云店主");
        tapItem(main, R.id.nsg_grid_view, 2);
        Intent intent = started(main, MyCouponsActivity.class);
        // The three tab titles are the counts of coupons for each status, two in each.
        assertEquals(Arrays.asList("2", "2", "2"), Arrays.asList(intent.getStringArrayExtra("titleArray")));
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, intent).setup().get();
        awaitTexts(page(coupons, 1), "咖啡立减券", "保温杯立减券", "已使用");
        awaitTexts(page(coupons, 2), "新年满减券", "开业八折券", "已失效");
        View unused = page(coupons, 0);
        awaitTexts(unused, "粮油满减券", "全场九折券");
        tap(unused, "去使用");
        // Using an unused coupon starts the goods list with a map extra whose couponId is 1.
        Intent target = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ThreeListActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1", ((HashMap<?, ?>) target.getSerializableExtra("map")).get("couponId"));
    }

    // ---- helpers ----

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        // Idles so that watchers of the field, such as the bank lookup on the card number, run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(AddBankActivity add, String refusal) {
        // Expects the refusal straight away: the toast is read right after the click, and the form
        // must still be open.
        click(add, R.id.addbank_next);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static ViewPager pager(BasePagerActivity screen) {
        return screen.findViewById(R.id.viewpager);
    }

    /** Taps the tab (when the tabs show) and gives its page. */
    private static View page(BasePagerActivity screen, int index) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // A hidden tab bar means a single page, which is left as it is; otherwise selecting the
        // tab moves the pager to that page.
        if (tabs.getVisibility() == View.VISIBLE) tabs.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the tab switch and any page setup run before the page's view is
        // read.
        return ((BaseFragmentPagerAdapter) pager(screen).getAdapter()).getItem(index).getView();
    }

    /** The texts of a withdrawal list's rows, top first. */
    private static List<String> rows(View page) {
        return texts(page, R.id.item_tv_amount);
    }

    private static List<String> texts(View root, int id) {
        // Reads the children of the first RecyclerView under root, in layout order; only rows that
        // are laid out are seen.
        RecyclerView list = ScreenActions.find(root, RecyclerView.class);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Picks a month on the picker that the screen's month opens, turning its wheels as a finger does. */
    private static void pickMonth(View root, LocalDate month) throws InterruptedException {
        click(root, R.id.tv_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView years = picker.findViewById(R.id.year), months = picker.findViewById(R.id.month);
        // Rows to turn are the target index minus the current row. For March 2024 with the wheels
        // at rows 10 and 0, the years turn 2024-2012-10 = 2 and the months 3-1-0 = 2.
        turn(years, month.getYear() - 2012 - years.getCurrentItem());
        turn(months, month.getMonthValue() - 1 - months.getCurrentItem());
        tap(picker.getWindow().getDecorView(), "确认");
    }

    /** Drags a wheel up by this many rows (down for fewer). */
    private static void turn(WheelView wheel, int rows) {
        // A row is taken as 40 dp, so at density 2 it is 80 px.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // For a positive count the finger starts lower and ends at y = 100; for a negative one it
        // starts at 100 and moves down. For example, 3 rows at 80 px drags from 340 up to 100, and
        // -2 rows drags from 100 down to 260.
        float y = 100 + Math.max(0, rows) * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }
}
