/*
 * Lets an anchor set a room's cover image, category and title, then creates the room and opens the
 * live screen. On start, CreateRoomPresenter loads the current info, and showCoverInfo passes it
 * to fillInfo, which prefills the form and keeps the bean for limit checks. A picked gallery image
 * is shown at once but only uploaded on submit; the room is created after that upload succeeds, or
 * straight away when no image is pending. Any presenter message discards the pending image and
 * redraws from the last loaded info.
 */
package com.belsavel.app.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.presenter.CreateRoomPresenter;
import com.belsavel.app.activity.live.view.CreateRoomView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.CategoryBean;
import com.belsavel.app.bean.LiveConverInfoBean;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.postparam.CreateRoomParams;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.UploadUtils;
import com.belsavel.app.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class LiveConverActivity extends BaseActivity<CreateRoomPresenter> implements CreateRoomView, View.OnClickListener {
    @BindView(R.id.ivConver)
    ImageView ivConver;
    @BindView(R.id.rlEmptyConver)
    RelativeLayout rlEmptyConver;
    @BindView(R.id.tvEmptyConverTip)
    TextView tvEmptyconverTip;
    @BindView(R.id.rlHasConver)
    RelativeLayout rlHasConver;
    @BindView(R.id.iconAdd)
    ImageView iconAdd;
    @BindView(R.id.tv_hasconver_tip)
    TextView tvHasconverTip;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.sb_submit)
    SuperButton sbSubmit;

    /**
     * Stays null until the presenter delivers info; until then, cover picking and category
     * selection do nothing.
     */
    private LiveConverInfoBean converInfo;
    /**
     * 0 means no category is chosen. checkInput rejects a submit while it is 0, and fillInfo
     * copies only a non-zero server value.
     */
    private int categoryId = 0;
    /**
     * Compressed path of a picked image not yet uploaded; when non-empty, submit uploads it first.
     */
    private String localCoverPath;
    /**
     * The cover currently shown: the server URL from fillInfo, or the local path after a pick
     * (showCover stores whatever it displays), replaced by the uploaded URL on success.
     */
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_conver;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        presenter.loadCoverInfo();

        rlHasConver.setOnClickListener(this);
        rlEmptyConver.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        sbSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a gallery result with RESULT_OK counts. The first item is used because selection is
        // single, and if converInfo is still null the path is stored but not displayed.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            final List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                LocalMedia localMedia = images.get(0);
                this.localCoverPath = localMedia.getCompressPath();
                if (converInfo != null) {
                    showCover(localCoverPath, converInfo.getModifyCoverCount());
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHasConver:
            case R.id.rlEmptyConver:
                if (converInfo != null) {
                    // A limit of 0 or less means no limit. For example, limit 3 with count 3
                    // blocks the pick, while count 2 allows it.
                    if (converInfo.getModifyCoverCountLimit() > 0 && converInfo.getModifyCoverCountLimit() <= converInfo.getModifyCoverCount()) {
                        Toast.makeText(context, "您本月已经达到修改限制了！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .compress(true)
                            .previewEggs(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tvCategory:
                // && binds tighter than ||, so this returns when info is missing or a positive
                // category limit is reached, e.g. limit 1 with count 1.
                if (converInfo == null || converInfo.getModifyCategoryCountLimit() > 0 && converInfo.getModifyCategoryCountLimit() <= converInfo.getModifyCategoryCount()) {
                    return;
                }
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(context);
                wheelPickerDialog.show();
                // Names are added in list order, so a picker index maps straight back into
                // getCategoryList; an index of -1 or one past the end is ignored.
                final List<String> data = new ArrayList<>();
                for (CategoryBean categoryBean : converInfo.getCategoryList()) {
                    data.add(categoryBean.getName());
                }
                wheelPickerDialog.setItems(data);
                wheelPickerDialog.setOnItemSelectListener(index -> {
                    if (index != -1 && data.size() > index) {
                        categoryId = converInfo.getCategoryList().get(index).getId();
                        tvCategory.setText(converInfo.getCategoryList().get(index).getName());
                    }
                });
                break;
            case R.id.sbSubmit:
                if (!checkInput()) {
                    return;
                }
                final CreateRoomParams params = new CreateRoomParams();
                params.setCategoryId(categoryId);
                params.setTitle(etTitle.getText().toString());
                // With a pending local image, the room is created only inside the upload success
                // callback, using the returned URL. The return stops the createRoom call below
                // from also running, and a failed upload creates nothing.
                if (StringUtils.isNotEmpty(localCoverPath)) {
                    UploadUtils.uploadImage(localCoverPath, new UploadUtils.UploadCallback() {
                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String resultUrl) {
                            hideLoading();
                            coverUrl = resultUrl;
                            params.setCoverUrl(coverUrl);
                            presenter.createRoom(params);
                        }
                    });
                    return;
                }
                // With no pending image, the cover loaded into coverUrl by fillInfo is sent.
                params.setCoverUrl(coverUrl);
                presenter.createRoom(params);
                break;
        }
    }

    private boolean checkInput() {
        // Checks run in order: cover, then category, then title, and the first failure shows a
        // toast and stops. Either a loaded cover or a picked image satisfies the cover check.
        if (StringUtils.isBlank(coverUrl) && StringUtils.isBlank(localCoverPath)) {
            Toast.makeText(context, "请选择直播封面", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (categoryId == 0) {
            Toast.makeText(context, "请选择主营方向", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(etTitle.getText())) {
            Toast.makeText(context, "请输入直播标题", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Linear search by id. Returns an empty string when the list is null or no id matches, so the
     * category text is cleared rather than left showing an old name.
     */
    private String findCategoryName(int categoryId, List<CategoryBean> categoryList) {
        if (categoryList != null) {
            for (CategoryBean categoryBean: categoryList) {
                if (categoryBean.getId() == categoryId) {
                    return categoryBean.getName();
                }
            }
        }
        return "";
    }

    /**
     * An empty URL shows the empty-cover panel; otherwise the filled panel is shown with the image
     * loaded by Glide. A count of -1 leaves the tip text as it is; any other count, e.g. 2, fills
     * the "uploaded %s times this month" tip.
     */
    private void showCover(String coverUrl, int modifyCoverCount) {
        if (StringUtils.isNotEmpty(coverUrl)) {
            this.coverUrl = coverUrl;
            rlEmptyConver.setVisibility(View.GONE);
            rlHasConver.setVisibility(View.VISIBLE);
            Glide.with(context).load(coverUrl).into(ivConver);
            if (modifyCoverCount != -1) {
                tvHasconverTip.setText(String.format("点击上传新的封面\n(本月已上传%s次)", modifyCoverCount));
            }
        } else {
            rlEmptyConver.setVisibility(View.VISIBLE);
            rlHasConver.setVisibility(View.GONE);
            if (modifyCoverCount != -1) {
                tvEmptyconverTip.setText(String.format("点击上传新的封面\n(本月已上传%s次)", modifyCoverCount));
            }
        }
    }

    private void fillInfo(LiveConverInfoBean converInfo) {
        if (converInfo != null) {
            this.converInfo = converInfo;
            // The title is overwritten only when the server has one, and the category only when
            // its id is non-zero, so an earlier entry is otherwise kept.
            if (StringUtils.isNotEmpty(converInfo.getTitle())) {
                etTitle.setText(converInfo.getTitle());
            }
            showCover(converInfo.getCoverUrl(), converInfo.getModifyCoverCount());
            if (converInfo.getCategoryId() != 0) {
                this.categoryId = converInfo.getCategoryId();
                tvCategory.setText(findCategoryName(converInfo.getCategoryId(), converInfo.getCategoryList()));
            }
        }
    }

    @Override
    public void showCoverInfo(LiveConverInfoBean data) {
        fillInfo(data);
    }

    @Override
    public void showMessage(String message) {
        // Clearing localCoverPath discards the picked image, and fillInfo redraws the server cover
        // and resets coverUrl to it; with converInfo null, fillInfo does nothing.
        super.showMessage(message);
        this.localCoverPath = "";
        fillInfo(converInfo);
    }

    @Override
    protected CreateRoomPresenter createPresenter() {
        return new CreateRoomPresenter(this);
    }

    @Override
    public void onRoomCreated() {
        // The room id comes from the info loaded at start; finish() removes this form once the
        // live screen is opened.
        StatsReporter.report("TAG", "mInfo.getId=" + converInfo.getId());
        IntentLauncher.startLive(context, converInfo.getId());
        finish();
    }
}
