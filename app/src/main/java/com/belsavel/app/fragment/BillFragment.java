/*
 * Shows one account's bill summary and a paged list of bill entries for a chosen year and month,
 * split into income and expense tabs. initData records the current year and month, then asks the
 * CouponPresenter for the first page and for the summary; the presenter answers through showBills
 * and showBillDetail. Tab taps, the month picker, pull-to-refresh and load-more each change the
 * shared fields currentYear, currentMonth, billType or pageIndex and then call loadBills, which
 * sends all of them to the presenter. showBills either replaces or extends billList depending on
 * pageIndex, and hasMore, set from the size of the last page, gates further load-more requests.
 */
package com.belsavel.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.adapter.UserBillAdapter;
import com.belsavel.app.base.BaseFragment;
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

/**
 * 账单
 */
public class BillFragment extends BaseFragment<CouponPresenter> implements BillView {

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having bound the views first.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_diKou)
    TextView tvDiKou;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_money_des)
    TextView tvAllMoneyDes;
    @BindView(R.id.tv_money_des)
    TextView tvMoneyDes;
    @BindView(R.id.tv_diKou_des)
    TextView tvDiKouDes;

    /**
     * Created on the first tap of tv_time and reused on later taps.
     */
    private DatePickerDialog2 datePicker;

    /**
     * Holds the year sent to the presenter as a decimal string, together with currentMonth.
     */
    private int currentYear;
    /**
     * Month in the range 1 to 12, not Calendar's zero-based value.
     */
    private int currentMonth;

    private UserBillAdapter billAdapter;
    /**
     * 1-based page number; every change of filter resets it to 1 so that showBills clears billList
     * instead of appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Read only by the load-more listener and recomputed after each successful page.
     */
    private boolean hasMore = true;
    //总的账单集合
    private ArrayList<BillBean.ListBean> billList = new ArrayList<>();
    //当前加载到账单集合
    private ArrayList<BillBean.ListBean> pageBills = new ArrayList<>();

    //1:收入账单 0支出账单
    private int billType = 1;
    //查询账单类型
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        loadBills();
        //账单总信息
        presenter.loadAccountInfo(accountType);

    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_get, R.id.tv_use, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //1:收入账单 0支出账单
            case R.id.tv_get:
                // Switching tab restarts at page 1 so that showBills drops the entries of the
                // other type; the chosen tab text turns #DD2900 and the other goes back to
                // text_black_5.
                billType = 1;
                pageIndex = 1;
                tvGet.setTextColor(Color.parseColor("#DD2900"));
                tvUse.setTextColor(context.getResources().getColor(R.color.text_black_5));
                loadBills();
                break;
            case R.id.tv_use:
                billType = 0;
                pageIndex = 1;
                tvGet.setTextColor(context.getResources().getColor(R.color.text_black_5));
                tvUse.setTextColor(Color.parseColor("#DD2900"));
                loadBills();
                break;
            case R.id.tv_time:
                if (datePicker == null) {
                    initDatePicker();
                }
                datePicker.show();
                break;
        }
    }

    /**
     * 选择不同账单
     */
    private void loadBills() {
        //账单列表
        presenter.loadBills("" + currentYear, "" + currentMonth, accountType, billType, pageIndex, pageSize);
    }

    private void initDatePicker() {
        if (datePicker != null) {
            return;
        }
        datePicker = new DatePickerDialog2(context);
        datePicker.setOnDateSelectedListener(this::onDateSelected);
    }

    private void onDateSelected(int year, int month) {
        // Year, a dash, then a two-digit month, so month 3 appears as 03; the current month is
        // labelled 本月 instead.
        String date = String.format(Locale.CHINA, "%d-%02d", year, month);
        Calendar calendar = Calendar.getInstance();
        // Checks against the device clock at the moment of selection, with the same +1 month shift
        // as initData.
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1) {
            date = "本月";
        }
        tvTime.setText(date);
        currentYear = year;
        currentMonth = month;
        // A new month restarts paging, so the list is replaced rather than extended.
        pageIndex = 1;
        loadBills();
    }

    private void initRecyclerView() {
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reloads page 1 of the same month, type and account, which replaces the whole
                // list.
                pageIndex = 1;
                loadBills();
            }
        });
        //上啦加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With no more pages no request is sent, so showBills will not run and both
                // indicators are closed here instead.
                if (hasMore) {
                    // Advanced before the request, so showBills sees a value above 1 and appends.
                    pageIndex++;
                    loadBills();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        billAdapter = new UserBillAdapter(context);
        mRecycleView.setAdapter(billAdapter);
        // The adapter receives the same billList instance that showBills later fills.
        billAdapter.replaceItems(billList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    @Override
    public void showBillDetail(BaseModel<BillDetailBean> result) {
        // Updates only when errcode is 0; any other code leaves the previous figures on screen.
        if (result.getErrcode() == 0) {
            //账单总金额
            tvAllMoney.setText(StringUtils.formatDecimal(result.getData().getAmount()));
            tvAllMoneyDes.setText(result.getData().getDesc());
            //收入金额
            tvMoney.setText(StringUtils.formatDecimal(result.getData().getIncomeAmount()));
            tvMoneyDes.setText(result.getData().getIncomeDesc());
            //支出金额
            tvDiKou.setText(StringUtils.formatDecimal(result.getData().getExpendAmount()));
            tvDiKouDes.setText(result.getData().getExpendDesc());
        }
    }

    @Override
    public void showBills(BaseModel<BillBean> result) {
        // A non-zero errcode changes nothing here, including the refresh indicators.
        if (result.getErrcode() == 0) {
            // Page 1 means a fresh query, so earlier entries are dropped before the new page is
            // added.
            if (pageIndex == 1) {
                billList.clear();
            }
            // Holds only this response, so its size alone decides hasMore below.
            pageBills.clear();
            if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                pageBills.addAll(result.getData().getList());
                billList.addAll(pageBills);
            }
            billAdapter.replaceItems(billList);
            billAdapter.notifyDataSetChanged();

            //数据为空
            if (billList == null || billList.size() == 0) {
                tvEmptyDes.setText("暂无账单信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                billAdapter.replaceItems(billList);
                billAdapter.notifyDataSetChanged();
                //显示数据
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            //判断是否还有更多数据
            if (pageBills.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Both finish calls run whichever gesture started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * @param accountTypes 账单类型
     */
    public static BillFragment newInstance(int accountTypes) {
        // The account type is stored in the arguments Bundle under accountTypes and read back in
        // onArgumentsReady.
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("accountTypes", accountTypes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Falls back to 1 when the arguments hold no accountTypes entry.
        accountType = arguments.getInt("accountTypes", 1);
    }
}
