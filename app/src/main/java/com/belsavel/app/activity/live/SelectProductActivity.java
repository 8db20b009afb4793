/*
 * Lets the user pick cart products for a live session. initView has the presenter load the cart,
 * showCartItems fills the list, and taps toggle an item's selected flag. The confirm button
 * gathers the selected goods ids and submits them, and onCartCleared closes the screen when the
 * presenter reports the cart cleared.
 */
package com.belsavel.app.activity.live;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.LiveSelectProductAdapter;
import com.belsavel.app.activity.live.presenter.LiveProductPresenter;
import com.belsavel.app.activity.live.view.CartView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.postparam.SelectProductParams;
import com.belsavel.app.widget.RecyclerViewEmptySupport;
import com.belsavel.app.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class SelectProductActivity extends BaseActivity<LiveProductPresenter> implements CartView {

    @BindView(R.id.rvProducts)
    RecyclerViewEmptySupport rvProducts;
    @BindView(R.id.btnConfirm)
    SuperButton btnConfirm;

    private LiveSelectProductAdapter adapter;
    /**
     * Rebuilt from scratch on every confirm tap, so it never keeps ids from earlier taps.
     */
    private List<String> selectedGoodsIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        adapter = new LiveSelectProductAdapter(this);

        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setAdapter(adapter);
        adapter.setOnItemClickListener((pos, item) -> {
            ShoppingCarItem.ListBean.ItemsBean itemsBean = adapter.getItem(pos);
            // Selection lives on the item beans themselves, so collectSelectedGoodsIds can read it
            // back from the adapter's data list.
            if (itemsBean != null)
                itemsBean.setSelected(!itemsBean.isSelected());
            adapter.notifyItemChanged(pos);

        });

        btnConfirm.setOnClickListener(view -> {

            collectSelectedGoodsIds();
            // With nothing selected, a toast asks the user to pick products for the live session
            // and no request is sent.
            if (selectedGoodsIds == null || selectedGoodsIds.size() == 0) {
                Toast.makeText(context, "请选中要直播的商品", Toast.LENGTH_SHORT).show();
                return;
            }

            SelectProductParams productParams = new SelectProductParams();
            productParams.setGoodsIds(selectedGoodsIds);
            presenter.submitSelectedProducts(productParams);

        });
        presenter.loadShoppingCart();
    }

    @Override
    protected LiveProductPresenter createPresenter() {
        return new LiveProductPresenter(this);
    }

    @Override
    protected void initData() {

    }

    private void collectSelectedGoodsIds() {
        selectedGoodsIds = new ArrayList<>();
        List<ShoppingCarItem.ListBean.ItemsBean> items = adapter.getDataList();
        for (ShoppingCarItem.ListBean.ItemsBean item : items) {
            // Ids are compared as strings to drop duplicates: selected items with goods ids 5, 5
            // and 7 give "5" and "7", and an unselected item adds nothing.
            if (item.isSelected() && !selectedGoodsIds.contains(String.valueOf(item.getGoodsId()))) {
                selectedGoodsIds.add(String.valueOf(item.getGoodsId()));
            }
        }
    }

    @Override
    public void showCartItems(List<ShoppingCarItem.ListBean.ItemsBean> cartItems) {
        adapter.setDataList(cartItems);
    }

    @Override
    public void onCartCleared() {
        finish();
    }
}
