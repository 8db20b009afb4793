/*
 * Drives the cart, checkout, payment and order screens under Robolectric against a StandInServer,
 * checking each result both on screen and through the app's own ApiService. Each test logs in (or
 * deliberately does not), builds a screen, taps views found by id or by text, and waits for
 * expected texts with TestBackend.await, whose lambdas give null until the awaited state appears.
 * The helpers chain as checkOut, then payDialog, then payFromBalance, then typePayPassword, and
 * several other test classes reuse them. click, views and shown walk only visible views in screen
 * order, and most taps idle the main looper so posted work runs before the next check.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.ScreenActions.pullDown;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.ScreenActions;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.ApiService;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.dialog.SkuSelectDialog;
import com.belsavel.app.fragment.OrderListFragment;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart, checking out, confirming and paying, my orders, an order's detail and its shipment. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tests read
     * its state directly for what the API does not expose, such as favourites.
     */
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        // JUnit runs this after each test, whether it passed or failed.
        TestBackend.finish();
    }

    @Test
    public void theCartTabListsTheCartByShopAndItsEditsReachTheServer() throws Exception {
        TestBackend.logIn();
        MainActivity main = Start.openMainAllowingAll().get();
        main.findViewById(R.id.nav_main_car).performClick();
        View root = main.getWindow().getDecorView();
        // At the start only the first shop's rice is ticked, at quantity 2, so the count reads 2
        // and the total 119.80, which is 2 × 59.90.
        TestBackend.awaitTexts(root, "贝家生鲜", "五常大米 5kg", "街角咖啡", "挂耳咖啡 10包", "总计：¥ 119.80", "结算(2)");

        // Boxes come back in screen order, so index 1 is the second shop's box; ticking its one
        // coffee (45.50) gives 165.30 and a count of 3.
        views(root, R.id.cb_select).get(1).performClick(); // the second shop
        TestBackend.awaitTexts(root, "总计：¥ 165.30", "结算(3)");
        click(root, R.id.tv_right_text); // edit
        // The plus on the first line raises the rice to 3, so the total becomes 3 × 59.90 + 45.50
        // = 225.20 and the count 4.
        views(root, R.id.iv_cart_plus).get(0).performClick();
        click(root, R.id.tv_right_text); // done: the quantities and ticks go to the server
        TestBackend.awaitTexts(root, "x3", "总计：¥ 225.20", "结算(4)");
        // The server learns of the edit asynchronously, so this re-reads the cart until the first
        // line's count is 3 and then yields that cart.
        List<ShoppingCarItem.ListBean> shops = TestBackend.await(() -> {
            List<ShoppingCarItem.ListBean> cart = api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList();
            return cart.get(0).getItems().get(0).getGoodsCount() == 3 ? cart : null;
        });
        // The second shop's tick, not only the quantity, reached the server.
        assertTrue(shops.get(1).getItems().get(0).isSelected());

        // After confirming, the ticked lines go to favourites and leave the cart; goods 1 and 3
        // are the rice and coffee opened by id in the tests below.
        click(root, R.id.tv_to_collect);
        confirm();
        TestBackend.awaitTexts(root, "结算(0)");
        assertTrue(server.state.isFavourite(TestBackend.PHONE, 1) && server.state.isFavourite(TestBackend.PHONE, 3));
        assertEquals(0, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());
    }

    @Test
    public void checkingOutTheTickedLinesPlacesTheOrderAndTheBalancePaysIt() throws Exception {
        TestBackend.logIn();
        ConfirmActivity confirm = checkOut();
        View screen = confirm.getWindow().getDecorView();
        // The confirmation shows the default address and the one ticked line from the cart, rice
        // x2.
        TestBackend.awaitTexts(screen, "小贝 13800138000", "广东省广州市天河区天河路100号", "贝家生鲜", "五常大米 5kg", "x2");
        ((EditText) views(screen, R.id.input_edit).get(0)).setText("请尽快发货");
        click(screen, R.id.tv_pay_order);
        ConfirmPayDialog pay = payDialog();
        assertEquals("119.80", ((TextView) pay.findViewById(R.id.text_pay_amount)).getText().toString());
        // Placing the order already took the rice shop out of the cart before any payment, so one
        // of its two shops is left.
        assertEquals(1, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());

        payFromBalance(pay, TestBackend.PAY_PASSWORD);
        Intent orders = TestBackend.await(() -> shadowOf(confirm).getNextStartedActivity());
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // 880.2 is 1000 less the 119.80 paid; the 50 and 890.2 in the tests below fit the same
        // 1000.
        assertEquals(880.2, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
        // Status 2 is the to-ship tab, where a paid order moves.
        OrderBean.ListBean paid = api().getOrderList(Prefs.getAccessToken(), 2, 1, 20).blockingFirst().getData().getList().get(0);
        assertEquals("五常大米 5kg", paid.getItems().get(0).getTitle());
        assertEquals("请尽快发货", paid.getItems().get(0).getUserNote());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndTheBalancePaysOnlyWhatItCovers() throws Exception {
        TestBackend.logIn();
        ConfirmActivity confirm = checkOut();
        TestBackend.awaitTexts(confirm.getWindow().getDecorView(), "五常大米 5kg");
        click(confirm.getWindow().getDecorView(), R.id.tv_pay_order);
        ConfirmPayDialog pay = payDialog();
        pay.findViewById(R.id.layout_alipay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        // Choosing Alipay first asks for a permission, which is granted, and then an AlertDialog
        // carries Alipay's answer.
        TestBackend.await(() -> shadowOf(confirm).getLastRequestedPermission());
        Start.answerPermissions(confirm, true);
        AlertDialog cancelled = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        cancelled.onBackPressed(); // the user leaves Alipay's answer
        assertEquals(2, unpaidOrders().size()); // this one and the seeded one

        pay.findViewById(R.id.layout_wechat_pay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        // WeChat pay gives no dialog to wait for, so idling the looper lets its work finish before
        // the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, unpaidOrders().size());

        // meanwhile the balance went on another purchase
        int other = api().submitOrder(Prefs.getAccessToken(), "2", "950").blockingFirst().getData().getOrderId();
        // Paying the other order leaves 50 in the balance, less than this order's 119.80, so the
        // balance payment below is refused.
        api().payProduct(Prefs.getAccessToken(), other, TestBackend.PAY_PASSWORD, "").blockingFirst();
        payFromBalance(pay, TestBackend.PAY_PASSWORD);
        TestBackend.awaitToast("余额不足");
        assertEquals(2, unpaidOrders().size());
        // The refused payment took nothing from the balance.
        assertEquals(50, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
    }

    @Test
    public void confirmingWithNothingTickedIsRefusedAndTheCartStays() throws Exception {
        TestBackend.logIn();
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        TestBackend.awaitTexts(root, "五常大米 5kg", "结算(2)");
        // Unticking the only ticked line drops the count from 2 to 0.
        views(root, R.id.cb_cart_item).get(0).performClick();
        TestBackend.awaitTexts(root, "结算(0)");
        click(root, R.id.tv_submit);
        TestBackend.awaitToast("请选择要结算的商品");
        // A refused checkout starts no screen.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // Both shops stay in the cart.
        assertEquals(2, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());
    }

    @Test
    public void withoutALoginTheCartAsksForOne() throws Exception {
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // The cart warns on opening and again on submit, and draws no shop rows.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(cart.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(views(cart.getWindow().getDecorView(), R.id.cb_select).isEmpty());
    }

    @Test
    @Config(qualifiers = "h1500dp") // all four orders on one screen
    public void myOrdersListByStatusAndEachActionMovesTheOrder() throws Exception {
        TestBackend.logIn();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Tab 0 lists all four seeded orders, one in each status.
        TestBackend.awaitTexts(page(screen, 0), "待付款", "待发货", "待收货", "已完成", "土鸡蛋 30枚", "挂耳咖啡 10包");

        // Tab positions match the status codes the API uses: 1 unpaid, 2 to ship, 3 shipped, 4
        // complete.
        View unpaid = page(screen, 1);
        TestBackend.awaitTexts(unpaid, "土鸡蛋 30枚");
        tap(unpaid, "取消订单");
        confirm();
        // Waits until the cancelled egg order leaves the unpaid page.
        TestBackend.await(() -> Start.visibleTexts(unpaid).contains("土鸡蛋 30枚") ? null : true);
        // A cancelled order stays in the full list with the text 已取消.
        assertEquals("已取消", api().getOrderList(Prefs.getAccessToken(), 0, 1, 20).blockingFirst().getData().getList().get(0).getOrderStatusText());

        View toShip = page(screen, 2);
        TestBackend.awaitTexts(toShip, "挂耳咖啡 10包");
        tap(toShip, "提醒发货");
        // Reminding the seller only shows a toast; the order stays where it is.
        assertEquals("提醒发货成功", ShadowToast.getTextOfLatestToast());

        View shipped = page(screen, 3);
        TestBackend.awaitTexts(shipped, "五常大米 5kg");
        tap(shipped, "确认收货");
        confirm();
        TestBackend.await(() -> Start.visibleTexts(shipped).contains("五常大米 5kg") ? null : true);
        // The received rice order joins the seeded complete coffee order, giving 2.
        assertEquals(2, api().getOrderList(Prefs.getAccessToken(), 4, 1, 20).blockingFirst().getData().getList().size());

        View complete = page(screen, 4);
        pullDown(complete.findViewById(R.id.refreshLayout)); // it was loaded beside the page before
        TestBackend.awaitTexts(complete, "五常大米 5kg", "挂耳咖啡 10包");
        tap(complete, "删除订单");
        confirm();
        TestBackend.await(() -> Start.visibleTexts(complete).contains("五常大米 5kg") ? null : true);
        // Deleting takes the rice order out of every list, so 1 order is complete and 3 are left
        // in all, the cancelled one among them.
        assertEquals(1, api().getOrderList(Prefs.getAccessToken(), 4, 1, 20).blockingFirst().getData().getList().size());
        assertEquals(3, api().getOrderList(Prefs.getAccessToken(), 0, 1, 20).blockingFirst().getData().getList().size());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheListOnceThePayPasswordIsRight() throws Exception {
        TestBackend.logIn();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View unpaid = page(screen, 1);
        TestBackend.awaitTexts(unpaid, "土鸡蛋 30枚");
        tap(unpaid, "立即支付");
        ConfirmPayDialog pay = payDialog();
        // A wrong pay password is refused by the server with a toast, and the order stays unpaid.
        payFromBalance(pay, "123456");
        TestBackend.awaitToast("支付密码错误");
        assertEquals(1, unpaidOrders().size());

        // The same dialog is still open, so paying again needs only the right password.
        pay.findViewById(R.id.text_pay).performClick();
        typePayPassword(TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> Start.visibleTexts(unpaid).contains("土鸡蛋 30枚") ? null : true);
        assertEquals(0, unpaidOrders().size());
        assertEquals(964, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
        assertEquals("土鸡蛋 30枚", api().getOrderList(Prefs.getAccessToken(), 2, 1, 20).blockingFirst().getData().getList().get(0).getItems().get(0).getTitle());
    }

    @Test
    public void anOrdersDetailShowsItsLinesAddressAmountsAndCopiesItsNumber() throws Exception {
        OrderDetailActivity detail = fromTheShippedOrder("土鸡蛋 30枚", OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The shipped order holds both rice and eggs, and 131.90 is its goods amount.
        TestBackend.awaitTexts(root, "待收货", "小贝", "13800138000", "广东省广州市天河区天河路100号", "五常大米 5kg",
                "土鸡蛋 30枚", "x2", "商品金额", "¥131.90", "订单编号：202404202000000003", "发货时间：2024-04-21 08:00:00");
        // Tapping the order number copies it to the system clipboard.
        click(root, R.id.tv_order);
        assertEquals("202404202000000003", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void aShippedOrdersShipmentShowsItsTrackingEntries() throws Exception {
        LogisticsActivity logistics = fromTheShippedOrder("查看物流", LogisticsActivity.class);
        TestBackend.awaitTexts(logistics.getWindow().getDecorView(), "快递单号:SF1234567890", "顺丰速运",
                "快件已到达广州天河营业点，正在派送", "2024-04-22 14:00:00", "商家已发货，快件已揽收");
    }

    /** Taps the text in the shipped order of my orders' tab and opens the screen it starts. */
    private static <T extends Activity> T fromTheShippedOrder(String text, Class<T> next) throws InterruptedException {
        TestBackend.logIn();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View shipped = page(screen, 3);
        TestBackend.awaitTexts(shipped, text);
        tap(shipped, text);
        return Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private static List<OrderBean.ListBean> unpaidOrders() {
        // Status 1 is the unpaid tab's code.
        return api().getOrderList(Prefs.getAccessToken(), 1, 1, 20).blockingFirst().getData().getList();
    }

    /** Taps the tab of the order status and gives its page. */
    private static View page(OrderListActivity screen, int status) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(status).select();
        // Idling lets the selected tab's fragment be created and get its view before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their status argument rather than by position, since the
            // fragment manager can also hold pages next to the selected one.
            if (fragment instanceof OrderListFragment && fragment.getArguments().getInt("status") == status) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void aSpecAddedToTheCartShowsThereAndAddingItAgainAddsUp() throws Exception {
        TestBackend.logIn();
        GoodsDetailActivity goods = GoodsTest.openGoods(3);
        ScreenActions.awaitTexts(goods, "挂耳咖啡 10包");
        // Picks the 浓郁 and 20包 spec items in that order.
        SkuSelectDialog specs = specs(goods, R.id.sb_put_cart, "浓郁", "20包");
        // The plus makes the first add 2, and the second add of the same spec puts 1 more on the
        // same line, so it shows x3.
        specs.findViewById(R.id.iv_plus).performClick();
        specs.findViewById(R.id.tv_add_cart).performClick();
        TestBackend.awaitToast("添加购物车成功");
        specs(goods, R.id.sb_put_cart, "浓郁", "20包").findViewById(R.id.tv_add_cart).performClick();
        // The settle bar shows only once the cart has goods.
        TestBackend.await(() -> goods.findViewById(R.id.rl_go_settle).isShown() ? true : null);

        goods.findViewById(R.id.tv_settle).performClick();
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        TestBackend.awaitTexts(cart.getWindow().getDecorView(), "五常大米 5kg", "5kg", "挂耳咖啡 10包", "经典 10包",
                "浓郁 20包", "x3", "¥86.00");
        // Index 1 in the second shop is the newly added spec, after the 经典 10包 line already there.
        List<ShoppingCarItem.ListBean.ItemsBean> coffee = api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().get(1).getItems();
        assertEquals("浓郁 20包", coffee.get(1).getSpecKeyName());
        assertEquals(3, coffee.get(1).getGoodsCount());
    }

    @Test
    public void buyingNowConfirmsThatGoodsInItsSpecAndQuantity() throws Exception {
        TestBackend.logIn();
        GoodsDetailActivity goods = GoodsTest.openGoods(1);
        ScreenActions.awaitTexts(goods, "五常大米 5kg");
        SkuSelectDialog specs = specs(goods, R.id.sb_buy, "10kg");
        specs.findViewById(R.id.iv_plus).performClick();
        specs.findViewById(R.id.tv_buy_now).performClick();
        Intent next = TestBackend.await(() -> shadowOf(goods).getNextStartedActivity());
        // The default of true makes a missing extra fail this check.
        assertFalse(next.getBooleanExtra("fromCar", true));
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
        // 2 × 109.00 = 218.00 for the 10kg spec.
        TestBackend.awaitTexts(confirm.getWindow().getDecorView(), "小贝 13800138000", "五常大米 5kg", "10kg", "x2", "¥109.00",
                "共2件 小计：¥218.00");
        click(confirm.getWindow().getDecorView(), R.id.tv_pay_order);
        payDialog();
        // Buying now leaves the cart's two shops as they were.
        assertEquals(2, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());
    }

    @Test
    public void withoutAChosenSpecTheDialogRefusesTheCartAndTheServerTheOrder() throws Exception {
        TestBackend.logIn();
        GoodsDetailActivity goods = GoodsTest.openGoods(1);
        ScreenActions.awaitTexts(goods, "五常大米 5kg");
        SkuSelectDialog specs = specs(goods, R.id.sb_put_cart);
        specs.findViewById(R.id.tv_add_cart).performClick();
        // The dialog refuses the cart add itself, so the toast is already there without waiting.
        assertEquals("您还没有选择商品规格哦", ShadowToast.getTextOfLatestToast());
        specs.findViewById(R.id.tv_buy_now).performClick();
        // Buying now goes to the server, which refuses, so the toast is awaited.
        TestBackend.awaitToast("请选择商品规格");
        assertEquals(null, shadowOf(goods).getNextStartedActivity());
        assertEquals(2, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());
    }

    @Test
    public void theConfirmationTakesTheBestCouponOffAndAnotherCanBePicked() throws Exception {
        TestBackend.logIn();
        api().receiveCoupon(Prefs.getAccessToken(), "1").execute(); // 满99减10 on the rice
        api().receiveCoupon(Prefs.getAccessToken(), "2").execute(); // 九折 on everything
        ConfirmActivity confirm = checkOut();
        View screen = confirm.getWindow().getDecorView();
        // 九折 on 119.80 gives 107.82, below the 109.80 that 满99减10 leaves, so the confirmation
        // applies 九折 on its own.
        TestBackend.awaitTexts(screen, "五常大米 5kg", "总计：107.82");
        assertEquals("2", ((TextView) confirm.findViewById(R.id.tv_coupons_count)).getText().toString());
        click(screen, R.id.tv_coupons_des);
        // Choosing 满99减10 in the coupon dialog gives 119.80 − 10 = 109.80.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即使用");
        TestBackend.awaitTexts(screen, "合计：¥109.80");

        click(screen, R.id.tv_pay_order);
        ConfirmPayDialog pay = payDialog();
        assertEquals("109.80", ((TextView) pay.findViewById(R.id.text_pay_amount)).getText().toString());
        payFromBalance(pay, TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> shadowOf(confirm).getNextStartedActivity());
        assertEquals(890.2, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
        // Asks which coupons still apply to a purchase; the used 满99减10 is gone, so only the 九折
        // remains.
        List<MyCouponsEntity> left = api().getBuyItems(Prefs.getAccessToken(), Arrays.asList("1:101:2"))
                .blockingFirst().getData().getList();
        assertEquals(1, left.size());
        assertEquals("全场九折券", left.get(0).title);
    }

    /** Opens the spec dialog with the goods page's button and picks these spec items in it. */
    private static SkuSelectDialog specs(GoodsDetailActivity goods, int button, String... items)
            throws InterruptedException {
        // The button must open a SkuSelectDialog, or the cast below fails.
        click(goods.getWindow().getDecorView(), button);
        SkuSelectDialog specs = (SkuSelectDialog) ShadowDialog.getLatestDialog();
        // Waits for the spec items to load before tapping them.
        TestBackend.awaitTexts(specs.getWindow().getDecorView(), items);
        for (String item : items) tap(specs.getWindow().getDecorView(), item);
        return specs;
    }

    /** Opens the cart (as the goods page's settle bar does) and checks out its ticked lines. */
    static ConfirmActivity checkOut() throws InterruptedException {
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        TestBackend.awaitTexts(root, "五常大米 5kg", "结算(2)");
        click(root, R.id.tv_submit);
        Intent next = TestBackend.await(() -> shadowOf(cart).getNextStartedActivity());
        return Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
    }

    /** The pay dialog, once the order to pay has come back. */
    static ConfirmPayDialog payDialog() throws InterruptedException {
        // Gives null while another dialog is on top, so it waits until the order has come back and
        // the pay dialog shows.
        return TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmPayDialog
                ? (ConfirmPayDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** Ticks the balance in the pay dialog, taps pay and types the pay password. */
    static void payFromBalance(ConfirmPayDialog pay, String password) {
        pay.findViewById(R.id.layout_balance_pay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        // Tapping pay with the balance ticked puts the password dialog on top, which
        // typePayPassword needs.
        typePayPassword(password);
    }

    /** Taps the pay password on the pad of the password dialog on top. */
    static void typePayPassword(String password) {
        // The password dialog must be the latest dialog.
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.pass_view);
        for (char digit : password.toCharArray()) {
            // For each character this clicks every shown TextView on the pad whose text equals it;
            // a character with no key is passed over.
            for (View key : shown(pad)) {
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        // One idle after all the keys lets the full password be handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ApiService api() {
        // Uses the app's own RetrofitClient, so checks go through the same service the screens
        // use.
        return RetrofitClient.getInstance().getApiService();
    }

    /** Taps the positive button of the dialog on top. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        // Clicks the first shown view with the id; if none is shown, get(0) throws.
        views(root, id).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views with this id, in the order of the screen. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View view : shown(root)) {
            if (view.getId() == id) found.add(view);
        }
        return found;
    }

    /** The shown views, in the order of the screen. */
    static List<View> shown(View root) {
        List<View> found = new ArrayList<>();
        // A view that is invisible or gone is left out along with its whole subtree; the root
        // itself is included when visible.
        if (root.getVisibility() == View.VISIBLE) {
            found.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    // Children are added after their parent, depth first, which gives screen
                    // order.
                    found.addAll(shown(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return found;
    }
}
