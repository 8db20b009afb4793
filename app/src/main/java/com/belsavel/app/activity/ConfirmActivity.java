/*
 * Lets the user review and pay for an order. initView parses a ConfirmBean from the "confirm"
 * intent extra and renders it. buildOrderBody turns that bean into the BuyGoodsBody that is sent
 * to the presenter, and also collects goodsKeys. Presenter replies arrive through the CouponView
 * callbacks: they refresh the bean, preselect a coupon and open ConfirmPayDialog. Depending on the
 * channel, a reply then starts Alipay on a worker thread or sends a WeChat PayReq. EventBus
 * address events keep both the shown address and the body in step.
 */
package com.belsavel.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belsavel.app.R;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.activity.presenter.BuyPresenter;
import com.belsavel.app.activity.view.CouponView;
import com.belsavel.app.adapter.ConfirmAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.AddressBean;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.GoodsBean;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.bean.PayResult;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.dialog.CouponSelectDialog;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.listener.ResultListener;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.PreciseMath;
import com.belsavel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view (CouponView) and as the pay dialog's PaymentListener, so server
 * replies and dialog choices both come back to this class.
 */
public class ConfirmActivity extends BaseActivity<BuyPresenter> implements CouponView, PaymentListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.confirm_order)
    LinearLayout confirmOrder;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.supplyconfitm_ll)
    LinearLayout supplyconfitmLl;
    @BindView(R.id.tv_coupons_count)
    TextView tvCouponsCount;
    @BindView(R.id.tv_coupons_des)
    TextView tvCouponsDes;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    private String confirmJson;
    /**
     * Current order data: parsed from the intent in initView and replaced by onConfirmLoaded;
     * buildOrderBody reads every field it sends from here.
     */
    ConfirmBean confirmBean;
    /**
     * Rebuilt from scratch by each buildOrderBody call, so a value written straight into it
     * survives only until the next rebuild.
     */
    private BuyGoodsBody buyGoodsBody;
    /**
     * Created in onConfirmResult; onChargeDone dismisses it, so that reply must come after a
     * successful confirm.
     */
    private ConfirmPayDialog submitDialog;

    /**
     * Id of the selected coupon, copied into each rebuilt body; it stays null while no coupon has
     * been loaded.
     */
    String couponId;
    private boolean fromCart;
    private IWXAPI wxApi;
    /**
     * Distinct "goodsId:specId:number" keys used to load usable coupons. It is never cleared, so a
     * key survives rebuilds even if its item later changes.
     */
    private List<String> goodsKeys = new ArrayList<>();
    /**
     * Amount shown as the total after the coupon is taken off; it is only set when a coupon list
     * arrives.
     */
    double payTotal;
    double couponMoney = 0;


    /**
     * payV2 waits for the Alipay flow to end, so it runs on a new thread. The result map is posted
     * as what=1 to payHandler, which was created on the main thread and shows the outcome dialog
     * there.
     */
    private void payByAlipay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(ConfirmActivity.this);
                Map<String, String> result = payTask.payV2(payInfo, true);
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

    /**
     * Each call makes a new body with one entry per goods item across all sections, in list order.
     * For goodsId 12, specId 3 and number 2, the key added to goodsKeys is "12:3:2", and a repeat
     * of that key is skipped.
     */
    final void buildOrderBody() {
        buyGoodsBody = new BuyGoodsBody();
        buyGoodsBody.addressId = confirmBean.getAddress().getAddressId() + "";
        buyGoodsBody.couponId = couponId;
        buyGoodsBody.fromCart = fromCart;
        List<BuyGoodsBody.Items> itemslist = new ArrayList<>();
        for (ConfirmBean.ListBean lb : confirmBean.getList()) {
            for (GoodsBean gb : lb.getItems()) {
                BuyGoodsBody.Items items = new BuyGoodsBody.Items();
                items.goodsId = gb.getGoodsId() + "";
                items.quantity = gb.getNumber();
                items.specId = gb.getSpecId();
                items.userNote = gb.getUserNote();
                itemslist.add(items);
                String key = gb.getGoodsId() + ":" + gb.getSpecId() + ":" + gb.getNumber();
                if (!goodsKeys.contains(key)) {
                    goodsKeys.add(key);
                }
            }
        }
        buyGoodsBody.itemsList = itemslist;
    }

    /**
     * A positive addressId means a real address is on file, so the contact and address are shown;
     * otherwise the empty label is shown and the address line is hidden.
     */
    private void showOrderInfo() {
        if (confirmBean.getAddress().getAddressId() > 0) {
            tvName.setText(confirmBean.getAddress().getContact());
            tvAddress.setText(confirmBean.getAddress().getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(confirmBean.getAddress().getEmptyLabel());
            tvAddress.setVisibility(View.GONE);
        }
        ConfirmAdapter mAdapter = new ConfirmAdapter(context);
        mAdapter.replaceItems(confirmBean.getList());
        // The adapter reports a note edit as section index a and item index b. The note is written
        // into the bean and the body is rebuilt, so the next confirm or pay request carries it.
        mAdapter.setListener(new ResultListener() {
            @Override
            public void onResult(int a, int b, String flag) {
                confirmBean.getList().get(a).getItems().get(b).setUserNote(flag);
                buildOrderBody();
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    /**
     * On success, opens the pay dialog with the confirm data and registers this activity as its
     * PaymentListener, so the dialog's choices come back through onPaymentResult and
     * onPaymentError.
     */
    @Override
    public void onConfirmResult(BaseModel<ConfirmSubmitBean> result) {
        if (result.getErrcode() == 0) {
            submitDialog = new ConfirmPayDialog(context, result.getData());
            submitDialog.onFocusHint(fromCart);
            submitDialog.setPayCallback(ConfirmActivity.this);
            submitDialog.show();
        }
    }

    /**
     * Alipay is started only once the permission helper reports success. On denial, the first
     * button opens this app's system settings page; both buttons finish the activity.
     */
    @Override
    public void onAliPayCharged(BaseModel<ALiPayBean> result) {
        if (result.getErrcode() == 0) {
            PermissionHelper.requestPermissions(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onSuccess() {
                    //带上支付的参数payStr
                    payByAlipay(result.getData().getPayParams());
                }

                @Override
                public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                    DialogUtils.createChoiceDialog(ConfirmActivity.this, "", "", "", "", true, (dialog, which) -> {
                        startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", android.net.Uri.fromParts("package", getPackageName(), null)));
                        finish();
                    }, (dialog, which) -> finish()).show();
                }
            });
        }
    }

    /**
     * The first coupon is preselected and marked. For a total of 100 and a coupon money of 10,
     * PreciseMath.subtractTruncated gives a payTotal of 90, shown in the total line. An empty list
     * or an error hides the coupon row and leaves the total as it was.
     */
    @Override
    public void onCouponsLoaded(BaseModel<PageResult<MyCouponsEntity>> result) {
        if (result.getErrcode() == 0) {
            List<MyCouponsEntity> couponsList = result.getData().getList();
            if (couponsList.size() != 0) {
                llCoupons.setVisibility(View.VISIBLE);
                tvCouponsCount.setText("" + couponsList.size() + "");
                // conditions is cast to int for display, so any fractional part is dropped from
                // the text.
                tvCouponsDes.setText("" + (int) couponsList.get(0).conditions + "" + couponsList.get(0).moneyDesc);
                couponMoney = couponsList.get(0).money;
                couponId = "" + couponsList.get(0).id;
                buildOrderBody(); // the order's body takes the coupon, whichever reply came first
                couponsList.get(0).flag = true;
                payTotal = PreciseMath.subtractTruncated(confirmBean.getTotalMoney(), couponMoney);
                tvCount.setText(Html.fromHtml("总计：<font color=#D4000C>" + StringUtils.formatDecimal(payTotal) + "</font>"));
                // The dialog gets the same list object, so selection flags it changes are seen by
                // selectCouponItem and later calls.
                tvCouponsDes.setOnClickListener(v -> {
                    CouponSelectDialog dialog = new CouponSelectDialog(this, couponsList);
                    dialog.setSelectListener(new CouponSelectListener(this, dialog, couponsList));
                    dialog.show();
                });
            } else {
                llCoupons.setVisibility(View.GONE);
            }
        } else {
            llCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * Each prepay field from the server is copied into the PayReq unchanged, and sendReq hands the
     * request to the WeChat app.
     */
    @Override
    public void onWeiXinCharged(BaseModel<WeiXinChargeBean> result) {
        if (result.getErrcode() == 0) {
            wxApi = WXAPIFactory.createWXAPI(this, "", true); // 传入context、wechatAppId
            PayReq payReq = new PayReq();
            WeiXinChargeBean.PayParamsBean payParams = result.getData().getPayParams();
            payReq.appId = payParams.getAppid();
            payReq.partnerId = payParams.getPartnerid();
            payReq.prepayId = payParams.getPrepayid();
            payReq.nonceStr = payParams.getNoncestr();
            payReq.timeStamp = payParams.getTimestamp();
            payReq.packageValue = payParams.getPackageX();
            payReq.sign = payParams.getSign();
            wxApi.sendReq(payReq);
        }
    }

    /**
     * Needs submitDialog to be non-null; ActivityStack then closes every ConfirmActivity instance,
     * after the order list has been opened.
     */
    @Override
    public void onChargeDone(BaseModel result) {
        if (result.getErrcode() == 0) {
            showToast("");
            submitDialog.dismiss();
            openActivity(OrderListActivity.class);
            ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
        }
    }

    /**
     * The server's bean replaces the one from the intent. The screen is redrawn and the body
     * rebuilt, while the couponId field is kept.
     */
    @Override
    public void onConfirmLoaded(BaseModel<ConfirmBean> result) {
        if (result.getErrcode() == 0) {
            confirmBean = result.getData();
            showOrderInfo();
            buildOrderBody();
        }
    }

    /**
     * buildOrderBody must run first: it fills goodsKeys for the coupon query and creates the body
     * that confirmGoods sends. It relies on confirmBean already being parsed by initView.
     */
    @Override
    protected void initData() {
        buildOrderBody();
        presenter.loadBuyItems(goodsKeys);
        presenter.confirmGoods(buyGoodsBody);
    }

    @Override
    protected void initView() {
        // Views must be bound before showOrderInfo writes to them.
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("");
        confirmJson = getIntent().getStringExtra("confirm");
        Gson gson = new Gson();
        confirmBean = gson.fromJson(confirmJson, ConfirmBean.class);
        fromCart = getIntent().getBooleanExtra("fromCar", false);
        showOrderInfo();
        // Registration here pairs with unregister in onDestroy; events are handled by
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(KeyValueHolder param) {
        Log.d("TAG", "onMessageEvent");
        if (param == null) {
            return;
        }
        switch (param.getKey()) {
            // Sends the current body again, so the server's reply refreshes the bean through
            // onConfirmLoaded.
            case "refreshAddress":
                presenter.confirmGoods(buyGoodsBody);
                break;
            case "changeAddress":
                // The event value must be an AddressBean.ListBean; any other type throws
                // ClassCastException on this cast.
                AddressBean.ListBean bean = (AddressBean.ListBean) param.getValue();
                if (bean != null) {
                    String name = String.format("", bean.getName(), StringUtils.maskPhone(bean.getMobile()));
                    String address = bean.getProvinceName() + bean.getCityName() + bean.getCountyName() + bean.getTownName() + bean.getDetails();
                    tvName.setText(name);
                    tvAddress.setText(address);
                    confirmBean.getAddress().setAddressId(bean.getId()); // a body rebuilt later keeps the picked address
                    // Also patched in place so that a pay tap before the next rebuild sends the
                    // new address.
                    buyGoodsBody.addressId = String.valueOf(bean.getId());
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Only what=1, as posted by payByAlipay, is handled; other messages are ignored.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // For status "9000", both buttons finish this screen and any other
                    // ConfirmActivity. For any other status, the first button only dismisses the
                    // dialog, so the user stays and can try again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DialogUtils.createChoiceDialog(ConfirmActivity.this, "", "", "", "", false,
                                (dialog, which) -> {
                                    finish();
                                    ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    finish();
                                    ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                    dialog.dismiss();
                                }).show();

                    } else {
                        DialogUtils.createChoiceDialog(ConfirmActivity.this, "", "", "", "", true,
                                (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                                    finish();
                                    ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                    dialog.dismiss();
                                }).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    protected BuyPresenter createPresenter() {
        // The presenter holds this activity as its view, and its replies come back to the
        // CouponView methods.
        return new BuyPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, R.id.address_ll,  R.id.tv_pay_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The "from" value tells AddressActivity that it was opened from an order; a picked
            // address returns as a "changeAddress" event.
            case R.id.address_ll:
                Bundle bundle = new Bundle();
                bundle.putString("from", "order");
                startActivity(AddressActivity.class, bundle);
                break;
            // Sends whatever body is current, including any address or coupon applied since the
            // last rebuild.
            case R.id.tv_pay_order:
                presenter.payGoods(buyGoodsBody);
                break;
        }
    }

    /**
     * Marks only the entry at index flag as selected. For flag 1 on three coupons, the flags
     * become false, true, false; an index outside the list clears every flag.
     */
    void selectCouponItem(List<MyCouponsEntity> couponsentity, int flag) {
        for (int i = 0; i < couponsentity.size(); i++) {
            if (i == flag) {
                couponsentity.get(i).flag = true;
            } else {
                couponsentity.get(i).flag = false;
            }
        }
    }

    /**
     * Forwards the dialog's error to the presenter unchanged.
     */
    @Override
    public void onPaymentError(int position, String message, String userId) {
        presenter.removeItem(position, message, userId);
    }

    /**
     * Dispatches on the channel string: "WX_APP" goes to updatePrice and "ALIPAY_MOBILE" goes to
     * addItem; any other channel is ignored.
     */
    @Override
    public void onPaymentResult(int sellerPosition, int payChannelPosition, String paychannel, double userId) {
        switch (paychannel) {
            case "WX_APP":
                presenter.updatePrice(sellerPosition, payChannelPosition, paychannel, userId);
                break;
            case "ALIPAY_MOBILE":
                presenter.addItem(sellerPosition, payChannelPosition, paychannel, userId);
                break;
        }
    }
}
