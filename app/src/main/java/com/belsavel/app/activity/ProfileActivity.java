/*
 * Shows the user's avatar, nickname and masked phone, and lets the user change the avatar.
 * onResume reloads the detail every time the screen shows. Picking an image starts a chain:
 * onActivityResult asks SettingsPresenter for an upload token with the compressed file path.
 * onAvatarTokenLoaded stores the token and domain in Prefs and uploads the file through
 * QiniuUploader. The returned URL goes to updateAvatar, and onAvatarUploaded shows the new image.
 * Each step starts only after the step before it succeeds.
 */
package com.belsavel.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.SettingsPresenter;
import com.belsavel.app.activity.view.AvatarView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AvatarBean;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.UserDetailBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 个人资料: avatar, username and phone. A new avatar is picked, uploaded with a fresh token, then
 * its URL is saved.
 */
public class ProfileActivity extends BaseActivity<SettingsPresenter> implements AvatarView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_headphoto)
    ImageView ivHeadphoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloaded each time the screen shows, so a name changed on UsernameUpdateActivity appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUserDetail();
    }

    @OnClick({R.id.back, R.id.rl_photo, R.id.username_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_photo:
                // Single image, at most one, with the camera allowed and compression on. The pick
                // comes back to onActivityResult under CHOOSE_REQUEST, and context is cast because
                // the selector is created from an Activity.
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.username_ll:
                // When the user returns from the name editor, onResume reloads the detail and
                // shows the new name.
                openActivity(UsernameUpdateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                // The compressed path is used because compress(true) was requested. It passes
                // through the presenter unchanged and comes back as imgPath.
                presenter.loadUploadToken(images.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void onAvatarTokenLoaded(BaseModel<QNTokenBean> data, String imgPath) {
        // Without a token no upload starts and the loading indicator is never shown.
        if (data.getErrcode() != 0 || data.getData() == null) {
            return;
        }
        // Token and domain are stored in Prefs before uploadFile is called; the upload call itself
        // is given only the path and the callback.
        Prefs.saveQNToken(data.getData().getToken());
        Prefs.saveUploadDomain(data.getData().getDomain());
        // Hidden again in onComplete, which the callback gets whether the upload succeeds or
        // fails.
        showLoading();
        QiniuUploader.getInstance().uploadFile(imgPath, new UploadCallback() {
            @Override
            public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) {
                // The URL from the upload callback is what updateAvatar sends as the new avatar.
                presenter.updateAvatar(url);
            }

            @Override
            public void onUploadFailure(String key, ResponseInfo info, JSONObject response) {
                showToast("上传头像失败");
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    @Override
    public void onAvatarUploaded(BaseModel<AvatarBean> data) {
        // On errcode 0 the toast shows even without data; the image is replaced only when data is
        // present.
        if (data.getErrcode() == 0) {
            if (data.getData() != null) {
                ImageLoader2.loadImage(Glide.with(context), ivHeadphoto, data.getData().avatarUrl, R.drawable.ic_avatar);
            }
            showToast("头像已更新");
        }
    }

    @Override
    public void onUserDetailLoaded(BaseModel<UserDetailBean> data) {
        // Each level is checked for null, so a response without userInfo leaves the fields as they
        // were.
        if (data.getErrcode() == 0 && data.getData() != null && data.getData().getUserInfo() != null) {
            UserInfoBean userInfo = data.getData().getUserInfo();
            ImageLoader2.loadImage(Glide.with(context), ivHeadphoto, userInfo.getAvatar(), R.drawable.ic_avatar);
            tvNickname.setText(userInfo.getNickName());
            // A null mobile shows as empty text instead of being passed to maskPhone.
            tvTel.setText(userInfo.getMobile() == null ? "" : StringUtils.maskPhone(userInfo.getMobile()));
        }
    }
}
