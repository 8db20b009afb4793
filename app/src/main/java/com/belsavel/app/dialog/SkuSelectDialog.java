/*
 * Lets the user pick one item per spec row and a quantity for a product, in a full-width bottom
 * dialog. bindSku, which needs initViews to have run, loads the image and installs a SpecAdapter.
 * It also marks the first item of every row as selected and shows the summary text. The adapter
 * calls onSelect for each pick, and once every row has a pick the matching stock fills in specId,
 * price and remaining count. Buy-now and add-to-cart both go through a login check. Results leave
 * through CartListener: onCartChange for buy-now and onCartUpdate with a one-item body for
 * add-to-cart.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.app.R;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.adapter.SpecAdapter;
import com.belsavel.app.bean.GoodsDetailBean;
import com.belsavel.app.bean.ShopCarBody;
import com.belsavel.app.listener.CartListener;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品规格和数量的弹框
 */
public class SkuSelectDialog extends AnchoredDialog<SkuSelectDialog> implements SpecAdapter.SelectListener {

    private TextView buyNowView;
    private TextView addCartView;
    private ImageView minusView;
    private ImageView plusView;
    private TextView countView;
    private TextView priceView;
    private ImageView productImage;
    private TextView specHintView;
    private TextView stockView;
    // 规格列表
    private NoScrollListView specList;
    // 已选择的参数, 用于获取库存等信息
    private Map<Integer, Integer> selectedSpecs = new HashMap<>();
    // 当前sku
    private GoodsDetailBean.SkuBean selectedSku;
    /**
     * Id of the stock matched in onSelect. It stays 0 until every row has a pick.
     */
    private int specId;
    private CartListener cartListener;
    //选择的数量
    private int quantity = 1;

    public SkuSelectDialog(Context context, View animateView) {
        super(context, animateView, R.style.BottomDialogStyle);
    }

    @Override
    public void initViews() {
        setWidthRatio(1f);
        bindClick(R.id.iv_close);
        buyNowView = findView(R.id.tv_buy_now);
        addCartView = findView(R.id.tv_add_cart);
        minusView = findView(R.id.iv_minus);
        plusView = findView(R.id.iv_plus);
        countView = findView(R.id.tv_count);
        priceView = findView(R.id.tv_new_price);
        productImage = findView(R.id.iv_product);
        specHintView = findView(R.id.tv_spec_detail);
        stockView = findView(R.id.tv_productid);

        specHintView.setText("请选择规格");
        specList = findView(R.id.list_spec);

        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_buy_now:
                        // Buy-now checks only login and passes whatever specId and quantity
                        // currently hold.
                        if (checkLogin()) {
                            cartListener.onCartChange(specId,quantity);
                            dismiss();
                        }
                        break;
                    case R.id.tv_add_cart:
                        if (selectedSpecs.size() == 0) {
                            showToast("您还没有选择商品规格哦");
                        } else if (selectedSpecs.size() !=selectedSku.getSpecs().size()) {
                            showToast("您还没有选择全商品规格哦");
                        } else {
                            if (checkLogin()) {
                                addToCart();
                                dismiss();
                            }
                        }
                        break;
                    case R.id.iv_minus:
                        Log.d("===shopCarCount", quantity + "==shopCarCount");
                        if (quantity != 1) {
                            quantity--;
                            countView.setText("" + quantity);
                        }
                        break;
                    case R.id.iv_plus:
                        plusView.setEnabled(true);
                        // Plus increments without any bound in this dialog.
                        quantity++;
                        countView.setText("" + quantity);
                        break;
                }
            }
        };
        buyNowView.setOnClickListener(click);
        addCartView.setOnClickListener(click);
        minusView.setOnClickListener(click);
        plusView.setOnClickListener(click);
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    private void showToast(String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void bindSku(GoodsDetailBean.SkuBean sku, String productId) {
        this.selectedSku = sku;
        // The image source passed is productId, or an empty string when it is null or empty.
        ImageLoader2.loadImageDefault(com.bumptech.glide.Glide.with(context), productImage, TextUtils.isEmpty(productId) ? "" : productId);
        SpecAdapter specAdapter = new SpecAdapter(context,sku);
        specAdapter.setSelectListener(this);
        specList.setAdapter(specAdapter);
        // Must precede buildSelectedText, which reports the flagged items.
        selectFirstItems();
        specHintView.setText(buildSelectedText());
    }

    /**
     * 判断是否已经登录
     */
    private boolean checkLogin() {
        // Without an access token the user is sent to LoginActivity, and the caller's action is
        // abandoned.
        if (!Prefs.hasAccessToken()) {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void addToCart() {
        // The request carries a single item, the current specId with the chosen quantity.
        ShopCarBody requstBody = new ShopCarBody();
        ShopCarBody.ItemsBean itemsBean = new ShopCarBody.ItemsBean();
        itemsBean.setQuantity(quantity);
        itemsBean.setSpecId(specId);
        List<ShopCarBody.ItemsBean> items = new ArrayList<>();
        items.add(itemsBean);
        requstBody.setItems(items);
        if (!Prefs.hasAccessToken()) {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
        } else {
            cartListener.onCartUpdate(requstBody);
        }
    }

    /**
     * 默认为每个规格选择第一个元素
     */
    private void selectFirstItems() {
        // Rows with a null or empty item list are skipped.
        if (selectedSku != null && selectedSku.getSpecs() != null) {
            for (GoodsDetailBean.SkuBean.SpecsBean spec : selectedSku.getSpecs()) {
                List<GoodsDetailBean.SkuBean.SpecsBean.ItemsBean> items = spec.getItems();
                if (items != null && items.size() > 0) {
                    items.get(0).setSelected(true);
                }
            }
        }
    }

    /**
     * 设置已选择的参数
     */
    private String buildSelectedText() {
        StringBuilder sb = new StringBuilder();
        sb.append("已选：");
        // For each row only the first selected item is quoted. Example: picks "Red" and "XL" give
        // 已选："Red" "XL" . The method assumes selectedSku and its spec list are non-null.
        for (GoodsDetailBean.SkuBean.SpecsBean spec : selectedSku.getSpecs()) {
            List<GoodsDetailBean.SkuBean.SpecsBean.ItemsBean> items = spec.getItems();
            for (GoodsDetailBean.SkuBean.SpecsBean.ItemsBean item : items) {
                if (item.isSelected()) {
                    sb.append(String.format("\"%s\" ", item.getItem()));
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onViewClick(View view, int position) {
        if (R.id.iv_close == view.getId()) {
            if (null != clickListener) {
                clickListener.onAction(this, "SUBMIT");
            }
        }
    }

    @Override
    public void onSelect(int specIndex, int itemIndex) {
        List<GoodsDetailBean.SkuBean.SpecsBean> specs = selectedSku.getSpecs();
        Log.d("id",""+specs.get(specIndex).getItems().get(itemIndex).getId());
        // 记录当前行已选参数
        selectedSpecs.put(specIndex, specs.get(specIndex).getItems().get(itemIndex).getId());
        // 如果选择了所有的参数, 则获取库存和报价信息
        if (selectedSpecs.size() == specs.size()) {
            List<String> cs = new ArrayList<>();
            // Keys 0..size-1 all exist here because every key is a row index and the size equals
            // the row count. cs therefore lists the picked ids in row order.
            for (int j = 0; j < selectedSpecs.size(); j++) {
                cs.add(selectedSpecs.get(j) + "");
            }
            List<GoodsDetailBean.SkuBean.StocksBean> stocks = selectedSku.getStocks();
            for (int j = 0; j < stocks.size(); j++) {
                GoodsDetailBean.SkuBean.StocksBean stock = stocks.get(j);
                // A stock matches when the parts of its specKey, split on "_", include every
                // picked id. Example: picks 12 and 40 match a key "12_40". The loop does not stop
                // at a match, so the last matching stock wins.
                if (StringUtils.splitToList(stock.getSpecKey(), "_").containsAll(cs)) {
                    specId = stock.getId();
                    priceView.setText("¥" + StringUtils.formatDecimal(stock.getShopPrice()));
                    specHintView.setText(buildSelectedText());
                    stockView.setText(String.format("剩余%s件", stock.getStoreCount()));
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sku_select;
    }
}
