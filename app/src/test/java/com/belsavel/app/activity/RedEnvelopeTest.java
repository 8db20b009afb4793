/*
 * Drives the red-envelope screens end to end under Robolectric against a local server that
 * TestBackend starts for each test and stops after it. Static helpers open the red tab, tap the
 * map's centre until the marker list shows, open the next started screen, pick on wheel pickers
 * and click with the main looper drained, so each step's handlers and posted work run before the
 * next assertion. Balances are read from the server's record of the logged-in phone, so each
 * payment or grab is checked where it lands, not only on screen. The balance assertions all count
 * from 1000.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.activity.OrderTest.api;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.belsavel.app.R;
import com.belsavel.app.ScreenActions;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.bean.MoreRedInfoBean;
import com.belsavel.app.dialog.HomeAdDialog;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.dialog.OpenRewardDialog;
import com.belsavel.app.dialog.RedPacketDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.mapapi.AdRedListDialog;
import com.belsavel.app.utils.Prefs;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The red-envelope tab (hidden, reached through its own click): the map, envelopes, publishing, mine, and more red envelopes. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {
    /**
     * A new server comes with each test instance, and JUnit makes one instance per test method, so
     * no test sees another's grabs or payments.
     */
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        // Ends what start and logIn opened, so state left by one test does not leak into the next.
        TestBackend.finish();
    }

    /** The start, then the red-envelope tab, which asks for the location. */
    static ActivityController<MainActivity> openRedTab() throws Exception {
        ActivityController<MainActivity> controller = Start.openMainAllowingAll();
        MainActivity main = controller.get();
        // The red tab is reached through its own nav view, not a visible tab, and asks for the
        // location when it opens.
        click(main.findViewById(R.id.nav_main_red_ad));
        shadowOf(Looper.getMainLooper()).idle();
        // The location is granted; the system screens that the request started are then drained,
        // so a later next call finds the screen the test itself opens.
        Start.answerPermissions(main, true);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the system's permission screens
        return controller;
    }

    /** Taps a view at a point, as a finger does. */
    static void tap(View view, float x, float y) {
        // Both events share one down time and the up is stamped 50 ms later, so the view sees a
        // short press at (x, y) rather than a long press or a drag; x and y are in the view's own
        // coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the handlers that the up event posts before the caller looks for their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the map (the user's position) until the markers there answer with their list. */
    static AdRedListDialog tapTheMarkerHere(MainActivity main) throws InterruptedException {
        // Tries for up to 10 seconds of wall time: each round advances the looper 200 ms so the
        // map can load and its markers arrive, taps the centre, and sleeps 20 ms so replies on
        // background threads can land; the first showing list dialog is returned.
        View map = main.findViewById(R.id.bmap_view);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
            if (ShadowDialog.getLatestDialog() instanceof AdRedListDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (AdRedListDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no marker in the middle of the map");
    }

    /** Opens the screen that from started last, as Android does; checks that it is the one expected. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // setup runs create, start and resume, so the returned screen has already sent its first
        // requests; the intent comes from ScreenActions.awaitStarted.
        return Robolectric.buildActivity(type, ScreenActions.awaitStarted(from, type)).setup().get();
    }

    /** Taps the tab at index of a screen's tab bar. */
    static void selectTab(Activity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Runs what the selection posted before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, and lets the main looper run (the bound click handlers take one tap a turn). */
    static void click(View view) {
        // performClick calls the listener directly with no touch events, unlike tap.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item at index on the wheel picker that is showing, and confirms. */
    static void pick(int index) {
        // The latest dialog must be a wheel picker, or the cast throws; the wheel is set to index
        // and the button labelled 确认 confirms it.
        WheelPickerDialog picker = (WheelPickerDialog) ShadowDialog.getLatestDialog();
        ScreenActions.find(picker.getWindow().getDecorView(), com.belsavel.app.widget.wheel.WheelView.class).setCurrentItem(index);
        ScreenActions.tap(picker.getWindow().getDecorView(), "确认");
    }


    private double balance() {
        // Reads the money field of the test phone's record on the server, so balances are checked
        // where payments land.
        return server.state.infoOf(TestBackend.PHONE).get("money").getAsDouble();
    }

    @Test
    public void theMapShowsTheAdsAroundTheUserAndAClusterListsItsAds() throws Exception {
        TestBackend.logIn();
        MainActivity main = openRedTab().get();
        AdRedListDialog cluster = tapTheMarkerHere(main); // two ads about 100 m apart share one marker
        assertEquals(2, cluster.getAdapter().getItemCount());
        ScreenActions.awaitTexts(cluster, "贝姐", "美食", "新店开业，进店有礼");

        // The dialog's findViewById returns the first action view in its tree, so this opens one
        // of the two ads, whose title and address then show on the detail.
        click(cluster.findViewById(R.id.ad_red_action));
        AdRedDetailActivity detail = next(main, AdRedDetailActivity.class);
        ScreenActions.awaitTexts(detail, "新店开业，进店有礼", "北京市东城区前门大街1号");
    }

    @Test
    public void grabbingAnAdPaysItsShareAndTheUserShowsAmongItsReceivers() throws Exception {
        TestBackend.logIn();
        MainActivity main = openRedTab().get();
        tapTheMarkerHere(main).findViewById(R.id.ad_red_action).performClick();
        // The intent is peeked before next consumes it, so a second detail can be built from the
        // same intent later to load the ad afresh.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        AdRedDetailActivity detail = next(main, AdRedDetailActivity.class);
        ScreenActions.awaitTexts(detail, "贝姐", "已领取2/10个，剩余¥16.00", "小云", "小宝");

        // Before the grab 2 of 10 shares are gone with 16.00 left; the user takes 2.00, so the
        // balance goes from 1000 to 1002 and the server holds 7 shares and 14.00, as count then
        // money.
        click(detail.findViewById(R.id.tv_receive));
        TestBackend.awaitToast("领取成功");
        assertEquals(1002.0, balance(), 0.001);
        assertArrayEquals(new double[]{7, 14.0}, server.state.envelopeLeft(1), 0.001);

        // A fresh screen from the same intent now shows 3 of 10 taken and lists the user with
        // 2.00.
        AdRedDetailActivity again = Robolectric.buildActivity(AdRedDetailActivity.class, opened).setup().get();
        ScreenActions.awaitTexts(again, "已领取3/10个，剩余¥14.00", "小贝", "领取：2.00");
        click(again.findViewById(R.id.tv_receive));
        // A second grab by the same user is refused and the balance stays 1002.
        TestBackend.awaitToast("您已领取过这个红包");
        assertEquals(1002.0, balance(), 0.001);
    }

    @Test
    public void publishingAnAdPaidFromTheBalancePutsItOnTheMapAndAmongMine() throws Exception {
        TestBackend.logIn();
        ActivityController<MainActivity> tab = openRedTab();
        MainActivity main = tab.get();
        // The send button opens a popup whose first option starts the ad send screen.
        click(main.findViewById(R.id.lay_send_red));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.image_option_one));
        AdRedSendActivity send = next(main, AdRedSendActivity.class);
        ScreenActions.awaitTexts(send, "发送广告红包", "美食");

        ((EditText) send.findViewById(R.id.ed_evaluate)).setText("开业大吉，进店领红包");
        click(send.findViewById(R.id.add_pic));
        // Two cache files are listed in a ClipData as a multi-select picker returns them; they are
        // written before the result is delivered so the screen can read them.
        File[] pictures = {new File(send.getCacheDir(), "a.png"), new File(send.getCacheDir(), "b.png")};
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(pictures[0]));
        clip.addItem(new ClipData.Item(Uri.fromFile(pictures[1])));
        for (File picture : pictures) Files.copy(new File("src/main/res/drawable/avatar_default_170.png").toPath(), picture.toPath());
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker result is delivered to the request that add_pic started, so its request code
        // matches.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        click(send.findViewById(R.id.et_address)); // the place: a tap on the map, east of the user
        AdRedAddressActivity place = next(send, AdRedAddressActivity.class);
        View map = place.findViewById(R.id.mapView);
        // Waits until the map settles at zoom 15, so a pixel offset from the centre maps to a
        // fixed distance.
        TestBackend.await(() -> ((MapView) map).getMap().getMapStatus().zoom == 15 ? true : null);
        // 40 px right of the centre is east of the user on the same row: the saved ad keeps
        // latitude 39.9087 and gets a longitude above 116.3975.
        tap(map, map.getWidth() / 2f + 40, map.getHeight() / 2f);
        click(place.findViewById(R.id.tv_sure));
        // The address screen's result intent is handed back to the send screen as its activity
        // result.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(place).getResultIntent());

        // Range takes index 2 and tag index 1, which later lists as 购物 among mine; tv_more shows
        // the sex and age pickers, each set to index 0.
        click(send.findViewById(R.id.tv_range));
        pick(2);
        click(send.findViewById(R.id.tv_tag));
        pick(1);
        click(send.findViewById(R.id.tv_more));
        click(send.findViewById(R.id.tv_sex));
        pick(0);
        click(send.findViewById(R.id.tv_age));
        pick(0);
        ((EditText) send.findViewById(R.id.et_money)).setText("10");
        ((EditText) send.findViewById(R.id.tv_num)).setText("4");
        // Waits for both images on the server and both URLs in the screen's imageUrls list, so the
        // publish request carries two images, as the last assertion checks.
        TestBackend.await(() -> server.state.uploadedFiles() == 2 ? true : null);
        TestBackend.await(() -> ReflectionHelpers.<List<?>>getField(send, "imageUrls").size() == 2 ? true : null); // both replies reached the screen
        click(send.findViewById(R.id.tv_receive));

        // The pay dialog shows the 10.00 total; paid from balance with the pay password, 1000
        // becomes 990 once the dialog closes.
        ConfirmPayDialog pay = OrderTest.payDialog();
        ScreenActions.awaitTexts(pay, "10.00");
        click(pay.findViewById(R.id.layout_balance_pay));
        click(pay.findViewById(R.id.text_pay));
        OrderTest.typePayPassword(TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> pay.isShowing() ? null : true);
        assertEquals(990.0, balance(), 0.001);

        ProfileTest.backTo(tab); // the map reloads: the new ad joins the two around the user
        // The centre marker now lists three ads: the two already there plus the new one placed 40
        // px east.
        assertEquals(3, tapTheMarkerHere(main).getAdapter().getItemCount());
        click(main.findViewById(R.id.btn_send));
        AdRedHasSendListActivity mine = next(main, AdRedHasSendListActivity.class);
        // The new ad shows its text, its tag, and 0 of 4 shares taken with all 10.00 left.
        ScreenActions.awaitTexts(mine, "开业大吉，进店领红包", "购物", "已领取0/4个，剩余¥10.00");
        // The first entry of the server's sent-ad list is taken to be the new ad; its coordinates
        // and two images are checked there.
        AdRedList ad = api().getSentAds(Prefs.getAccessToken(), 1, 20, 0).blockingFirst().getData().getList().get(0);
        assertEquals(39.9087, ad.latitude, 0.0001);
        assertTrue(ad.longitude > 116.3975);
        assertEquals(2, ad.imageList.size());
    }

    @Test
    public void theSendScreenChecksItsFieldsAndOnlyTheBalanceWithTheRightPayPasswordPays() throws Exception {
        TestBackend.logIn();
        // The screen is built directly with type 0, whose title reads as a fans envelope.
        AdRedSendActivity send = Robolectric.buildActivity(AdRedSendActivity.class,
                new Intent().putExtra("type", 0)).setup().get(); // a fans envelope, as the popup's first option opens it
        ScreenActions.awaitTexts(send, "发送粉丝红包", "感恩回馈");
        EditText text = send.findViewById(R.id.ed_evaluate), money = send.findViewById(R.id.et_money), count = send.findViewById(R.id.tv_num);
        // Each row leaves one of text, money and count empty; tapping send must not bring up the
        // pay dialog.
        for (String[] input : new String[][]{{"", "5", "2"}, {"谢谢", "", "2"}, {"谢谢", "5", ""}}) {
            text.setText(input[0]);
            money.setText(input[1]);
            count.setText(input[2]);
            click(send.findViewById(R.id.tv_receive));
            Start.settle();
            assertTrue(!(ShadowDialog.getLatestDialog() instanceof ConfirmPayDialog));
        }
        // The loop's last row left text 谢谢 and money 5, so a count of 2 fills all three fields and
        // the pay dialog opens.
        count.setText("2");
        click(send.findViewById(R.id.tv_receive));
        ConfirmPayDialog pay = OrderTest.payDialog();
        // Alipay asks for a permission first; once it is granted an alert shows, and backing out
        // of it leaves the fans list at its two entries.
        click(pay.findViewById(R.id.layout_alipay));
        click(pay.findViewById(R.id.text_pay));
        TestBackend.await(() -> shadowOf(send).getLastRequestedPermission());
        Start.answerPermissions(send, true);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? true : null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).onBackPressed(); // the user leaves Alipay's answer
        assertEquals(2, api().getCount(Prefs.getAccessToken(), 1, 20).blockingFirst().getData().getList().size());

        click(pay.findViewById(R.id.layout_balance_pay));
        click(pay.findViewById(R.id.text_pay));
        // A wrong password shows an error toast and changes neither the balance nor the list.
        OrderTest.typePayPassword("123123");
        TestBackend.awaitToast("支付密码错误");
        assertEquals(1000.0, balance(), 0.001);
        assertEquals(2, api().getCount(Prefs.getAccessToken(), 1, 20).blockingFirst().getData().getList().size());

        // The dialog is still up with balance selected, so only the password is typed again; 5.00
        // leaves 995 and the first listed envelope carries the text 谢谢.
        click(pay.findViewById(R.id.text_pay)); // the right one pays
        OrderTest.typePayPassword(TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> pay.isShowing() ? null : true);
        assertEquals(995.0, balance(), 0.001);
        assertEquals("谢谢", api().getCount(Prefs.getAccessToken(), 1, 20).blockingFirst().getData().getList().get(0).content);
    }

    @Test
    public void theDetailRefusesAnEmptyEnvelopeAnAdOutOfRangeAndAFansEnvelopeToOthersThanFans() throws Exception {
        TestBackend.logIn();
        // Envelope 3 starts at 2 of 3 taken with 2.00 left; another account then takes the last
        // share straight through the API, so the screen still offers it when tapped.
        AdRedDetailActivity last = Robolectric.buildActivity(AdRedDetailActivity.class,
                new Intent().putExtra("id", 3).putExtra("type", "ad")).setup().get();
        ScreenActions.awaitTexts(last, "已领取2/3个，剩余¥2.00");
        String other = api().login("13900000003", "123456", "password").blockingFirst().getData().getAccess_token();
        api().submitExchange("Bearer " + other, "", "", 3).blockingFirst(); // someone else takes the last share
        click(last.findViewById(R.id.tv_receive));
        TestBackend.awaitToast("红包已被领完");

        Prefs.saveLatitude("39.0"); // the last position: about 100 km from the ad, which reaches 3 km
        Prefs.saveLongitude("116.3983");
        AdRedDetailActivity far = Robolectric.buildActivity(AdRedDetailActivity.class,
                new Intent().putExtra("id", 2).putExtra("type", "ad")).setup().get();
        ScreenActions.awaitTexts(far, "周末特惠，全场八折");
        click(far.findViewById(R.id.tv_receive));
        TestBackend.awaitToast("您不在这个红包的发放范围内");

        TestBackend.logIn("13900000004", "123456"); // three invitations away from the sender: no fan of hers
        AdRedDetailActivity fans = Robolectric.buildActivity(AdRedDetailActivity.class,
                new Intent().putExtra("id", 8).putExtra("type", "fans")).setup().get();
        ScreenActions.awaitTexts(fans, "感谢粉丝一路相伴");
        click(fans.findViewById(R.id.tv_receive));
        TestBackend.awaitToast("这是粉丝专属红包");
        // The refusal moves nothing: the balance stays 1000 and envelope 8 keeps 3 shares and
        // 6.00, matching its 2 of 5 taken with 6.00 left.
        assertEquals(1000.0, balance(), 0.001);
        assertArrayEquals(new double[]{3, 6.0}, server.state.envelopeLeft(8), 0.001);
    }

    @Test
    public void theCategoryTabsListTheirAdsAndAnAdOpens() throws Exception {
        TestBackend.logIn();
        MainActivity main = openRedTab().get();
        // The category list opens on tab 0 with its ads, and tab 1 shows another set.
        click(main.findViewById(R.id.btn_dong_tai));
        AdRedListActivity list = next(main, AdRedListActivity.class);
        ScreenActions.awaitTexts(list, "美食", "购物", "最后一个红包等你来", "新店开业，进店有礼"); // newest first
        selectTab(list, 1); // 购物
        ScreenActions.awaitTexts(list, "周末特惠，全场八折", "小贝的店开张啦");

        // Tapping an ad's title opens its detail with its counts and receivers.
        ScreenActions.tap(list.getWindow().getDecorView(), "周末特惠，全场八折");
        AdRedDetailActivity detail = next(list, AdRedDetailActivity.class);
        ScreenActions.awaitTexts(detail, "周末特惠，全场八折", "已领取2/5个，剩余¥6.00", "小云", "云朵");
    }

    @Test
    public void mySentAdsListByWhetherTheyAreOverWithTheirSummary() throws Exception {
        TestBackend.logIn();
        MainActivity main = openRedTab().get();
        click(main.findViewById(R.id.btn_send));
        // Mine splits into ongoing and finished tabs, each ad with its taken count and money left;
        // a finished one opens to its receivers and amounts.
        AdRedHasSendListActivity mine = next(main, AdRedHasSendListActivity.class);
        ScreenActions.awaitTexts(mine, "进行中", "已结束", "小贝请你喝咖啡", "已领取1/10个，剩余¥9.00",
                "小贝的店开张啦", "已领取2/6个，剩余¥20.00");
        selectTab(mine, 1); // 已结束
        ScreenActions.awaitTexts(mine, "清明踏青红包", "已领取2/2个，剩余¥0.00", "早餐红包");

        ScreenActions.tap(mine.getWindow().getDecorView(), "早餐红包");
        AdRedDetailActivity detail = next(mine, AdRedDetailActivity.class);
        ScreenActions.awaitTexts(detail, "早餐红包", "云朵", "阿宝", "领取：1.50");
    }

    @Test
    public void myFansEnvelopesAreThoseOfWhomIAmAFanAndTheHistoryThoseISent() throws Exception {
        TestBackend.logIn();
        MainActivity main = openRedTab().get();
        click(main.findViewById(R.id.btn_red_fen_si));
        // Fans envelopes list under all, ongoing and finished tabs; grabbing one pays 2.00, from
        // 1000 to 1002, as an ad does.
        AdFansActivity fans = next(main, AdFansActivity.class);
        ScreenActions.awaitTexts(fans, "全部", "进行中", "已结束", "感谢粉丝一路相伴", "粉丝专享福利");
        ScreenActions.tap(fans.getWindow().getDecorView(), "感谢粉丝一路相伴");
        AdRedDetailActivity detail = next(fans, AdRedDetailActivity.class);
        ScreenActions.awaitTexts(detail, "已领取2/5个，剩余¥6.00", "小云", "小宝");
        click(detail.findViewById(R.id.tv_receive));
        TestBackend.awaitToast("领取成功");
        assertEquals(1002.0, balance(), 0.001);

        // The send history is reached from the same fans screen by its label.
        ScreenActions.tap(fans.getWindow().getDecorView(), "发送历史");
        FansMySendListActivity history = next(fans, FansMySendListActivity.class);
        ScreenActions.awaitTexts(history, "谢谢大家支持小贝", "已领取2/4个，剩余¥4.00", "粉丝节红包", "已领取2/5个，剩余¥3.00");
    }

    @Test
    public void moreRedEnvelopesOpenIntoTheBalanceAndVipTimeBoughtFromItOpensTheRest() throws Exception {
        TestBackend.logIn();
        MainActivity main = Start.openMainAllowingAll().get();
        // Opens main directly, not the red tab; the home ad pop-up is awaited and closed so the
        // next tap reaches the home screen.
        HomeAdDialog popUp = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog
                ? (HomeAdDialog) ShadowDialog.getLatestDialog() : null);
        click(popUp.findViewById(R.id.iv_close)); // the home's pop-up first
        ScreenActions.tap(main.getWindow().getDecorView(), "抢红包"); // the home shortcut's link
        MoreRedActivity more = next(main, MoreRedActivity.class);
        View screen = more.getWindow().getDecorView();
        ScreenActions.awaitTexts(more, "小贝", "2.0", "好友 小云 送你一个红包", "好友 小宝 送你一个红包"); // 2.0 opened before
        click(more.findViewById(R.id.ll_open_type)); // a filter
        // The filter takes index 1 before an envelope is opened.
        pick(1);
        ScreenActions.tap(screen, "好友 小云 送你一个红包");
        // Opening the envelope shows a reward dialog and adds 5 to the balance: 1000 to 1005.
        ScreenActions.awaitTexts(more, "¥5 + 10积分");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenRewardDialog);
        assertEquals(1005.0, balance(), 0.001);

        click(more.findViewById(R.id.img_red_helper)); // the helper is for VIPs: buy 90 days
        RedPacketDialog vip = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog
                ? (RedPacketDialog) ShadowDialog.getLatestDialog() : null);
        // The VIP dialog offers 30 and 90 days, each ending today plus that many days.
        ScreenActions.awaitTexts(vip, "30天（至" + LocalDate.now().plusDays(30) + "）", "90天（至" + LocalDate.now().plusDays(90) + "）");
        click(vip.findViewById(R.id.tv_add_time_instruction));
        // The instruction link starts a screen whose url extra is the server's vip/instruction
        // page.
        assertEquals(server.url() + "vip/instruction", TestBackend.await(() -> shadowOf(more).getNextStartedActivity()).getStringExtra("url"));
        // tv_add_time_2 selects the 90-day option; its 26.90 is paid from balance, 1005 to 978.1.
        click(vip.findViewById(R.id.tv_add_time_2));
        click(vip.findViewById(R.id.tv_know));
        ConfirmPayDialog pay = OrderTest.payDialog();
        ScreenActions.awaitTexts(pay, "26.90");
        click(pay.findViewById(R.id.layout_balance_pay));
        click(pay.findViewById(R.id.text_pay));
        OrderTest.typePayPassword(TestBackend.PAY_PASSWORD);
        TestBackend.await(() -> pay.isShowing() ? null : true);
        assertEquals(978.1, balance(), 0.001);
        MoreRedInfoBean info = api().getMoreRedInfo(Prefs.getAccessToken()).blockingFirst().getData();
        assertTrue(info.isHasPermissions());
        // The 30-day option now ends at today plus 120: the 90 days bought plus its own 30.
        assertEquals("30天（至" + LocalDate.now().plusDays(120) + "）", info.getList().get(0).getName()); // after the 90 bought

        // With VIP the helper opens an envelope itself, adding 3: 978.1 to 981.1.
        click(more.findViewById(R.id.img_red_helper));
        ScreenActions.awaitTexts(more, "¥3");
        assertEquals(981.1, balance(), 0.001);
    }
}
