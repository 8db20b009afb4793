package com.belsavel.app.activity.search;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.ScreenActions.pullDown;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.belsavel.app.R;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.ShopSearchActivity;
import com.belsavel.app.activity.search.model.SearchHistoryModel;
import com.belsavel.app.dialog.ConfirmDialog2;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Goods search with hot keywords and a history kept in the app's database, and the shop search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and may
     * reroute it freely.
     */
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() throws Exception {
        TestBackend.finish();
        // History is stored on the device, apart from the backend, so without this the next test's
        // first screen would already show history.
        new SearchHistoryModel().deleteHistory(1); // so does the database
    }

    /** Opens the search as the home's search bar does. */
    private static SearchGoodsActivity openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsActivity.class);
        return Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
    }

    /** Types the keyword and taps the search button. */
    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.tv_search_key)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
        // Idling runs the tasks the click posted to the main thread, so results or toasts exist
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByKeywordOrHotKeywordKeepsTheHistoryAcrossARestartUntilItIsCleared() throws Exception {
        SearchGoodsActivity screen = openSearch();
        View page = screen.getWindow().getDecorView();
        // On open, before any search, only the hot keywords load; the history title stays hidden
        // because nothing has been searched.
        awaitTexts(screen, "大米", "咖啡", "鸡蛋");
        assertEquals("五常大米", ((EditText) screen.findViewById(R.id.tv_search_key)).getHint().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_history_title).getVisibility());

        search(screen, "米");
        List<String> shown = awaitTexts(screen, "五常大米 5kg", "东北长粒香米 10kg");
        assertFalse(shown.contains("挂耳咖啡 10包"));
        tap(page, "五常大米 5kg");
        // Tapping a result starts another activity, which carries the tapped goods' id as a string
        // extra.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("goodsId"));

        ((EditText) screen.findViewById(R.id.tv_search_key)).setText(""); // back to the hot keywords
        awaitTexts(screen, "咖啡");
        // Tapping a hot keyword fills the box and runs the search, so both "米" and "咖啡" end up in
        // the history.
        tap(page, "咖啡");
        awaitTexts(screen, "挂耳咖啡 10包");
        assertEquals("咖啡", ((EditText) screen.findViewById(R.id.tv_search_key)).getText().toString());
        screen.finish();

        SearchGoodsActivity again = openSearch();
        // A fresh activity still lists the searched keywords beside the hot ones, showing that the
        // history outlived the first screen.
        awaitTexts(again, "咖啡", "米", "大米");
        again.findViewById(R.id.iv_delete_history).performClick();
        // The delete icon opens a confirm dialog; the history is cleared only after its ok button
        // is pressed.
        ConfirmDialog2 confirm = (ConfirmDialog2) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_ok).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.tfl_history).getVisibility());
        again.finish();

        SearchGoodsActivity cleared = openSearch();
        awaitTexts(cleared, "大米");
        // A third screen shows the hot keywords but no history title, so the clear reached
        // storage.
        assertEquals(View.GONE, cleared.findViewById(R.id.tv_history_title).getVisibility());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyView() throws Exception {
        SearchGoodsActivity screen = openSearch();
        search(screen, "手机");
        // The lambda returns null until the empty view shows, so await keeps polling until then.
        TestBackend.await(() -> screen.findViewById(R.id.rl_empty).isShown() ? true : null);
    }

    @Test
    public void theShopSearchListsGoodsByKeywordAndRefusesAnEmptyOne() throws Exception {
        ShopSearchActivity screen = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class)).setup().get();
        search(screen, "");
        // An empty keyword is refused with a toast and no results load.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        search(screen, "米");
        List<String> shown = awaitTexts(screen, "五常大米 5kg", "东北长粒香米 10kg");
        assertFalse(shown.contains("土鸡蛋 30枚"));

        search(screen, "手机");
        awaitTexts(screen, "暂无商品");
    }

    private static ShopSearchActivity openShopSearch() {
        return Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class)).setup().get();
    }

    @Test
    public void pullingTheShopSearchDownReloadsTheSearchedKeywordNotTheTextBeingTyped() throws Exception {
        ShopSearchActivity screen = openShopSearch();
        search(screen, "米");
        awaitTexts(screen, "五常大米 5kg", "东北长粒香米 10kg");
        Editable box = ((EditText) screen.findViewById(R.id.tv_search_key)).getText();
        // Editing the text directly does not search, so the box now differs from the last searched
        // keyword.
        box.replace(0, box.length(), "咖啡"); // typed, not searched
        pullDown(screen.findViewById(R.id.refreshLayout));
        List<String> shown = awaitTexts(screen, "刷新完成", "五常大米 5kg", "东北长粒香米 10kg");
        assertFalse(shown.contains("挂耳咖啡 10包"));
    }

    @Test
    public void aFailedRefreshOfTheShopSearchLetsTheNextPullLoadIt() throws Exception {
        ShopSearchActivity screen = openShopSearch();
        // Every goods/list request now fails with a 500 and the given message.
        server.route("goods/list", request -> {
            throw new StandInServer.Fail(500, "服务器繁忙");
        });
        search(screen, "米");
        TestBackend.awaitToast("服务器繁忙");
        pullDown(screen.findViewById(R.id.refreshLayout));
        // A second failing pull still reaches the server, so a failed refresh does not block later
        // pulls.
        TestBackend.awaitToast("服务器繁忙");
        server.reset(); // the route answers again
        // With the normal route back, this pull loads the results and reports the refresh as done.
        pullDown(screen.findViewById(R.id.refreshLayout));
        awaitTexts(screen, "刷新完成", "五常大米 5kg", "东北长粒香米 10kg");
    }
}
