/*
 * Collects an anchor application: a self-introduction and at least three photos picked through
 * PictureSelector into PicRecyclerView. The confirm button runs validateInput, then asks the photo
 * view to upload with an ApplyAnchorPicListener tied to this screen. onApplySuccess shows a
 * pending-review toast and closes the screen. Picker results come back through onActivityResult
 * and are passed to the photo view.
 */
package com.belsavel.app.activity.live;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.common.activity.launch.ActivityStarter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.ApplyAnchorPresenter;
import com.belsavel.app.activity.live.view.ApplyAnchorView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.SuperButton;
import com.belsavel.app.widget.piclayout.PicRecyclerView;

import java.util.List;

/**
 * Description:成为主播
 */
public class ApplyAnchorActivity extends BaseActivity<ApplyAnchorPresenter> implements ApplyAnchorView {
    @BindView(R.id.title)
    CustomTitleLayout title;
    @BindView(R.id.et_introduce_myself)
    EditText etIntroduceMyself;
    @BindView(R.id.tv_introduce_myself)
    TextView tvIntroduceMyself;
    @BindView(R.id.rl_introduce_myself)
    RelativeLayout rlIntroduceMyself;
    @BindView(R.id.tv_photo_tip)
    TextView tvPhotoTip;
    @BindView(R.id.prv_photo)
    PicRecyclerView prvPhoto;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.btn_confirm)
    SuperButton btnConfirm;

    int anchorId;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        anchorId = ActivityStarter.getIntExtra(getIntent(), 0);

        // Called once in initView, before any selection arrives through onActivityResult.
        prvPhoto.build();


        btnConfirm.setOnClickListener(v -> {
            if (validateInput()) {
                // The upload starts only after both checks pass, so nothing is sent for an
                // incomplete form.
                prvPhoto.upload(new ApplyAnchorPicListener(this));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result code other than RESULT_OK, leaves the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    prvPhoto.setSelectedMedia(selectList);
                    break;
            }
        }
    }

    private boolean validateInput() {
        // isEmpty catches null or "", and the trim test catches input made only of spaces, e.g. "
        // ".
        if (TextUtils.isEmpty(etIntroduceMyself.getText()) || etIntroduceMyself.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请先介绍下自己", Toast.LENGTH_SHORT).show();
            return false;
        }
        // With 2 photos this check fails and shows the toast; 3 or more pass.
        if (!prvPhoto.hasSelectedMedia() || prvPhoto.getPicCount() < 3) {
            Toast.makeText(context, "请至少上传3张照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    protected ApplyAnchorPresenter createPresenter() {
        return new ApplyAnchorPresenter(this);
    }

    @Override
    public void onApplySuccess() {
        Toast.makeText(context, "申请成功，等待审核", Toast.LENGTH_SHORT).show();
        finish();
    }
}
