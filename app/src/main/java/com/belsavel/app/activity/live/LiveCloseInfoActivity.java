/*
 * Shows a summary once a live has ended. It displays the current user's nickname and round avatar
 * from App.userInfo and the live duration from the launch intent, formatted by
 * StringUtils.formatDuration. Follow and visit counts arrive later from LiveClosePresenter through
 * showLiveCloseInfo. The load starts at the end of initView, after binding, so the callback finds
 * the views ready. Tapping the date view opens a date picker whose selection goes to
 * LiveCloseDateListener.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.common.activity.launch.ActivityStarter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsavel.app.App;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.LiveClosePresenter;
import com.belsavel.app.activity.live.view.LiveCloseView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.LiveCloseInfoBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.dialog.DatePickerDialog;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.SuperTextView;

public class LiveCloseInfoActivity extends BaseActivity<LiveClosePresenter> implements LiveCloseView {
    @BindView(R.id.iv_headphoto)
    ImageView ivHeadphoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    @BindView(R.id.stv_date)
    SuperTextView stvDate;

    private long liveDuration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);


        liveDuration = ActivityStarter.getLongExtra(getIntent());

        UserInfoBean userInfo = App.userInfo;
        // When no user info is loaded, the nickname and avatar keep whatever the layout shows.
        if (userInfo != null) {
            tvNickname.setText(userInfo.getNickName());
            // Glide.with(context) ties the request to this activity's lifecycle; the default
            // avatar shows until the image loads or if it fails.
            Glide.with(context).load(App.userInfo.getAvatar())
                    .apply(RoundOptionsFactory.roundOptions(360)
                            .placeholder(R.drawable.default_avatar)).into(ivHeadphoto);
        }

        // The duration label is always set, and the formatted value fills the single %s
        // placeholder after the label prefix.
        tvLiveTime.setText(String.format("直播时长:%s", StringUtils.formatDuration(liveDuration)));

        stvDate.setOnClickListener(v -> {
            DatePickerDialog  dialog = new DatePickerDialog(context);
            dialog.setOnDateSelectedListener(new LiveCloseDateListener(LiveCloseInfoActivity.this));
            dialog.show();
        });

        presenter.loadCloseInfo("");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLiveCloseInfo(LiveCloseInfoBean data) {
        // A null result leaves the counts at their layout text. Only the follow and visit counts
        // are filled here; the order and price views are not touched.
        if (data != null) {
            tvFollowCount.setText(String.valueOf(data.getFollowCount()));
            tvLookCount.setText(String.valueOf(data.getVisitCount()));
        }
    }

    @Override
    protected LiveClosePresenter createPresenter() {
        return new LiveClosePresenter(this);
    }
}
