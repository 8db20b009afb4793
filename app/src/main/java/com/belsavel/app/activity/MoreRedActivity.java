/*
 * Shows a paged, filterable list of items under the user's totals, and drives the open and payment
 * flows that start from it. Paging state lives in pageNo, shownPage and hasMore. Every load goes
 * through loadMoreRedList to the presenter, and the reply arrives in onMoreRedLoaded on success or
 * in showMessage on failure. An item's open control leads through onIndexSelected to loadMoreOpen.
 * The helper icon leads to loadMoreRedInfo, which either runs moreRedAction or collects text for
 * confirmOrder. A confirmed order opens ConfirmPayDialog, whose choice is charged through Alipay
 * on a worker thread or through the WeChat API.
 */
package com.belsavel.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belsavel.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.activity.presenter.OrderPresenter2;
import com.belsavel.app.activity.view.MoreRedView;
import com.belsavel.app.adapter.MoreRedListAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.MoreOpenBean;
import com.belsavel.app.bean.MoreRedBean;
import com.belsavel.app.bean.MoreRedInfoBean;
import com.belsavel.app.bean.MoreRedPageBean;
import com.belsavel.app.bean.PayResult;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.dialog.OpenRewardDialog;
import com.belsavel.app.dialog.RedPacketDialog;
import com.belsavel.app.dialog.WheelPickerDialog;
import com.belsavel.app.listener.IndexListener;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.listener.TextListener;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreRedActivity extends BaseActivity<OrderPresenter2> implements MoreRedView, IndexListener, TextListener, PaymentListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.tv_has_open_money)
    TextView tvHasOpenMoney;
    @BindView(R.id.tv_has_open)
    TextView tvHasOpen;
    @BindView(R.id.tv_no_open_money)
    TextView tvNoOpenMoney;
    @BindView(R.id.tv_no_open)
    TextView tvNoOpen;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.ll_money_type)
    LinearLayout llMoneyType;
    @BindView(R.id.tv_open_type)
    TextView tvOpenType;
    @BindView(R.id.ll_open_type)
    LinearLayout llOpenType;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.img_red_helper)
    ImageView imgRedHelper;
    /**
     * Created afresh in onWeiXinCharged for each charge, and null until the first one.
     */
    private IWXAPI wxApi;

    /**
     * The page asked for by the request in flight. It is set to 1 for any reload that should
     * replace the list, and raised by one for load-more.
     */
    private int pageNo = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Also the threshold in onMoreRedLoaded: a reply with fewer than 20 items is taken as the last
     * page.
     */
    private int pageSize = 20;
    /**
     * One map reused for every request. loadMoreRedList overwrites the filter entries before each
     * call, so the presenter always gets the current filter indexes.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    /**
     * Starts true so a load-more is allowed before any reply. After that it reflects whether the
     * last page came back full.
     */
    private boolean hasMore = true;

    private MoreRedListAdapter listAdapter;
    private RequestManager glideManager;
    //筛选弹窗
    private WheelPickerDialog typeSelectDialog;
    /**
     * Holds only the items of the latest reply and is cleared on every successful load.
     */
    private ArrayList<MoreRedPageBean> pageList = new ArrayList<>();
    /**
     * Holds all items shown so far, in order. Positions reported by the adapter are looked up
     * here, so it has to match the rows on screen.
     */
    private ArrayList<MoreRedPageBean> redList = new ArrayList<>();
    /**
     * Filled once by initFilterOptions with four money entries and three open entries. The shared
     * wheel dialog shows them.
     */
    private ArrayList<String> moneyTypes = new ArrayList<>();
    private ArrayList<String> openTypes = new ArrayList<>();

    /**
     * Created in onConfirmSubmitted and dismissed in onChargeDone, so a charge result assumes an
     * order was confirmed earlier in this activity.
     */
    private ConfirmPayDialog confirmDialog;
    /**
     * Filter values sent with every list request. The money filter starts at 0 and the open filter
     * at -1, the values set by the first branch of each confirm listener.
     */
    private int moneyTypeIndex = 0;
    private int openTypeIndex = -1;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may show
     * dialogs. startAliPay's worker thread sends it the Alipay result map with what set to 1, and
     * any other what is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // PayResult wraps the raw map that payV2 returned, and only its status decides
                // which dialog appears.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // In this branch both buttons end this screen and every MoreRedActivity on the
                // stack. In the other branch one button only closes the dialog, and the other ends
                // this screen and every ConfirmActivity on the stack.
                if (TextUtils.equals(resultStatus, "")) {
                    DialogUtils.createChoiceDialog(MoreRedActivity.this, "", "", "", "", false, (dialog, which) -> {
                        finish();
                        ActivityStack.getInstance().finishActivities(MoreRedActivity.class);
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        finish();
                        ActivityStack.getInstance().finishActivities(MoreRedActivity.class);
                        dialog.dismiss();
                    }).show();
                } else {
                    DialogUtils.createChoiceDialog(MoreRedActivity.this, "", "", "", "", false, (dialog, which) -> {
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

    @Override
    protected int getLayoutId() {
        return 2131492933;
    }

    @Override
    protected OrderPresenter2 createPresenter() {
        return new OrderPresenter2(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before the status bar padding and the title use
        // them. The filter lists and the adapter must exist before the first request, which is
        // made here because initData is empty.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        applyStatusBarPadding(llTitle);
        // Kept for the avatar load that runs on every successful list reply.
        glideManager = Glide.with(context);
        commonHeadTitle.setText("");
        typeSelectDialog = new WheelPickerDialog(context);
        initFilterOptions();
        initRefreshAndList();
        loadMoreRedList();
    }

    @OnClick({R.id.back, R.id.ll_money_type, R.id.ll_open_type, R.id.img_red_helper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_red_helper:
                // The reply in onMoreRedInfoLoaded decides between running the action directly and
                // asking for text.
                presenter.loadMoreRedInfo();
                break;
            case R.id.ll_money_type:
                // One WheelPickerDialog serves both filters, so each click sets its items and
                // replaces the confirm listener. The chosen value then goes to the filter that was
                // clicked.
                typeSelectDialog.show();
                typeSelectDialog.setItems(moneyTypes);
                typeSelectDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        tvMoneyType.setText(value);
                        if (value.equals("")) {
                            moneyTypeIndex = 0;
                        }
                        if (value.equals("")) {
                            moneyTypeIndex = 1;
                        }
                        if (value.equals("")) {
                            moneyTypeIndex = 2;
                        }
                        if (value.equals("")) {
                            moneyTypeIndex = 3;
                        }
                        // Reset to page 1 so that onMoreRedLoaded clears redList and the filtered
                        // result replaces the list instead of being appended.
                        pageNo = 1;
                        loadMoreRedList();
                    }
                });
                break;
            case R.id.ll_open_type:
                typeSelectDialog.show();
                typeSelectDialog.setItems(openTypes);
                typeSelectDialog.setOnConfirmListener(new WheelPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        tvOpenType.setText(value);
                        if (value.equals("")) {
                            openTypeIndex = -1;
                        }
                        if (value.equals("")) {
                            openTypeIndex = 0;
                        }
                        if (value.equals("")) {
                            openTypeIndex = 1;
                        }
                        // Same reset as the money filter, so a new open filter also starts from an
                        // empty list.
                        pageNo = 1;
                        loadMoreRedList();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 开启支付宝支付
     */
    private void startAliPay(String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread. The
        // result map is sent to payHandler because the dialogs it leads to must be shown on the
        // main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MoreRedActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("", result.toString());

                Message msg = new Message();
                // Must match the what value that payHandler checks, or the result is dropped.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The single entry point for list requests. It copies the current filters into requestParams
     * and asks for pageNo, so callers must set pageNo first.
     */
    private void loadMoreRedList() {
        requestParams.put("", moneyTypeIndex);
        requestParams.put("", openTypeIndex);
        presenter.loadMoreRed(pageNo, pageSize, requestParams);

    }

    /**
     * Called once from onCreate. A second call would append the entries again, doubling the
     * options in the wheel dialog.
     */
    private void initFilterOptions() {
        moneyTypes.add("");
        moneyTypes.add("");
        moneyTypes.add("");
        moneyTypes.add("");

        openTypes.add("");
        openTypes.add("");
        openTypes.add("");
    }

    private void initRefreshAndList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // Pull-to-refresh starts over at page 1. The indicator is stopped later in
                // onMoreRedLoaded or showMessage.
                pageNo = 1;
                loadMoreRedList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                // When there are no more pages no request is made, so both indicators are stopped
                // here; otherwise they would keep spinning.
                if (hasMore) {
                    pageNo++;
                    loadMoreRedList();
                } else {
                    showToast("");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        listAdapter = new MoreRedListAdapter(context);
        // A tap on an item's open control reports its position, which onIndexSelected looks up in
        // redList.
        listAdapter.setOpenListener(index -> onIndexSelected(index));
        mRecycleView.setAdapter(listAdapter);
        // Starts with the still-empty redList so the adapter has data before the first reply.
        listAdapter.replaceItems(redList);


        // A staggered grid with one span lays the items out as a single vertical column.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // A fixed size tells RecyclerView that adapter changes do not change its own size, so it
        // can skip relayout of itself.
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }


    @Override
    public void onMoreRedLoaded(BaseModel<MoreRedBean> bean) {
        // Only a zero errcode changes anything. Example: after pages 1 and 2 of 20 items each, a
        // load-more with pageNo 3 that returns 7 items appends them for 47 rows. It sets hasMore
        // to false because 7 < 20 and records shownPage as 3. A later pull with pageNo 1 clears
        // redList first.
        if (bean.getErrcode() == 0) {
            // The header totals are refreshed from every reply, load-more pages included.
            MoreRedBean.UserInfoBean userInfo = bean.getData().getUserInfo();
            ImageLoader2.loadImageDefault(glideManager, img, userInfo.getAvatar());
            tvTitle.setText(userInfo.getNickName());
            tvHasOpenMoney.setText(userInfo.getReceiveAmount() + "");
            tvHasOpen.setText(userInfo.getOpenLabel());
            tvNoOpenMoney.setText(userInfo.getIncomeQuota() + "");
            tvNoOpen.setText(userInfo.getIncomeQuotaLabel());

            // Page 1 means a fresh load from refresh, a filter change, an action or an opened
            // item, so the old rows are dropped. Later pages append.
            if (pageNo == 1) {
                redList.clear();
            }
            pageList.clear();
            MoreRedBean.PageInfoBean pageInfoBean = bean.getData().getPageInfo();
            // A null or empty page list adds nothing, but it still counts as a short page below
            // and so ends paging.
            if (pageInfoBean.getList() != null && pageInfoBean.getList().size() != 0) {
                pageList.addAll(pageInfoBean.getList());
                redList.addAll(pageList);
            }
            listAdapter.replaceItems(redList);
            listAdapter.notifyDataSetChanged();

            // While the list is empty, the empty view takes the refresh layout's place and hides
            // pull-to-refresh along with the list.
            if (redList == null || redList.size() == 0) {
                tvEmptyDes.setText("");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                listAdapter.replaceItems(redList);
                listAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }

            // A page of exactly pageSize items leaves hasMore true even when nothing follows. The
            // next load-more then returns an empty page and ends paging.
            if (pageList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only on success, so that showMessage can roll pageNo back to the last page
            // that actually loaded.
            shownPage = pageNo;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The request uses the item's id rather than its position, but the position must still be
        // valid in redList when the tap arrives.
        presenter.loadMoreOpen(redList.get(index).getId());
    }

    @Override
    public void onTextSubmit(String text) {
        // Reached from the RedPacketDialog callback. The text becomes the order confirmation
        // request, whose reply comes back in onConfirmSubmitted.
        presenter.confirmOrder(text);
    }

    @Override
    public void onMoreRedActionDone(BaseModel bean) {
        // A successful action may change any item, so the list reloads from page 1.
        if (bean.getErrcode() == 0) {
            pageNo = 1;
            loadMoreRedList();
        }
    }

    @Override
    public void onPaymentError(int errcode, String errmsg, String url) {
        presenter.payBill(errcode, errmsg, url);
    }

    @Override
    public void onPaymentResult(int orderId, int orderNo, String payType, double cardMoney) {
        // Each case matches the hash code first and then compares the exact string. Only the two
        // expected pay types start a charge; any other value, including one with a colliding hash,
        // does nothing.
        switch (payType.hashCode()) {
            case -1876796361:
                if (payType.equals("")) {
                    presenter.aliPayCharge(orderId, orderNo, payType, cardMoney);
                }
                break;
            case -1720066141:
                if (payType.equals("")) {
                    presenter.weiXinCharge(orderId, orderNo, payType, cardMoney);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAliPayCharged(BaseModel<ALiPayBean> bean) {
        if (bean.getErrcode() == 0) {
            // The Alipay order string is used only after PermissionHelper reports success. On
            // denial, both dialog buttons finish this screen, and the first also starts another
            // activity through an intent.
            PermissionHelper.request(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied(List<String> list, List<String> list1) {
                    DialogUtils.createChoiceDialog(MoreRedActivity.this, "", "", "", "", false, (dialog, which) -> {
                        startActivity(new Intent(""));
                        finish();
                    }, (dialog, which) -> finish()).show();
                }

                @Override
                public void onSuccess() {
                    startAliPay(bean.getData().getPayParams());
                }
            });
        }
    }

    @Override
    public void onWeiXinCharged(BaseModel<WeiXinChargeBean> bean) {
        // Every PayReq field is copied unchanged from the server's pay parameters, because the
        // signature covers them. sendReq hands the request to the WeChat app.
        if (bean.getErrcode() == 0) {
            //微信支付
            wxApi = WXAPIFactory.createWXAPI(this, "", true);
            PayReq request = new PayReq();
            WeiXinChargeBean.PayParamsBean payParamsBean = bean.getData().getPayParams();
            request.appId = payParamsBean.getAppid();//appid
            request.partnerId = payParamsBean.getPartnerid();//商户号
            request.prepayId = payParamsBean.getPrepayid();// 预支付交易会话ID
            request.nonceStr = payParamsBean.getNoncestr();//随机字符串
            request.timeStamp = payParamsBean.getTimestamp();//时间戳
            request.packageValue = payParamsBean.getPackageX();//扩展字段
            request.sign = payParamsBean.getSign();//签名
            wxApi.sendReq(request);
        }
    }

    @Override
    public void onMoreOpenLoaded(BaseModel<MoreOpenBean> bean) {
        // Shows the reward returned for the opened item and reloads from page 1 so the item's new
        // state appears. A null reply or a nonzero errcode does nothing.
        if (bean != null) {
            if (bean.getErrcode() == 0) {
                new OpenRewardDialog(context, bean.getData()).show();
                pageNo = 1;
                loadMoreRedList();
            }
        }
    }


    @Override
    public void onChargeDone(BaseModel bean) {
        // Relies on confirmDialog from onConfirmSubmitted. It is dismissed only when the charge
        // succeeds, so after a failure it stays open.
        if (bean.getErrcode() == 0) {
            showToast("");
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> bean) {
        if (bean.getErrcode() == 0) {
            // A new ConfirmPayDialog replaces the field each time, with this activity as the pay
            // callback. The user's choice therefore arrives in onPaymentResult or onPaymentError.
            confirmDialog = new ConfirmPayDialog(context, bean.getData());
            confirmDialog.setPayCallback(this);
            confirmDialog.show();
        }
    }

    @Override
    public void onMoreRedInfoLoaded(BaseModel<MoreRedInfoBean> moreRedInfoBeanBaseModel) {
        if (moreRedInfoBeanBaseModel.getErrcode() == 0) {
            // Without permissions, the user fills in RedPacketDialog, and its text goes through
            // onTextSubmit into the order and payment chain. With permissions, the action runs at
            // once and its reply reloads the list.
            if (!moreRedInfoBeanBaseModel.getData().isHasPermissions()) {
                RedPacketDialog dialog = new RedPacketDialog(context, moreRedInfoBeanBaseModel.getData());
                dialog.setCallback(new TextListener() {
                    @Override
                    public void onTextSubmit(String text) {
                        MoreRedActivity.this.onTextSubmit(text);
                    }
                });
                dialog.show();
            } else {
                presenter.moreRedAction();
            }
        }

    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onMoreRedLoaded: the page goes back to the one
        // that the list shows and both indicators stop.
        super.showMessage(msg);
        pageNo = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
