/*
 * Runs the broadcaster's side of a live room. The start button asks PushUrlPresenter for a push
 * URL, and showPushUrl then records the start time, connects to the chat room and forwards the URL
 * to the hosting screen's Handler as message 512. Camera switching is forwarded as message 513,
 * and chat-room messages of type 10009 raise an on-screen like counter. The Handler sits in a
 * static field set by newInstance, so sends go to whichever Handler was registered last.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.PushUrlPresenter;
import com.belsavel.app.activity.live.view.PushUrlView;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.SuperMessage;
import com.belsavel.app.dialog.ConfirmDialog2;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;

public class LiveAnchorFragment extends BaseLiveControllFragment<PushUrlPresenter> implements PushUrlView {

    /**
     * Shared by all instances and overwritten by each newInstance call; sends are skipped while it
     * is null.
     */
    private static Handler liveHandler;
    /**
     * Remembers the Handler this instance registered, for comparison in onDestroy.
     */
    private Handler anchorHandler;

    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.btnStart)
    Button btnStart;

    @BindView(R.id.rvMessages)
    RecyclerView rvMessages;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.ivSendMessage)
    ImageView ivSendMessage;
    @BindView(R.id.ivAddProduct)
    ImageView ivAddProduct;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.rlPraise)
    RelativeLayout rlPraise;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    @BindView(R.id.tvPraiseCount)
    TextView tvPraiseCount;

    private int praiseCount = 0;

    @Override
    protected PushUrlPresenter createPresenter() {
        return new PushUrlPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_anchor;
    }


    /**
     * Marks the arguments with isAnchor true and the given liveId. A Handler is not Parcelable and
     * cannot go into a Bundle, so it is kept in the static and instance fields instead.
     */
    public static LiveAnchorFragment newInstance(int liveId, Handler handler){
        liveHandler = handler;
        LiveAnchorFragment fragment = new LiveAnchorFragment();
        fragment.anchorHandler = handler;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", true);
        bundle.putInt("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showPushUrl(String url) {
        btnStart.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);

        // A non-zero start time is what later turns closing into a confirmation step and yields
        // the stream duration.
        liveStartTime = System.currentTimeMillis();

        connectRongCloud();

        sendHandlerMessage(512, url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivAddProduct.setOnClickListener(v -> {
            //商品列表，添加商品
            IntentLauncher.startSelectProduct(context);
        });

        ivSwitchCamera.setOnClickListener(v -> sendEmptyHandlerMessage(513));
        btnStart.setOnClickListener(v -> {
            presenter.loadPushUrl();
        });

        ivClose.setOnClickListener(v -> {
            showInputMode();});
        ivShare.setOnClickListener(v -> {
            //分享
            StatsReporter.report("TAG", "");
            RetrofitClient.getInstance().getApiService().getShareInfo(Prefs.getAccessToken())
                    .enqueue(new AnchorShareCallback(this));
        });
    }

    /**
     * While liveStartTime is 0 the activity simply finishes. Otherwise a ConfirmDialog2 is shown,
     * and only its negative button ends the stream. For example, a start at 1,000,000 ms and an
     * end at 1,090,000 ms give a duration of 90,000 ms, which is passed to the close-info screen.
     */
    public void showInputMode() {
        if(liveStartTime!=0){
            ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(context);
            builder.setTitle("");
            builder.setNegativeListener(v -> {
                //直播结束
                long duration = System.currentTimeMillis()-liveStartTime;
                IntentLauncher.startLiveCloseInfo(context, duration);
                if (getActivity()!=null){
                    getActivity().finish();
                }
            });
            builder.build().show();
        }else {
            if (getActivity()!=null){
                getActivity().finish();
            }
        }

    }

    private void sendEmptyHandlerMessage(int msgWhat){
        if(liveHandler!=null){
            liveHandler.sendEmptyMessage(msgWhat);
        }
    }

    /**
     * Message.obtain reuses a pooled Message, and the payload rides in obj for the receiving
     * Handler to read.
     */
    private void sendHandlerMessage(int msgWhat, Object objs){
        if(liveHandler!=null){
            Message message = Message.obtain();
            message.what = msgWhat;
            message.obj = objs;
            liveHandler.sendMessage(message);
        }
    }

    @Override
    public void showLiveInfo(LiveBean liveBean) {
        super.showLiveInfo(liveBean);
        if(liveBean!=null){
            tvPraiseCount.setText("0");
        }
    }

    @Override
    public void onActionDone() {

    }

    @Override
    protected void onRongMessage(io.rong.imlib.model.Message message) {
        super.onRongMessage(message);
        if(message!=null){
            // The content is cast directly to SuperMessage, so messages reaching this room are
            // expected to carry that content type.
            SuperMessage superMessage = (SuperMessage) message.getContent();
            if(superMessage!=null && superMessage.getType()== 10009){
                //点赞
                praiseCount++;
                tvPraiseCount.setText(StringUtils.formatCount(praiseCount));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared Handler is cleared only if it is still the one this instance registered.
        // Destroying an older fragment after a newer one was created therefore leaves the newer
        // Handler in place.
        if (liveHandler == anchorHandler) {
            liveHandler = null;
        }
    }
}
