/*
 * Shows the coupons of one status as a paged list with pull-to-refresh and load-more, and switches
 * to an empty view when there are none. newInstance puts the status into the arguments,
 * onArgumentsReady reads it back, and it is passed both to the adapter and to every load. initData
 * asks for page 1, showCoupons merges each successful page into coupons, and showMessage is where
 * failures land.
 */
package com.belsavel.app.fragment;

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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.adapter.MyCouponsAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.fragment.presenter.StatisticsPresenter;
import com.belsavel.app.fragment.view.CouponListView;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.util.ArrayList;

public class MyCouponsFragment extends BaseFragment<StatisticsPresenter> implements CouponListView {

    @BindView(2131296534)
    ImageView imageView;
    @BindView(2131297069)
    TextView tvEmptyDes;
    @BindView(2131296850)
    RelativeLayout rlEmpty;
    @BindView(2131296875)
    RecyclerView mRecycleView;
    @BindView(2131296835)
    SmartRefreshLayout refreshLayout;
    /**
     * Page sent with the next load: 1 on refresh and in initData, one higher on each load-more
     * while hasMore is true.
     */
    private int page = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private int pageSize = 20;
    private boolean hasMore = true;
    /**
     * Every coupon shown so far; it outlives the view and is handed back to the new adapter in
     * initViews.
     */
    private ArrayList<MyCouponsEntity> coupons = new ArrayList<>();
    private MyCouponsAdapter couponAdapter;
    /**
     * Only the latest successful page; its size decides hasMore.
     */
    private ArrayList<MyCouponsEntity> pageCoupons = new ArrayList<>();
    /**
     * Taken from the arguments, and 0 when they have none.
     */
    private int status;
    Unbinder unbinder;

    /**
     * Runs after binding because it uses refreshLayout and mRecycleView; it creates a new adapter
     * each time the view is made.
     */
    private void initViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                presenter.loadStatistics(page, pageSize, status);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With no more pages it only shows a toast and closes both indicators so they do
                // not keep spinning.
                if (hasMore) {
                    page++;
                    presenter.loadStatistics(page, pageSize, status);
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        couponAdapter = new MyCouponsAdapter(context);
        mRecycleView.setAdapter(couponAdapter);
        couponAdapter.setStatus(status);

        //添加分割线
        if (mRecycleView.getItemDecorationCount() > 0)
            mRecycleView.removeItemDecorationAt(0);
        // Together with the removal above, this leaves a single 10 dp one-column decoration when
        // the view is rebuilt instead of adding another each time.
        if (mRecycleView.getItemDecorationCount() == 0) {
            int decorationMargin = DensityUtils.dp2px(context, 10.0F);
            GridMainItemDecoration gridMainItemDecoration = new GridMainItemDecoration(1, decorationMargin, true);
            mRecycleView.addItemDecoration(gridMainItemDecoration);
        }

        // Puts back rows already loaded, so a rebuilt view shows them before any new response
        // arrives.
        couponAdapter.replaceItems(coupons);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));

        mRecycleView.setFocusable(false);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        page = 1;
        presenter.loadStatistics(page, pageSize, status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showCoupons(BaseModel<PageResult<MyCouponsEntity>> model) {
        if (model.getErrcode() == 0) {
            if (page == 1) {
                coupons.clear();
            }
            pageCoupons.clear();
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                pageCoupons.addAll(model.getData().getList());

                coupons.addAll(pageCoupons);
            }
            couponAdapter.replaceItems(coupons);
            couponAdapter.notifyDataSetChanged();
            // An empty result on page 1 hides the refresh layout and shows the empty view with its
            // text instead.
            if (coupons != null && coupons.size() != 0) {
                couponAdapter.replaceItems(coupons);
                couponAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无优惠券信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            if (pageCoupons.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // Set only on success, so showMessage can restore page from it.
            shownPage = page;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }

    }

    /**
     * The status travels in the arguments under the key status, so it is still there when the
     * fragment is recreated.
     */
    public static MyCouponsFragment newInstance(int status) {
        MyCouponsFragment fragment = new MyCouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);
        status = args.getInt("status", 0);
    }

    @Override
    protected int getLayoutId() {
        return 2131492935;
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this);
    }

    /**
     * Example: shownPage is 1, load-more asks for page 2 and it fails; page returns to 1, so the
     * next load-more asks for 2 again.
     */
    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showCoupons: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        page = shownPage;
        // refreshLayout is null once onDestroyView has unbound the views.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
