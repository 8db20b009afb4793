/*
 * Collects identity card photos, a real name and a card number, and submits them for real-name
 * verification. On create it asks the presenter for any saved record, which onRealNameJsonLoaded
 * copies into the form and into realNameInfo. Each photo passes through a chain of calls. A tap on
 * a card image sets imageSide and opens the picker. onActivityResult then requests an upload token
 * for the compressed file. onQNTokenUploaded saves the token and domain and calls uploadImage, and
 * the returned URL is stored for the front or back. After submission, onRealNameActionDone posts a
 * refresh event; with source "live" it also calls IntentLauncher.startApplyAnchor and finishes.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.belsavel.app.activity.presenter.RealNamePresenter;
import com.belsavel.app.activity.view.RealNameView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.RealNameJsonBean;
import com.belsavel.app.dialog.ImageSpecDialog;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.upload.UploadUtils;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.CustomTitleLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import base.common.activity.launch.ActivityStarter;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity<RealNamePresenter> implements RealNameView {

    /**
     * These hold remote URLs, not local paths, set either by uploadImage or by the loaded record.
     * submitRealName requires both to be non-empty.
     */
    private String frontImageUrl;
    private String backImageUrl;

    @BindView(R.id.title)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_behind)
    ImageView imgBehind;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read once from the launch intent. "live" changes the submit label and makes
     * onRealNameActionDone navigate onward.
     */
    private String source;
    /**
     * 0 is the front and 1 is the back. It is read only when the upload finishes, so the URL goes
     * to whichever image was tapped last.
     */
    private int imageSide;
    /**
     * Starts empty and is replaced by the loaded record. submitRealName writes into whichever
     * instance is current at that moment.
     */
    private RealNameJsonBean realNameInfo=new RealNameJsonBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    /**
     * Last step of an upload: the file goes up after onQNTokenUploaded stored the token, and the
     * returned URL is kept for the side in imageSide.
     */
    private void uploadImage(String filePath) {
        QiniuUploader.getInstance().uploadFile(filePath, new UploadCallback() {
            @Override
            public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String urlStr) {
                hideLoading();
                // Any value other than 0 or 1 stores nothing, although loading has already been
                // hidden.
                switch (imageSide){
                    case 0:

                        // Overwrites any URL from the loaded record, so a re-upload replaces the
                        // saved photo on the next submit.
                        frontImageUrl = urlStr;
                        ImageLoader2.loadImage(Glide.with(context), imgFace, urlStr, 2131624101);

                        break;

                    case 1:


                        backImageUrl = urlStr;
                        ImageLoader2.loadImage(Glide.with(context), imgBehind, urlStr, 2131624101);
                        break;
                }


            }

            @Override
            public void onUploadFailure(String key, ResponseInfo info, JSONObject response) {
                // The earlier URL for that side is kept, so a previous upload or loaded photo
                // still satisfies submit.
                hideLoading();
                showToast("图片上传失败，请重新上传");
            }

            @Override
            public void onComplete() {
                UploadUtils.bindUploadCallback(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        source = ActivityStarter.getSource(getIntent());
        // The same source value later decides the navigation in onRealNameActionDone.
        if ("live".equals(source)) {
            tvSubmit.setText("下一页");
        }
        // The reply arrives in onRealNameJsonLoaded.
        presenter.loadRealNameInfo();
    }

    @Override
    protected void initData() {
    }

    /**
     * Opens a single-image picker with camera and compression; the pick
     * returns in onActivityResult under CHOOSE_REQUEST.
     */
    private void pickImage() {
        // Loading stays visible across the picker, the token request and the upload. It is hidden
        // on upload success or failure, or by a cancelled pick in onActivityResult.
        showLoading();
        PictureSelector.create(RealNameActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)//单选
                .isCamera(true)
                .compress(true)//是否压缩
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Validates and submits. Checks run front, back, name, card number,
     * agreement; the first failure toasts and stops, but fields already passed are written into
     * realNameInfo.
     */
    private void submitRealName() {

        if (TextUtils.isEmpty(frontImageUrl)) {
            showToast("请上传身份证正面照");
            return;
        } else {
            realNameInfo.setIdCardFront(frontImageUrl);
        }
        if (TextUtils.isEmpty(backImageUrl)) {
            showToast("请上传身份证反面照");
            return;
        } else {
            realNameInfo.setIdCardBack(backImageUrl);
        }
        // The name and card number are checked and stored untrimmed, so only a truly empty field
        // fails. For example, "  " passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入真实姓名");
            return;
        } else {
            realNameInfo.setName(etName.getText().toString());
        }
        if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            showToast("请输入身份证号");
            return;
        } else {
            realNameInfo.setIdentityCardNo(etCardNo.getText().toString());
        }
        // The agreement is checked last, so its toast appears only once every field above has
        // passed.
        if (!cbAgree.isChecked()) {
            showToast("请勾选协议");
            return;
        }
        // The result comes back in onRealNameActionDone.
        presenter.submitRealName(realNameInfo);



    }

    @OnClick({R.id.img_face, R.id.img_behind, R.id.tv_submit, R.id.tv_style})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_face:

                // Recorded before the picker opens, so the upload callback knows which image and
                // URL to fill.
                imageSide=0;
                pickImage();
                break;
            case R.id.img_behind:
                imageSide=1;
                pickImage();

                break;
            case R.id.tv_submit:
                submitRealName();
                break;
            case R.id.tv_style:
                new ImageSpecDialog(context).show();
                break;
            default:
        }
    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter(this);
    }

    @Override
    public void onQNTokenUploaded(BaseModel<QNTokenBean> baseModel, String filePath) {
        // On a nonzero errcode nothing is uploaded, no message is shown, and the loading shown by
        // pickImage is not hidden here.
        if (baseModel.getErrcode()==0){
            // Token and domain are stored before uploadImage runs; the uploader call itself
            // receives only the file path and a callback.
            Prefs.saveQNToken(baseModel.getData().getToken());
            Prefs.saveUploadDomain(baseModel.getData().getDomain());
            uploadImage(filePath);
        }
    }

    @Override
    public void onRealNameJsonLoaded(BaseModel<RealNameJsonBean> baseModel) {
      if (baseModel.getErrcode()==0){
          // Status 0 puts the server message into the title's right text and makes it visible (0
          // is View.VISIBLE).
          if (baseModel.getData().getStatus()==0){
              mTitleLayout.setRightText(baseModel.getErrmsg());
              mTitleLayout.setRightTextVisibility(0);
          }
          // The loaded bean becomes the object that is later submitted, so its other fields carry
          // over into the submission.
          realNameInfo=baseModel.getData();
          etName.setText(realNameInfo.getName());
          etCardNo.setText(realNameInfo.getIdentityCardNo());
          // Loaded URLs count as uploaded photos, so a user with a saved record can submit without
          // picking new images.
          frontImageUrl=realNameInfo.getIdCardFront();
          backImageUrl=realNameInfo.getIdCardBack();
          ImageLoader2.loadImage(Glide.with(context), imgFace,frontImageUrl, 2131624101);

          ImageLoader2.loadImage(Glide.with(context), imgBehind, backImageUrl, 2131624101);
      }
    }

    @Override
    public void onRealNameActionDone(BaseModel baseModel) {

        // Posted on every call, before the source check.
        EventBus.getDefault().post(new KeyValueHolder("refreshUserInfo"));
        // For any other source, the activity stays open after submission.
        if ("live".equals(source)) {
            IntentLauncher.startApplyAnchor(context, 0);
            finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // SINGLE mode returns one item; its compressed path exists because
                    // compress(true) was set. A token is fetched next, and the upload continues in
                    // onQNTokenUploaded.
                    String path = selectList.get(0).getCompressPath();
                    presenter.loadUploadToken(path);

                    break;
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A cancelled pick ends the chain here, so the loading shown in pickImage is hidden.
            hideLoading();
        }
    }
}
