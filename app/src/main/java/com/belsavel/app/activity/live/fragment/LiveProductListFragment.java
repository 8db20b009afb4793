/*
 * Dialog that lists the goods of a live session. newInstance puts the anchor flag, live id and
 * history id into the arguments, and initViews reads them back with false and -1 as defaults.
 * onActivityCreated builds the adapter with the anchor flag and wires the recycler view to show
 * rl_empty when there are no rows. It then asks LiveGoodsPresenter to load the list when a live id
 * was given. The presenter answers through showGoodsList, which sets the count title and hands the
 * list to the adapter.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.LiveProductAdapter;
import com.belsavel.app.activity.live.presenter.LiveGoodsPresenter;
import com.belsavel.app.activity.live.view.GoodsListView;
import com.belsavel.app.base.BaseDialogFragment;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

import java.util.List;

public class LiveProductListFragment extends BaseDialogFragment<LiveGoodsPresenter> implements GoodsListView {

    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.rv_products)
    RecyclerViewEmptySupport rvProducts;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private LiveProductAdapter adapter;

    private boolean isAnchor = false;

    private int liveId;
    private int historyId;

    public static LiveProductListFragment newInstance(boolean isAnchor, int liveId, int historyId) {
        LiveProductListFragment fragment = new LiveProductListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putInt("liveId", liveId);
        args.putInt("historyId", historyId);
        fragment.setArguments(args);
        return fragment;
    }

    public LiveProductListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_product_list;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor", false);
            // -1 marks a missing id; onActivityCreated skips loading in that case.
            liveId = getArguments().getInt("liveId", -1);
            historyId = getArguments().getInt("historyId", -1);
        }
    }

    @Override
    protected LiveGoodsPresenter createPresenter() {
        return new LiveGoodsPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new LiveProductAdapter(context, isAnchor);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setEmptyView(rlEmpty);
        rvProducts.setAdapter(adapter);

        if (liveId != -1) {
            presenter.loadGoodsList(liveId, historyId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the dialog height at 353 dp, converted to pixels for this screen's density.
        dialogHeight = DensityUtils.dp2px(getContext(), 353);

    }


    @Override
    public void showGoodsList(List<HomeGoodsListBean> goodsBeanList) {
        // The title is only updated for a non-null list, so three items give "全部商品 (3)". The
        // adapter is handed the list even when it is null.
        if (goodsBeanList != null) {
            tvProductCount.setText(String.format("全部商品 (%s)", goodsBeanList.size()));
        }
        adapter.setItems(goodsBeanList);
    }
}
