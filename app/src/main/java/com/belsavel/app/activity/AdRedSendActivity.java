/*
 * Builds the form where a user composes and pays for a red packet in one of two modes, chosen by
 * the "type" intent extra: mode 0 sends headline, images, category, amount and count, and mode 1
 * adds address, coordinates, range, sex and age limits. Picked images are compressed by
 * PictureSelector, the presenter then fetches an upload token, and each file goes through
 * QiniuUploader, whose keys gather in imageUrls for submitAd. A submit goes to the presenter, and
 * its onConfirmSubmitted reply opens ConfirmPayDialog with this activity as PaymentListener. The
 * charge callbacks either run PayTask on a worker thread, whose result comes back to the main
 * thread through payHandler, or send an IWXAPI PayReq. One shared WheelPickerDialog is re-armed on
 * every picker click, so initTypeViews must create it before any click.
 */
package com.belsavel.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belsavel.app.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.activity.presenter.PublishPresenter;
import com.belsavel.app.activity.view.AdRedPaymentView;
import com.belsavel.app.adapter.GridImageAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.AdSendJsonBean;
import com.belsavel.app.bean.AdredCategoryBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.PayResult;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadCallback;
import com.belsavel.app.upload.UploadUtils;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @类名: AdRedSendActivity
 * @描述 : 广告红包
 */
public class AdRedSendActivity extends BaseActivity<PublishPresenter> implements AdRedPaymentView, PaymentListener {
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.ed_evaluate)
    EditText edEvaluate;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.ll_ji_li)
    LinearLayout llJiLi;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * One dialog serves the range, category, sex and age pickers; each click replaces its items
     * and confirm listener, so a confirm only updates the field of the picker opened last.
     */
    private WheelPickerDialog pickerDialog;

    /**
     * Created in onConfirmSubmitted and dismissed in onChargeDone, so it stays null until the
     * presenter has accepted a submission.
     */
    private ConfirmPayDialog confirmDialog;

    private int themeId;
    private GridImageAdapter adapter;
    /**
     * The same list object goes to the adapter and to the gallery as preselection; a new pick
     * replaces the reference, and the adapter is handed the new list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); //用户选择的图片视频集
    private int mediaType = PictureMimeType.ofImage();//上传类型，这里只要图片
    private int maxSelectNum = 4;//最多可选的图片数量

    private int type;     // 0:粉丝红包  1:广告红包

    private ArrayList<String> rangeOptions = new ArrayList<>();  //发送范围

    private ArrayList<String> sexOptions = new ArrayList<>(); //限制性别

    private ArrayList<String> ageOptions = new ArrayList<>();  //限制年龄

    /**
     * Holds the urlKey passed to onUploadSuccess, not the complete URL; it is cleared on every new
     * pick, so it reflects only the latest selection.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();  //上传到七牛的文件链接
    /**
     * Set by any failed upload and reset with each new pick; submitAd stops while it is true.
     */
    private boolean imageUploadFailed; //本次所选图片是否有上传失败
    /**
     * Filled from the address screen's result and sent only in mode 1; null until an address is
     * picked.
     */
    private String latitude;
    private String longitude;
    /**
     * Both stay null until an age option is confirmed and are sent as strings in mode 1.
     */
    private String limitMinAge;
    private String limitMaxAge;
    private String range="";
    private String peopleCount="";
    private String money="";
    private String limitSex="";
    /**
     * Takes the first category's id when the list loads and follows the category picker
     * afterwards.
     */
    private int categoryId; //分类id

    private List<AdredCategoryBean> categories = new ArrayList<>();

    private IWXAPI wxApi;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can show dialogs although the message is sent from the payment
     * worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // payByAlipay sends what 1 with the result map from PayTask.payV2 as obj; any other
            // message is ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Both buttons end the flow: this screen finishes, and ActivityStack also
                    // finishes any other instance of this class.
                    DialogUtils.createChoiceDialog(AdRedSendActivity.this, "", "",
                            "", "", false, (dialog1, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(AdRedSendActivity.class);
                                dialog1.dismiss();
                            }, (dialog1, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(AdRedSendActivity.class);
                                dialog1.dismiss();
                            }).show();
                } else {
                    // On any other status, one button only dismisses so the user stays on the
                    // form, while the other finishes this screen and closes ConfirmActivity
                    // instances.
                    DialogUtils.createChoiceDialog(AdRedSendActivity.this, "", "",
                            "", "", false, (dialog12, which) -> {
                                dialog12.dismiss();
                            }, (dialog12, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                dialog12.dismiss();
                            }).show();
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return 2131492897;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave every field unchanged; data is
        // read only after this check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 100 is the one used when the address field starts
                // AdRedAddressActivity.
                case 100:
                    //1.选择地址带回的数据
                    latitude = data.getStringExtra("latitude");

                    longitude = data.getStringExtra("longitude");

                    String address = data.getStringExtra("address") + data.getStringExtra("addressDetail");

                    //2.显示地址
                    etAddress.setText(data.getStringExtra("address") + data.getStringExtra("addressDetail"));

                    break;
                // A new pick starts a fresh upload round: old keys and the failure flag are
                // cleared before presenter.uploadMedia, which later answers through
                // onQNTokenUploaded with these images.
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageUrls.clear();
                    imageUploadFailed = false;
                    presenter.uploadMedia(selectedMedia);
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter(this);
    }

    @Override
    public void onAliPayCharged(BaseModel<ALiPayBean> model) {
        // Only a zero errcode continues; any other reply is dropped here without a message.
        if (model.getErrcode() == 0) {
            // Payment starts only once the helper reports the permissions granted; on denial, one
            // dialog button opens this app's system settings page and the other just closes, and
            // both finish the activity.
            PermissionHelper.request(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onSuccess() {
                    payByAlipay(model.getData().getPayParams());
                }

                @Override
                public void onDenied(List<String> deniedPermissions, List<String> foreverDeniedPermissions) {
                    DialogUtils.createChoiceDialog(AdRedSendActivity.this, "", "",
                            "", "", false, (dialog1, which) -> {
                                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", android.net.Uri.fromParts("package", getPackageName(), null)));
                                finish();
                            }, (dialog1, which) -> {
                                finish();
                            }).show();
                }
            });
        }
    }

    @Override
    public void onWeiXinCharged(BaseModel<WeiXinChargeBean> model) {
        if (model.getErrcode() == 0) {
            // Each call builds a new IWXAPI and copies every field of the server's pay params into
            // the PayReq unchanged before sending it.
            wxApi = WXAPIFactory.createWXAPI(this, "", true);
            PayReq req = new PayReq();
            WeiXinChargeBean.PayParamsBean payParams = model.getData().getPayParams();
            req.appId = payParams.getAppid();
            req.partnerId = payParams.getPartnerid();
            req.prepayId = payParams.getPrepayid();
            req.nonceStr = payParams.getNoncestr();
            req.timeStamp = payParams.getTimestamp();
            req.packageValue = payParams.getPackageX();
            req.sign = payParams.getSign();
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onAdredCategoriesLoaded(BaseModel<List<AdredCategoryBean>> model) {
        if (model.getErrcode() == 0) {
            // Precondition: the list holds at least one item, since get(0) preselects the first
            // category's name and id.
            categories = model.getData();
            tvTag.setText(categories.get(0).getName());
            categoryId = categories.get(0).getId();
        }
    }

    @Override
    public void onChargeDone(BaseModel model) {
        if (model.getErrcode() == 0) {
            showToast("");
            // Closing confirmDialog here relies on onConfirmSubmitted having created it earlier in
            // the flow.
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onQNTokenUploaded(BaseModel<QNTokenBean> model, List<LocalMedia> images) {
        if (model.getErrcode() == 0) {
            // The token and domain are stored before any upload of this round starts.
            Prefs.saveQNToken(model.getData().getToken());
            Prefs.saveUploadDomain(model.getData().getDomain());
            // One upload per image, using the compressed file path, which exists because the
            // gallery is opened with compress(true).
            for (LocalMedia image : images) {
                uploadImage(image.getCompressPath());
            }
        }
    }

    @Override
    public void onAdredCategoriesUpdated(BaseModel<List<AdredCategoryBean>> model) {
        if (model.getErrcode() == 0) {
            categories = model.getData();
            tvTag.setText(categories.get(0).getName());
            categoryId = categories.get(0).getId();
        }
    }

    @Override
    public void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> model) {
        if (model.getErrcode() == 0) {
            // The dialog gets this activity as its PaymentListener, so payment outcomes come back
            // to onPaymentResult and onPaymentError.
            confirmDialog = new ConfirmPayDialog(context, model.getData());
            confirmDialog.setPayCallback(AdRedSendActivity.this);
            confirmDialog.show();
        }
    }

    private GridImageAdapter.OnAddPicClickListener addPicListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, with 1 to maxSelectNum picks and selectedMedia
            // preselected so earlier picks stay checked; the result returns to onActivityResult
            // under CHOOSE_REQUEST.
            PictureSelector.create(AdRedSendActivity.this)
                    .openGallery(mediaType)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .compress(true)
                    .synOrAsy(true)//同步true或异步false 压缩
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * 将图片文件存放到七牛云
     *
     * @param iamgePath
     */
    private void uploadImage(String iamgePath) {
        // The callbacks update shared state: success appends the key to imageUrls and failure sets
        // imageUploadFailed, so a round of N images can end with fewer than N keys.
        QiniuUploader.getInstance().uploadFile(iamgePath, new UploadCallback() {
            @Override
            public void onUploadSuccess(String completeUrl, ResponseInfo info, JSONObject response, String urlKey) {
                imageUrls.add(urlKey);
            }

            @Override
            public void onUploadFailure(String completeUrl, ResponseInfo info, JSONObject response) {
                imageUploadFailed = true;
            }

            @Override
            public void onComplete() {
                // Hands this same callback object to UploadUtils once the upload has finished,
                // whatever its outcome.
                UploadUtils.bindUploadCallback(this);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because every init step below touches bound views.
        ButterKnife.bind(this);
        adaptStatusBar();
        // Defaults to 0 when the extra is missing; initTypeViews, submitAd and onPaymentError all
        // branch on it.
        type = getIntent().getIntExtra("type", 0);
        initRecyclerView();
        initOptionLists();
        initTextWatchers();
        // Runs last and creates pickerDialog, which every picker click relies on.
        initTypeViews();
    }

    @OnClick({R.id.back, R.id.et_address, R.id.tv_range, R.id.tv_tag, R.id.tv_more, R.id.tv_sex
            , R.id.tv_age, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_range:
                // The dialog is shown first and then given its items and listener, the same order
                // as in the other pickers.
                pickerDialog.show();
                pickerDialog.setItems(rangeOptions);
                pickerDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String item) {
                        int hashCode = item.hashCode();
                        if (hashCode == 668309 && item.equals("")) {
                            range = "";
                        } else if (hashCode == 670106 && item.equals("")) {
                            range = "";
                        } else if (hashCode == 641342402 && item.equals("")) {
                            range = "10000";
                        } else {
                            // a label without a number of kilometres keeps the range held
                            range = item.replace("", "").isEmpty() ? range : Integer.parseInt(item.replace("", "")) * 1000 + "";
                        }
                        // Once the range value is worked out, the label is shown and its color
                        // darkened to mark that a value was chosen.
                        tvRange.setText(item);
                        tvRange.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    }
                });


                break;

            case R.id.tv_tag:

                // Names are gathered in list order; the confirm listener maps the chosen name back
                // to an id.
                List<String> categoryStrings = new ArrayList<>();
                for (AdredCategoryBean category : categories) {
                    categoryStrings.add(category.getName());
                }

                pickerDialog.show();
                pickerDialog.setItems(categoryStrings);
                pickerDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String item) {
                        tvTag.setText(item);
                        tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_333333));

                        // The loop does not stop at the first match, so with duplicate names the
                        // last matching category's id wins.
                        for (AdredCategoryBean category : categories) {
                            if (category.getName().equals(item)) {
                                categoryId = category.getId();
                            }
                        }
                    }
                });

                break;

            case R.id.tv_more:

                // Toggles llBottom between GONE and VISIBLE; any state other than GONE, INVISIBLE
                // included, hides it.
                if (llBottom.getVisibility() == View.GONE) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }

                break;

            case R.id.tv_sex:
                pickerDialog.show();
                pickerDialog.setItems(sexOptions);
                pickerDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String item) {
                        tvSex.setText(item);
                        // limitSex starts as the label itself and is then mapped to the value sent
                        // in mode 1.
                        limitSex = item;

                        if (item.equals("")) {
                            limitSex = "";
                        }

                        if (limitSex.equals("")) {
                            limitSex = "1";
                        }
                        if (limitSex.equals("")) {
                            limitSex = "0";
                        }

                        tvSex.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    }
                });
                break;

            case R.id.tv_age:
                pickerDialog.show();
                pickerDialog.setItems(ageOptions);
                pickerDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String item) {
                        // One option maps to the fixed span 0 to 200; every other label must hold
                        // both bounds joined by "——", e.g. "18——25" gives min "18" and max "25",
                        // and a label without the separator makes split()[1] throw.
                        if (item.equals("")) {
                            limitMinAge = "0";
                            limitMaxAge = "200";
                        } else {
                            limitMinAge = item.split("——")[0];
                            limitMaxAge = item.split("——")[1];
                        }
                        tvAge.setText(item);
                        tvAge.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    }
                });
                break;
            case R.id.tv_receive:
                // Validates the form and sends it through the presenter; see submitAd.
                submitAd();
                break;

            case R.id.et_address:
                // The chosen address returns to onActivityResult under request code 100.
                startActivityForResult(new Intent(context, AdRedAddressActivity.class), 100);
                break;
        }
    }

    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_address)
    TextView etAddress;

    /**
     * The watchers copy text into money and peopleCount, which submitAd reads instead of the
     * views.
     */
    private void initTextWatchers() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: in "12.345" the point sits at index 2 and three
                // digits follow, so the text is cut to subSequence(0, 5) = "12.34" and the cursor
                // moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // Blocks leading zeros: in "05" the second char is not ".", so the text is reset
                // to "0", while "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the view rather than s, so it sees any rewrite made in onTextChanged.
                money = etMoney.getText().toString();
            }
        });
        etPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String moneyStr = s.toString();
                // A lone "0" is cleared so the count cannot start with zero; any other text is
                // copied into peopleCount.
                if (s.toString().length() == 1 && moneyStr.equals("0")) {
                    s.clear();
                } else {
                    peopleCount = etPeople.getText().toString();
                }
            }
        });
    }


    //提交红包
    private void submitAd() {
        // Checks run in the order headline, upload failure, amount, count; the first failing one
        // shows a toast and returns before anything is sent.
        AdSendJsonBean bean = new AdSendJsonBean();

        String headLine = edEvaluate.getText().toString();
        if (TextUtils.isEmpty(headLine)) {
            showToast("");
            return;
        } else {
            bean.setContent(headLine);
        }

        if (imageUploadFailed) {
            showToast("图片上传失败，请重新选择图片");
            return;
        }
        // Sends whatever keys have arrived from the uploads so far.
        bean.setImageUrls(imageUrls);
        bean.setCategoryId(categoryId);


        // An entry such as "0.00" parses to 0 and is rejected just like an empty field.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            showToast("");
            return;
        } else {
            bean.setSendAmount(Double.parseDouble(money));
        }


        // The count is parsed as an int, and zero is rejected like an empty field.
        if (TextUtils.isEmpty(peopleCount) || Integer.parseInt(peopleCount) == 0) {
            showToast("");
            return;
        } else {
            bean.setSendCount(Integer.parseInt(peopleCount));
        }

        bean.setAverage(true);//默认平均分

        // Mode 0 sends only the common fields through submitAd; mode 1 adds location and targeting
        // and uses updateAd; any other type value sends nothing.
        switch (type) {
            case 0:
                presenter.submitAd(bean);
                break;
            case 1:
                bean.setAddress(etAddress.getText().toString());
                bean.setLatitude(latitude);
                bean.setLongitude(longitude);
                bean.setRegion(range);
                bean.setLimitSex(limitSex);
                bean.setLimitMinAge(limitMinAge);
                bean.setLimitMaxAge(limitMaxAge);
                presenter.updateAd(bean);
                break;
        }
    }

    /**
     * PayTask.payV2 blocks until the payment UI returns, so it runs on a new thread and hands its
     * result map to payHandler as message 1.
     */
    private void payByAlipay(String params) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AdRedSendActivity.this);
                Map<String, String> result = alipay.payV2(params, true);
                Log.i("", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The order of the items here is the order the wheel pickers show.
     */
    private void initOptionLists() {
        rangeOptions.add("");
        rangeOptions.add("");
        rangeOptions.add("");
        rangeOptions.add("");
        rangeOptions.add("");
        rangeOptions.add("");

        sexOptions.add("");
        sexOptions.add("");
        sexOptions.add("");


        ageOptions.add("");
        ageOptions.add("");
        ageOptions.add("");
        ageOptions.add("");
        ageOptions.add("");
        ageOptions.add("");
        ageOptions.add("");
    }

    private void initRecyclerView() {
        //选择样式
        themeId = 2131821098;
        // Four columns, matching imageSpanCount(4) in the gallery.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, addPicListener);
        adapter.setList(selectedMedia);
        // maxSelectNum caps both the adapter's add slot and the gallery pick.
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnPictureClickListener(new GridImageAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClick(int position, View v) {
                // A preview opens only for items whose pictureToVideo type is 1, at the tapped
                // position within selectedMedia.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int type = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (type == 1) {
                        PictureSelector.create(AdRedSendActivity.this).themeStyle(themeId).openExternalPreview(position, selectedMedia);
                    }
                }
            }
        });
        // With storage write granted, the picture selector's cache directory is deleted each time
        // the screen opens; a refusal only shows a toast and the form stays usable.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AdRedSendActivity.this);
                        } else {
                            Toast.makeText(AdRedSendActivity.this,
                                    getString(2131755163), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //初始化界面
    private void initTypeViews() {
        // Created before the type switch so every picker click finds it.
        pickerDialog = new WheelPickerDialog(context);
        // Mode 0 hides address, range and the extra block and shows llJiLi; mode 1 shows address,
        // range and the toggle, with the extra block hidden until toggled; each mode loads its own
        // data from the presenter.
        switch (type) {
            case 0:
                llAddress.setVisibility(View.GONE);
                llRange.setVisibility(View.GONE);
                llJiLi.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                tvTagName.setText("");
                commonHeadTitle.setText("发送粉丝红包");

                presenter.loadPublishDetail(3);
                break;
            case 1:
                llAddress.setVisibility(View.VISIBLE);
                llRange.setVisibility(View.VISIBLE);
                llJiLi.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvTagName.setText("");
                commonHeadTitle.setText("发送广告红包");

                presenter.loadTemplate(0);

                break;
        }
    }


    @Override
    public void onPaymentError(int localId, String remoteOrderNo, String message) {
        // Error reporting follows the mode: mode 0 goes through submitAdMedia, mode 1 through
        // cancelAd, each with the local id, remote order number and message.
        switch (type) {
            case 0:
                presenter.submitAdMedia(localId, remoteOrderNo, message);
                break;
            case 1:
                presenter.cancelAd(localId, remoteOrderNo, message);
                break;
        }
    }

    @Override
    public void onPaymentResult(int localId, int code, String remoteOrderNo, double amount) {
        // The branch is chosen by matching remoteOrderNo against the two channel strings; any
        // other value does nothing.
        switch (remoteOrderNo) {
            case "ALIPAY_MOBILE":
                presenter.createAdOrder(localId, code, remoteOrderNo, amount);
                break;
            case "WX_APP":
                presenter.updateAdOrder(localId, code, remoteOrderNo, amount);
                break;
        }
    }
}
