/*
 * Shows one status's orders as a paged list with pull-to-refresh and load-more, and handles row
 * actions: delete, cancel, confirm receipt, logistics and payment. Page requests go through the
 * presenter and come back in showOrder on success or showMessage on failure, which share pageNum,
 * shownPage, hasMore and the accumulated orders list. Paying a row runs a chain: onOrderItemAction
 * loads the wallet, showConfirmSubmit opens ConfirmPayDialog, and onPaymentResult asks the
 * presenter for an Alipay or WeChat order. The replies arrive in showAliPay or showWeixinPay.
 * Alipay runs on a worker thread and posts its result to payHandler, which shows the outcome
 * dialog.
 */
package com.belsavel.app.fragment;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.R;
import com.belsavel.app.activity.ConfirmActivity;
import com.belsavel.app.activity.LogisticsActivity;
import com.belsavel.app.adapter.OrderListAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.bean.PayResult;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.dialog.ConfirmPayDialog;
import com.belsavel.app.listener.OrderListener;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.fragment.presenter.OrderPresenter;
import com.belsavel.app.fragment.view.PaymentView;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the adapter's row-action listener and as the pay dialog's
 * callback, so every reply and click path ends in this one object.
 */
public class OrderListFragment extends BaseFragment<OrderPresenter> implements PaymentView, OrderListener, PaymentListener {

    @BindView(R.id.iv_empty)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.supply_order_ll)
    LinearLayout supplyOrderLl;
    Unbinder unbinder;
    /**
     * Read from the "status" argument, and 0 when the key is absent; it goes with every page
     * request, and in showPayError a status of 0 keeps the paid row instead of removing it.
     */
    private int status; // 订单状态
    /**
     * Set on each pay click and read later by onPaymentError, so it always holds the row of the
     * most recent pay click.
     */
    private int selectedPosition;   // 当前点击行号
    private IWXAPI wxApi;           // 微信支付
    /**
     * One-based; load-more raises it before the request is sent, and showMessage resets it to
     * shownPage if that request fails.
     */
    private int pageNum = 1;        // 页号
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * A reply with fewer rows than this marks the end of the list.
     */
    private int pageSize = 20;      // 分页
    /**
     * Rows of every page loaded so far, handed to the adapter; the positions used by remove calls
     * index into this list.
     */
    private ArrayList<OrderBean.ListBean> orders = new ArrayList<>();
    /**
     * Holds only the latest page's rows, so hasMore is judged on that page alone and not on the
     * running total.
     */
    private ArrayList<OrderBean.ListBean> pageOrders = new ArrayList<>();
    private boolean hasMore = true;
    private OrderListAdapter orderAdapter;
    /**
     * Null until showConfirmSubmit succeeds; showPayError dismisses it.
     */
    private ConfirmPayDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first because the next two calls use the bound views.
        unbinder = ButterKnife.bind(this, view);
        showEmptyHint();
        initRefreshAndRecycler();
        // Restarting at page 1 makes showOrder clear orders, so a recreated view does not append a
        // second copy of rows it already holds.
        this.pageNum = 1;
        loadOrders(this.status, this.pageNum, this.pageSize);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why showMessage checks refreshLayout
        // before using it.
        unbinder.unbind();
    }

    protected void initListeners() {

    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        // newInstance writes this same key, so a fragment made there gets its status here.
        this.status = bundle.getInt("status", 0);
    }

    private void showEmptyHint() {
        tvEmptyDes.setText("暂无订单信息");
    }

    /**
     * 刷新加载初始化
     */
    private void initRefreshAndRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Page 1 makes showOrder replace the list instead of appending to it.
                pageNum = 1;
                loadOrders(status, pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Once the last page is known, no request is sent, so the indicators are stopped
                // here because showOrder will not run.
                if (hasMore) {
                    // Example: with page 2 shown, this asks for page 3; if that fails, showMessage
                    // sets pageNum back to 2 and the next load-more asks for 3 again.
                    pageNum += 1;
                    loadOrders(status, pageNum, pageSize);
                } else {
                    showToast("");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        orderAdapter = new OrderListAdapter(context);
        orderAdapter.setActionListener(this);
        mRecycleView.setAdapter(orderAdapter);
        // Passes the existing rows, so a recreated view shows cached orders before the first reply
        // arrives.
        orderAdapter.replaceItems(orders);
        // Drops an earlier decoration so repeated setup never stacks spacing; after the removal
        // the count is 0 and a single 5 dp spacer is added below.
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        if (mRecycleView.getItemDecorationCount() == 0) {
            int spacingInPixels = DensityUtils.dp2px(context, 5.0F);
            GridMainItemDecoration itemDecoration = new GridMainItemDecoration(1, spacingInPixels, true);
            mRecycleView.addItemDecoration(itemDecoration);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }


    private void loadOrders(int status, int pageIndex, int pageSize) {
        // The reply comes back in showOrder, or in showMessage when the request fails.
        presenter.loadOrders(status, pageIndex, pageSize);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success both buttons only close the dialog.
                        AlertDialog.Builder dialog = DialogUtils.createChoiceDialog(context, "", "", "", "",
                                false, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                }, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
                        dialog.show();
                    } else {
                        // Any status other than the success one lands here, null included, and the
                        // second button also closes every ConfirmActivity on the activity stack.
                        AlertDialog.Builder dialog = DialogUtils.createChoiceDialog(context, "", "", "", "",
                                true, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                }, (dialogInterface, i) -> {
                                    ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
                                    dialogInterface.dismiss();
                                });
                        dialog.show();
                    }
                    break;
                }
            }
        }
    };


    private void startAlipayPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread started by each
        // call, and only the result map crosses back through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
    public void showConfirmSubmit(BaseModel<ConfirmSubmitBean> model) {
        // A nonzero errcode opens nothing; the dialog reports the chosen payment back to this
        // fragment through setPayCallback.
        if (model.getErrcode() == 0) {
            confirmDialog = new ConfirmPayDialog(context, model.getData());
            confirmDialog.setPayCallback(this);
            confirmDialog.show();
        }
    }

    @Override
    public void showOrder(BaseModel<OrderBean> model) {
        if (model.getErrcode() == 0) {
            // Page 1 replaces the list, and later pages append to it.
            if (pageNum == 1) {
                orders.clear();
            }
            pageOrders.clear();
            // A null or empty page adds nothing, but the code below still runs to update
            // visibility and hasMore.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                pageOrders.addAll(model.getData().getList());
                orders.addAll(pageOrders);
            }

            orderAdapter.replaceItems(orders);
            orderAdapter.notifyDataSetChanged();
            // With no rows, the empty hint replaces the list and the refresh layout is hidden.
            if (orders == null || orders.size() == 0) {
                tvEmptyDes.setText("暂无订单信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                orderAdapter.replaceItems(orders);
                orderAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            // Example: page 1 returns 20 rows, so orders holds 20 and hasMore stays true; page 2
            // returns 7, so orders holds 27 and hasMore turns false.
            if (pageOrders.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Records the page now on screen, for showMessage to fall back to.
            shownPage = pageNum;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showPayError(BaseModel obj, int position) {
        // On errcode 0 the dialog closes; status 0 only redraws the list, while any other status
        // drops the row at the position the presenter passes back.
        if (obj.getErrcode() == 0) {
            confirmDialog.dismiss();
            if (this.status == 0) {
                orderAdapter.notifyDataSetChanged();
            } else {
                // remove(int) shifts every later row up one place; position must lie inside
                // orders.
                orders.remove(position);
                if (orders == null || orders.size() == 0) {
                    tvEmptyDes.setText("暂无订单信息");
                    rlEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    orderAdapter.notifyItemRemoved(position);
                    orderAdapter.replaceItems(orders);
                    orderAdapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showOrderDeleted(BaseModel obj, int position) {
        // Removes the row at position and shows the empty hint if it was the last one, then shows
        // a toast.
        orders.remove(position);
        if (orders == null || orders.size() == 0) {
            tvEmptyDes.setText("暂无订单信息");
            rlEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            orderAdapter.notifyItemRemoved(position);
            orderAdapter.replaceItems(orders);
            orderAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
        showToast("");
    }

    @Override
    public void showWeixinPay(BaseModel<WeiXinChargeBean> obj) {
        if (obj.getErrcode() == 0) {
            // Copies each signed field from the server's payParams into a PayReq and hands it to
            // the WeChat app through sendReq.
            wxApi = WXAPIFactory.createWXAPI(getContext(), "", true);
            PayReq payReq = new PayReq();
            WeiXinChargeBean.PayParamsBean payParams = obj.getData().getPayParams();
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

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Puts status under the key that onArgumentsReady reads back.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showOrderCancel(BaseModel model, int position) {
        // Same removal pattern as a delete, followed by a confirmation toast.
        orders.remove(position);
        if (orders == null || orders.size() == 0) {
            tvEmptyDes.setText("暂无订单信息");
            rlEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            orderAdapter.notifyItemRemoved(position);
            orderAdapter.replaceItems(orders);
            orderAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
        showToast("取消订单成功");
    }

    @Override
    public void showOrderCompleted(BaseModel model, int position) {
        // The row is removed only on errcode 0.
        if (model.getErrcode() == 0) {
            orders.remove(position);
            if (orders == null || orders.size() == 0) {
                tvEmptyDes.setText("暂无订单信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                orderAdapter.notifyItemRemoved(position);
                orderAdapter.replaceItems(orders);
                orderAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            showToast("确认收货成功");
        }
    }

    @Override
    public void showAliPay(BaseModel<ALiPayBean> model) {
        if (model.getErrcode() == 0) {
            // Alipay starts only once the permission request succeeds; on denial, the first dialog
            // button opens this app's system settings page.
            PermissionHelper.request(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied(List<String> show, List<String> requestAsk) {
                    AlertDialog.Builder dialog = DialogUtils.createChoiceDialog(context, "", "", "", "",
                            true, (dialogInterface, i) -> {
                                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", context.getPackageName(), null)));
                                dialogInterface.dismiss();
                            }, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });
                    dialog.show();
                }

                @Override
                public void onSuccess() {
                    // The server's payParams string is the order info passed to payV2.
                    startAlipayPay(model.getData().getPayParams());
                }
            });

        }
    }

    @Override
    public void onDeleteOrder(int orderId, int position) {
        // Each row action passes its position, and the presenter's reply carries it back so the
        // matching row can be removed.
        presenter.deleteOrder(orderId, position);
    }

    @Override
    public void onCancelOrder(int orderId, int position) {
        presenter.cancelOrder(orderId, position);
    }

    @Override
    public void onShowLogistics(OrderBean.ListBean item) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        // The extra named number carries the shipping code, and shipping_code carries the shipping
        // status as text.
        intent.putExtra("number", item.getShippingCode());
        intent.putExtra("shipping_code", item.getShippingStatus() + "");
        intent.putExtra("shipping_name", item.getShippingName());
        startActivity(intent);
    }

    @Override
    public void onCompleteOrder(OrderBean.ListBean item, int position) {
        presenter.completeOrder(item.getId(), position);
    }

    @Override
    public void onOrderItemAction(OrderBean.ListBean item, int position) {
        // The position is stored before the wallet request because the later error path,
        // onPaymentError, needs it.
        this.selectedPosition = position;
        presenter.loadWallet(item.getId());
    }

    @Override
    public void onPaymentResult(int goodsId, int num, String payType, double passwd) {
        // ALIPAY_MOBILE goes to createOrder and WX_APP to submitOrder; any other pay type sends no
        // request.
        switch (payType) {
            case "ALIPAY_MOBILE":
                presenter.createOrder(goodsId, num, payType, passwd);
                break;
            case "WX_APP":
                presenter.submitOrder(goodsId, num, payType, passwd);
                break;
        }

    }

    @Override
    public void onPaymentError(int code, String msg, String result) {
        // Hands the presenter the last clicked row so its reply can target that row.
        presenter.loadByCode(code, msg, result, selectedPosition);
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showOrder: the page goes back to the one that the
        // list shows and both indicators stop.
        super.showMessage(msg);
        // Example: if the request for page 3 fails while page 2 is shown, pageNum goes from 3 back
        // to 2.
        pageNum = shownPage;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
