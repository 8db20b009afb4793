/*
 * Runs the pay-a-store flow that follows a QR scan: the scanned text yields a pay code, the
 * presenter loads the store's cover and name, the user types an amount on a secure keyboard, and
 * hiding the keyboard submits the order. A successful submit opens ConfirmPayDialog, which calls
 * back into onPaymentResult to start a WeChat or Alipay charge through the presenter, and each
 * presenter reply returns through one of the PaymentView methods. Two fields carry state across
 * these steps: payCode, set in initData and read at submit, and confirmDialog, created on submit
 * and dismissed in onChargeDone, so that dismissal depends on a submit having opened the dialog
 * first.
 */
package com.belsavel.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belsavel.app.R;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belsavel.app.activity.presenter.ProductPresenter;
import com.belsavel.app.activity.view.PaymentView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.PayResult;
import com.belsavel.app.bean.PaymentCodeBean;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.SecureKeyboardHelper;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatusBarUtils3;
import com.belsavel.app.widget.MyKeyBoardView;

import java.util.List;
import java.util.Map;

public class ScanResultActivity extends BaseActivity<ProductPresenter> implements PaymentView, PaymentListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.keyboard_view)
    MyKeyBoardView keyboardView;
    /**
     * Raw text handed over in the "RESULT" intent extra.
     */
    private String scanResult;
    /**
     * Scanned text with the "FFYPayCode=" marker removed; it stays null when the marker is absent
     * or the user is sent to login.
     */
    private String payCode;

    /**
     * Kept so onChargeDone can close the dialog that onConfirmSubmitted opened.
     */
    private ConfirmPayDialog confirmDialog;
    private IWXAPI wxApi;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper and handleMessage runs there, letting the background Alipay thread
     * reach the UI through it. Only messages whose what is 1, the code startAlipay sends, are
     * handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success both buttons end this screen and every other ScanResultActivity
                    // on the activity stack.
                    DialogUtils.createChoiceDialog(ScanResultActivity.this, "",
                            "",
                            "", "", false, (dialog, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(ScanResultActivity.class);
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(ScanResultActivity.class);
                                dialog.dismiss();
                            }).show();

                } else {
                    // On any other status the first button only dismisses, leaving the user here,
                    // while the second finishes this screen and closes any ConfirmActivity.
                    DialogUtils.createChoiceDialog(ScanResultActivity.this, "",
                            "",
                            "", "", true, (dialog, which) -> {
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                finish();
                                ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                dialog.dismiss();
                            }).show();
                }
            }
        }
    };
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void startAlipay(String payParams) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread, and the result
        // map goes back through payHandler with what set to 1.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ScanResultActivity.this);
                Map<String, String> result = alipay.payV2(payParams, true);
                Log.i("", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> model) {
        // Only errcode 0 opens the dialog, and any other code leaves the screen unchanged; the
        // activity is set as callback so the dialog's choice reaches onPaymentResult or
        // onPaymentError.
        if (model.getErrcode() == 0) {
            confirmDialog = new ConfirmPayDialog(context, model.getData());
            confirmDialog.setPayCallback(this);
            confirmDialog.show();
        }
    }

    @Override
    public void onPaymentCodeLoaded(BaseModel<PaymentCodeBean> model) {
        if (model.getErrcode() == 0) {
            // Cover and store name are shown only for errcode 0.
            ImageLoader2.loadImageDefault(Glide.with(context), imgCover, model.getData().getCover());
            tvStoreName.setText(model.getData().getName());
        }
    }

    @Override
    public void onAliPayCharged(BaseModel<ALiPayBean> model) {
        if (model.getErrcode() == 0) {
            // Alipay starts only after the permission request succeeds; on denial the dialog's
            // first button opens this app's system settings page, and both buttons finish the
            // screen.
            PermissionHelper.request(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied(List<String> deniedList, List<String> foreverDeniedList) {
                    DialogUtils.createChoiceDialog(ScanResultActivity.this, "",
                            "",
                            "", "", true, (dialog, which) -> {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", getPackageName(), null)));
                                finish();
                            }, (dialog, which) -> finish()).show();
                }

                @Override
                public void onSuccess() {
                    startAlipay(model.getData().getPayParams());
                }
            });
        }
    }

    @Override
    public void onWeiXinCharged(BaseModel<WeiXinChargeBean> model) {
        if (model.getErrcode() == 0) {
            // Each server pay parameter is copied unchanged into the PayReq, and sendReq hands the
            // request to WeChat; no result is awaited in this method.
            wxApi = WXAPIFactory.createWXAPI(this, "", true);
            PayReq request = new PayReq();
            WeiXinChargeBean.PayParamsBean payParams = model.getData().getPayParams();
            request.appId = payParams.getAppid();
            request.partnerId = payParams.getPartnerid();
            request.prepayId = payParams.getPrepayid();
            request.nonceStr = payParams.getNoncestr();
            request.timeStamp = payParams.getTimestamp();
            request.packageValue = payParams.getPackageX();
            request.sign = payParams.getSign();
            wxApi.sendReq(request);
        }
    }

    @Override
    public void onChargeDone(BaseModel model) {
        // On errcode 0 the confirmation dialog is dismissed and every ScanActivity and
        // ScanResultActivity is closed, returning past the scanner.
        if (model.getErrcode() == 0) {
            showToast("");
            confirmDialog.dismiss();
            ActivityStack.getInstance().finishActivities(ScanActivity.class);
            ActivityStack.getInstance().finishActivities(ScanResultActivity.class);
        }
    }

    @Override
    public void initData() {
        // Only text containing the marker starts the flow; for "FFYPayCode=ABC", payCode becomes
        // "ABC", with every occurrence of the marker removed, not just a leading one. Without an
        // access token the method closes these screens and opens login before payCode is set.
        scanResult = getIntent().getStringExtra("RESULT");
        if (scanResult.contains("FFYPayCode=")) {
            if (!Prefs.hasAccessToken()) {
                ActivityStack.getInstance().finishActivities(ScanResultActivity.class);
                openActivity(LoginActivity.class);
                return;
            }
            payCode = scanResult.replace("FFYPayCode=", "");
            presenter.loadHomeProducts(payCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initMoneyInput, which reads tvTitle and editMoney.
        ButterKnife.bind(this);
        initMoneyInput();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void initMoneyInput() {
        StatusBarUtils3.setLightStatusBar(getWindow());
        tvTitle.setText("");
        SecureKeyboardHelper secureKeyboardHelper = new SecureKeyboardHelper(this);
        //隐藏键盘监听
        secureKeyboardHelper.setHideListener(new SecureKeyboardHelper.OnHideListener() {
            @Override
            public void onHide() {
                // An empty field only shows a toast; otherwise the text is sent as typed, together
                // with payCode, each time the keyboard hides.
                if (editMoney.length() == 0) {
                    showToast("金额不能为空");
                } else {
                    String money = "0.00";
                    try {
                        money = editMoney.getText().toString();
                    } catch (NumberFormatException nfe) {
                    }
                    presenter.submitOrder(payCode, money);
                }
            }
        });

        //安全键盘依附的输入框
        secureKeyboardHelper.attachEditText(editMoney);
        editMoney.setFocusable(true);
        editMoney.setFocusableInTouchMode(true);
        editMoney.requestFocus();
        // 小数点后最多保留两位
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: for "12.345" the length is 6 and the dot is at 2, so 6-1-2 = 3 > 2
                    // and the text becomes its first 5 characters, "12.34", with the cursor at the
                    // end. s is reassigned so the checks below see the cut text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editMoney.setText(s);
                        editMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editMoney.setText(s);
                    editMoney.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to "0", so typing "05"
                // leaves "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMoney.setText(s.subSequence(0, 1));
                        editMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    public void onPaymentError(int id, String name, String payWay) {
        // The dialog's id, name and pay method go to presenter.payProduct unchanged.
        presenter.payProduct(id, name, payWay);
    }

    @Override
    public void onPaymentResult(int storeId, int payToken, String packageName, double money) {
        // Only "WX_APP" and "ALIPAY_MOBILE" start a charge; any other package name does nothing.
        switch (packageName) {
            case "WX_APP":
                presenter.weiXinCharge(storeId, payToken, packageName, money);
                break;
            case "ALIPAY_MOBILE":
                presenter.aliPayCharge(storeId, payToken, packageName, money);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492950;
    }


}
