package com.belsavel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.ApiService;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart, checking out, confirming and paying, my orders, an order's detail and its shipment. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        Prefs.resetPreservingUuid(); // Prefs outlives the test
    }

    @Test
    public void theCartTabListsTheCartByShopAndItsEditsReachTheServer() throws Exception {
        TestBackend.logIn();
        MainActivity main = Start.openMain(start()).get();
        main.findViewById(R.id.nav_main_car).performClick();
        View root = main.getWindow().getDecorView();
        TestBackend.awaitTexts(root, "贝家生鲜", "五常大米 5kg", "街角咖啡", "挂耳咖啡 10包", "总计：¥ 119.80", "结算(2)");

        views(root, R.id.cb_select).get(1).performClick(); // the second shop
        TestBackend.awaitTexts(root, "总计：¥ 165.30", "结算(3)");
        click(root, R.id.tv_right_text); // edit
        views(root, R.id.iv_cart_plus).get(0).performClick();
        click(root, R.id.tv_right_text); // done: the quantities and ticks go to the server
        TestBackend.awaitTexts(root, "x3", "总计：¥ 225.20", "结算(4)");
        List<ShoppingCarItem.ListBean> shops = api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList();
        assertEquals(3, shops.get(0).getItems().get(0).getGoodsCount());
        assertTrue(shops.get(1).getItems().get(0).isSelected());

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
        TestBackend.awaitTexts(screen, "小贝 13800138000", "广东省广州市天河区天河路100号", "贝家生鲜", "五常大米 5kg", "x2");
        ((EditText) views(screen, R.id.input_edit).get(0)).setText("请尽快发货");
        click(screen, R.id.tv_pay_order);
        ConfirmPayDialog pay = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmPayDialog
                ? (ConfirmPayDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("119.80", ((TextView) pay.findViewById(R.id.text_pay_amount)).getText().toString());
        assertEquals(1, api().getCart(Prefs.getAccessToken()).blockingFirst().getData().getList().size());

        pay.findViewById(R.id.layout_balance_pay).performClick();
        pay.findViewById(R.id.text_pay).performClick();
        typePayPassword(TestBackend.PAY_PASSWORD);
        Intent orders = TestBackend.await(() -> shadowOf(confirm).getNextStartedActivity());
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(880.2, api().getUserDetail().blockingFirst().getData().getUserInfo().getMoney(), 0.001);
        OrderBean.ListBean paid = api().getOrderList(Prefs.getAccessToken(), 2, 1, 20).blockingFirst().getData().getList().get(0);
        assertEquals("五常大米 5kg", paid.getItems().get(0).getTitle());
        assertEquals("请尽快发货", paid.getItems().get(0).getUserNote());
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

    /** Taps the pay password on the pad of the password dialog on top. */
    private static void typePayPassword(String password) {
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.pass_view);
        for (char digit : password.toCharArray()) {
            for (View key : shown(pad)) {
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static com.belsavel.app.activity.SplashActivity start() {
        com.belsavel.app.activity.SplashActivity splash = Start.launch().get();
        Start.answerPermissions(splash, true);
        return splash;
    }

    static ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    /** Taps the positive button of the dialog on top. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        views(root, id).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row (the nearest clickable view) that shows this text. */
    static void tapText(View root, String text) {
        for (View view : shown(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                while (!view.isClickable()) view = (View) view.getParent();
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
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
        if (root.getVisibility() == View.VISIBLE) {
            found.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(shown(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return found;
    }
}
