/*
 * Shows a two-column product grid in a RecyclerViewEmptySupport, without a presenter. initView
 * binds the views, creates the adapter and configures the grid; initData then fills the adapter
 * with twenty identical products built in code. initData depends on initView having run first,
 * because the adapter is only created there.
 */
package com.belsavel.app.activity.shop;

import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.activity.shop.adapter.EcoregionZoneAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LiveProductBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class EcoregionZoneActivity extends BaseActivity {

    private EcoregionZoneAdapter adapter;
    @BindView(R.id.rvProducts)
    RecyclerViewEmptySupport rvProducts;
    @BindView(R.id.sflRefresh)
    SmartRefreshLayout sflRefresh;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecoregion_zone;
    }

    @Override
    protected void initData() {
        List<LiveProductBean> list = new ArrayList<>();
        // Twenty items in two columns fill ten rows.
        for (int i = 0; i < 20; i++) {
            LiveProductBean bean = new LiveProductBean();
            bean.setName("2019新款羊毛大衣");
            bean.setShopPrice(299d);
            bean.setCoverUrl("http://static.shop.example/upload/20190807/1565167356339_800x800.jpg");
            list.add(bean);
        }
        adapter.setItems(list);
    }

    @Override
    protected void initView() {
        // Binding must come first, since rvProducts stays null until ButterKnife assigns it.
        ButterKnife.bind(this);
        adapter = new EcoregionZoneAdapter(context);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvProducts.setLayoutManager(manager);
        // The 10 dp spacing is converted to pixels, matched to the span count of 2 set on the
        // layout manager.
        rvProducts.addItemDecoration(new GridMainItemDecoration(2, DensityUtils.dp2px(context, 10.0F), false));
        rvProducts.setAdapter(adapter);
    }
}
