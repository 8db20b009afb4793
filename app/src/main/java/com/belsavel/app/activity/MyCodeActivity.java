/*
 * Shows the user's avatar and a QR code built from the share url that the presenter returns.
 * initData asks for both the share info and the user detail, and each reply fills its own view
 * when errcode is zero. The share url goes through a Handler post into an AsyncTask. The task
 * encodes a QR bitmap with a logo in the background and sets it on imgCode. onDestroy removes the
 * pending post and cancels the task.
 */
package com.belsavel.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.belsavel.app.R;
import com.bumptech.glide.Glide;
import com.belsavel.app.activity.presenter.AccountPresenter2;
import com.belsavel.app.activity.view.ShareView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.bean.UserDetailBean;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.widget.CircleImageView;

public class MyCodeActivity extends BaseActivity<AccountPresenter2> implements ShareView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_code)
    ImageView imgCode;

    /**
     * The Handler, runnable and task from the latest scheduleQrCode call. onDestroy uses them to
     * stop work that could otherwise reach views after the screen is gone.
     */
    private Handler handler;
    private Runnable qrCodeTask;
    private AsyncTask<Void, Void, Bitmap> qrTask;

    @Override
    protected int getLayoutId() {
        return 2131492934;
    }

    @Override
    protected AccountPresenter2 createPresenter() {
        return new AccountPresenter2(this);
    }

    @Override
    protected void initData() {
        presenter.loadShareInfo();
        presenter.loadUserDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adaptStatusBar();
        // Binding must come before the title is set, which needs commonHeadTitle to be bound.
        ButterKnife.bind(this);
        commonHeadTitle.setText("");
    }

    @Override
    public void onUserDetailLoaded(BaseModel<UserDetailBean> bean) {
        // On a nonzero errcode the avatar view is left as laid out.
        if (bean.getErrcode() == 0) {
            ImageLoader2.loadImage(Glide.with(context), imgUser,
                                   bean.getData().getUserInfo().getAvatar(), 2131623958);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onShareLoaded(BaseModel<ShareBean> bean) {
        // Only a successful reply starts QR generation.
        if (bean.getErrcode() == 0) {
            scheduleQrCode(bean.getData().getShareUrl());
        }
    }

    private void generateQrCode(String content) {
        // doInBackground decodes the logo and encodes the url off the main thread. onPostExecute
        // runs on the main thread, where a null bitmap becomes a toast instead of a blank image.
        qrTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), 2131624024);
                // The side is 150dp converted to pixels for this screen; at a density of 3 that is
                // 450 pixels.
                return QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(MyCodeActivity.this, 150.0F), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    imgCode.setImageBitmap(result);
                } else {
                    showToast("二维码生成失败");
                }
            }
        }.execute();
    }

    private void scheduleQrCode(String content) {
        // new Handler() binds to the looper of the calling thread. This must be the main thread,
        // because the posted runnable calls AsyncTask.execute, which requires it.
        handler = new Handler();
        qrCodeTask = new Runnable() {
            @Override
            public void run() {
                generateQrCode(content);
            }
        };
        handler.post(qrCodeTask);
    }

    @Override
    protected void onDestroy() {
        // Removing the post stops a generation that has not started yet. Both fields are
        // null-checked because a share reply may never have arrived.
        if (handler != null) {
            handler.removeCallbacks(qrCodeTask);
        }
        if (qrTask != null) {
            // cancel(true) interrupts a running encode, and a cancelled AsyncTask skips
            // onPostExecute, so imgCode is never set on a destroyed screen.
            qrTask.cancel(true);
        }
        super.onDestroy();
    }
}
