/*
 * Runs the viewer's side of a live room. On creation it asks LiveRoomPresenter for the room URL
 * and forwards it to the hosting screen's Handler as message 514. showLiveInfo then syncs like and
 * follow state from the returned LiveBean. Each like tap sends a chat-room praise, but the praise
 * request goes to the presenter at most once. Its success broadcasts a 10009 chat message, the
 * same type LiveAnchorFragment counts.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsavel.app.App;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.LiveRoomPresenter;
import com.belsavel.app.activity.live.view.LiveRoomView;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.chatroom.ChatRoomManager;
import com.belsavel.app.dialog.ConfirmDialog;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;

import org.greenrobot.eventbus.EventBus;

public class LiveAudienceFragment extends BaseLiveControllFragment<LiveRoomPresenter> implements LiveRoomView {

    private static Handler liveHandler;
    private Handler audienceHandler;

    @BindView(R.id.ivAnchorHeadphoto)
    ImageView ivAnchorHeadphoto;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvAnchorHot)
    TextView tvAnchorHot;
    @BindView(R.id.ivFollow)
    ImageView ivFollow;


    @BindView(R.id.rvAudiences)
    RecyclerView rvAudiences;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;

    /**
     * Starts false and is then set from the room's praise status, so a user who already liked
     * never triggers another praise request.
     */
    private boolean isPraised=false;


    /**
     * Only liveId goes into the arguments Bundle; the Handler is held in the static and instance
     * fields.
     */
    public static LiveAudienceFragment newInstance(Handler handler, int liveId){
        liveHandler = handler;
        LiveAudienceFragment fragment = new LiveAudienceFragment();
        fragment.audienceHandler = handler;
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        fragment.setArguments(bundle);
        return(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_audience;
    }





    @Override
    public void onActionDone() {
        EventBus.getDefault().post(new KeyValueHolder("refreshAnchorInfo"));

        ivFollow.setVisibility(View.GONE);
    }

    //发送点赞消息
    @Override
    public void onPraiseSuccess() {
        // Skipped when App.rongCloudInfo is null, because the message carries the sender's name,
        // portrait and id taken from it.
        if(App.rongCloudInfo!=null){
            ChatRoomManager.sendMessage("", 10009,
                    App.rongCloudInfo.getName(), App.rongCloudInfo.getPortrait(), App.rongCloudInfo.getId(), null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyStatusBarPadding(llContent);
        ivPraise.setOnClickListener(view -> {
            ChatRoomManager.sendPraise(null, 1);

            // The flag is set before the request returns, so repeated taps while it is in flight
            // do not start another one.
            if(!isPraised){
                //发起接口
                isPraised = true;
                presenter.praise(liveId);
            }
        });

        ivFollow.setOnClickListener(v -> {
            //关注
            presenter.loadFollowStatus(liveId);
        });

        ivClose.setOnClickListener(view -> {
            if(getActivity()!=null){
                getActivity().finish();
            }
        });

        ivShare.setOnClickListener(v -> {
            //分享
            StatsReporter.report("TAG", "");
            RetrofitClient.getInstance().getApiService().getShareInfo(Prefs.getAccessToken())
                    .enqueue(new AudienceShareCallback(this));
        });

        presenter.loadRoomUrl(liveId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared Handler only when no newer instance has replaced it.
        if(liveHandler == audienceHandler){
            liveHandler = null;
        }
        audienceHandler = null;
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter(this);
    }

    @Override
    public void showRoomUrl(String roomUrl) {
        // Nothing is sent when no Handler is registered, so a URL that arrives then is dropped.
        if(liveHandler!=null){
            Message message = Message.obtain();
            message.what = 514;
            message.obj = roomUrl;
            liveHandler.sendMessage(message);
        }
    }

    @Override
    public void showLiveInfo(LiveBean liveBean) {
        super.showLiveInfo(liveBean);
        if(liveBean!=null){
            Log.d("TAG", "liveBean.liveStatus="+liveBean.getLiveStatus());
            // Any status other than 1 shows a non-cancelable dialog whose only action finishes the
            // activity.
            if(liveBean.getLiveStatus()!=1){
                Log.d("TAG", "");
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
                builder.setMessage("");
                builder.setCancelable(false);
                builder.setOnClickListener(v -> {
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                });
                builder.build().show();
            }

            // Later praise and follow requests use the id from the loaded LiveBean rather than the
            // one passed to newInstance.
            this.liveId=liveBean.getLiveId();

            isPraised=liveBean.getPraiseStatus()==1;

            // A follow status of 1 hides the follow button; any other value shows it again.
            if(liveBean.getFollowStatus()==1){
                ivFollow.setVisibility(View.GONE);
            }else {
                ivFollow.setVisibility(View.VISIBLE);
            }
        }
    }

}
