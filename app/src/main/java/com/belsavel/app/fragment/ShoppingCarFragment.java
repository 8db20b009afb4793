/*
 * Shows the signed-in user's cart as one row per shop, each row holding a nested list of goods,
 * and keeps the bottom bar's total, count and select-all box in step with it. onResume asks the
 * presenter for the cart, and the load, update and delete results all come back through the
 * CartView callbacks into showCartData. showCartData rebuilds the outer list, copies every item's
 * cart id, quantity and selection into updateBean, and adds one section adapter. Checkbox and
 * count changes edit cartItem in place and then rebuild updateBean. Leaving edit mode, select-all
 * and submit send updateBean to updateCart, and batch deletes read the selected ids from it.
 * Submitting takes two steps: first an update, then, once it succeeds, buyGoods, whose result
 * opens ConfirmActivity.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.activity.ConfirmActivity;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.adapter.ShoppingCarItemAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.ShoppingCarDeleteBody;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.bean.ShoppingCarUpdateBean;
import com.belsavel.app.listener.ItemCheckListener;
import com.belsavel.app.fragment.presenter.ShoppingCartPresenter;
import com.belsavel.app.fragment.view.CartView;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The type argument ties the base class to the presenter made in createPresenter, and implementing
 * CartView is how that presenter hands results back.
 */
public class ShoppingCarFragment extends BaseFragment<ShoppingCartPresenter> implements CartView {

    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_to_collect)
    TextView tvToCollect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, after which every bound view field is
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Section adapters handed to delegateAdapter; initRecycler replaces the list on each
     * showCartData and addCartSection appends to it.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Passed unchanged as the last argument of every BaseDelegateAdapter built in addCartSection;
     * nothing in this class changes it.
     */
    int pageSize = 1;

    /**
     * The latest cart from a successful response, edited in place by local checkbox and count
     * changes; it stays null until the first load succeeds.
     */
    private ShoppingCarItem cartItem;

    /**
     * Overwritten on every section bind, so this and itemAdapter only point at the most recently
     * bound shop row.
     */
    private RecyclerView itemRecyclerView;

    private ShoppingCarItemAdapter itemAdapter;
    /**
     * Every nested adapter created while binding is appended here so the edit toggle can switch
     * all of them at once.
     */
    private ArrayList<ShoppingCarItemAdapter> itemAdapters = new ArrayList<>();

    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * A flat snapshot of cart id, quantity and selection for every item across all shops; it is
     * null before the first load and is rebuilt after each local change.
     */
    private ShoppingCarUpdateBean updateBean;

    /**
     * Set by the submit button so the next successful update response goes on to order
     * confirmation instead of redrawing the list. It is cleared there, or in showMessage when a
     * request fails.
     */
    private boolean pendingSubmit = false;


    /**
     * Comes from the "isShowBack" argument written by newInstance.
     */
    private boolean showBack=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the super call because it looks views up in the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        applyStatusBarPadding(flHead);

        tvTitle.setText("购物车");
        tvRightText.setText("编辑");
        // The HTML font tag colours only the amount, the same markup updateTotal uses later.
        tvTotalMoney.setText(Html.fromHtml("总计：" + "<font color=#D4000C>" + "¥0.00" + "</font>"));

        Glide.with(context);
        // Without arguments, for example when the fragment is not made through newInstance,
        // showBack stays false and the back icon is hidden.
        if (getArguments()!=null){
            showBack=getArguments().getBoolean("isShowBack",false);
        }
        if (showBack){
            back.setVisibility(View.VISIBLE);
        }else {
            back.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings; the binder throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded from the server each time the fragment
        // returns to the foreground; without a token the user only gets a prompt.
        if (Prefs.hasAccessToken()) {
            presenter.loadCart();
        } else {
            showToast("请先登录");
        }


    }

    @OnClick({R.id.tv_right_text, R.id.cb_select_all, R.id.tv_to_collect, R.id.tv_submit, R.id.tv_delete,R.id.back})
    public void onViewClicked(View view) {
        // Every button handled here, the back icon included, does nothing but show the login
        // prompt when there is no token.
        if (!Prefs.hasAccessToken()) {
            showToast("请先登录");
            return;
        }
        switch (view.getId()) {

            case R.id.back:
                getActivity().finish();

                break;
            case R.id.tv_right_text:
                // The header text itself holds the mode: the first label means not editing, and
                // showCartData resets it to that label after each response.
                if (tvRightText.getText().equals("编辑")) {
                    for (ShoppingCarItemAdapter adapter : itemAdapters) {
                        adapter.setEditMode(true);
                        adapter.notifyDataSetChanged();
                    }
                    tvRightText.setText("完成");
                    tvDelete.setVisibility(View.VISIBLE);
                    tvTotalMoney.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    for (ShoppingCarItemAdapter adapter : itemAdapters) {
                        adapter.setEditMode(false);
                        adapter.notifyDataSetChanged();
                    }
                    tvRightText.setText("编辑");
                    tvDelete.setVisibility(View.GONE);
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);

                    // Leaving edit mode sends the edited quantities and selections, unless there
                    // is nothing to send; pendingSubmit is false here, so the response redraws the
                    // list.
                    if (updateBean == null || updateBean.getItems().size()==0){
                        return;
                    }
                    presenter.updateCart(updateBean);
                }
                break;
            case R.id.cb_select_all:
                // Null until the first successful load.
                if (cartItem == null) {
                    return;
                }
                // Pushes the box's new checked state down to every shop and every item before the
                // snapshot is rebuilt.
                for (ShoppingCarItem.ListBean listBean : cartItem.getList()) {
                    listBean.setSelectAll(cbSelectAll.isChecked());
                    for (ShoppingCarItem.ListBean.ItemsBean itemsBean : listBean.getItems()) {
                        itemsBean.setSelected(cbSelectAll.isChecked());
                    }
                }

                // The snapshot must be rebuilt before the updateCart call below, or the server
                // would get the old selection.
                buildUpdateBean(cartItem);

                addCartSection(cartItem);

                // With no items in the cart the request is skipped; the select-all state has been
                // applied only to local data.
                if (updateBean.getItems().size()==0){
                    return;
                }
                presenter.updateCart(updateBean);
                break;
            case R.id.tv_to_collect:
                // On confirmation the selected items are removed with the move-to-favourites flag
                // set.
                DialogUtils.createChoiceDialog(context, "温馨提示", "确定要移动到收藏吗?",
                        "确定", "取消", false,
                        (dialog, which) -> {
                            // 移动到收藏夹
                            deleteCartItems(true);
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_delete:
                // Same flow as the favourites button, but the selected items are removed without
                // moving them.
                DialogUtils.createChoiceDialog(context, "温馨提示", "确定要删除地址吗?",
                        "确定", "取消", false,
                        (dialog, which) -> {
                            deleteCartItems(false);
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_submit:
                // Nothing is submitted for a missing or empty snapshot; otherwise the flag sends
                // the coming update response on to submitOrder.
                if (updateBean == null || updateBean.getItems().size()==0){
                    return;
                }
                pendingSubmit = true;
                presenter.updateCart(updateBean);
                break;
        }
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    public void onCartItemAdded(BaseModel<ShoppingCarItem> data) {
        // A non-zero errcode is ignored here, leaving the current list on screen.
        if (data.getErrcode() == 0) {
            showCartData(data);
        }
    }

    @Override
    public void showConfirmOrder(BaseModel<ConfirmBean> data) {
        if (data.getErrcode() == 0) {
            // The ConfirmBean travels as a JSON string under "confirm", together with a flag
            // marking the order as coming from the cart.
            Intent intent = new Intent(context, ConfirmActivity.class);
            intent.putExtra("confirm", new Gson().toJson(data.getData()));
            intent.putExtra("fromCar", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCartItemUpdated(BaseModel<ShoppingCarItem> data) {
        if (data.getErrcode() == 0) {

            // The flag is cleared before ordering, so later update responses go back to redrawing.
            if (pendingSubmit) {
                pendingSubmit = false;
                // 去提交订单
                submitOrder();
            } else {
                showCartData(data);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed request ends here, not in onCartItemUpdated, so a failed submit is forgotten.
        pendingSubmit = false;
        super.showMessage(msg);
    }

    @Override
    public void onCartItemDeleted(BaseModel<ShoppingCarItem> data) {
        if (data.getErrcode() == 0) {
            showCartData(data);
        }
    }


    /**
     * Each response replaces the whole outer list with a fresh adapter set and takes the header
     * and bottom bar out of edit mode.
     */
    private void showCartData(BaseModel<ShoppingCarItem> data) {
        initRecycler();
        tvRightText.setText("编辑");
        tvDelete.setVisibility(View.GONE);
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);

        cartItem = data.getData();
        // An empty cart adds a section with zero rows, so no bind runs updateTotal; the zero total
        // and count are therefore written here.
        if (cartItem.getList().size() == 0) {
            tvTotalMoney.setText(Html.fromHtml("总计：" + "<font color=#D4000C>" + "¥0.00" + "</font>"));
            tvSubmit.setText("结算(" + 0 + ")");
        }
        buildUpdateBean(cartItem);

        addCartSection(cartItem);

        // The section added by addCartSection reaches the screen only through this call.
        delegateAdapter.setAdapters(adapters);
    }


    /**
     * One LinearLayoutHelper section whose row count equals the number of shops, so each bind
     * position is a shop index into item.getList().
     */
    private void addCartSection(ShoppingCarItem item) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setItemCount(item.getList().size());
        helper.setDividerHeight(0);
        helper.setPaddingTop(0);

        BaseDelegateAdapter sectionAdapter = new BaseDelegateAdapter(context, helper, R.layout.section_shopping_car_title, item.getList().size(), pageSize) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CheckBox checkBox = holder.getView(R.id.cb_select);
                TextView tvTitle = holder.getView(R.id.tv_name);
                TextView tvItemTotal = holder.getView(R.id.tv_item_total);

                // Runs before the shop checkbox is read because it recomputes each shop's subtotal
                // and selectAll flag as well as the bottom bar.
                updateTotal();
                ShoppingCarItem.ListBean listBean = item.getList().get(position);


                checkBox.setChecked(listBean.isSelectAll());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs the box is already toggled, so isChecked gives
                        // the new state for every item in this shop.
                        for (ShoppingCarItem.ListBean.ItemsBean itemsBean : cartItem.getList().get(position).getItems()) {
                            itemsBean.setSelected(checkBox.isChecked());
                        }
                        // A selection change rebuilds the snapshot and triggers a rebind, which
                        // calls updateTotal again and refreshes the shop and select-all boxes.
                        buildUpdateBean(cartItem);
                        addCartSection(cartItem);
                        delegateAdapter.notifyDataSetChanged();
                    }
                });

                tvItemTotal.setText("小计：" + StringUtils.formatPrice(listBean.getItemTotalPrice()));
                tvTitle.setText(listBean.getName());
                itemRecyclerView = holder.getView(R.id.list_item);
                itemAdapter = new ShoppingCarItemAdapter(ShoppingCarFragment.this.context);
                itemAdapter.setCartListener(new ItemCheckListener() {
                    @Override
                    public void onCountDecreased(int positionGoodsCount, int total_, boolean isAllChecked) {
                        ShoppingCarItem.ListBean.ItemsBean item = cartItem.getList().get(position).getItems().get(positionGoodsCount);
                        cartItem.getList().get(position).getItems().get(positionGoodsCount).setGoodsCount(total_);
                        buildUpdateBean(cartItem);

                        updateTotal();

                        tvItemTotal.setText("小计：" + StringUtils.formatPrice(cartItem.getList().get(position).getItemTotalPrice()));
                    }

                    @Override
                    public void onCountIncreased(int positionGoodsCount, int total_, boolean isAllChecked) {
                        cartItem.getList().get(position).getItems().get(positionGoodsCount).setGoodsCount(total_);
                        buildUpdateBean(cartItem);

                        updateTotal();

                        tvItemTotal.setText("小计：" + StringUtils.formatPrice(cartItem.getList().get(position).getItemTotalPrice()));
                    }

                    @Override
                    public void onItemCheckChanged(int positionItemCount, boolean checked) {
                        // An item tick can change the shop box and the select-all box, so unlike a
                        // count change it leads to a full rebind.
                        cartItem.getList().get(position).getItems().get(positionItemCount).setSelected(checked);
                        buildUpdateBean(cartItem);
                        addCartSection(cartItem);
                        delegateAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onItemDelete(int cartId, boolean moveToFavorites) {
                        // A single-item delete from the nested adapter goes straight to the
                        // presenter with that one cart id, with no confirmation dialog.
                        ShoppingCarDeleteBody deleteBody = new ShoppingCarDeleteBody();
                        deleteBody.setMoveToFavorites(moveToFavorites);
                        ArrayList<Integer> cartIds = new ArrayList<>();
                        cartIds.add(cartId);
                        deleteBody.setCartIds(cartIds);

                        presenter.deleteCart(deleteBody);

                    }


                });
                itemAdapter.replaceItems(listBean.getItems());

                // A newly bound nested adapter takes the mode that the header label shows right
                // now.
                if (tvRightText.getText().equals("编辑")) {
                    itemAdapter.setEditMode(false);

                } else {
                    itemAdapter.setEditMode(true);
                }
                itemRecyclerView.setAdapter(itemAdapter);

                itemAdapters.add(itemAdapter);
                // Nested scrolling is turned off so the outer list does all the scrolling.
                itemRecyclerView.setLayoutManager(new LinearLayoutManager(ShoppingCarFragment.this.context));
                itemRecyclerView.setHasFixedSize(true);
                itemRecyclerView.setNestedScrollingEnabled(false);
                itemRecyclerView.setFocusable(false);

            }
        };

        adapters.add(sectionAdapter);
    }


    /**
     * Flattens all shops into one list, one entry per item; for example, shops holding 2 items and
     * 1 item give 3 entries, and an empty cart gives an empty list, which the submit and update
     * guards then reject.
     */
    private void buildUpdateBean(ShoppingCarItem cartItem) {
        updateBean = new ShoppingCarUpdateBean();
        List<ShoppingCarUpdateBean.ItemsBean> data = new ArrayList<>();
        for (ShoppingCarItem.ListBean listBean : cartItem.getList()) {

            ShoppingCarItem.ListBean listBean1 = new ShoppingCarItem.ListBean();
            listBean1.setSelectAll(listBean.isSelectAll());
            listBean1.setItemTotalPrice(listBean.getItemTotalPrice());
            for (ShoppingCarItem.ListBean.ItemsBean goods : listBean.getItems()) {

                ShoppingCarUpdateBean.ItemsBean itemsBean = new ShoppingCarUpdateBean.ItemsBean();
                itemsBean.setQuantity(goods.getGoodsCount());
                itemsBean.setCartId(goods.getId());
                itemsBean.setSelected(goods.isSelected());
                data.add(itemsBean);
            }
        }
        updateBean.setItems(data);
    }

    /**
     * 更新底部状态栏
     */
    private void updateTotal() {
        // Only selected items count: a shop with 2 × 10.00 selected and 1 × 5.00 unselected gets a
        // subtotal of 20.00, selectAll false and a count of 2, and the select-all box ends up
        // unchecked.
        double totalPrice = 0;
        int total = 0;

        boolean isTotalSelected = true;
        for (ShoppingCarItem.ListBean listBean : cartItem.getList()) {
            double itemTotalPrice = 0;
            // Starts at true, so a shop with no items counts as fully selected.
            boolean isItemSelected = true;
            for (ShoppingCarItem.ListBean.ItemsBean goods : listBean.getItems()) {
                if (goods.isSelected()) {
                    itemTotalPrice += goods.getGoodsCount() * goods.getShopPrice();
                    total += goods.getGoodsCount();

                } else {
                    isItemSelected = false;
                    isTotalSelected = false;
                }
            }
            listBean.setItemTotalPrice(itemTotalPrice);
            listBean.setSelectAll(isItemSelected);
            totalPrice = totalPrice + itemTotalPrice;
        }

        String totalPriceStr = StringUtils.formatPrice(totalPrice);
        tvTotalMoney.setText(Html.fromHtml("总计：" + "<font color=#D4000C>" + totalPriceStr + "</font>"));
        tvSubmit.setText("结算(" + total + ")");
        // setChecked does not fire the click listener, so setting the box here never re-enters
        // onViewClicked.
        cbSelectAll.setChecked(isTotalSelected);
    }

    private void initRecycler() {
        // A new list each time, so earlier sections are not carried into the new adapter.
        adapters = new LinkedList<>();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);


        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 recycled holders of view type 0 in the shared pool.
        recycledViewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    // 去提交订单
    private void submitOrder() {
        // Carries no item list and only sets fromCart; it relies on the selections and quantities
        // sent by the update that came before it.
        BuyGoodsBody buyGoodsBody = new BuyGoodsBody();
        buyGoodsBody.addressId = "";
        buyGoodsBody.couponId = "";
        buyGoodsBody.fromCart = true;
        presenter.buyGoods(buyGoodsBody);
    }

    /**
     * 删除购物车
     */
    private void deleteCartItems(boolean isCollect) {
        // Null before the first load, in which case there is nothing to delete.
        if (updateBean == null) {
            return;
        }
        ShoppingCarDeleteBody deleteBody = new ShoppingCarDeleteBody();
        deleteBody.setMoveToFavorites(isCollect);
        ArrayList<Integer> cartIds = new ArrayList<>();
        // Collects only the selected entries; if nothing is selected, an empty id list is still
        // sent.
        for (ShoppingCarUpdateBean.ItemsBean itemsBean : updateBean.getItems()) {
            if (itemsBean.isSelected()) {
                cartIds.add(itemsBean.getCartId());
            }
        }
        deleteBody.setCartIds(cartIds);

        presenter.deleteCart(deleteBody);
    }





    /**
     * The flag stored here is read back in onCreateView to show or hide the back icon.
     */
    public static ShoppingCarFragment newInstance(boolean isShowBack) {

        Bundle args = new Bundle();

        ShoppingCarFragment fragment = new ShoppingCarFragment();
        args.putBoolean("isShowBack",isShowBack);
        fragment.setArguments(args);
        return fragment;
    }
}
