/*
 * Opens the goods detail screen straight from an Intent and checks what it shows from the test
 * backend: price, stock, coupons, banner images, the guarantee and spec dialogs, and the rich
 * detail. The server field keeps the backend handle so the coupon tests can read its state and
 * confirm that a claim reached it. Dialogs are looked up through ShadowDialog's latest dialog, so
 * each lookup comes straight after the click that opens it. The coupon tests log in first, except
 * the one that checks the login redirect before logging in.
 */
package com.belsavel.app.activity;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.ScreenActions.find;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.dialog.CouponListDialog;
import com.belsavel.app.dialog.GuaranteeDialog;
import com.belsavel.app.dialog.SkuSelectDialog;
import com.belsavel.app.preview.ImageGalleryActivity;
import com.belsavel.server.StandInServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Goods detail, its coupons and the goods a coupon applies to, fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen lays out every section of the page
public class GoodsTest {
    /**
     * Field initializers run for each new test instance, so every test starts the backend and
     * keeps its own handle to the server's state.
     */
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /** Opens a goods item as a goods card does (the "goodsId" extra, a string). */
    static GoodsDetailActivity openGoods(int goodsId) {
        // The extra is a string, so the id is concatenated onto an empty string, for example 3
        // becomes "3"; an int extra under the same key would be a different type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "" + goodsId);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void goodsDetailShowsPriceImagesSpecsGuaranteeAndRichDetail() throws Exception {
        GoodsDetailActivity goods = openGoods(3);
        awaitTexts(goods, "挂耳咖啡 10包", "现磨风味", "¥45.50", "75件", "领券", "九折", "满40减5",
                "服务", "正品保障 七天无理由退货", "一杯好咖啡");

        // the second image of the banner opens the gallery there
        ViewPager pager = find(find(goods.getWindow().getDecorView(), Banner.class), ViewPager.class);
        // After moving to page 1, the pager's child 1 is clicked; the gallery must then get both
        // image URLs and the position 1.
        pager.setCurrentItem(1);
        find(pager.getChildAt(1), View.class).performClick();
        Intent gallery = shadowOf(goods).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getStringArrayExtra("images").length);
        assertEquals(1, gallery.getIntExtra("position", -1));

        goods.findViewById(R.id.rv_guarantee_info).performClick();
        // The cast fails the test if the click opened some other kind of dialog than the guarantee
        // dialog.
        GuaranteeDialog guarantee = (GuaranteeDialog) ShadowDialog.getLatestDialog();
        awaitTexts(guarantee, "服务说明", "正品保障", "平台商品均为正品", "签收七天内可无理由退货");
        guarantee.dismiss();

        // the spec row opens the spec dialog with the goods' specs; a full choice finds its stock
        goods.findViewById(R.id.rl_stock_container).performClick();
        SkuSelectDialog specs = (SkuSelectDialog) ShadowDialog.getLatestDialog();
        awaitTexts(specs, "口味", "经典", "浓郁", "包装", "10包", "20包");
        tap(specs.getWindow().getDecorView(), "浓郁");
        tap(specs.getWindow().getDecorView(), "20包");
        // With both options chosen, the price and stock of that combination show, which differ
        // from the page's own price and stock.
        awaitTexts(specs, "¥86.00", "剩余20件");
    }

    @Test
    public void theRichDetailsHintRowShowsItsLinesAtTheEnd() throws Exception {
        GoodsDetailActivity goods = openGoods(1);
        awaitTexts(goods, "五常大米 5kg", "产品介绍", "黑土地上的稻花香");
        RecyclerView detail = goods.findViewById(R.id.recyclerView);
        // Scrolling to the last item brings the hint row into view, so its texts become visible to
        // the lookup below.
        detail.scrollToPosition(detail.getAdapter().getItemCount() - 1);
        // Returns null until a visible text starts with the hint heading, so await keeps polling
        // until the row is bound.
        String hint = TestBackend.await(() -> Start.visibleTexts(goods.getWindow().getDecorView()).stream()
                .filter(text -> text.startsWith("储存方法")).findFirst().orElse(null));
        // The row joins its headings and values with newlines; trim drops any surrounding
        // whitespace.
        assertEquals("储存方法\n阴凉干燥处保存\n保质期\n12个月", hint.trim());
    }

    @Test
    public void unknownGoodsShowsTheServersRefusal() throws Exception {
        openGoods(99);
        // Id 99 is unknown to the backend, and its refusal message must reach a toast.
        assertEquals("商品不存在", TestBackend.await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void buyingGoodsThatDidNotLoadOpensNoSpecs() throws Exception {
        GoodsDetailActivity goods = openGoods(99);
        TestBackend.awaitToast("商品不存在");
        goods.findViewById(R.id.sb_buy).performClick();
        // No dialog was shown earlier in this test, so any dialog the buy click opened would be
        // the latest one here.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void claimingACouponMovesItToClaimedAndItLeadsToTheGoodsItAppliesTo() throws Exception {
        TestBackend.logIn();
        GoodsDetailActivity goods = openGoods(1);
        awaitTexts(goods, "满99减10", "九折");
        goods.findViewById(R.id.rv_coupons).performClick();
        CouponListDialog coupons = (CouponListDialog) ShadowDialog.getLatestDialog();
        View list = coupons.getWindow().getDecorView();
        awaitTexts(coupons, "优惠券", "可领取", "粮油满减券", "全场九折券", "满99元可用", "9折");

        // Row 0 of the list is a heading, so child 1 is the first coupon; tapping inside that row
        // picks its own claim button.
        tap(find(list, ListView.class).getChildAt(1), "立即领取"); // the first coupon, under its heading
        awaitTexts(coupons, "已领取", "去使用");
        // The server's state shows coupon 1 claimed for the logged-in phone and coupon 2 not, so
        // only the tapped coupon was claimed.
        assertTrue(server.state.claimed(TestBackend.PHONE, 1));
        assertFalse(server.state.claimed(TestBackend.PHONE, 2));

        // "去使用" lists the goods that the coupon applies to
        tap(list, "去使用");
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(ThreeListActivity.class.getName(), next.getComponent().getClassName());
        ThreeListActivity applies = Robolectric.buildActivity(ThreeListActivity.class, next).setup().get();
        List<String> shown = awaitTexts(applies, "粮油满减券", "五常大米 5kg", "东北长粒香米 10kg", "压榨花生油 5L");
        assertFalse(shown.contains("挂耳咖啡 10包"));
    }

    @Test
    public void aClaimedCouponForOneGoodsLeadsToThatGoods() throws Exception {
        TestBackend.logIn();
        GoodsDetailActivity goods = openGoods(3);
        awaitTexts(goods, "满40减5");
        goods.findViewById(R.id.rv_coupons).performClick();
        CouponListDialog coupons = (CouponListDialog) ShadowDialog.getLatestDialog();
        // This coupon already shows as claimed for the logged-in user without a tap, so its use
        // button is there at once.
        awaitTexts(coupons, "咖啡立减券", "去使用");
        tap(coupons.getWindow().getDecorView(), "去使用");
        Intent next = shadowOf(goods).getNextStartedActivity();
        // A coupon for a single goods item opens that item's detail screen, not a list.
        awaitTexts(Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get(), "挂耳咖啡 10包", "¥45.50");
    }

    @Test
    public void claimingTwiceIsRefusedAndCouponsNeedALogin() throws Exception {
        GoodsDetailActivity goods = openGoods(1);
        awaitTexts(goods, "满99减10");
        goods.findViewById(R.id.rv_coupons).performClick();
        // Without a login, the coupon row starts the login screen instead of opening the dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        TestBackend.logIn();
        goods.findViewById(R.id.rv_coupons).performClick();
        CouponListDialog coupons = (CouponListDialog) ShadowDialog.getLatestDialog();
        awaitTexts(coupons, "粮油满减券");
        // The first view inside row 1 is kept, so both taps below land in the same coupon row.
        View claim = find(find(coupons.getWindow().getDecorView(), ListView.class).getChildAt(1), View.class);
        tap(claim, "立即领取");
        tap(claim, "立即领取"); // a second tap before the list reloads
        // The backend refuses the second claim, and its message must be the latest toast; the
        // coupon stays claimed once.
        assertEquals("您已领取过该优惠券", TestBackend.await(ShadowToast::getTextOfLatestToast));
        assertTrue(server.state.claimed(TestBackend.PHONE, 1));
    }
}
