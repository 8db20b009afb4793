/*
 * Covers the local-merchants features: the local tab inside MainActivity with its paged,
 * distance-ordered list, the category screen with sub-category tabs and sort buttons, the merchant
 * search, and the merchant application form. Helpers drive the UI as a user would: pullUp sends
 * synthetic touches to ask for the next page, shops reads the adapter's items so the order can be
 * compared exactly, and the pick helpers answer the picker dialogs and the system image picker.
 * Location comes from coordinates saved in Prefs, or fails through a system property named by
 * LocationClient. The application tests check both the saved data, read back through the API, and
 * the order of the form's refusals.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.activity.AccountTest.type;
import static com.belsavel.app.activity.OrderTest.click;
import static com.belsavel.app.ScreenActions.find;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.adapter.LocalStoreListAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LocalListBean;
import com.belsavel.app.dialog.CityPickerDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.fragment.LocalFragment;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.wheel.WheelView;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local tab, a category's merchants, the merchant search, and the merchant application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: a page of merchants in view
public class LocalMerchantsTest {
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /** The local tab as the user opens it from the start, location allowed; its view. */
    private static View openLocalTab(MainActivity main) throws Exception {
        main.findViewById(R.id.nav_main_local).performClick();
        // Idling the main looper runs the posted tab switch and its permission request, so there
        // is a request to answer next.
        shadowOf(Looper.getMainLooper()).idle();
        Start.answerPermissions(main, true);
        // The tab's fragment can sit inside a child fragment manager, hence the recursive search.
        return localTab(main.getSupportFragmentManager()).getView();
    }

    private static Fragment localTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth first: a fragment that is a LocalFragment is returned, otherwise its
            // children are searched; the first match wins, and null comes back when no manager
            // holds one.
            Fragment local = fragment instanceof LocalFragment ? fragment : localTab(fragment.getChildFragmentManager());
            if (local != null) return local;
        }
        return null;
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger would. */
    private static void pullUp(View tab) {
        ((RecyclerView) tab.findViewById(R.id.recyclerView)).scrollBy(0, 1000000);
        // The huge scroll is clamped at the list's end; idling lets the layout settle before the
        // drag reads sizes.
        shadowOf(Looper.getMainLooper()).idle();
        View layout = tab.findViewById(R.id.refreshLayout);
        // The drag starts 10 pixels above the layout's bottom edge, at its horizontal middle.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at y, moves to 100 and then 800 pixels higher, and lifts at that last point, so the
        // drag clearly passes the footer.
        float[] ys = {y, y - 100, y - 800, y - 800};
        for (int i = 0; i < actions.length; i++) {
            // All events share the down time t and are 10 ms apart; the last argument is the meta
            // state.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0));
        }
    }

    /** The merchants that a list screen's adapter holds, in order. */
    private static List<String> shops(Activity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Reads the adapter's items rather than the rows on screen, so merchants scrolled out of
        // view are counted and the order is exact.
        for (LocalListBean shop : ((LocalStoreListAdapter) list.getAdapter()).getItems()) {
            names.add(shop.getShopName());
        }
        return names;
    }

    /** Waits until the screen's list holds these merchants, in this order. */
    private static void awaitShops(Activity screen, String... expected) throws InterruptedException {
        try {
            // Returning null while the lists differ keeps await polling; on its timeout the
            // AssertionError is replaced by assertEquals so the failure shows both lists.
            TestBackend.await(() -> shops(screen).equals(Arrays.asList(expected)) ? true : null);
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), shops(screen));
        }
    }

    /** The category screen as the local tab's 美食 cell starts it, after the tab's location fix. */
    private static LocalCategoryActivity categoryScreen() {
        // The coordinates are stored as strings before the screen is built, so they are in place
        // when it loads.
        Prefs.saveLatitude("39.9087");
        Prefs.saveLongitude("116.3975");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalCategoryActivity.class).putExtra("categoryId", 1);
        return Robolectric.buildActivity(LocalCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void theLocalTabShowsCategoriesAndTheNearestMerchantsFirstAPageAtATime() throws Exception {
        MainActivity main = Start.openMainAllowingAll().get();
        View tab = openLocalTab(main);

        // awaitTexts returns every visible text in screen order once the first merchant shows.
        List<String> seen = TestBackend.awaitTexts(tab, "街角咖啡");
        assertEquals(Arrays.asList("美食", "休闲娱乐", "丽人", // the top-level categories, then the rows
                "街角咖啡", "4.0分", "咖啡", "已售96", "54m", "胡同小吃", "3.0分", "小吃快餐", "已售150", "368m",
                "老北京涮肉", "5.0分", "火锅", "已售512", "473m"), seen.subList(0, 18));
        // Of 25 merchants only 20 come on the first page, so the farthest one is not yet listed.
        assertFalse(seen.contains("精致美甲")); // the farthest of 25: not on the first page of 20

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        pullUp(tab);
        // The second page must add exactly the remaining 5 rows, 20 plus 5 making all 25.
        TestBackend.await(() -> list.getAdapter().getItemCount() == rows + 5 ? true : null);
        // Scrolls to the new end so the last merchant comes into view.
        list.scrollBy(0, 1000000);
        TestBackend.awaitTexts(tab, "精致美甲", "7.3km");
        pullUp(tab);
        // A further page request finds nothing left and shows this toast.
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());

        list.scrollBy(0, -1000000); // back up to the categories
        shadowOf(Looper.getMainLooper()).idle();
        tap(tab, "美食");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The tapped cell starts the category screen with categoryId 1, the same extra that
        // categoryScreen puts in.
        assertEquals(1, next.getIntExtra("categoryId", 0));
    }

    @Test
    public void aFailedLocationFixIsReportedOnce() throws Exception {
        MainActivity main = Start.openMainAllowingAll().get();
        // Set before the tab opens so the location fix fails; the finally block clears it so later
        // tests in the same JVM get positions again.
        System.setProperty(LocationClient.POSITION_PROPERTY, "none");
        try {
            // Reset so only toasts from opening the tab are counted; exactly one must be shown.
            ShadowToast.reset();
            openLocalTab(main);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            System.clearProperty(LocationClient.POSITION_PROPERTY);
        }
    }

    @Test
    public void aCategoryShowsItsSubCategoryTabsAndItsMerchantsInTheOrderChosen() throws Exception {
        LocalCategoryActivity screen = categoryScreen();
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        // The parent category lists the merchants of all its sub-categories, 13 here, nearest
        // first.
        awaitShops(screen, "胡同小吃", "老北京涮肉", "贝家生鲜", "一碗面馆", "豆浆油条", "鲜果时光", "蜀香火锅",
                "饺子馆", "牛肉火锅", "果蔬超市", "甜品铺", "水果捞", "麻辣烫");
        // The first of the 10 tabs is the parent category itself, selected at start; the
        // sub-categories follow.
        assertEquals(10, tabs.getTabCount());
        assertEquals("美食", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals("火锅", tabs.getTabAt(1).getText());

        tabs.getTabAt(1).select();
        awaitShops(screen, "老北京涮肉", "蜀香火锅", "牛肉火锅"); // nearest first
        // Distances show in metres or in kilometres, as these three values do.
        TestBackend.awaitTexts(screen.getWindow().getDecorView(), "473m", "1.4km", "3.8km");
        screen.findViewById(R.id.local_xiao_liang).performClick();
        awaitShops(screen, "牛肉火锅", "老北京涮肉", "蜀香火锅"); // most sold first
        screen.findViewById(R.id.local_hao_ping).performClick();
        awaitShops(screen, "老北京涮肉", "牛肉火锅", "蜀香火锅"); // best rated first, the nearer of two 5s first
        screen.findViewById(R.id.local_ju_li).performClick();
        // The distance button brings back the nearest-first order shown when the tab was selected.
        awaitShops(screen, "老北京涮肉", "蜀香火锅", "牛肉火锅");
    }

    /** The search screen as the category screen's search starts it for the text typed. */
    private static LocalSearchActivity search(LocalCategoryActivity category, String text) {
        ((EditText) category.findViewById(R.id.tv_search_key)).setText(text);
        // The search button reads the typed text, and the started Intent is then built into the
        // search activity.
        category.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        return Robolectric.buildActivity(LocalSearchActivity.class, next).setup().get();
    }

    @Test
    public void theCategorySearchFindsTheMerchantsWhoseNameHoldsTheText() throws Exception {
        LocalCategoryActivity category = categoryScreen();
        category.findViewById(R.id.tv_search).performClick();
        assertEquals("还没有输入搜索内容", ShadowToast.getTextOfLatestToast());
        // With no text typed, the search only toasts and starts nothing.
        assertNull(shadowOf(category).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper ran

        LocalSearchActivity search = search(category, "咖啡");
        // Both merchants whose names contain the text show, nearest first.
        awaitShops(search, "街角咖啡", "午后咖啡馆");
        TestBackend.awaitTexts(search.getWindow().getDecorView(), "街角咖啡", "54m", "午后咖啡馆", "1.6km");
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() throws Exception {
        LocalSearchActivity search = search(categoryScreen(), "火星");
        View empty = search.findViewById(R.id.rl_empty);
        // The search result arrives asynchronously, so the test polls until the empty view is
        // visible.
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, search.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** Picks the seeded picture in the system's picker for an image slot; waits until it is uploaded and shows. */
    private static void pickImage(MerchantActivity apply, int slot) throws Exception {
        File picked = new File(apply.getCacheDir(), "picked.png");
        // The picture is copied only once per test; later slots reuse it, since Files.copy throws
        // when the target already exists.
        if (!picked.exists()) Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), picked.toPath());
        click(apply.getWindow().getDecorView(), slot);
        // The slot's click starts the picker; receiveResult delivers RESULT_OK with the file's
        // Uri, as the picker would.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits until the slot's image view shows the uploaded picture.
        ProfileTest.awaitPicture(apply.findViewById(slot));
    }

    /** Picks a category on the wheel that the category row opens. */
    private static void pickCategory(MerchantActivity apply, int index) throws InterruptedException {
        click(apply.getWindow().getDecorView(), R.id.rl_category);
        // Polls until the latest dialog is the wheel picker and returns its decor view.
        View wheel = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WheelPickerDialog
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        find(wheel, WheelView.class).setCurrentItem(index);
        // The right button confirms the wheel's current item, for example index 2 gives 小吃快餐 in
        // the first application test.
        click(wheel, R.id.right_button);
    }

    /** Picks the region level by level in the picker that the region row opens. */
    private static void pickRegion(MerchantActivity apply, String... regions) throws InterruptedException {
        click(apply.getWindow().getDecorView(), R.id.rl_address);
        // Each tap loads the next level in the same dialog, so every level's label is awaited
        // before it is tapped.
        for (String region : regions) {
            View picker = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
            TestBackend.awaitTexts(picker, region);
            tap(picker, region);
        }
        // The row shows the chosen levels joined without a separator.
        TestBackend.awaitTexts(apply.getWindow().getDecorView(), String.join("", regions));
    }


    @Test
    public void aMerchantApplicationFromMeIsKeptForReviewAndShowsOnReturn() throws Exception {
        TestBackend.logIn();
        ActivityController<MainActivity> me = ProfileTest.openMe();
        MainActivity main = me.get();
        TestBackend.awaitTexts(main.getWindow().getDecorView(), "小贝");
        // Grid item 3 on [Me] opens the merchant application; with nothing submitted yet, the
        // screen toasts that.
        ProfileTest.tapItem(main, R.id.grid_view, 3);
        MerchantActivity apply = ProfileTest.next(main, MerchantActivity.class);
        TestBackend.awaitToast("您还没有提交入驻申请");

        type(apply, R.id.et_company_name, "贝家小馆");
        type(apply, R.id.et_name, "贝爸");
        type(apply, R.id.et_mobile, "13700137000");
        type(apply, R.id.et_profile, "家常菜");
        pickCategory(apply, 2); // 火锅, 生鲜果蔬, 小吃快餐, ...: the categories without sub-categories
        assertEquals("小吃快餐", ((TextView) apply.findViewById(R.id.tv_category_name)).getText().toString());
        pickRegion(apply, "广东省", "广州市", "越秀区", "北京街道");
        type(apply, R.id.et_address_detail, "越秀路1号");
        type(apply, R.id.et_legal_name, "贝爸");
        type(apply, R.id.et_legal_card_no, "440104199001011234");
        // The four picture slots are filled in the form's order.
        for (int slot : new int[]{R.id.iv_update_business_img, R.id.iv_update_stores_img, R.id.iv_update_face_img, R.id.iv_update_behind_img}) {
            pickImage(apply, slot);
        }
        // The next start is peeked before the agreement tap, so assertSame shows the tap queued
        // nothing new.
        Intent before = shadowOf(apply).peekNextStartedActivity();
        click(apply.getWindow().getDecorView(), R.id.tv_agreement);
        assertSame(before, shadowOf(apply).peekNextStartedActivity()); // the agreement opens nothing
        click(apply.getWindow().getDecorView(), R.id.cb_agree);
        click(apply.getWindow().getDecorView(), R.id.tv_submit);
        TestBackend.awaitToast("申请成功，请耐心等待审核结果");
        // The saved licence URL must start with the upload domain and "/upload/", so the picture
        // went through the upload.
        assertTrue(OrderTest.api().getMerchantInfo(Prefs.getAccessToken()).blockingFirst().getData().getLicence()
                .startsWith(Prefs.getUploadDomain() + "/upload/"));

        // Back on [Me], the same main activity is reused for the second visit.
        ProfileTest.backTo(me); // back on [Me], the user opens the application again
        ProfileTest.tapItem(main, R.id.grid_view, 3);
        MerchantActivity again = ProfileTest.next(main, MerchantActivity.class);
        // The second visit shows the saved application in review, with every field filled back in.
        TestBackend.awaitTexts(again.getWindow().getDecorView(), "审核中", "贝家小馆", "贝爸", "13700137000", "家常菜",
                "小吃快餐", "广东省广州市越秀区北京街道", "越秀路1号", "440104199001011234");
        ProfileTest.awaitPicture(again.findViewById(R.id.iv_update_behind_img));
        assertEquals(5, ((GridView) main.findViewById(R.id.nsg_grid_view_other)).getCount()); // under review: no shop yet
    }

    @Test
    public void theApplicationScreenNamesTheFirstMissingFieldOrPicture() throws Exception {
        TestBackend.logIn();
        // Built with no Intent and a logged-in user, so the form starts empty.
        MerchantActivity apply = Robolectric.buildActivity(MerchantActivity.class).setup().get();
        View screen = apply.getWindow().getDecorView();
        // Entry i fills the field that refusal i names; entries 4 and 5 are null because category
        // and region are picked through dialogs instead.
        Runnable[] fills = {
                () -> type(apply, R.id.et_company_name, "贝家小馆"), () -> type(apply, R.id.et_name, "贝爸"),
                () -> type(apply, R.id.et_mobile, "13700137000"), () -> type(apply, R.id.et_profile, "家常菜"), null, null,
                () -> type(apply, R.id.et_address_detail, "越秀路1号"), () -> type(apply, R.id.et_legal_name, "贝爸"),
                () -> type(apply, R.id.et_legal_card_no, "440104199001011234")};
        String[] refusals = {"请输入店铺名称", "请输入联系人名称", "请输入店铺电话", "请输入店铺简介", "请选择店铺分类",
                "请选择地区", "请输入店铺详细地址", "请输入法人姓名", "请输入法人身份证号码", "请上传营业执照"};
        // Each round submits, expects refusal i, then fills that field so the next submit moves
        // on; at i = 9 there is no entry to fill, since fills has 9 entries.
        for (int i = 0; i < refusals.length; i++) {
            click(screen, R.id.tv_submit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // The checks for 4 and 5 come before fills[i], so the null entries are never run.
            if (i == 4) pickCategory(apply, 0);
            else if (i == 5) pickRegion(apply, "广东省", "深圳市", "福田区", "华富街道");
            else if (i < fills.length) fills[i].run();
        }
        pickImage(apply, R.id.iv_update_business_img);
        click(screen, R.id.tv_submit);
        // With the licence uploaded, the next refusal names the store photo, so the pictures are
        // checked in order too.
        assertEquals("请上传门店照片", ShadowToast.getTextOfLatestToast());
        // onErrorReturnItem turns an error response into an empty BaseModel, so a null result
        // means no application was kept either way.
        assertNull(OrderTest.api().getMerchantInfo(Prefs.getAccessToken()) // nothing was sent: none kept
                .onErrorReturnItem(new BaseModel<>()).blockingFirst().getData());
    }
}
