/*
 * Drives the shop's category screens through Robolectric against a test backend that each test
 * starts in its instance initializer and finishes afterwards. One test follows the category tree
 * from the home link into a leaf category's goods list and cycles its sort buttons, checking the
 * order after each click. Another opens a category link as tabs of its children, and the last two
 * cover the category goods list's rows, its empty view and pull-to-refresh. Each next screen is
 * built from the Intent the previous one started, so the checks on that Intent's extras are what
 * link the screens.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.ScreenActions.awaitOrder;
import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.ScreenActions.pullDown;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belsavel.app.R;
import com.belsavel.app.TestBackend;
import com.belsavel.app.utils.LinkNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The category tree, a category's goods in each sort order, and the category goods list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryTest {
    {
        // JUnit makes a new instance for every test method, so this initializer starts the backend
        // before each test's activities are built.
        TestBackend.start();
    }

    @After
    public void logOut() {
        // JUnit runs this after each test, whether it passed or failed, as the counterpart of the
        // start in the initializer.
        TestBackend.finish();
    }

    @Test
    public void theTreeLeadsToAChildCategorysGoodsInEachSortOrder() throws Exception {
        // A plain Activity serves as the home screen only to give the navigator a context whose
        // started Intents Robolectric records.
        Activity home = Robolectric.setupActivity(Activity.class);
        LinkNavigator.navigate(home, "shop/category", 0, "商品分类"); // the home shortcut's link
        // The navigator only records a start, so the test builds the tree screen from that Intent
        // itself; the extras the navigator put in then reach the screen as they would on a device.
        Intent next = shadowOf(home).getNextStartedActivity();
        ClassificationActivity tree = Robolectric.buildActivity(ClassificationActivity.class, next).setup().get();
        View screen = tree.getWindow().getDecorView();
        awaitTexts(tree, "食品生鲜", "咖啡杯具", "粮油米面", "大米", "食用油", "蛋奶", "鸡蛋");

        tap(screen, "咖啡杯具"); // a grid of its children
        awaitTexts(tree, "咖啡", "杯壶");
        tap(screen, "杯壶");
        // The tap's start happens after asynchronous work, so await polls until an Intent is
        // recorded instead of reading once.
        Intent cups = TestBackend.await(() -> shadowOf(tree).getNextStartedActivity());
        assertArrayEquals(new String[]{"杯壶"}, cups.getStringArrayExtra("titleArray"));

        tap(screen, "食品生鲜"); // rows of children, each with its own children
        awaitTexts(tree, "粮油米面", "大米");
        tap(screen, "大米");
        Intent rice = TestBackend.await(() -> shadowOf(tree).getNextStartedActivity());
        assertEquals("大米", rice.getStringExtra("title"));
        // The leaf's id comes as a one-element integer list, which the goods screen is built from
        // below.
        assertEquals(Arrays.asList(111), rice.getIntegerArrayListExtra("ids"));

        SecondListActivity list = Robolectric.buildActivity(SecondListActivity.class, rice).setup().get();
        String[] goods = {"五常大米 5kg", "东北长粒香米 10kg"};
        // With only two goods, every non-catalogue order is the swap, so each sort click must
        // alternate between these two arrays: catalogue, sales reversed, price ascending, price
        // descending, composite again, newest reversed.
        String[] reversed = {goods[1], goods[0]};
        awaitOrder(list, goods); // composite: the catalogue's order
        list.findViewById(R.id.ll_sales).performClick(); // most sold first
        awaitOrder(list, reversed);
        // The price button toggles: its first click sorts ascending, and a second click on the
        // same button flips to descending.
        list.findViewById(R.id.ll_price).performClick(); // cheapest first
        awaitOrder(list, goods);
        list.findViewById(R.id.ll_price).performClick(); // dearest first
        awaitOrder(list, reversed);
        list.findViewById(R.id.ll_comprehensive).performClick();
        awaitOrder(list, goods);
        list.findViewById(R.id.ll_hasNew).performClick(); // newest first
        awaitOrder(list, reversed);

        tap(list.getWindow().getDecorView(), goods[1]);
        // The tap finds the row by its text, not its position; the goods id travels as a string
        // extra.
        assertEquals("5", shadowOf(list).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void aCategoryLinkOpensItsChildrenAsTabsOfTheirGoods() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        LinkNavigator.navigate(home, "shop/goods/category?id=1", 0, "食品生鲜");
        Intent next = TestBackend.await(() -> shadowOf(home).getNextStartedActivity());
        SecondListActivity list = Robolectric.buildActivity(SecondListActivity.class, next).setup().get();
        // a tab for each child, each with its goods (the pager keeps the next tab ready)
        List<String> shown = awaitTexts(list, "食品生鲜", "粮油米面", "蛋奶", "五常大米 5kg", "压榨花生油 5L", "土鸡蛋 30枚");
        // This goods item must be absent from the shown texts, so the tabs hold no goods from
        // outside this category's children.
        assertFalse(shown.contains("挂耳咖啡 10包"));
    }

    @Test
    public void theCategoryGoodsListShowsItsGoodsOrItsEmptyView() throws Exception {
        // The list is started directly with the two extras it reads: a display name and an integer
        // category id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassificationListActivity.class)
                .putExtra("name", "粮油米面").putExtra("categoryId", 11);
        ClassificationListActivity list = Robolectric.buildActivity(ClassificationListActivity.class, intent).setup().get();
        List<String> shown = awaitTexts(list, "粮油米面", "五常大米 5kg", "东北长粒香米 10kg", "压榨花生油 5L");
        assertFalse(shown.contains("挂耳咖啡 10包"));

        // The same Intent is reused with an id that has no goods, and a new activity is built from
        // it, since the first one has already loaded.
        intent.putExtra("categoryId", 99);
        list = Robolectric.buildActivity(ClassificationListActivity.class, intent).setup().get();
        awaitTexts(list, "暂无商品");
        assertEquals(View.GONE, list.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void pullingTheCategoryGoodsListDownLoadsItAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassificationListActivity.class)
                .putExtra("name", "粮油米面").putExtra("categoryId", 11);
        ClassificationListActivity list = Robolectric.buildActivity(ClassificationListActivity.class, intent).setup().get();
        awaitTexts(list, "五常大米 5kg", "压榨花生油 5L");
        // After the drag, the wait expects the completion text and the same goods, so the reload
        // must leave the list filled.
        pullDown(list.findViewById(R.id.refreshLayout));
        awaitTexts(list, "刷新完成", "五常大米 5kg", "压榨花生油 5L");
    }
}
