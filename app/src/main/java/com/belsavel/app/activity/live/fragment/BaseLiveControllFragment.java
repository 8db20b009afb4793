/*
 * Runs the shared overlay of a live-stream room for both the anchor and viewers: it loads room
 * details through the presenter, joins the room's chat, and shows chat messages, the audience
 * strip, praise hearts and a message input. showLiveInfo stores the chat room id, name colours and
 * notice, then starts connectRongCloud for viewers. Chat events reach messageHandler, which hands
 * them to onRongMessage, appendMessage and handlePraise, and these share the messages list,
 * audiences map, colorIndex, hotCount and scrollAtBottom. isAnchor and liveId must be read from
 * the arguments before onActivityCreated uses them. onDestroy announces the departure, then quits
 * the room and detaches the handler.
 */
package com.belsavel.app.activity.live.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.belsavel.app.App;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.LiveAudiencesAdapter;
import com.belsavel.app.activity.live.adapter.LiveMessageAdapter;
import com.belsavel.app.activity.live.presenter.LiveRoomPresenter2;
import com.belsavel.app.activity.live.view.LiveInfoView;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.LiveMessageBean;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.bean.SuperMessage;
import com.belsavel.app.chatroom.ChatRoomManager;
import com.belsavel.app.dialog.ConfirmDialog;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.KeyboardHeightListener;
import com.belsavel.app.utils.KeyboardUtils;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.SuperTextView;
import com.belsavel.app.widget.praiseheart.HeartLayout;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the layout and presenter; P must be a LiveRoomPresenter2 because this class
 * calls loadLiveRoom, loadAudiences and loadRongCloudInfo on it.
 */
public abstract class BaseLiveControllFragment<P extends LiveRoomPresenter2> extends BaseFragment<P> implements LiveInfoView {

    /**
     * These views are assigned by BaseLiveControllFragment_ViewBinding, so they must stay
     * non-private, and they are null again after unbind.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;
    @BindView(R.id.iv_anchor_headphoto)
    ImageView ivAnchorHeadphoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rv_audiences)
    RecyclerView rvAudiences;
    @BindView(R.id.tv_anchor_hot)
    TextView tvAnchorHot;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;
    @BindView(R.id.stv_send)
    SuperTextView stvSend;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_send_message)
    ImageView ivSendMessage;

    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;

    protected LiveAudiencesAdapter audiencesAdapter;
    protected LiveMessageAdapter messageAdapter;

    /**
     * Set from LiveBean in showLiveInfo; when messageHandler gets what 10000 it is shown once as a
     * type-10003 entry, and it is skipped if empty.
     */
    private String systemNotice;

    protected String chatRoomId;
    protected int liveId;

    /**
     * Name colours from LiveBean, cycled by colorIndex in appendMessage for type-10002 messages
     * only.
     */
    protected List<String> nickColors;

    private Random random = new Random();

    /**
     * Backing list handed to messageAdapter on every append; the trimming in appendMessage keeps
     * it at no more than 101 entries.
     */
    private List<LiveMessageBean> messages = new ArrayList<>();

    /**
     * Keyed by chat user id, so a repeated join for the same id replaces the entry instead of
     * duplicating it in the audience strip.
     */
    private Map<String, RongCloudInfoBean> audiences = new HashMap<>();

    /**
     * True while the soft keyboard is up; only the keyboard height callbacks set it. It decides
     * whether the send icon opens or closes input mode and whether a tap on the message list hides
     * the keyboard.
     */
    private boolean inputShowing = false;

    /**
     * Anchor-side counter raised on each type-10006 message and lowered on each type-10008; it is
     * not clamped, so more leaves than joins take it below zero.
     */
    protected int hotCount = 0;

    /**
     * 是否为主播
     */
    protected boolean isAnchor = false;

    protected long liveStartTime = 0;

    protected int colorIndex = 0;

    /**
     * True when the message list cannot scroll further down; appendMessage auto-scrolls only then,
     * so a user reading older messages is not pulled to the end.
     */
    protected boolean scrollAtBottom = true;


    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Reads the fragment's own arguments rather than the parameter; if keys are missing,
        // liveId becomes 0 and isAnchor false.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor", false);
            liveId = getArguments().getInt("liveId");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pan mode keeps the window from resizing; the keyboard callback below resizes llContent
        // itself instead.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        applyStatusBarPadding(llContent);

        // Room details come back through showLiveInfo, which is where the chat connection starts.
        presenter.loadLiveRoom(liveId, -1);

        messageAdapter = new LiveMessageAdapter(context);
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short message history pinned to the bottom of the list,
        // next to the input.
        messageLayoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(messageLayoutManager);
        rvMessages.setAdapter(messageAdapter);

        audiencesAdapter = new LiveAudiencesAdapter(context);
        rvAudiences.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvAudiences.setAdapter(audiencesAdapter);

        updateInputHint();
        // messageHandler is removed again in onDestroy, so the add here and the remove there must
        // stay paired.
        registerChatHandler();

        llContent.setOnClickListener(v -> {
            Log.d("TAG", "");
            KeyboardUtils.hideKeyboard(etInputMessage);
        });

        ivSendMessage.setOnClickListener(v -> {

            // The first tap swaps the bottom bar for the input row and raises the keyboard; a tap
            // while the keyboard is up restores the bar.
            if (!inputShowing) {
                showInputMode();
                // Posting defers the keyboard request until after the visibility change and focus
                // request in showInputMode have run.
                new Handler().post(() -> {
                    //弹出键盘
                    KeyboardUtils.showKeyboard(etInputMessage);
                });
            } else {
                showBottomBar();
            }

        });

        stvSend.setOnClickListener(v -> {

            // Whitespace-only text is not sent; the field is cleared after any send attempt, even
            // when sendMessage returns early for lack of a chat login.
            if (StringUtils.isNotEmpty(etInputMessage.getText()) && etInputMessage.getText().toString().trim().length() > 0) {
                sendMessage(etInputMessage.getText().toString());
                etInputMessage.setText("");
            }

        });

        KeyboardHeightListener.attach(getActivity(), new KeyboardHeightListener.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int height) {
                // Restoring full height undoes the shrink made in onKeyboardShown.
                inputShowing = false;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llContent.setLayoutParams(layoutParams);
                showBottomBar();
            }

            @Override
            public void onKeyboardShown(int height) {
                Log.d("TAG", "height=" + height);
                inputShowing = true;
                // 内容区高度让出键盘高度
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight() - height);
                // Example: a screen height of 1920 and a keyboard height of 800 give llContent a
                // height of 1120.
                llContent.setLayoutParams(layoutParams);
            }
        });

        ivShop.setOnClickListener(v -> {
            // Shown through the child fragment manager, so the product list is tied to this
            // fragment.
            LiveProductListFragment.newInstance(isAnchor, liveId, -1)
                    .show(getChildFragmentManager(), "liveProductListFragment");
        });

        ivAnchorHeadphoto.setOnClickListener(v -> {
            // Only viewers are sent to the anchor home page; a tap by the anchor does nothing.
            if (!isAnchor) {
                IntentLauncher.startAnchorHomePage(context, liveId);
            }
        });


        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false when nothing remains below, meaning the last
                // item is fully shown.
                if (!recyclerView.canScrollVertically(1)) {
                    scrollAtBottom = true;
                } else {
                    scrollAtBottom = false;
                }

            }
        });

        rvMessages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch to the list for scrolling; on finger up while
                // typing, the click on llContent hides the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    StatsReporter.report("TAG", "onTouchListener");
                    if (inputShowing) {
                        StatsReporter.report("TAG", "isSoftBoradShowing");
                        llContent.performClick();
                    }
                }
                return false;
            }
        });


    }


    /**
     * Swaps the bottom bar for the input row and focuses the edit text; showBottomBar reverses the
     * swap.
     */
    private void showInputMode() {
        Log.d("TAG", "hideBottomView");
        rlBottom.setVisibility(View.GONE);
        llSendMessage.setVisibility(View.VISIBLE);
        etInputMessage.setFocusable(true);
        etInputMessage.setFocusableInTouchMode(true);
        etInputMessage.requestFocus();
    }

    private void registerChatHandler() {
        ChatRoomManager.addHandler(messageHandler);
        ChatRoomManager.registerReceiveListener();
    }

    @Override
    public void onDestroy() {

        // a viewer who is not logged in never had a chat login, and leaves without a word
        if (App.rongCloudInfo != null && isAnchor) {
            // Anchors send type 10007, which viewers' onRongMessage turns into a closing dialog;
            // viewers send 10008, which removes them from other clients' audience strips. The
            // message goes out before quitChatRoom, and the handler is removed before
            // super.onDestroy.
            ChatRoomManager.sendMessage("", 10007, App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
        } else if (App.rongCloudInfo != null) {
            ChatRoomManager.sendMessage("", 10008, App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
        }

        ChatRoomManager.quitChatRoom();
        ChatRoomManager.removeHandler(messageHandler);

        super.onDestroy();
    }


    /**
     * When App.isDebug is set it joins the room directly. Otherwise an existing chat login
     * connects and joins on success; without one the presenter is asked for chat credentials, and
     * the connectRongCloud overload taking a RongCloudInfoBean stores them and connects.
     */
    protected void connectRongCloud() {

        if (App.isDebug) {
            ChatRoomManager.joinChatRoom(chatRoomId);
            return;
        }

        if (App.rongCloudInfo != null) {
            ChatRoomManager.connect(App.rongCloudInfo.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    onChatConnectFailed("token incorrect");
                }

                @Override
                public void onSuccess(String s) {
                    // Joins the room whose id showLiveInfo stored, so chatRoomId must be set
                    // before the connect succeeds.
                    ChatRoomManager.joinChatRoom(chatRoomId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    onChatConnectFailed(String.valueOf(errorCode));
                }
            });

        } else {
            presenter.loadRongCloudInfo();
        }

    }


    /**
     * The toast goes through runOnUiThread so it shows on the main thread whatever thread the
     * callback uses, and it is skipped when the fragment has no activity.
     */
    private void onChatConnectFailed(String reason) {
        Log.e("TAG", "chat connect failed: " + reason);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showToast("聊天室连接失败"));
        }
    }

    private void updateInputHint() {
        if (isAnchor) {
            etInputMessage.setHint("跟观众聊点什么");
        } else {
            etInputMessage.setHint("跟主播聊点什么");
        }
    }

    private void showBottomBar() {
        rlBottom.setVisibility(View.VISIBLE);
        llSendMessage.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter list from the map after each change, so the strip shows each id once,
     * in HashMap iteration order.
     */
    private void addAudience(RongCloudInfoBean info) {
        if (info != null) {
            audiences.put(info.getId(), info);
            audiencesAdapter.setItems(new ArrayList<>(audiences.values()));
        }
    }

    /**
     * An unknown id leaves the map unchanged, but the adapter is still refreshed and the count
     * still reported.
     */
    private void removeAudience(String id) {
        StatsReporter.report("CHATROOM_MESSAGE", String.format("开始删除观众[%s]", id));
        RongCloudInfoBean removed = audiences.remove(id);
        if (removed != null) {
            StatsReporter.report("CHATROOM_MESSAGE", "删除的观众是=" + removed.getName());
        }
        StatsReporter.report("CHATROOM_MESSAGE", "当前观众数量:" + audiences.size());
        StatsReporter.report("CHATROOM_MESSAGE", "");
        audiencesAdapter.setItems(new ArrayList<>(audiences.values()));
    }

    /**
     * Does nothing without a chat login. Anchors send type 10001 and viewers type 10002, which is
     * the type appendMessage gives a rotating name colour.
     */
    public void sendMessage(String string) {
        if (App.rongCloudInfo == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("nickName", App.rongCloudInfo.getName());
            extra.put("avatar", App.rongCloudInfo.getPortrait());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isAnchor) {
            ChatRoomManager.sendMessage(string, 10001, App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
        } else {
            ChatRoomManager.sendMessage(string, 10002, App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
        }

    }


    /**
     * Built with the Handler(Callback) constructor, so it uses the looper of the thread that
     * constructs the fragment. Returning false lets Handler's own handleMessage run after this
     * callback.
     */
    protected Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                // Posts the notice and loads the room's audience list. Viewers also broadcast a
                // type-10006 message, which other clients handle by adding this user to their
                // audience strip.
                case 10000:
                    if (StringUtils.isNotEmpty(systemNotice)) {
                        SuperMessage superMessage = SuperMessage.obtain(systemNotice);
                        superMessage.setType(10003);
                        appendMessage(superMessage);
                    }
                    presenter.loadAudiences(chatRoomId);
                    //当前用户发送一条加入聊天室的消息
                    if (!isAnchor) {
                        ChatRoomManager.sendMessage("", 10006, App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
                    }
                    break;
                // Both message kinds go through the same type switch in onRongMessage.
                case 10001:
                    onRongMessage((io.rong.imlib.model.Message) msg.obj);
                    break;
                case 10002:
                    onRongMessage((io.rong.imlib.model.Message) msg.obj);
                    break;
                case 10003:
                    break;
                case 10004: //点赞
                    handlePraise((io.rong.imlib.model.Message) msg.obj);
                    break;


            }
            return false;
        }
    });


    /**
     * Only SuperMessage content of type 10004 counts. Each of praiseNum hearts is posted
     * separately with its own random colour: a count of 3 queues three posts, and zero or a
     * negative count adds none.
     */
    private void handlePraise(io.rong.imlib.model.Message msg) {
        if (msg != null && "RC:SuperMsg".equals(msg.getObjectName())) {
            SuperMessage danmuContent = (SuperMessage) msg.getContent();
            if (danmuContent.getType() == 10004) {

                int praiseNum = danmuContent.getPraiseNum();

                for (int i = 0; i < praiseNum; i++) {
                    heartLayout.post(() -> {
                        // nextInt(255) gives 0 to 254 for each channel.
                        int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                        heartLayout.addHeart(color);
                    });
                }

            }
        }
    }


    @Override
    public void showLiveInfo(LiveBean liveBean) {
        if (liveBean != null) {

            nickColors = liveBean.getNickColorList();
            // Stored before connectRongCloud runs, since the join in the connect callbacks reads
            // it.
            chatRoomId = liveBean.getChatRoomId();
            systemNotice = liveBean.getSystemNotice();

            if (!isAnchor) {
                //如果是用户（观众），此时获取了LiveBean , 则可加入聊天室
                // 如果是主播（anchor），则在 获取融云token后加入
                connectRongCloud();

            }

            if (liveBean.getAnchorInfo() != null) {
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(liveBean.getAnchorInfo().getAvatar());
                requestBuilder.apply(RoundOptionsFactory.roundOptions(360)
                        .placeholder(2131624029));
                requestBuilder.into(ivAnchorHeadphoto);

                tvNickname.setText(liveBean.getAnchorInfo().getNickName());

                if (isAnchor) {
                    tvAnchorHot.setText(String.format("", hotCount));
                } else {
                    tvAnchorHot.setText(String.format("", liveBean.getHeatNumDesc()));
                }

            }

        }
    }

    /**
     * Merges a fetched list into the map by id, so a refetch replaces entries rather than
     * duplicating them; every element must be non-null because each is keyed by getId().
     */
    private void addAudiences(List<RongCloudInfoBean> audiences) {
        if (audiences == null || this.audiences == null) {
            return;
        }
        for (RongCloudInfoBean info : audiences) {
            this.audiences.put(info.getId(), info);
        }
        audiencesAdapter.setItems(new ArrayList<>(this.audiences.values()));

    }

    @Override
    public void showRongCloudInfo(List<RongCloudInfoBean> rongCloudInfoBean) {
        if (rongCloudInfoBean != null) {
            addAudiences(rongCloudInfoBean);
        }
    }

    @Override
    public void connectRongCloud(RongCloudInfoBean rongInfo) {
        if (rongInfo != null) {
            App.rongCloudInfo = rongInfo;
            ChatRoomManager.connect(rongInfo.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    App.isDebug = true;
                    ChatRoomManager.joinChatRoom(chatRoomId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    onChatConnectFailed(String.valueOf(errorCode));
                }

                @Override
                public void onTokenIncorrect() {
                    onChatConnectFailed("token incorrect");
                }
            });
        }
    }


    /**
     * Turns a SuperMessage into a list item and adds it at the end, first dropping the oldest once
     * more than 100 are held. At 101 entries one is removed and one added, so the list stays at
     * 101.
     */
    private void appendMessage(SuperMessage message) {
        LiveMessageBean messageBean = new LiveMessageBean();

        if (message.getType() == 10002) {
            if (nickColors != null && nickColors.size() != 0) {
                // Wraps the index: with three colours, successive type-10002 messages get colours
                // 0, 1, 2, 0 and so on.
                if (colorIndex >= nickColors.size()) {
                    colorIndex = 0;
                }
                messageBean.setColor(nickColors.get(colorIndex));
                colorIndex++;
            } else {
                // Without a colour list the item gets an empty colour string; other message types
                // leave the colour unset.
                messageBean.setColor("");
            }
        }

        messageBean.setType(message.getType());
        messageBean.setContent(message.getContent());
        messageBean.setRealNickName(message.getRealNickName());
        messageBean.setAvatar(message.getAvatar());

        if (messages.size() > 100) {
            messages.remove(0);
        }

        messages.add(messageBean);

        messageAdapter.setItems(messages);

        // 保持在最底部
        if (scrollAtBottom) {
            // Scrolls to the last adapter position only if the user was already at the bottom.
            rvMessages.smoothScrollToPosition(messageAdapter.getDataCount() - 1);
        }


    }

    /**
     * 自定义消息监听
     */
    protected void onRongMessage(io.rong.imlib.model.Message msg) {

        Gson gson = new Gson();

        // Only SuperMessage content is handled; any other object name, and any type not listed
        // below, is ignored, and 10009 is accepted but does nothing.
        if (msg != null && "RC:SuperMsg".equals(msg.getObjectName())) {
            SuperMessage content = (SuperMessage) msg.getContent();

            if (content != null) {

                switch (content.getType()) {
                    case 10003:
                        appendMessage(content);
                        break;
                    case 10002:
                        appendMessage(content);
                        break;
                    case 10001:
                        appendMessage(content);
                        break;
                    case 10004:
                        handlePraise(msg);
                        break;
                    case 10006:
                        // The sender is added unless they are the current user, so a viewer does
                        // not see themselves in the strip; the join message is shown in the chat
                        // either way.
                        if (StringUtils.isNotEmpty(content.getId()) &&
                                App.rongCloudInfo != null && StringUtils.isNotEmpty(App.rongCloudInfo.getId())
                                && !content.getId().equals(App.rongCloudInfo.getId())) {
                            RongCloudInfoBean info = new RongCloudInfoBean();
                            Log.d("TAG", "" + content.getId());
                            info.setId(content.getId());
                            info.setName(content.getRealNickName());
                            info.setPortrait(content.getAvatar());
                            addAudience(info);
                        }
                        appendMessage(content);
                        if (isAnchor) {
                            hotCount++;
                            tvAnchorHot.setText(String.format("", hotCount));
                        }
                        break;
                    case 10008:
                        // removeAudience tolerates an id that is not in the map.
                        removeAudience(content.getId());

                        if (isAnchor) {
                            hotCount--;
                            tvAnchorHot.setText(String.format("", hotCount));
                        }

                        break;

                    case 10009:

                        break;
                    case 10007:

                        // The dialog's button finishes the host activity, closing the room screen
                        // for this viewer.
                        ConfirmDialog.Builder confirmDialogBuilder = new ConfirmDialog.Builder(context);
                        confirmDialogBuilder.setMessage("主播已结束直播");
                        confirmDialogBuilder.setOnClickListener(v -> {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        });
                        ConfirmDialog confirmDialog = confirmDialogBuilder.build();
                        confirmDialog.show();

                        break;
                }
            }
        }


    }

}
