/*
 * Shows a month's bill summary and a paged list of bill entries, split into income and expense,
 * loaded through CouponPresenter and delivered back through the BillView callbacks. onCreate sets
 * year and month to today, requests the summary and page 1, then wires up the refresh layout and
 * adapter. Pull to refresh, the income and expense tabs and the date picker each reset pageIndex
 * to 1 before calling loadBills, while load-more advances it only while hasMore is true. showBills
 * merges each page into the shared bills list and records the page it reached, and showMessage
 * rolls pageIndex back after a failure.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.adapter.UserBillAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BillBean;
import com.belsavel.app.bean.BillDetailBean;
import com.belsavel.app.dialog.DatePickerDialog2;
import com.belsavel.app.fragment.presenter.CouponPresenter;
import com.belsavel.app.fragment.view.BillView;
import com.belsavel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AccountBooksActivity extends BaseActivity<CouponPresenter> implements BillView {
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_all_money_des)
    TextView tvAllMoneyDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_des)
    TextView tvMoneyDes;
    @BindView(R.id.tv_dikou)
    TextView tvDiKou;
    @BindView(R.id.tv_dikou_des)
    TextView tvDiKouDes;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_use)
    TextView tvUse;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;

    private DatePickerDialog2 dateDialog;
    /**
     * month runs from 1 to 12, converted from Calendar's zero-based MONTH.
     */
    private int year, month;

    /**
     * The 1-based index of the page being requested; showBills treats 1 as a fresh list.
     */
    private int pageIndex = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private int pageSize = 20;

    /**
     * Recomputed by each successful showBills from the size of the latest page.
     */
    private boolean hasMore = true;
    private UserBillAdapter billAdapter;

    /**
     * Sent with both the summary request and the bill requests.
     */
    private int billCategory = 21;
    private int billDirection = 1;//1表示收入，0表示支出

    /**
     * bills holds every page shown so far and backs the adapter; pageBills holds only the latest
     * page, whose size decides hasMore.
     */
    private ArrayList<BillBean.ListBean> bills = new ArrayList<>();
    private ArrayList<BillBean.ListBean> pageBills = new ArrayList<>();


    private void loadBills() {
        // Year and month go out as plain decimal strings, so March is sent as 3, not 03.
        presenter.loadBills(year + "", month + "", billCategory, billDirection, pageIndex, pageSize);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_book;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    private void initDateDialog() {
        // The dialog is built once and reused on later taps.
        if (dateDialog != null) {
            return;
        }
        dateDialog = new DatePickerDialog2(context);
        AccountBooksActivity controller = this;

        dateDialog.setOnDateSelectedListener((y, m) -> controller.onDateSelected(y, m));
    }

    /**
     * 初始化列表
     */
    private void initList() {


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageIndex = 1;
                loadBills();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With no more pages, the request is skipped and both indicators are stopped here,
                // since no showBills will arrive to stop them.
                if (hasMore) {
                    pageIndex += 1;
                    loadBills();
                } else {
                    showToast("");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

        });
        billAdapter = new UserBillAdapter(context);
        mRecycleView.setAdapter(billAdapter);
        // The adapter starts from the same bills list that showBills later fills.
        billAdapter.replaceItems(bills);

        //设置布局管理器
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }


    private void initDate() {
        commonHeadTitle.setText("");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
        presenter.loadAccountInfo(billCategory);
        loadBills();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();

        initDate();
        initList();
    }


    @OnClick({R.id.back, R.id.tv_time, R.id.tv_get, R.id.tv_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_time:
                if (dateDialog == null) {
                    initDateDialog();
                }
                dateDialog.show();
                break;
            case R.id.tv_get:
                // Switching to income resets to page 1, so the next showBills replaces the list
                // instead of appending to it; the tab colors mark which side is active.
                billDirection = 1;
                pageIndex = 1;
                tvGet.setTextColor(getResources().getColor(R.color.main_color));
                tvUse.setTextColor(getResources().getColor(R.color.text_black_5));
                loadBills();
                break;
            case R.id.tv_use:
                // The expense side gets the same reset, with billDirection 0.
                billDirection = 0;
                pageIndex = 1;
                tvGet.setTextColor(getResources().getColor(R.color.text_black_5));
                tvUse.setTextColor(getResources().getColor(R.color.main_color));
                loadBills();
                break;
        }
    }


    private void onDateSelected(int year, int month) {
        String raw = String.format(Locale.CHINA, "", year, month);
        Calendar now = Calendar.getInstance();
        // When the picked month is the current one, the first label is shown instead of the
        // formatted year and month.
        String text = (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1) ? "" : raw;
        tvTime.setText(text);
        this.year = year;
        this.month = month;
        // A new month starts again from page 1.
        pageIndex = 1;
        loadBills();
    }

    @Override
    public void showBillDetail(BaseModel<BillDetailBean> model) {
        // Summary fields change only on errcode 0; amounts pass through StringUtils.formatDecimal.
        if (model.getErrcode() == 0) {
            tvAllMoney.setText(StringUtils.formatDecimal(model.getData().getAmount()));
            tvAllMoneyDes.setText(model.getData().getDesc());
            tvMoney.setText(StringUtils.formatDecimal(model.getData().getIncomeAmount()));
            tvMoneyDes.setText(model.getData().getIncomeDesc());
            tvDiKou.setText(StringUtils.formatDecimal(model.getData().getExpendAmount()));
            tvDiKouDes.setText(model.getData().getExpendDesc());
        }
    }

    @Override
    public void showBills(BaseModel<BillBean> model) {
        if (model.getErrcode() == 0) {
            // Page 1 clears the accumulated list, and later pages append to it. With pageSize 20,
            // page 1 giving 20 entries and page 2 giving 7 leaves 27 in bills.
            if (pageIndex == 1)
                bills.clear();
            pageBills.clear();
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                pageBills.addAll(model.getData().getList());
                bills.addAll(pageBills);
            }
            billAdapter.replaceItems(bills);
            billAdapter.notifyDataSetChanged();

            // An empty result swaps the list for the empty-state view; a result with entries swaps
            // them back.
            if (bills == null || bills.size() == 0) {
                tvEmptyDes.setText("");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                billAdapter.replaceItems(bills);
                billAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            // A short page ends paging. A page of exactly 20 keeps hasMore true, so the next
            // load-more may return 0 entries, which then sets it false.
            if (pageBills.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only on success, so showMessage can roll back to it.
            shownPage = pageIndex;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showBills: the page goes back to the one that the
        // list shows and both indicators stop.
        super.showMessage(msg);
        // For example, a failed load-more for page 3 resets pageIndex from 3 to 2, so the next
        // load-more asks for page 3 again.
        pageIndex = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
