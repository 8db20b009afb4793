package com.belsavel.app.activity.live;

import static com.belsavel.app.ScreenActions.awaitStarted;
import static com.belsavel.app.ScreenActions.awaitTexts;
import static com.belsavel.app.ScreenActions.started;
import static com.belsavel.app.ScreenActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.app.App;
import com.belsavel.app.R;
import com.belsavel.app.ScreenActions;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.RealNameActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.activity.live.adapter.LiveSelectProductAdapter;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.bean.SuperMessage;
import com.belsavel.app.dialog.ConfirmDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.widget.wheel.WheelView;
import com.google.gson.JsonObject;
import com.belsavel.app.utils.LinkNavigator;
import com.aliyun.player.source.UrlSource;
import com.belsavel.server.StandInServer;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import base.common.activity.launch.ActivityStarter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Live rooms: the live home, watching a room, an anchor's home, replays, going live and its figures. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Tests read this server's state to check a room's title, category, cover, goods, praise and
     * followers, and each user's anchor application.
     */
    private final StandInServer server = TestBackend.start();

    @Before
    public void freshDevice() {
        // the app's and the chat's statics outlive a test: start as a new install does
        App.userInfo = null;
        App.rongCloudInfo = null;
        App.isDebug = false;
        // Also drops the chat connection, since several tests below connect as other members and
        // leave the client signed in as them.
        RongIMClient.getInstance().logout();
    }

    @After
    public void finish() {
        TestBackend.finish();
    }

    /** The seeded merchant, the anchor of room 3. */
    private static final String MERCHANT = "13900139000", MERCHANT_PASSWORD = "654321";

    /** The start, logged in, then the home page's live shortcut. */
    private static LiveMainActivity openLiveMain(String phone, String password) throws Exception {
        TestBackend.logIn(phone, password);
        // The main screen opens with every permission granted.
        MainActivity main = Start.openMainAllowingAll().get();
        awaitTexts(main, "直播");
        // Clears the intents the start recorded, so only what the live shortcut starts is left to
        // find.
        shadowOf(main).clearNextStartedActivities();
        tap(main.getWindow().getDecorView(), "直播");
        return next(main, LiveMainActivity.class);
    }

    /** Opens the screen that from started last, as Android does; checks that it is the one expected. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from, type);
        // Builds the screen with that intent, so its extras reach onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theLiveHomeShowsItsBannerACategoryTabEachAndTheFollowedAnchorsAndLeadsToRoomsAndAnchors() throws Exception {
        LiveMainActivity live = openLiveMain(TestBackend.PHONE, TestBackend.PASSWORD);
        // The live home must be registered on the default EventBus while it is shown.
        assertTrue(EventBus.getDefault().isRegistered(live));
        View screen = live.getWindow().getDecorView();
        // the follow tab: the rooms watched (a live one first) and the followed anchors
        awaitTexts(live, "关注", "生鲜美食", "咖啡茶饮", "云店主", "直播中", "咖啡师小云", "已下播", "茶师小林");
        tap(screen, "咖啡师小云");
        // The intent carries an int extra read through ActivityStarter: 2 for this anchor's home,
        // and 1 for the live room below.
        assertEquals(2, ActivityStarter.getIntExtra(started(live, AnchorHomePageActivity.class), -1));
        tap(screen, "生鲜美食");
        awaitTexts(live, "五常大米产地直播", "土鸡蛋直发", "贝家主播", "直播中");
        tap(screen, "五常大米产地直播");
        assertEquals(1, ActivityStarter.getIntExtra(started(live, AudienceLiveActivity.class), -1));

        tap(screen, "咖啡茶饮");
        awaitTexts(live, "手冲咖啡入门", "茶艺小课堂", "已下播");
        // An ended room's title opens its anchor's home rather than the room.
        tap(screen, "手冲咖啡入门");
        assertEquals(2, ActivityStarter.getIntExtra(started(live, AnchorHomePageActivity.class), -1));

        // The banner's pages are children of a ViewPager inside it; clicking the first page opens
        // room 1.
        ViewPager banner = ScreenActions.find(ScreenActions.find(screen, Banner.class), ViewPager.class);
        banner.getChildAt(0).performClick();
        assertEquals(1, ActivityStarter.getIntExtra(started(live, AudienceLiveActivity.class), -1));
    }

    /** The live home as the server link opens it, then a room of a category's tab. */
    private static ActivityController<AudienceLiveActivity> openRoom(String category, String title) throws Exception {
        // Built with no intent, so it loads with its defaults.
        LiveMainActivity live = Robolectric.buildActivity(LiveMainActivity.class).setup().get();
        awaitTexts(live, category);
        TestBackend.awaitReplies(); // without a login, the follow tab's refusal opens the login screen; the user comes back
        shadowOf(live).clearNextStartedActivities();
        tap(live.getWindow().getDecorView(), category);
        awaitTexts(live, title);
        tap(live.getWindow().getDecorView(), title);
        // Returns the controller so callers can drive the room's lifecycle, as one test does to
        // destroy it.
        return Robolectric.buildActivity(AudienceLiveActivity.class, started(live, AudienceLiveActivity.class)).setup();
    }

    /** The window of the dialog fragment with this tag that a fragment of the screen shows. */
    private static View dialogOf(FragmentActivity screen, String tag) throws InterruptedException {
        return TestBackend.await(() -> {
            // Searches the child fragment manager of each of the screen's fragments, returning
            // null to keep polling until the dialog is added.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                Fragment shown = fragment.getChildFragmentManager().findFragmentByTag(tag);
                if (shown != null) return ((DialogFragment) shown).getDialog().getWindow().getDecorView();
            }
            return null;
        });
    }

    private static RecyclerView.Adapter<?> adapterOf(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter();
    }

    @Test
    public void aViewerWatchesALiveRoomChatsWithItsMembersPraisesFollowsAndOpensItsGoods() throws Exception {
        TestBackend.logIn();
        AudienceLiveActivity room = openRoom("生鲜美食", "五常大米产地直播").get();
        View screen = room.getWindow().getDecorView();
        awaitTexts(room, "贝家主播");
        // the player plays the room's stream
        Object player = ReflectionHelpers.getField(room.findViewById(R.id.uvideoPlayerView), "player");
        TestBackend.await(() -> ReflectionHelpers.getField(player, "playing") ? true : null);
        assertEquals("rtmp://127.0.0.1/live/room1", ((UrlSource) ReflectionHelpers.getField(player, "source")).getUri());
        // the audience: who came before, and the viewer
        TestBackend.await(() -> adapterOf(room, R.id.rv_audiences).getItemCount() == 2 ? true : null);

        // chat: what the viewer sends, and what another member of the room sends
        room.findViewById(R.id.iv_send_message).performClick();
        ((EditText) room.findViewById(R.id.et_input_message)).setText("米是今年的新米吗");
        room.findViewById(R.id.stv_send).performClick();
        awaitTexts(room, "米是今年的新米吗", "小贝");
        // Switches the chat client to user 99 in chat room 1 and sends a type 10002 message with a
        // nick name, which the room lists under the sender's name.
        RongIMClient.connect("99", null);
        RongIMClient.getInstance().joinChatRoom("1", -1, null);
        SuperMessage other = SuperMessage.obtain("是的，十月新收");
        other.setType(10002);
        other.setRealNickName("茶师小林");
        RongIMClient.getInstance().sendMessage(Message.obtain("1", Conversation.ConversationType.CHATROOM, other), null, null, null);
        awaitTexts(room, "米是今年的新米吗", "是的，十月新收", "茶师小林");
        // a price typed with the dollar's code and a code beyond Unicode reach the other members
        room.findViewById(R.id.iv_send_message).performClick();
        ((EditText) room.findViewById(R.id.et_input_message)).setText("一共[/u24]5 [/u110000]");
        room.findViewById(R.id.stv_send).performClick();
        // The dollar code is replaced by $, while the code beyond Unicode stays exactly as typed.
        awaitTexts(room, "一共$5 [/u110000]");

        // a praise counts once for the room; follow
        room.findViewById(R.id.ivPraise).performClick();
        // Waits until the room's praisedBy list holds three entries, one of them this user's
        // phone.
        TestBackend.await(() -> server.state.room(1).getAsJsonArray("praisedBy").size() == 3 ? true : null);
        assertTrue(server.state.room(1).getAsJsonArray("praisedBy").toString().contains(TestBackend.PHONE));
        View follow = room.findViewById(R.id.ivFollow);
        follow.performClick();
        // The follow button hides once the follow has gone through.
        TestBackend.await(() -> follow.getVisibility() == View.GONE ? true : null);
        assertTrue(server.state.room(1).getAsJsonArray("followers").toString().contains(TestBackend.PHONE));

        // share starts (and finds no WeChat here)
        room.findViewById(R.id.ivShare).performClick();
        TestBackend.awaitToast(room.getString(R.string.share_no_installed));

        // its goods, and one of them
        room.findViewById(R.id.iv_shop).performClick();
        View list = dialogOf(room, "liveProductListFragment");
        TestBackend.awaitTexts(list, "五常大米 5kg", "东北长粒香米 10kg");
        tap(list, "东北长粒香米 10kg");
        // Tapping a product starts its detail with goodsId as a string, "5" for this one.
        assertEquals("5", started(room, GoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anAnchorsHomeShowsTheirFiguresAndPastLivesFollowsAndLeadsToTheLiveAndAReplay() throws Exception {
        TestBackend.logIn();
        AudienceLiveActivity room = openRoom("生鲜美食", "五常大米产地直播").get();
        awaitTexts(room, "贝家主播");
        room.findViewById(R.id.iv_anchor_headphoto).performClick();
        AnchorHomePageActivity home = next(room, AnchorHomePageActivity.class);
        awaitTexts(home, "贝家主播", "直播中", "新米开镰", "稻田插秧记", "关注");
        // followers, praises, and everyone who came to its lives (the viewer just now too)
        assertEquals("1", text(home, R.id.tv_follow_count));
        assertEquals("2", text(home, R.id.tv_praise_count));
        assertEquals("5", text(home, R.id.tv_hot_count));

        // Following raises the count by one and turns the button into unfollow; a second tap puts
        // both back.
        home.findViewById(R.id.btn_follow).performClick();
        TestBackend.await(() -> text(home, R.id.tv_follow_count).equals("2") ? true : null);
        assertEquals("取消关注", text(home, R.id.btn_follow));
        home.findViewById(R.id.btn_follow).performClick();
        TestBackend.await(() -> text(home, R.id.tv_follow_count).equals("1") ? true : null);
        assertEquals("关注", text(home, R.id.btn_follow));

        // Go-look opens the anchor's running room 1, and a past live opens the replay with the
        // room and history ids, both 1 here.
        home.findViewById(R.id.btn_go_look).performClick();
        assertEquals(1, ActivityStarter.getIntExtra(started(home, AudienceLiveActivity.class), -1));
        tap(home.getWindow().getDecorView(), "新米开镰");
        Intent replay = started(home, PlayVideoActivity.class);
        assertEquals(1, replay.getIntExtra("liveId", -1));
        assertEquals(1, replay.getIntExtra("historyId", -1));
    }

    @Test
    public void aReplayPlaysWithItsRoomsInfoPraiseFollowAndGoods() throws Exception {
        TestBackend.logIn();
        // Logged in, but the live home is built directly rather than through the home page
        // shortcut.
        LiveMainActivity live = Robolectric.buildActivity(LiveMainActivity.class).setup().get();
        awaitTexts(live, "咖啡茶饮");
        tap(live.getWindow().getDecorView(), "咖啡茶饮");
        awaitTexts(live, "手冲咖啡入门");
        tap(live.getWindow().getDecorView(), "手冲咖啡入门");
        AnchorHomePageActivity home = next(live, AnchorHomePageActivity.class);
        awaitTexts(home, "咖啡师小云", "已下播", "手冲咖啡入门", "拉花练习");
        tap(home.getWindow().getDecorView(), "手冲咖啡入门");
        PlayVideoActivity replay = next(home, PlayVideoActivity.class);

        // The header shows the anchor and the room's heat.
        awaitTexts(replay, "咖啡师小云", "热度：2");
        Object player = ReflectionHelpers.getField(replay.findViewById(R.id.video_play_view), "player");
        TestBackend.await(() -> ReflectionHelpers.getField(player, "playing") ? true : null);
        // A replay plays an HLS address, whereas a running room plays an rtmp stream.
        assertEquals("http://127.0.0.1/replay/3.m3u8", ((UrlSource) ReflectionHelpers.getField(player, "source")).getUri());
        // the play button pauses, and plays again
        replay.findViewById(R.id.iv_play).performClick();
        // Idles after each click so the player's state is read only after the posted toggle has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ReflectionHelpers.getField(player, "playing"));
        replay.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, ReflectionHelpers.getField(player, "playing"));

        replay.findViewById(R.id.iv_praise).performClick();
        TestBackend.await(() -> server.state.room(2).getAsJsonArray("praisedBy").toString().contains(TestBackend.PHONE) ? true : null);
        View follow = replay.findViewById(R.id.iv_follow);
        follow.performClick();
        TestBackend.await(() -> follow.getVisibility() == View.GONE ? true : null);
        assertTrue(server.state.room(2).getAsJsonArray("followers").toString().contains(TestBackend.PHONE));

        replay.findViewById(R.id.iv_shop).performClick();
        View goods = TestBackend.await(() -> {
            // Here the goods dialog is looked up in the activity's own fragment manager, not in a
            // child manager as dialogOf does.
            Fragment shown = replay.getSupportFragmentManager().findFragmentByTag("liveProductListFragment");
            return shown == null ? null : ((DialogFragment) shown).getDialog().getWindow().getDecorView();
        });
        TestBackend.awaitTexts(goods, "挂耳咖啡 10包", "云宝兑换 保温杯");
    }

    @Test
    public void aReplayTurnedWithTheDeviceStillPausesAtItsPlayButton() throws Exception {
        TestBackend.logIn();
        Intent intent = new Intent().putExtra("liveId", 2).putExtra("historyId", 3);
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        awaitTexts(screen.get(), "咖啡师小云");
        // recreate() destroys the screen and rebuilds it with the same intent, as a rotation does;
        // the rebuilt screen's player must still answer the play button.
        PlayVideoActivity turned = screen.recreate().get();
        awaitTexts(turned, "咖啡师小云");
        Object player = ReflectionHelpers.getField(turned.findViewById(R.id.video_play_view), "player");
        TestBackend.await(() -> ReflectionHelpers.getField(player, "playing") ? true : null);
        turned.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ReflectionHelpers.getField(player, "playing"));
    }

    /** A tap on the live home's title bar right slot, the way to going live. */
    private static void tapGoLive(LiveMainActivity live) {
        ((View) ReflectionHelpers.getField(live.findViewById(R.id.title), "rightView")).performClick();
    }


    /** Picks pictures in the system picker that the add cell opens (copies of these resource files). */
    private static void pickPictures(Activity screen, String... resources) throws Exception {
        screen.findViewById(R.id.add_pic).performClick();
        // The first file starts a raw-URI ClipData and later files are added as items, so several
        // pictures come back as one multi-select result.
        ClipData picked = null;
        for (int i = 0; i < resources.length; i++) {
            // The index and nanoTime make every copy's name unique, because Files.copy without
            // REPLACE_EXISTING fails when the target already exists.
            File copy = new File(screen.getCacheDir(), "photo" + i + "-" + System.nanoTime() + ".png");
            // The path is relative to the working directory, which must be the app module for
            // src/main/res to resolve.
            Files.copy(new File("src/main/res/" + resources[i]).toPath(), copy.toPath());
            if (picked == null) {
                picked = ClipData.newRawUri("", Uri.fromFile(copy));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(copy)));
            }
        }
        Intent data = new Intent();
        data.setClipData(picked);
        // Delivers the result to the request the add cell started, as the picker would return it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        shadowOf(screen).clearNextStartedActivities(); // the picker
    }

    /** Picks a picture in the system picker that the empty cover opens. */
    private static void pickCover(LiveConverActivity cover) throws Exception {
        cover.findViewById(R.id.rlEmptyConver).performClick();
        File picked = new File(cover.getCacheDir(), "cover.png");
        Files.copy(new File("src/main/res/drawable/logo_hh.png").toPath(), picked.toPath());
        // A single pick comes back as the result's data URI, unlike the ClipData that pickPictures
        // uses.
        shadowOf(cover).receiveResult(shadowOf(cover).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(cover).clearNextStartedActivities(); // the picker
    }

    @Test
    public void aUserWithARealNameAppliesToBeAnAnchorIsRejectedAppliesAgainAndIsApproved() throws Exception {
        String phone = "13600136004";
        LiveMainActivity live = openLiveMain(phone, "123456");
        tapGoLive(live);
        ApplyAnchorActivity apply = Robolectric.buildActivity(ApplyAnchorActivity.class, awaitStarted(live, ApplyAnchorActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.et_introduce_myself)).setText("十年茶农，带大家认识好茶");
        String same = "drawable/avatar_default_170.png";
        pickPictures(apply, same, same, same);
        apply.findViewById(R.id.btn_confirm).performClick();
        // Status 0 is the waiting state: it holds after each application and changes to 1 on
        // approval, while a user who never applied reads -1.
        TestBackend.awaitToast("申请成功，等待审核");
        assertTrue(apply.isFinishing());
        assertEquals(0, server.state.anchorApplicationStatus(phone));

        // the stand-in reviews it: three copies of one picture are rejected
        tapGoLive(live);
        TestBackend.awaitToast("您的申请还在审核中，请耐心等待");
        tapGoLive(live);
        ApplyAnchorErrorActivity rejected = Robolectric.buildActivity(ApplyAnchorErrorActivity.class, awaitStarted(live, ApplyAnchorErrorActivity.class)).setup().get();
        rejected.findViewById(R.id.sb_reapply).performClick();
        ApplyAnchorActivity again = next(rejected, ApplyAnchorActivity.class);
        ((EditText) again.findViewById(R.id.et_introduce_myself)).setText("十年茶农，带大家认识好茶");
        pickPictures(again, same, "drawable/logo_hh.png", "drawable/img_ad_red.png");
        again.findViewById(R.id.btn_confirm).performClick();
        TestBackend.awaitToast("申请成功，等待审核");
        assertEquals(0, server.state.anchorApplicationStatus(phone));

        tapGoLive(live);
        TestBackend.awaitToast("您的申请还在审核中，请耐心等待");
        tapGoLive(live);
        awaitStarted(live, LiveConverActivity.class);
        assertEquals(1, server.state.anchorApplicationStatus(phone));
        // Approval also changes the user's account type to 16.
        assertEquals(16, server.state.infoOf(phone).get("accountType").getAsInt());
    }

    @Test
    public void withoutARealNameTheWayToGoingLiveLeadsToTheRealNameCheck() throws Exception {
        LiveMainActivity live = openLiveMain(TestBackend.PHONE, TestBackend.PASSWORD);
        tapGoLive(live);
        // The real-name screen is told it was reached from live, and no application is recorded.
        assertEquals("live", ActivityStarter.getSource(started(live, RealNameActivity.class)));
        assertEquals(-1, server.state.anchorApplicationStatus(TestBackend.PHONE));
    }

    /** Sends a request to the stand-in as another user, as that user's phone would. */
    private void requestAs(String phone, String path) throws Exception {
        // Logs in through the app's API client to get a token for that user, then makes a plain
        // GET request with it.
        String token = RetrofitClient.getInstance().getApiService().login(phone, TestBackend.PASSWORD, "password").blockingFirst().getData().getAccess_token();
        HttpURLConnection request = (HttpURLConnection) new URL(server.url() + path).openConnection();
        request.setRequestProperty("Authorization", "Bearer " + token);
        // The \A delimiter reads the whole body as one token; the assertion prints the reply when
        // errcode is not 0.
        String reply = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(reply, reply.contains("\"errcode\":0"));
    }

    /** Another member of the chat room (a user on another phone) sends a message of this type. */
    private static void sendAsOtherMember(String userId, String chatRoomId, int type, String content, String nickName) {
        // Connects the chat client as this user, so whoever called it must reconnect as the anchor
        // afterwards, as the live test does.
        RongIMClient.connect(userId, null);
        RongIMClient.getInstance().joinChatRoom(chatRoomId, -1, null);
        SuperMessage message = SuperMessage.obtain(content);
        message.setType(type);
        message.setRealNickName(nickName);
        RongIMClient.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, message), null, null, null);
    }

    /** Turns a wheel to an item by dragging it, as a finger does. */
    private static void turn(WheelView wheel, int to) {
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        // Drags from the wheel's middle by the row difference at 40 dp a row: going from item 0 to
        // 5 at 40 px a row moves the finger up by 200 px, and a lower target drags it down.
        float y = wheel.getHeight() / 2f, dy = (wheel.getCurrentItem() - to) * row;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void anAnchorSetsUpTheRoomGoesLiveChatsEndsAndSeesTheFiguresOfTheLiveAndOfAnotherDay() throws Exception {
        LiveMainActivity live = openLiveMain(MERCHANT, MERCHANT_PASSWORD);
        tapGoLive(live);
        LiveConverActivity cover = Robolectric.buildActivity(LiveConverActivity.class, awaitStarted(live, LiveConverActivity.class)).setup().get();
        awaitTexts(cover, "生鲜美食");
        // The set-up form opens filled with the room's current category and title.
        assertEquals("土鸡蛋直发", text(cover, R.id.etTitle));
        // a new cover, another category, a title
        pickCover(cover);
        cover.findViewById(R.id.tvCategory).performClick();
        View wheel = TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WheelPickerDialog
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        // Sets the wheel's item directly; item 1 is the second category, which the right button
        // then confirms.
        ScreenActions.find(wheel, WheelView.class).setCurrentItem(1);
        wheel.findViewById(R.id.right_button).performClick();
        awaitTexts(cover, "咖啡茶饮");
        ((EditText) cover.findViewById(R.id.etTitle)).setText("土鸡蛋直发第二场");
        cover.findViewById(R.id.sbSubmit).performClick();
        // Submitting saves the title, category 2 and an uploaded cover to room 3, then starts the
        // live screen with room id 3.
        Intent toLive = awaitStarted(cover, LiveActivity.class);
        assertEquals(3, ActivityStarter.getIntExtra(toLive, -1));
        JsonObject room = server.state.room(3);
        assertEquals("土鸡蛋直发第二场", room.get("title").getAsString());
        assertEquals(2, room.get("categoryId").getAsInt());
        assertTrue(room.get("cover").getAsString(), room.get("cover").getAsString().contains("/files/upload/"));

        // camera and microphone, the preview, then start: the pusher pushes to the room's address
        LiveActivity studio = Robolectric.buildActivity(LiveActivity.class, toLive).setup().get();
        Start.answerPermissions(studio, true);
        SurfaceView preview = studio.findViewById(R.id.sv_preview);
        // No real surface is ever made, so the fake holder's callbacks are called by hand to hand
        // the preview its surface.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Fragment previewFragment = studio.getSupportFragmentManager().findFragmentById(R.id.fl_live_content);
        Object pusher = ReflectionHelpers.getField(previewFragment, "pusher");
        assertTrue(ReflectionHelpers.getField(pusher, "previewView") != null);
        awaitTexts(studio, "云店主");
        studio.findViewById(R.id.btnStart).performClick();
        // Polls until pushUrl is set, which happens once the start has gone through.
        TestBackend.await(() -> ReflectionHelpers.getField(pusher, "pushUrl"));
        assertEquals("rtmp://127.0.0.1/live/room3", ReflectionHelpers.getField(pusher, "pushUrl"));
        assertTrue(server.state.room(3).get("running").getAsBoolean());

        // a viewer comes and follows; in the chat, a viewer's message and praise reach the anchor
        requestAs("13600136004", "live/room?roomId=3");
        requestAs("13600136004", "live/follow/status?roomId=3");
        // The start button hides once the live is running.
        TestBackend.await(() -> studio.findViewById(R.id.btnStart).getVisibility() == View.GONE ? true : null);
        Start.settle();
        sendAsOtherMember("98", "3", 10002, "主播好", "阿明");
        // Type 10002 carries a chat line; type 10009 with empty content raises the praise count to
        // 1.
        sendAsOtherMember("98", "3", 10009, "", "阿明");
        awaitTexts(studio, "主播好", "阿明");
        assertEquals("1", text(studio, R.id.tvPraiseCount));
        RongIMClient.connect(App.rongCloudInfo.getToken(), null); // back on the anchor's phone
        studio.findViewById(R.id.iv_send_message).performClick();
        ((EditText) studio.findViewById(R.id.et_input_message)).setText("欢迎来到鸡场");
        studio.findViewById(R.id.stv_send).performClick();
        awaitTexts(studio, "欢迎来到鸡场");

        // close: confirmed, the figures of this live
        studio.findViewById(R.id.iv_close).performClick();
        // Closing asks for confirmation; OK opens the figures screen and finishes the live screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        LiveCloseInfoActivity figures = next(studio, LiveCloseInfoActivity.class);
        assertTrue(studio.isFinishing());
        // One viewer and one follower, both from the other phone above.
        TestBackend.await(() -> text(figures, R.id.tv_look_count).equals("1") ? true : null);
        assertEquals("1", text(figures, R.id.tv_follow_count));
        assertEquals("云店主", text(figures, R.id.tv_nickname));

        // another day from the date picker: 2024-06-18, a past live of the room
        figures.findViewById(R.id.stv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels turn to item 5 for 2024, item 5 for June and item 17 for the 18th, which the
        // confirmed date reads back as 2024-06-18.
        turn(picker.findViewById(R.id.wvYear), 2024 - 2019);
        turn(picker.findViewById(R.id.wvMonth), 5);
        turn(picker.findViewById(R.id.wvDay), 17);
        picker.findViewById(R.id.right_button).performClick();
        assertEquals("2024-06-18", text(figures, R.id.stv_date));
        // Three viewers on that day's past live.
        TestBackend.await(() -> text(figures, R.id.tv_look_count).equals("3") ? true : null);
        assertEquals("1", text(figures, R.id.tv_follow_count));
    }

    @Test
    public void theDatePickerMovesThe31stToTheLastDayOfAShorterMonth() throws Exception {
        TestBackend.logIn(MERCHANT, MERCHANT_PASSWORD);
        LiveCloseInfoActivity figures = Robolectric.buildActivity(LiveCloseInfoActivity.class).setup().get();
        figures.findViewById(R.id.stv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker.findViewById(R.id.wvYear), 2024 - 2019);
        turn(picker.findViewById(R.id.wvMonth), 4); // May
        turn(picker.findViewById(R.id.wvDay), 30); // the 31st
        // After May and the 31st, moving the month to June clamps the day to 30.
        turn(picker.findViewById(R.id.wvMonth), 5); // June
        picker.findViewById(R.id.right_button).performClick();
        assertEquals("2024-06-30", text(figures, R.id.stv_date));
    }

    /** The anchor's live screen as the set-up screen opens it, camera and microphone allowed. */
    private static LiveActivity openStudio(int roomId) {
        // A bare activity stands in for the opener, and IntentLauncher builds the intent that the
        // set-up screen would send.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.startLive(app, roomId);
        LiveActivity studio = Robolectric.buildActivity(LiveActivity.class, started(app, LiveActivity.class)).setup().get();
        Start.answerPermissions(studio, true);
        return studio;
    }

    private static List<Boolean> ticks(LiveSelectProductAdapter rows) {
        List<Boolean> ticks = new ArrayList<>();
        // Ticks in the adapter's row order, which matches the list order the test taps.
        for (ShoppingCarItem.ListBean.ItemsBean row : rows.getDataList()) ticks.add(row.isSelected());
        return ticks;
    }

    @Test
    public void anAnchorChoosesGoodsFromTheCartForTheRoomAndTheRoomSellsThem() throws Exception {
        TestBackend.logIn(MERCHANT, MERCHANT_PASSWORD);
        LiveActivity studio = openStudio(3);
        awaitTexts(studio, "云店主");
        studio.findViewById(R.id.ivAddProduct).performClick();
        SelectProductActivity select = next(studio, SelectProductActivity.class);
        // the cart's goods, those the room sells ticked
        awaitTexts(select, "五常大米 5kg", "土鸡蛋 30枚", "压榨花生油 5L");
        LiveSelectProductAdapter rows = (LiveSelectProductAdapter) adapterOf(select, R.id.rvProducts);
        assertEquals(Arrays.asList(false, true, true), ticks(rows));
        View list = select.getWindow().getDecorView();
        tap(list, "土鸡蛋 30枚");
        tap(list, "压榨花生油 5L");
        select.findViewById(R.id.btnConfirm).performClick();
        // Unticking both goods the room sells leaves nothing ticked, which confirm refuses with a
        // toast.
        assertEquals("请选中要直播的商品", ShadowToast.getTextOfLatestToast());

        tap(list, "五常大米 5kg");
        tap(list, "压榨花生油 5L");
        assertEquals(Arrays.asList(true, false, true), ticks(rows));
        select.findViewById(R.id.btnConfirm).performClick();
        TestBackend.await(() -> select.isFinishing() ? true : null);
        // The ticked rice and oil rows are saved as goods ids 1 and 6.
        assertEquals("[1,6]", server.state.room(3).get("goodsIds").toString());

        studio.findViewById(R.id.iv_shop).performClick();
        // The room's goods list now shows exactly the two chosen products.
        TestBackend.awaitTexts(dialogOf(studio, "liveProductListFragment"), "五常大米 5kg", "压榨花生油 5L");
    }

    @Test
    public void withoutALoginALiveRoomPlaysAndCanBeLeft() throws Exception {
        ActivityController<AudienceLiveActivity> room = openRoom("生鲜美食", "土鸡蛋直发");
        awaitTexts(room.get(), "云店主");
        Object player = ReflectionHelpers.getField(room.get().findViewById(R.id.uvideoPlayerView), "player");
        TestBackend.await(() -> ReflectionHelpers.getField(player, "playing") ? true : null);
        // Pausing, stopping and destroying the room must stop the player.
        room.pause().stop().destroy();
        assertEquals(false, ReflectionHelpers.getField(player, "playing"));
    }

    @Test
    public void withoutALoginAChatMessageIsNotSentAndTheRoomStays() throws Exception {
        AudienceLiveActivity room = openRoom("生鲜美食", "土鸡蛋直发").get();
        awaitTexts(room, "云店主");
        room.findViewById(R.id.iv_send_message).performClick();
        ((EditText) room.findViewById(R.id.et_input_message)).setText("还有土鸡蛋吗");
        room.findViewById(R.id.stv_send).performClick();
        TestBackend.awaitReplies();
        // Without a login the message never shows, and the room does not close.
        assertFalse(Start.visibleTexts(room.getWindow().getDecorView()).contains("还有土鸡蛋吗"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void aRoomWhoseLiveEndedOpenedByALinkSaysSoAndPlaysNothing() throws Exception {
        TestBackend.logIn();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The link opens room 2, whose live has ended: the room shows a toast and a confirm
        // dialog, and the player gets no source.
        LinkNavigator.navigate(app, "live/room/detail?id=2", 0, "");
        AudienceLiveActivity room = next(app, AudienceLiveActivity.class);
        TestBackend.awaitToast("主播暂未开播");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        Object player = ReflectionHelpers.getField(room.findViewById(R.id.uvideoPlayerView), "player");
        assertEquals(null, ReflectionHelpers.getField(player, "source"));
    }

    @Test
    public void theApplicationAndTheRoomSetUpCheckWhatIsMissing() throws Exception {
        TestBackend.logIn("13600136003", TestBackend.PASSWORD);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.startApplyAnchor(app, 0);
        ApplyAnchorActivity apply = next(app, ApplyAnchorActivity.class);
        apply.findViewById(R.id.btn_confirm).performClick();
        // The application checks run in order, the introduction first and then at least three
        // pictures; two are picked here.
        assertEquals("请先介绍下自己", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_introduce_myself)).setText("茶艺师");
        pickPictures(apply, "drawable/logo_hh.png", "drawable/img_ad_red.png");
        apply.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请至少上传3张照片", ShadowToast.getTextOfLatestToast());

        // the room has no cover yet; a title left empty
        IntentLauncher.startLiveCover(app);
        LiveConverActivity cover = next(app, LiveConverActivity.class);
        awaitTexts(cover, "咖啡茶饮");
        cover.findViewById(R.id.sbSubmit).performClick();
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        pickCover(cover);
        ((EditText) cover.findViewById(R.id.etTitle)).setText("");
        cover.findViewById(R.id.sbSubmit).performClick();
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        // The refused submits leave room 4's title unchanged.
        assertEquals("茶艺小课堂", server.state.room(4).get("title").getAsString());
    }
}
