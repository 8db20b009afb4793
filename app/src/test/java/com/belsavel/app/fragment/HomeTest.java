/*
 * Drives the main screen's home page against the test backend, which starts in an instance
 * initializer and finishes after each test. Some tests log in first. start() opens the main screen
 * with every permission allowed, waits for the home content and drops the intents started so far.
 * Each check then taps a shown text or view and inspects the intent that started(), or the
 * shadow's next started activity, yields: its class, a goods id, an int extra or a category's
 * titles and ids. photosWithClicks walks the view tree to reach the hybrid row's images, which
 * carry no text to tap by.
 */
package com.belsavel.app.fragment;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.ScreenActions.find;
import static com.belsavel.app.ScreenActions.pullDown;
import static com.belsavel.app.ScreenActions.started;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.ClassificationActivity;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.activity.MerchantActivity;
import com.belsavel.app.activity.MoreRedActivity;
import com.belsavel.app.activity.SecondListActivity;
import com.belsavel.app.activity.live.AudienceLiveActivity;
import com.belsavel.app.activity.live.LiveCloseInfoActivity;
import com.belsavel.app.activity.live.LiveMainActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.activity.regist.RegistWelfareActivity;
import com.belsavel.app.activity.search.SearchGoodsActivity;
import com.belsavel.app.activity.signin.SignInActivity;
import com.belsavel.app.dialog.HomeAdDialog;
import com.belsavel.app.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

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

import base.common.activity.launch.ActivityStarter;

/** The shop home page, its pop-up, the server links it holds and the register-gift page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen lays out every section of the page
public class HomeTest {
    {
        // Runs once per test instance, so every test starts with its own backend.
        TestBackend.start();
    }

    @After
    public void logOut() {
        TestBackend.finish();
    }

    private static MainActivity start() throws Exception {
        MainActivity main = Start.openMainAllowingAll().get();
        awaitTexts(main, "每日签到", "五常大米 5kg");
        // Without this, the first started() check would read that intent instead of the one its
        // tap caused.
        shadowOf(main).clearNextStartedActivities(); // the splash's permission request
        return main;
    }

    /** The screen that the last tap started, checked by its class. */

    @Test
    public void theHomeShowsEachTemplateKindAndItsGoodsAndLiveCardsOpenTheirScreens() throws Exception {
        // Logging in first lets the live cards below open the live screens and not the login
        // screen.
        TestBackend.logIn();
        MainActivity main = start();
        View home = main.getWindow().getDecorView();
        // Waiting for every kind at once makes sure all templates have been bound before any tap.
        awaitTexts(main, "每日签到", "积分商城", "五常大米 5kg", "土鸡蛋 30枚", "¥ 36.00", "已售 | 342件",
                "仅剩80件", "压榨花生油 5L", "五常大米产地直播", "贝家主播", "直播中", "手冲咖啡入门", "已下播",
                "小贝 刚刚购买了 五常大米 5kg");

        main.findViewById(R.id.ll_search).performClick();
        started(main, SearchGoodsActivity.class);
        tap(home, "土鸡蛋 30枚"); // grid
        // Goods ids are passed as the string extra "goodsId": the grid item is 2, the waterfall
        // item 5 and the list item 6.
        assertEquals("2", started(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(home, "仅剩80件"); // waterfall
        assertEquals("5", started(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(home, "压榨花生油 5L"); // list
        assertEquals("6", started(main, GoodsDetailActivity.class).getStringExtra("goodsId"));

        tap(home, "五常大米产地直播");
        // The live card passes its id 1 through ActivityStarter's int extra; -1 would mean no
        // extra was set.
        assertEquals(1, ActivityStarter.getIntExtra(started(main, AudienceLiveActivity.class), -1));
        tap(home, "手冲咖啡入门");
        // A live that has ended opens the close-info screen and not the audience screen.
        started(main, LiveCloseInfoActivity.class);
    }

    @Test
    public void withoutALoginALiveCardOpensLoginAndPullingDownReloadsThePage() throws Exception {
        MainActivity main = start();
        tap(main.getWindow().getDecorView(), "五常大米产地直播");
        // Logged out, the same live card opens the login screen.
        started(main, LoginActivity.class);

        pullDown(find(main.getWindow().getDecorView(), SmartRefreshLayout.class));
        // The page must show the finished-refresh text and its goods and live cards again after
        // the pull.
        awaitTexts(main, "刷新完成", "五常大米 5kg", "五常大米产地直播");
    }

    @Test
    public void thePopUpFollowsItsLinkToTheRegisterGiftPageWithItsOwnTemplates() throws Exception {
        // The pop-up checked below is expected only after a login.
        TestBackend.logIn();
        MainActivity main = start();
        // The latest dialog is taken to be the home pop-up, so the cast fails if another dialog
        // came last.
        HomeAdDialog popUp = (HomeAdDialog) ShadowDialog.getLatestDialog();
        popUp.findViewById(R.id.iv_ad_image).performClick();
        // A tap on the image both closes the pop-up and follows its link.
        assertFalse(popUp.isShowing());
        Intent next = started(main, RegistWelfareActivity.class);

        // Robolectric records a started intent but does not open its screen, so the gift page is
        // built here from that very intent.
        RegistWelfareActivity gift = Robolectric.buildActivity(RegistWelfareActivity.class, next).setup().get();
        View page = gift.getWindow().getDecorView();
        awaitTexts(gift, "土鸡蛋 30枚", "东北长粒香米 10kg", "挂耳咖啡 10包", "云宝兑换 保温杯", "手冲咖啡入门", "咖啡师小云");
        tap(page, "东北长粒香米 10kg");
        // On this page the rice item links to goods id 5.
        assertEquals("5", started(gift, GoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(page, "五常大米产地直播");
        assertEquals(1, ActivityStarter.getIntExtra(started(gift, AudienceLiveActivity.class), -1));
        tap(page, "手冲咖啡入门");
        started(gift, LiveCloseInfoActivity.class);
        // its banner leads to a category's goods
        ViewPager banner = find(find(page, Banner.class), ViewPager.class);
        banner.getChildAt(0).performClick();
        // The category start is polled for, not read at once, since it may come after the click
        // returns.
        Intent category = TestBackend.await(() -> shadowOf(gift).getNextStartedActivity());
        assertEquals(SecondListActivity.class.getName(), category.getComponent().getClassName());
        // The banner's category is passed as a list of titles for the category screen.
        assertArrayEquals(new String[]{"粮油米面", "蛋奶"}, category.getStringArrayExtra("titleArray"));
    }

    @Test
    public void eachLinkOfTheShortcutsBannerAndHybridRowReachesItsScreen() throws Exception {
        MainActivity main = start();
        View home = main.getWindow().getDecorView();
        // links that need a login open the login screen first
        for (String name : Arrays.asList("每日签到", "邀请好友", "抢红包", "商家入驻")) {
            tap(home, name);
            started(main, LoginActivity.class);
        }
        tap(home, "积分商城");
        // This shortcut only shows a toast and starts no screen.
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());

        tap(home, "商品分类");
        started(main, ClassificationActivity.class);
        tap(home, "直播");
        started(main, LiveMainActivity.class);
        tap(home, "注册有礼");
        started(main, RegistWelfareActivity.class);
        tap(home, "帮助中心");
        // The help link's address reaches the web screen as its "url" extra.
        assertEquals("https://help.mall.example/", started(main, WebActivity.class).getStringExtra("url"));
        tap(home, "粮油米面");
        Intent category = TestBackend.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SecondListActivity.class.getName(), category.getComponent().getClassName());
        // Besides its titles, the row's category passes its sub-category ids 111 and 112 as an
        // integer list.
        assertArrayEquals(new String[]{"大米", "食用油"}, category.getStringArrayExtra("titleArray"));
        assertEquals(new ArrayList<>(Arrays.asList(111, 112)), category.getIntegerArrayListExtra("ids"));

        // After logging in, the same home page, not reloaded, now opens the screens those
        // shortcuts lead to.
        TestBackend.logIn();
        tap(home, "每日签到");
        started(main, SignInActivity.class);
        tap(home, "抢红包");
        started(main, MoreRedActivity.class);
        tap(home, "商家入驻");
        started(main, MerchantActivity.class);

        // the banner's second item and the hybrid row's items
        ViewPager banner = find(find(home, Banner.class), ViewPager.class);
        // The banner's second item links to goods id 2.
        banner.getChildAt(1).performClick();
        assertEquals("2", started(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        ArrayList<String> reached = new ArrayList<>();
        for (View photo : photosWithClicks(home)) {
            photo.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each entry joins the short class name, the int extra (-1 when absent) and the goods
            // id ("null" when absent).
            reached.add(next.getComponent().getShortClassName() + " " + ActivityStarter.getIntExtra(next, -1)
                    + " " + next.getStringExtra("goodsId"));
        }
        // Sorting makes the check independent of the order in which the images sit in the tree.
        reached.sort(null);
        // One image opens goods 3 with no int extra, the other opens live 1 with no goods id.
        assertEquals(Arrays.asList(".activity.GoodsDetailActivity -1 3", ".activity.live.AudienceLiveActivity 1 null"), reached);
    }

    /** The hybrid row's images: the banner_photo views that take a tap themselves. */
    private static ArrayList<View> photosWithClicks(View root) {
        // Gathered depth-first from root, in tree order.
        ArrayList<View> photos = new ArrayList<>();
        collect(root, photos);
        return photos;
    }

    private static void collect(View view, ArrayList<View> photos) {
        // hasOnClickListeners keeps only the banner_photo views that take a tap themselves,
        // leaving out those that carry no listener.
        if (view.getId() == R.id.banner_photo && view.hasOnClickListeners()) photos.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), photos);
            }
        }
    }
}
