/*
 * Runs the address screens against the seeded backend as a logged-in shopper; the seed holds two
 * addresses. Taps go through OrderTest's click and views helpers and ScreenActions.tap. The
 * backend's state is then read back through the same API that the screens use. Each action is
 * followed by a poll of the main looper until the list changes, the screen finishes or a dialog
 * shows, since replies arrive from an IO thread.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.ScreenActions.tap;
import static com.belsavel.app.activity.OrderTest.api;
import static com.belsavel.app.activity.OrderTest.click;
import static com.belsavel.app.activity.OrderTest.confirm;
import static com.belsavel.app.activity.OrderTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.TestBackend;
import com.belsavel.app.bean.AddressBean;
import com.belsavel.app.utils.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My addresses: the list, delete, default, picking one for an order; adding and editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    {
        // In the instance initializer: each test gets a freshly seeded backend, and the shopper is
        // logged in before any screen is built.
        TestBackend.start();
        TestBackend.logIn();
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    private static List<AddressBean.ListBean> addresses() {
        // Reads the list straight from the backend, in the order the list screen shows it.
        return api().getAddresses(Prefs.getAccessToken()).blockingFirst().getData().getList();
    }

    @Test
    public void theListSetsTheDefaultAndDeletesAfterItsQuestion() throws Exception {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both seeded addresses must be shown before their rows' boxes are tapped.
        TestBackend.awaitTexts(root, "小贝", "贝妈", "13900139000", "浙江省杭州市西湖区文三路20号");
        views(root, R.id.vb_default).get(1).performClick();
        // Waits until the second box is checked and the first cleared, since the screen updates
        // only after the reply.
        TestBackend.await(() -> ((CheckBox) views(root, R.id.vb_default).get(1)).isChecked()
                && !((CheckBox) views(root, R.id.vb_default).get(0)).isChecked() ? true : null);
        assertTrue(addresses().get(1).isDefaultAddress());

        // click hits the first row's delete; confirm answers the question dialog, and only then is
        // the request sent.
        click(root, R.id.tv_del);
        confirm();
        // One delete button left means the list has reloaded without the deleted row.
        TestBackend.await(() -> views(root, R.id.tv_del).size() == 1 ? true : null);
        assertEquals("贝妈", addresses().get(0).getName());
        assertEquals(1, addresses().size());
    }

    @Test
    public void theConfirmationShipsToTheAddressPickedFromTheList() throws Exception {
        ConfirmActivity confirm = OrderTest.checkOut();
        View screen = confirm.getWindow().getDecorView();
        TestBackend.awaitTexts(screen, "广东省广州市天河区天河路100号");
        click(screen, R.id.address_ll);
        // Tapping the address row starts the list for picking; the test builds it from that
        // intent.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        TestBackend.awaitTexts(list.getWindow().getDecorView(), "贝妈");
        tap(list.getWindow().getDecorView(), "贝妈");
        // Picking a row returns it to the confirmation and finishes the list.
        assertTrue(list.isFinishing());
        TestBackend.awaitTexts(screen, "浙江省杭州市西湖区文三路20号");
        ((EditText) views(screen, R.id.input_edit).get(0)).setText("放门口"); // a note typed after the pick keeps it

        click(screen, R.id.tv_pay_order);
        // A dialog after paying shows the order was submitted.
        TestBackend.await(ShadowDialog::getLatestDialog);
        // The newest order is first on page 1, so its detail shows the address picked.
        String orderId = api().getOrderList(Prefs.getAccessToken(), 1, 1, 20).blockingFirst().getData().getList().get(0).getId() + "";
        assertEquals("贝妈", api().getOrderDetail(Prefs.getAccessToken(), orderId).blockingFirst().getData().getAddressInfo().getLeftText());
    }

    @Test
    public void anAddressIsAddedWithItsRegionPickedLevelByLevelThenEdited() throws Exception {
        ActivityController<AddressActivity> listing = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = listing.get();
        click(list.getWindow().getDecorView(), R.id.address_new);
        // Pausing the list lets the resume below reload it, as returning from the add screen
        // would.
        listing.pause();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View root = add.getWindow().getDecorView();
        ((EditText) add.findViewById(R.id.et_name)).setText("贝爸");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("137 0013 7000");
        ((EditText) add.findViewById(R.id.et_detail)).setText("海岸城1栋");
        pickRegion(add, "广东省", "深圳市", "南山区");
        click(root, R.id.adr_edit_save);
        TestBackend.await(() -> add.isFinishing() ? true : null);
        // The new address is appended as the third entry.
        AddressBean.ListBean added = addresses().get(2);
        assertEquals("13700137000", added.getMobile());
        assertEquals("南山区", added.getCountyName());
        assertTrue(added.isDefaultAddress()); // a new address starts as the default one
        assertFalse(addresses().get(0).isDefaultAddress());

        // Resuming reloads the list, so the new address shows before its edit button is tapped.
        listing.resume();
        TestBackend.awaitTexts(list.getWindow().getDecorView(), "贝爸");
        views(list.getWindow().getDecorView(), R.id.tv_edit).get(2).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit screen fills the region from the saved address.
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.tv_address_region)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("海岸城2栋");
        click(edit.getWindow().getDecorView(), R.id.adr_edit_save);
        TestBackend.await(() -> edit.isFinishing() ? true : null);
        assertEquals("海岸城2栋", addresses().get(2).getDetails());
        // Editing changes the address in place and adds none.
        assertEquals(3, addresses().size());
    }

    @Test
    public void anAddressEditedWithoutItsDefaultBoxStaysAsItWas() throws Exception {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestBackend.awaitTexts(list.getWindow().getDecorView(), "贝妈");
        views(list.getWindow().getDecorView(), R.id.tv_edit).get(1).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_detail)).setText("文三路21号");
        click(edit.getWindow().getDecorView(), R.id.adr_edit_save);
        TestBackend.await(() -> edit.isFinishing() ? true : null);
        assertEquals("文三路21号", addresses().get(1).getDetails());
        // Saving without touching the default box leaves the first address as the default.
        assertFalse(addresses().get(1).isDefaultAddress());
        assertTrue(addresses().get(0).isDefaultAddress());
    }

    /** Picks the region level by level in the picker that the region row opens. */
    private static void pickRegion(AddressAddActivity add, String... regions) throws InterruptedException {
        click(add.getWindow().getDecorView(), R.id.ll_selectcity);
        for (String region : regions) {
            // Each tap may open or refresh the picker dialog, so the latest dialog is looked up
            // again for every level.
            View picker = TestBackend.await(ShadowDialog::getLatestDialog).getWindow().getDecorView();
            TestBackend.awaitTexts(picker, region);
            tap(picker, region);
        }
        // The region row shows the picked levels joined with no separator, e.g. 广东省 + 深圳市 + 南山区.
        TestBackend.awaitTexts(add.getWindow().getDecorView(), String.join("", regions));
    }

    @Test
    public void anEmptyFieldOrABadPhoneIsRefusedByTheScreen() throws Exception {
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        View root = add.getWindow().getDecorView();
        // Each row is name, phone, detail and the expected toast. The checks run in order, so each
        // row passes the earlier checks and trips exactly one.
        String[][] tries = {{"", "13700137000", "x", "请填写收货人"}, {"贝爸", "1370013", "x", "请填写正确的手机号"},
                {"贝爸", "13700137000", "x", "请选择区域"}};
        for (String[] t : tries) {
            ((EditText) add.findViewById(R.id.et_name)).setText(t[0]);
            ((EditText) add.findViewById(R.id.et_mobile)).setText(t[1]);
            ((EditText) add.findViewById(R.id.et_detail)).setText(t[2]);
            click(root, R.id.adr_edit_save);
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // With a region picked, only the cleared detail remains to be refused.
        pickRegion(add, "浙江省", "宁波市", "鄞州区");
        ((EditText) add.findViewById(R.id.et_detail)).setText("");
        click(root, R.id.adr_edit_save);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // Runs anything posted, so a request sent by a refused save would have reached the
        // backend; the count stays at the seeded 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, addresses().size());
    }
}
