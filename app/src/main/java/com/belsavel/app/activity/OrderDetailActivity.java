/*
 * Shows one order's details. initData reads the order id from the intent and asks the
 * AddressPresenter to load it. onOrderDetailLoaded, the OrderDetailView callback, then fills in
 * the status, address, item list, expense list and time rows. onCreate binds the views and sets
 * the header title. A tap on back closes the screen, and a tap on the order row copies the order
 * number to the clipboard. orderNo is state shared between the load and the copy action: copying
 * does nothing until a successful load has supplied a non-empty number.
 */
package com.belsavel.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.AddressPresenter;
import com.belsavel.app.activity.view.OrderDetailView;
import com.belsavel.app.adapter.ConfirmItemAdapter;
import com.belsavel.app.adapter.OrderDetailMoneyAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.OrderDetailBean;

public class OrderDetailActivity extends BaseActivity<AddressPresenter> implements OrderDetailView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_information_name)
    TextView tvInformationName;
    @BindView(R.id.tv_information_time)
    TextView tvInformationTime;
    @BindView(R.id.express_information)
    LinearLayout expressInformation;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_mobile)
    TextView userMobile;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.rv)
    RecyclerView mRecycleView;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.creation_time)
    TextView creationTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;

    /**
     * Read from the intent in initData; it is null if the launcher passed no "orderId" extra.
     */
    private String orderId;
    /**
     * Set only when details load; the copy click checks it for empty before using it.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return 2131492938;

    }

    @Override
    protected void initData() {

        orderId = getIntent().getStringExtra("orderId");

        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void onOrderDetailLoaded(BaseModel<OrderDetailBean> data) {

        // Only errcode 0 updates the screen; any other code leaves the views untouched and shows
        // no message.
        if (data.getErrcode() == 0) {

            OrderDetailBean orderDetail = data.getData();

            // The status text is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            tvState.setText(Html.fromHtml(orderDetail.getOrderStatusText()));

            OrderDetailBean.AddressInfoBean addressInfo = orderDetail.getAddressInfo();

            userName.setText(addressInfo.getLeftText());
            userMobile.setText(addressInfo.getRightText());
            userAddress.setText(addressInfo.getBottomText());

            ConfirmItemAdapter adapter = new ConfirmItemAdapter(context);
            adapter.replaceItems(orderDetail.getItems());
            adapter.setEnabled(false);
            mRecycleView.setAdapter(adapter);
            // A one-column vertical staggered grid lays the items out as a plain list. Nested
            // scrolling and focus are turned off so the list does not scroll on its own or take
            // focus inside the outer layout.
            mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            mRecycleView.setHasFixedSize(true);
            mRecycleView.setNestedScrollingEnabled(false);
            mRecycleView.setFocusable(false);

            //支付详情
            BaseRecyclerAdapter<OrderDetailBean.ExpenseItemsBean> orderDetailMoneyAdapter = new OrderDetailMoneyAdapter(context);
            // Same list setup as the items, applied to the expense lines.
            orderDetailMoneyAdapter.replaceItems(orderDetail.getExpenseItems());
            rvMoney.setAdapter(orderDetailMoneyAdapter);
            rvMoney.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            rvMoney.setHasFixedSize(true);
            rvMoney.setNestedScrollingEnabled(false);
            rvMoney.setFocusable(false);

            // Stored in the field so the later copy action on tv_order can use it.
            orderNo = orderDetail.getOrderNo();
            // Each labelled row below follows one rule. A non-empty value is shown after its
            // label, wrapped in a grey font tag; a null or empty value hides the row. For example,
            // a null cancel time sets tvCancelTime to GONE. Nothing here makes a hidden row
            // visible again.
            if (!TextUtils.isEmpty(orderNo)) {

                tvOrderSn.setText(Html.fromHtml("订单编号：<font color = \"#8A8A8A\">" + orderNo + "</font>"));

            } else
                tvOrderSn.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(orderDetail.getCreateTime())) {

                creationTime.setText(Html.fromHtml("创建时间：<font color = \"#8A8A8A\">" + orderDetail.getCreateTime() + "</font>"));

            } else
                creationTime.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(orderDetail.getPayTime())) {

                tvOrderTime.setText(Html.fromHtml("支付时间：<font color = \"#8A8A8A\">" + orderDetail.getPayTime() + "</font>"));

            } else
                tvOrderTime.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(orderDetail.getShippingTime())) {

                tvSendTime.setText(Html.fromHtml("发货时间：<font color = \"#8A8A8A\">" + orderDetail.getShippingTime() + "</font>"));

            } else
                tvSendTime.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(orderDetail.getCompleteTime())) {

                tvSubmitTime.setText(Html.fromHtml("成交时间：<font color = \"#8A8A8A\">" + orderDetail.getCompleteTime() + "</font>"));

            } else
                tvSubmitTime.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(orderDetail.getCancelTime())) {

                tvCancelTime.setText(Html.fromHtml("取消时间：<font color = \"#8A8A8A\">" + orderDetail.getCancelTime() + "</font>"));

            } else
                tvCancelTime.setVisibility(View.GONE);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate, and the header title below relies on
        // commonHeadTitle already being bound.
        ButterKnife.bind(this);

        adaptStatusBar();

        commonHeadTitle.setText("订单详情");
    }

    @Override
    protected AddressPresenter createPresenter() {
        // The presenter is given this activity as its view.
        return new AddressPresenter(OrderDetailActivity.this);
    }

    @OnClick({R.id.back, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.tv_order:

                // Without a loaded order number the tap does nothing and shows no toast.
                if (TextUtils.isEmpty(orderNo))
                    break;
                // setText on this ClipboardManager puts the order number on the system clipboard
                // as plain text.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderNo);
                showToast("复制成功");

                break;
        }
    }
}
