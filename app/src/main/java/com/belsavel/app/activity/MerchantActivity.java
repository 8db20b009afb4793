/*
 * Lets a user fill in and submit a merchant application that is pre-filled from the server, with a
 * category, a four-level region and four uploaded photos. onCreate binds the views and requests
 * the existing record, which onMerchantJsonLoaded copies into the form, the ids and the URL
 * fields. A photo tap records uploadType, then the picker, onActivityResult, the token from
 * onQNTokenUploaded and uploadImage follow, and the success callback stores the URL in that slot.
 * Regions load level by level through onCityPicked into one CityPickerDialog until
 * onCitiesSelected fixes the ids. submitApplication validates in order before saving.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.belsavel.app.activity.presenter.MerchantPresenter;
import com.belsavel.app.activity.view.MerchantView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.CityBean;
import com.belsavel.app.bean.LocalTreeListBean;
import com.belsavel.app.bean.MerchantJsonBean;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.dialog.CityPickerDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.listener.CityListener;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.upload.UploadUtils;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.CustomTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MerchantActivity extends BaseActivity<MerchantPresenter> implements MerchantView, CityListener {

    @BindView(R.id.ctl_title_layout)
    CustomTitleLayout ctlTitleLayout;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_legal_name)
    EditText etLegalName;
    @BindView(R.id.et_legal_card_no)
    EditText etLegalCardNo;
    @BindView(R.id.iv_update_business_img)
    ImageView ivUpdateBusinessImg;
    @BindView(R.id.iv_update_stores_img)
    ImageView ivUpdateStoresImg;
    @BindView(R.id.iv_update_face_img)
    ImageView ivUpdateFaceImg;
    @BindView(R.id.iv_update_behind_img)
    ImageView ivUpdateBehindImg;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created once in setupViews and reused for every category load.
     */
    private WheelPickerDialog categoryPicker;
    private List<LocalTreeListBean> categoryList = new ArrayList<>();
    /**
     * Replaced by the loaded record when the server returns one; submitApplication writes the form
     * into this object and passes it to saveMerchant.
     */
    private MerchantJsonBean merchantInfo = new MerchantJsonBean();
    private CityPickerDialog cityPicker;
    /**
     * Photo URLs, set from the loaded record or from a successful upload's domain argument; submit
     * requires all four to be non-empty.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String coverUrl;
    private String licenceUrl;
    /**
     * Which photo slot the next upload fills: 0 licence, 1 cover, 2 ID card front, 3 ID card back.
     * It is set on tap and read only when the upload succeeds.
     */
    private int uploadType;
    /**
     * Regions chosen in the last selection, handed to a new CityPickerDialog; null until the first
     * selection is made.
     */
    private List<CityBean> cityList;
    /**
     * Region ids from province down to town; 0 means unset, and submit needs every one to be at
     * least 1.
     */
    private int provinceId, cityId, countyId, townId;
    /**
     * -1 means no category has been chosen, which submit rejects.
     */
    private int categoryId = -1;

    /**
     * Called only from onQNTokenUploaded, after the token and domain have been saved to Prefs,
     * with the compressed path from the picker.
     */
    private void uploadImage(String url) {
        QiniuUploader.getInstance().uploadFile(url, new UploadCallback() {

            @Override
            public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String domain) {
                // Ends the loading indicator that openImagePicker showed when the photo was
                // tapped.
                hideLoading();
                // uploadType is read now, when the upload finishes, not when it started.
                switch (uploadType) {
                    case 0:
                        licenceUrl = domain;
                        ImageLoader2.loadImage(Glide.with(context), ivUpdateBusinessImg, domain, 2131624101);
                        break;
                    case 1:
                        coverUrl = domain;
                        ImageLoader2.loadImage(Glide.with(context), ivUpdateStoresImg, domain, 2131624101);
                        break;
                    case 2:
                        idCardFrontUrl = domain;
                        ImageLoader2.loadImage(Glide.with(context), ivUpdateFaceImg, domain, 2131624101);
                        break;
                    case 3:
                        idCardBackUrl = domain;
                        ImageLoader2.loadImage(Glide.with(context), ivUpdateBehindImg, domain, 2131624101);
                        break;
                }

            }

            @Override
            public void onUploadFailure(String key, ResponseInfo info, JSONObject response) {
                // The loading is hidden and a toast shown. The slot keeps its earlier URL, so a
                // failed replacement leaves the old image in place for submit.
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
    protected void initData() {

    }

    @Override
    protected MerchantPresenter createPresenter() {
        return new MerchantPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupViews();
        presenter.loadMerchantInfo();
    }

    private void setupViews() {
        // The agreement text is built from HTML so that the contract title and the consent phrase
        // get different colours.
        tvAgreement.setText(Html.fromHtml("<font color='#CB0000'>《示例商城销售合同》</font><font color='#303030'>同意此协议</font>"));
        categoryPicker = new WheelPickerDialog(context);
    }

    @Override
    public void onMerchantActionDone(BaseModel base) {
        // Only errcode 0 counts as success here; any other code produces no message from this
        // method.
        if (base.getErrcode() == 0) {
            showToast("申请成功，请耐心等待审核结果");
        }
    }

    @Override
    public void onCitiesSelected(List<CityBean> data) {
        // The picker is dismissed and dropped so that the next region load in onCitiesLoaded
        // builds a fresh dialog seeded with this selection.
        cityPicker.dismiss();
        cityPicker = null;
        StringBuilder sb = new StringBuilder();
        // Ids are reset first so that a shorter selection cannot keep deeper ids from an earlier
        // one.
        this.provinceId = 0;
        this.cityId = 0;
        this.countyId = 0;
        this.townId = 0;
        cityList = new ArrayList<>();
        // Each named entry other than the 暂不选择 placeholder fills the next empty slot in the order
        // province, city, county, town. For example, ids 11 and 1101 followed by the placeholder
        // give provinceId 11, cityId 1101, and county and town 0, which submit rejects with the
        // region message.
        for (CityBean item : data) {
            if (item.getName() != null && !item.getName().equals("暂不选择")) {
                cityList.add(item);
                sb.append(item.getName());
                if (this.provinceId == 0) {
                    this.provinceId = item.getId();
                } else if (this.cityId == 0) {
                    this.cityId = item.getId();
                } else if (this.countyId == 0) {
                    this.countyId = item.getId();
                } else if (this.townId == 0) {
                    this.townId = item.getId();
                }
            }
        }
        tvCity.setText(sb.toString());
    }

    @Override
    public void onMerchantJsonLoaded(BaseModel<MerchantJsonBean> base) {
        // On errcode 0 the server record replaces merchantInfo, so any field that submit does not
        // set keeps its loaded value in the object passed to saveMerchant.
        if (base.getErrcode() == 0) {
            merchantInfo = base.getData();
            ctlTitleLayout.setRightVisibility(View.VISIBLE);
            // Status 0 to 3 labels the title's right side. Any other value leaves whatever text
            // was there but still makes it visible.
            switch (merchantInfo.getStatus()) {
                case 0:
                    ctlTitleLayout.setRightText("审核中");
                    break;
                case 1:
                    ctlTitleLayout.setRightText("已通过");
                    break;
                case 2:
                    ctlTitleLayout.setRightText("已拒绝");
                    break;
                case 3:
                    ctlTitleLayout.setRightText("已冻结");
                    break;
            }
            etCompanyName.setText(merchantInfo.getName());
            etName.setText(merchantInfo.getContactName());
            etMobile.setText(merchantInfo.getMobile());
            etProfile.setText(merchantInfo.getContent());
            this.categoryId = merchantInfo.getCategoryId();
            tvCategoryName.setText(merchantInfo.getCategoryName());
            this.provinceId = merchantInfo.getProvinceId();
            this.cityId = merchantInfo.getCityId();
            this.countyId = merchantInfo.getCountyId();
            this.townId = merchantInfo.getTownId();
            // The four names are joined without a separator, just as onCitiesSelected builds the
            // label from item names.
            tvCity.setText(merchantInfo.getProvinceName() + merchantInfo.getCityName() + merchantInfo.getCountyName() + merchantInfo.getTownName());
            etAddressDetail.setText(merchantInfo.getAddress());
            etLegalName.setText(merchantInfo.getIdCardName());
            etLegalCardNo.setText(merchantInfo.getIdCardNo());
            // Loaded URLs fill the photo slots, so submit passes without re-uploading images that
            // have not changed.
            licenceUrl = merchantInfo.getLicence();
            coverUrl = merchantInfo.getCoverUrl();
            idCardFrontUrl = merchantInfo.getIdCardFront();
            idCardBackUrl = merchantInfo.getIdCardBack();
            ImageLoader2.loadImage(Glide.with(context), ivUpdateBusinessImg, licenceUrl, 2131624101);
            ImageLoader2.loadImage(Glide.with(context), ivUpdateStoresImg, coverUrl, 2131624101);
            ImageLoader2.loadImage(Glide.with(context), ivUpdateFaceImg, idCardFrontUrl, 2131624101);
            ImageLoader2.loadImage(Glide.with(context), ivUpdateBehindImg, idCardBackUrl, 2131624101);
        }
    }

    @Override
    public void onCityPicked(int parentId) {
        // Called by the picker with the id of the chosen level; its children come back through
        // onCitiesLoaded.
        presenter.loadRegions(parentId);
    }

    @Override
    public void onCitiesLoaded(BaseModel<List<CityBean>> base) {
        // The first load, and the first after a completed selection, creates the dialog with the
        // previous selection. Later loads reuse it to show the next level.
        if (cityPicker == null) {
            cityPicker = new CityPickerDialog(this, base.getData(), cityList);
            cityPicker.setCallback(this);
            cityPicker.show();
        } else {
            cityPicker.showCities(base.getData());
            if (cityPicker != null && !cityPicker.isShowing()) {
                cityPicker.show();
            }
        }
    }

    @Override
    public void onLocalTreeLoaded(BaseModel<List<LocalTreeListBean>> base) {
        if (base.getErrcode() == 0) {
            // Names are shown in list order; the picker returns only the chosen text, not its
            // index.
            categoryList = base.getData();
            List<String> list = new ArrayList<>();
            for (LocalTreeListBean bean : categoryList) {
                list.add(bean.getName());
            }
            categoryPicker.show();
            categoryPicker.setItems(list);
            categoryPicker.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    tvCategoryName.setText(text);
                    tvCategoryName.setTextColor(Color.parseColor("#333333"));
                    // The id is found by name, so with duplicate names the last match wins, and a
                    // name with no match leaves the previous categoryId in place.
                    for (LocalTreeListBean item : categoryList) {
                        if (item.getName().equals(text)) {
                            categoryId = item.getId();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onQNTokenUploaded(BaseModel<QNTokenBean> base, String filePath) {
        if (base.getErrcode() == 0) {
            // Token and domain go to Prefs before the upload starts. A non-zero errcode skips both
            // the saving and the upload.
            Prefs.saveQNToken(base.getData().getToken());
            // 存储空间绑定的域名
            Prefs.saveUploadDomain(base.getData().getDomain());
            uploadImage(filePath);
        }
    }

    @OnClick({R.id.rl_category, R.id.rl_address, R.id.iv_update_business_img, R.id.iv_update_stores_img, R.id.iv_update_face_img,
            R.id.iv_update_behind_img, R.id.tv_agreement, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Dispatch is by view id; the binding routes all eight listened views here.
        switch (view.getId()) {
            case R.id.rl_category:
                presenter.loadCategories();
                break;
            case R.id.rl_address:
                // Region loading starts from parent id 1 as the top level.
                presenter.loadRegions(1);
                break;
            case R.id.iv_update_business_img:

                // uploadType must be set before the picker opens so that the eventual upload
                // success knows which slot to fill.
                uploadType = 0;
                openImagePicker();
                break;
            case R.id.iv_update_stores_img:

                uploadType = 1;
                openImagePicker();
                break;
            case R.id.iv_update_face_img:
                uploadType = 2;
                openImagePicker();
                break;
            case R.id.iv_update_behind_img:
                uploadType = 3;
                openImagePicker();
                break;
            case R.id.tv_agreement:
                break;
            case R.id.tv_submit:
                submitApplication();
                break;
        }
    }

    private void openImagePicker() {
        // The loading shown here is hidden by onActivityResult on cancel, or by the upload
        // callbacks. Single selection with compression means the result carries one compressed
        // path.
        showLoading();
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewEggs(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its toast. Each passing value
     * is written into merchantInfo before the next check, so a failed submit still leaves the
     * earlier values set on it. saveMerchant is reached only when every text field is filled,
     * categoryId is not -1, all four region ids are at least 1 and all four photo URLs are
     * present.
     */
    private void submitApplication() {
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            showToast("请输入店铺名称");
        } else {
            merchantInfo.setName(etCompanyName.getText().toString());
            if (TextUtils.isEmpty(etName.getText().toString())) {
                showToast("请输入联系人名称");
            } else {
                merchantInfo.setContactName(etName.getText().toString());
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    showToast("请输入店铺电话");
                } else {
                    merchantInfo.setMobile(etMobile.getText().toString());
                    if (TextUtils.isEmpty(etProfile.getText().toString())) {
                        showToast("请输入店铺简介");
                    } else {
                        merchantInfo.setContent(etProfile.getText().toString());
                        if (this.categoryId == -1) {
                            showToast("请选择店铺分类");
                        } else {
                            merchantInfo.setCategoryId(this.categoryId);
                            // All four levels are required; a selection that ends at county leaves
                            // townId at 0 and fails here.
                            if (this.provinceId >= 1 && this.cityId >= 1 && this.countyId >= 1 && this.townId >= 1) {
                                merchantInfo.setProvinceId(this.provinceId);
                                merchantInfo.setCityId(this.cityId);
                                merchantInfo.setCountyId(this.countyId);
                                merchantInfo.setTownId(this.townId);
                                if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
                                    showToast("请输入店铺详细地址");
                                } else {
                                    merchantInfo.setAddress(etAddressDetail.getText().toString());
                                    if (TextUtils.isEmpty(etLegalName.getText().toString())) {
                                        showToast("请输入法人姓名");
                                    } else {
                                        merchantInfo.setIdCardName(etLegalName.getText().toString());
                                        if (TextUtils.isEmpty(etLegalCardNo.getText().toString())) {
                                            showToast("请输入法人身份证号码");
                                        } else {
                                            merchantInfo.setIdCardNo(etLegalCardNo.getText().toString());
                                            if (TextUtils.isEmpty(licenceUrl)) {
                                                showToast("请上传营业执照");
                                            } else {
                                                merchantInfo.setLicence(licenceUrl);
                                                if (TextUtils.isEmpty(coverUrl)) {
                                                    showToast("请上传门店照片");
                                                } else {
                                                    merchantInfo.setCoverUrl(coverUrl);
                                                    if (TextUtils.isEmpty(idCardFrontUrl)) {
                                                        showToast("请上传身份证正面照");
                                                    } else {
                                                        merchantInfo.setIdCardFront(idCardFrontUrl);
                                                        if (TextUtils.isEmpty(idCardBackUrl)) {
                                                            showToast("请上传身份证反面照");
                                                        } else {
                                                            merchantInfo.setIdCardBack(idCardBackUrl);
                                                            presenter.saveMerchant(merchantInfo);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {

                                showToast("请选择地区");
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result; it only hides the loading indicator.
        if (resultCode == RESULT_OK) {
            //图片选择回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used, and its compressed path, not the original,
                // is what gets uploaded.
                List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                String path = selectedList.get(0).getCompressPath();
                // Loading stays visible here; the upload callbacks hide it once the token has
                // arrived and the upload ends.
                presenter.loadUploadToken(path);
            }
        } else {
            hideLoading();
        }
    }
}
