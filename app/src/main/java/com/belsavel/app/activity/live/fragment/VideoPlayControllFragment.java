/*
 * Overlay of controls for replaying a live session, turning user actions into messages on the
 * Handler given to its constructor. The play button sends 257 or 258 depending on isPlaying, a
 * finished seek-bar drag sends 260 with the position, and shop, praise and close send 261, 262 and
 * 263. The owner drives it back through setDuration, updateProgress, and showPauseIcon or
 * showPlayIcon, which flip isPlaying. LiveFollowPresenter loads the room in onActivityCreated and
 * answers through showLiveInfo, onPraiseSuccess and onActionDone, which update the anchor header,
 * the praise flag and the follow button.
 */
package com.belsavel.app.activity.live.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.LiveFollowPresenter;
import com.belsavel.app.activity.live.view.LiveStatusView;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.praiseheart.HeartLayout;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayControllFragment extends BaseFragment<LiveFollowPresenter> implements LiveStatusView {

    @BindView(R.id.iv_anchor_headphoto)
    ImageView ivAnchorHeadphoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_anchor_hot)
    TextView tvAnchorHot;
    @BindView(R.id.rv_audiences)
    RecyclerView rvAudiences;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(com.belsavel.app.R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;

    /**
     * Set only by the three-argument constructor; the no-argument one leaves it null and both ids
     * at 0.
     */
    private Handler handler;
    /**
     * Decides which code the play button sends; only showPauseIcon and showPlayIcon change it.
     */
    private boolean isPlaying = false;


    private Random random = new Random();

    /**
     * Once true, later praise taps skip the request; showLiveInfo can set it back from the
     * server's praise status.
     */
    private boolean hasPraised = false;

    private int liveId;
    private int historyId;
    private long duration;

    @SuppressLint("ValidFragment")
    public VideoPlayControllFragment(int liveId, int historyId, Handler handler) {
        this.handler = handler;
        this.liveId = liveId;
        this.historyId = historyId;
    }

    public VideoPlayControllFragment() {
    }

    @Override
    protected LiveFollowPresenter createPresenter() {
        return new LiveFollowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play_control;
    }

    /**
     * Posted to the heart layout's queue so the heart is added on the UI thread. Each colour
     * channel is drawn from 0 to 254, because nextInt(255) excludes 255.
     */
    private void showRandomHeart() {
        heartLayout.post(() -> {
            int color = Color.rgb(
                    random.nextInt(255),
                    random.nextInt(255),
                    random.nextInt(255));
            heartLayout.addHeart(color);
        });
    }

    /**
     * Sets the bar's maximum to duration cast to int, in the same unit that updateProgress later
     * passes as progress, then resets it to 0 and shows 00:00:00.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        seekBar.setMax((int) duration);
        seekBar.setProgress(0);
        tvCurTime.setText(String.format("%s:%s:%s", "00", "00", "00"));
    }

    @Override
    public void onActionDone() {
        EventBus.getDefault().post(new KeyValueHolder("refreshAnchorInfo"));

        ivFollow.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyStatusBarPadding(llContent);

        // The room info comes back through showLiveInfo.
        presenter.loadLiveRoom(liveId, historyId);

        ivPlay.setOnClickListener(v -> {
            // isPlaying false sends 257 and true sends 258; the flag changes only when the owner
            // calls showPauseIcon or showPlayIcon.
            if (!isPlaying) {
                handler.sendEmptyMessage(257);
            } else {
                handler.sendEmptyMessage(258);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the drag ends, with the bar's progress boxed as an
                // Integer in obj.
                Message message = Message.obtain();
                message.what = 260;
                message.obj = seekBar.getProgress();
                handler.sendMessage(message);
            }
        });

        ivShop.setOnClickListener(view -> {
            handler.sendEmptyMessage(261);
        });

        ivPraise.setOnClickListener(view -> {
            // hasPraised is set before the request returns, so repeated taps do not send it again;
            // the heart and message 262 still follow every tap.
            if (!hasPraised) {
                hasPraised = true;
                ((LiveFollowPresenter) presenter).praise(liveId);
            }

            showRandomHeart();
            handler.sendEmptyMessage(262);
        });

        ivClose.setOnClickListener(view -> {
            handler.sendEmptyMessage(263);
        });

        ivFollow.setOnClickListener(view -> {
            ((LiveFollowPresenter) presenter).loadFollowStatus(liveId);
        });
    }

    @Override
    protected void initData() {

    }

    public void showPauseIcon() {
        isPlaying = true;
        ivPlay.setImageResource(R.mipmap.play);
    }

    public void showPlayIcon() {
        isPlaying = false;
        ivPlay.setImageResource(R.mipmap.pause);
    }

    /**
     * Splits a position into hours, minutes and seconds by subtracting each larger part. For
     * 3,723,000 this gives 1 h with 123,000 left, then 2 min with 3,000 left, then 3 s, shown as
     * 01:02:03. The (int) cast applies to pos before dividing, so pos must fit in an int.
     */
    public void updateProgress(long pos) {
        long pos_ms = pos;

        int hour = (int) pos / 60 / 60 / 1000;
        pos_ms = pos - hour * 60 * 60 * 1000;
        int minute = (int) pos_ms / 60 / 1000;
        pos_ms = pos_ms - minute * 60 * 1000;
        int second = (int) pos_ms / 1000;

        String hourStr = String.valueOf(hour);
        String minuteStr;
        String secondStr;
        // Single digits get a leading zero so the text keeps the two-digit form of setDuration's
        // 00:00:00.
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }
        secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + secondStr;
        }

        Log.d("TAG", "hourStr=" + hourStr);

        tvCurTime.setText(String.format("%s:%s:%s", hourStr, minuteStr, secondStr));
        // Progress uses the raw position, matching the maximum set in setDuration.
        seekBar.setProgress((int) pos);
    }

    @Override
    public void onPraiseSuccess() {
        hasPraised = true;
    }

    @Override
    public void showRongCloudInfo(List<RongCloudInfoBean> rongCloudInfoList) {

    }

    @Override
    public void showLiveInfo(LiveBean liveInfo) {
        // A null bean leaves the header, the praise flag and the follow button unchanged.
        if (liveInfo != null) {
            if (liveInfo.getAnchorInfo() != null) {
                RequestBuilder<Drawable> maintainPotoRequest = Glide.with(context).load(liveInfo.getAnchorInfo().getAvatar());
                // Rounded with 360 through RoundOptionsFactory; default_head shows until the
                // avatar loads.
                maintainPotoRequest.apply(RoundOptionsFactory.roundOptions(360).placeholder(R.mipmap.default_head));
                maintainPotoRequest.into(ivAnchorHeadphoto);
                tvNickname.setText(liveInfo.getAnchorInfo().getNickName());
                tvAnchorHot.setText(String.format("热度：%s", liveInfo.getHeatNumDesc()));
            }
            // A praise status of 1 makes later taps skip the praise request, and a follow status
            // of 1 hides the follow button; any other value re-enables both.
            hasPraised = liveInfo.getPraiseStatus() == 1;
            if (liveInfo.getFollowStatus() == 1) {
                ivFollow.setVisibility(View.GONE);
            } else {
                ivFollow.setVisibility(View.VISIBLE);
            }
        }

    }
}
