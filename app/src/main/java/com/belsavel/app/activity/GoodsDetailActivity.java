/*
 * Shows a product's detail page as one vertical RecyclerView built from vlayout sections, and
 * drives add-to-cart and direct purchase through ShopCarPresenter. onCreate binds the views and
 * creates the RecyclerView and an empty section list. initData asks the presenter to load the
 * goods, and onGoodsDetailLoaded then appends one sub-adapter per present section before handing
 * the list to the DelegateAdapter. The loaded model, goods id and cover URL are kept in fields
 * that the buttons and the spec dialog read later. Requests from the spec dialog go to the
 * presenter, whose replies show a sliding settle bar or open ConfirmActivity.
 */
package com.belsavel.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.ShopCarPresenter;
import com.belsavel.app.activity.view.GoodsDetailView;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.GoodsDetailBean;
import com.belsavel.app.bean.ShopCarBody;
import com.belsavel.app.dialog.BaseAnimDialog;
import com.belsavel.app.dialog.BaseDialog;
import com.belsavel.app.dialog.CouponListDialog;
import com.belsavel.app.dialog.DialogActionListener;
import com.belsavel.app.dialog.GuaranteeDialog;
import com.belsavel.app.dialog.SkuSelectDialog;
import com.belsavel.app.listener.CartListener;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.widget.flowlayout.FlowLayout;
import com.belsavel.app.widget.SuperButton;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<ShopCarPresenter> implements GoodsDetailView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_put_cart)
    SuperButton sbPutCart;
    @BindView(R.id.sb_buy)
    SuperButton sbBuy;
    @BindView(R.id.rl_go_settle)
    RelativeLayout rlGoSettle;
    @BindView(R.id.tv_settle)
    TextView tvSettle;

    /**
     * Holds the sections in display order. The add helpers fill it, and it goes to delegateAdapter
     * once all sections are added. setupRecyclerView creates it, so it is null until onCreate has
     * run.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    /**
     * Stays null until the details load; onViewClicked relies on this to ignore button taps that
     * come earlier.
     */
    private BaseModel<GoodsDetailBean> detailModel;
    /**
     * spanCount goes as colCount to every single-row section, and columnCount only to the detail
     * block list.
     */
    int  spanCount = 1;
    int  columnCount = 2;
    /**
     * Taken from the loaded goods, not from the intent; the coupon dialog and the direct purchase
     * body use it.
     */
    String goodsId;
    String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData() {
        // This local copy only feeds the load request; the goodsId field is filled later from the
        // loaded data.
        String goodsId = getIntent().getStringExtra("goodsId");
        presenter.loadShopCar(goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupRecyclerView, which uses mRecyclerView and tvSettle.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @OnClick({R.id.sb_put_cart, R.id.sb_buy, R.id.id_car_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons open the same spec dialog; the choice between adding to cart and buying
            // is made inside that dialog.
            case R.id.sb_put_cart:
            case R.id.sb_buy:
                // A tap that comes before the details have loaded does nothing.
                if (detailModel == null) {
                    break;
                }
                showSkuDialog(detailModel.getData().getSku());
                break;
            case R.id.id_car_back:
                finish();
                break;
        }
    }



    @Override
    public void onGoodsDetailLoaded(BaseModel<GoodsDetailBean> data) {
        // The numeric id becomes a String by concatenation, e.g. 1024 becomes "1024".
        goodsId = data.getData().getId() + "";
        coverUrl = data.getData().getCoverUrl();
        detailModel = data;
        // Sections are added in display order. Banner and product info are always present.
        // Coupons, guarantees and spec appear only when they have tags or stocks. The detail
        // blocks come last.
        addBannerAdapter(data.getData().getImages());
        addProductInfo(data.getData());
        // The null check comes first so getTags is never called on a missing section; an empty tag
        // list also leaves the section out.
        if (data.getData().getCouponInfo() != null && data.getData().getCouponInfo().getTags().size() != 0) {
            addCouponAdapter(data.getData().getCouponInfo());
        }
        if (data.getData().getGuaranteeInfo() != null && data.getData().getGuaranteeInfo().getTags().size() != 0) {
            addGuaranteeAdapter(data.getData().getGuaranteeInfo());
        }
        if (data.getData().getSku() != null && data.getData().getSku().getStocks().size() != 0) {
            addSkuAdapter(data.getData().getSku());
        }
        addDetailAdapter(data.getData().getDetail());

        // Each call appends to the existing list, so adapters added by an earlier call stay ahead
        // of the new ones.
        delegateAdapter.setAdapters(adapters);
    }


    /**
     * 顶部轮播
     */
    private void addBannerAdapter(List list) {
        // A single row; the banner reads the image list again on every bind.
        BannerAdapter bannerAdapter = new BannerAdapter(this, context, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.layout_banner, 1, spanCount, list);
        adapters.add(bannerAdapter);
    }


    /**
     * 商品详细
     */
    private void addProductInfo(GoodsDetailBean goodsDetail) {
        // A one-row section bound from the captured goodsDetail, so every rebind shows the values
        // as loaded.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(context, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.layout_product_info, 1, spanCount) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView title = ((TextView) holder.getView(R.id.tv_goods_name));
                TextView subTitle = ((TextView) holder.getView(R.id.tv_sub_title));
                TextView price = ((TextView) holder.getView(R.id.tv_price));
                TextView tag = ((TextView) holder.getView(R.id.tv_tag));
                TextView sold = ((TextView) holder.getView(R.id.tv_sold));

                title.setText(goodsDetail.getName());
                subTitle.setText(goodsDetail.getProfile());
                // The subtitle collapses when the profile is blank, so no empty gap is left.
                subTitle.setVisibility(StringUtils.isBlank(goodsDetail.getProfile())?View.GONE:View.VISIBLE);
                // The sales count gets a unit suffix, and the price a ¥ prefix around the digits
                // that StringUtils.formatDecimal produces.
                sold.setText(goodsDetail.getSalesCount()+"件");
                price.setText("¥" + StringUtils.formatDecimal(goodsDetail.getShopPrice()));
            }
        };
        adapters.add(adapter);
    }

    private void addSkuAdapter(GoodsDetailBean.SkuBean sku) {
        SkuAdapter skuAdapter = new SkuAdapter(this, context, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.layout_confirm_stock, 1, spanCount, sku);
        adapters.add(skuAdapter);
    }
    /**
     * 添加优惠券
     */
    private void addCouponAdapter(GoodsDetailBean.CouponInfoBean couponInfo) {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(context, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.layout_coupons_info, 1, spanCount) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout couponInfo1 = ((RelativeLayout) holder.getView(R.id.rv_coupons));
                TextView tvCouponTitle = ((TextView) holder.getView(R.id.tv_coupon_title));
                // The holder view is cast to FlowLayout, so the layout must use that type for this
                // id.
                ViewGroup flowLayout = (FlowLayout) holder.getView(R.id.fl_tag_container);
                List<GoodsDetailBean.CouponInfoBean.TagsBean> tags = couponInfo.getTags();
                tvCouponTitle.setText(couponInfo.getTitle());
                // Old tags are cleared first because a recycled holder still holds the tags from
                // its last bind; without this they would repeat on each rebind.
                flowLayout.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    GoodsDetailBean.CouponInfoBean.TagsBean tagsBean = tags.get(i);
                    // Each tag's colour string reaches Color.parseColor in createTag, which throws
                    // IllegalArgumentException for a value it cannot parse.
                    TextView textView = createTag(tagsBean.getText(), tagsBean.getColor());
                    flowLayout.addView(textView);
                }

                couponInfo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Coupons need a signed-in user; without an access token the tap opens
                        // LoginActivity instead of the dialog.
                        if (Prefs.hasAccessToken()) {
                            BaseDialog<CouponListDialog> dialog = new CouponListDialog(GoodsDetailActivity.this.context, goodsId,
                                    findViewById(android.R.id.content));
                            // Any action the dialog reports just dismisses it.
                            dialog.setListener(new DialogActionListener() {
                                @Override
                                public void onAction(Dialog dialog, String what) {
                                    dialog.dismiss();
                                }
                            });
                            CouponListDialog couponListDialog = (CouponListDialog) dialog;
                            couponListDialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        } else {
                            openActivity(LoginActivity.class);
                        }

                    }
                });
            }
        };
        adapters.add(adapter);
    }

    /**
     * 添加保证
     */
    private void addGuaranteeAdapter(GoodsDetailBean.GuaranteeInfoBean guaranteeInfo) {
        BaseDelegateAdapter guaranteesAdapter = new BaseDelegateAdapter(context, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.layout_guarantees_info, 1, spanCount) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout rvGuaranteeInfo = ((RelativeLayout) holder.getView(R.id.rv_guarantee_info));
                TextView tvGuaranteeTitle = ((TextView) holder.getView(R.id.tv_title));
                TextView tvContent = ((TextView) holder.getView(R.id.tv_hint));

                tvGuaranteeTitle.setText(guaranteeInfo.getTitle());
                StringBuilder sb = new StringBuilder();
                // Tags are joined with no separator, e.g. ["A", "B"] shows as "AB".
                for (String line : guaranteeInfo.getTags()) {
                    sb.append(line);
                }
                tvContent.setText(sb.toString());
                rvGuaranteeInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog and fills it with the same guarantee info
                        // shown in the row.
                        GuaranteeDialog guaranteeDialog = new GuaranteeDialog(GoodsDetailActivity.this,
                                findViewById(android.R.id.content));
                        guaranteeDialog.bindGuarantee(guaranteeInfo);
                        guaranteeDialog.show();
                    }
                });
            }

        };
        adapters.add(guaranteesAdapter);
    }


    /**
     * 商品详细
     */
    private void addDetailAdapter(List<GoodsDetailBean.DetailBean> detail) {
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        // The helper's item count and the adapter's count both equal detail.size(), one row per
        // detail block; an empty list gives a section with no rows.
        layoutHelper.setItemCount(detail.size());
        layoutHelper.setDividerHeight(0);
        layoutHelper.setPaddingTop(0);

        BaseDelegateAdapter adapter = new BaseDelegateAdapter(context, layoutHelper, R.layout.layout_product_detail, detail.size(), columnCount) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout llTitle = ((LinearLayout) holder.getView(R.id.ll_title));
                ImageView ivGoodsImage = ((ImageView) holder.getView(R.id.iv_image));
                TextView tvGoodsTitle = ((TextView) holder.getView(R.id.tv_title));
                TextView tvContent = ((TextView) holder.getView(R.id.tv_hint));

                // position indexes detail directly, which holds because this section's rows map
                // one to one onto the list.
                GoodsDetailBean.DetailBean detailBean = detail.get(position);
                // Each case sets the visibility of all four views because holders are reused
                // across block types. A type not listed changes no view, and a null type makes the
                // String switch throw NullPointerException.
                switch (detailBean.getType()) {
                    // Certificate and image blocks render the same way: one image sized from that
                    // block's own width and height.
                    case "certificate":
                        ivGoodsImage.setVisibility(View.VISIBLE);
                        tvGoodsTitle.setVisibility(View.GONE);
                        llTitle.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        GoodsDetailBean.DetailBean.CertificateBean certificate = detailBean.getCertificate();
                        loadImage(ivGoodsImage, certificate.getImage(), certificate.getWidth(), certificate.getHeight());
                        break;
                    case "image":
                        ivGoodsImage.setVisibility(View.VISIBLE);
                        tvGoodsTitle.setVisibility(View.GONE);
                        llTitle.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        GoodsDetailBean.DetailBean.ImageBean image = detailBean.getImage();
                        loadImage(ivGoodsImage, image.getImage(), image.getWidth(), image.getHeight());
                        break;
                    // title and sub_title differ only in which bean supplies the text.
                    case "title":
                        ivGoodsImage.setVisibility(View.GONE);
                        llTitle.setVisibility(View.VISIBLE);
                        tvGoodsTitle.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                        tvGoodsTitle.setText(detailBean.getTitle().getTitle());
                        break;
                    case "sub_title":
                        ivGoodsImage.setVisibility(View.GONE);
                        tvGoodsTitle.setVisibility(View.VISIBLE);
                        llTitle.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                        tvGoodsTitle.setText(detailBean.getSub_title().getTitle());
                        break;
                    case "hint":
                        ivGoodsImage.setVisibility(View.GONE);
                        tvGoodsTitle.setVisibility(View.GONE);
                        llTitle.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        setHintText(detailBean.getHint(),tvContent);
                        break;
                }

            }
        };
        adapters.add(adapter);
    }



    @Override
    public void onGoodsActionDone(BaseModel model) {
        // errcode 0 means success: the settle bar slides in and is slid out again 2000 ms later.
        // Any other code shows the reply's errmsg.
        if (model.getErrcode() == 0) {
            showSettleBar();
            // The Handler is created on the main thread, so hideSettleBar runs there.
            new Handler().postDelayed(() -> hideSettleBar(), 2000);
            showToast("添加购物车成功");
        } else {
            showToast(model.getErrmsg());
        }
    }

    @Override
    public void onConfirmLoaded(BaseModel<ConfirmBean> modelBaseModel) {
        // Only success navigates; any other code is ignored here. The confirm data reaches
        // ConfirmActivity as JSON under "confirm", with fromCar set to false.
        if (modelBaseModel.getErrcode() == 0) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            intent.putExtra("confirm", new Gson().toJson(modelBaseModel.getData()));
            intent.putExtra("fromCar", false);
            startActivity(intent);
        }
    }

    /**
     * Builds an HTML string with a line break after each subtitle and each content, e.g. two hints
     * give "S1<br>C1<br>S2<br>C2<br>". It then renders that string, so markup inside the text is
     * interpreted too. An empty list shows empty text.
     */
    private void setHintText(List<GoodsDetailBean.DetailBean.HintBean> hint, TextView view) {
        StringBuilder builder = new StringBuilder();
        for (GoodsDetailBean.DetailBean.HintBean hintBean : hint) {
            builder.append( hintBean.getSub_title() + "<br>" + hintBean.getContent() + "<br>");
        }
        view.setText(Html.fromHtml(builder.toString()));
    }


    /**
     * Width fills the parent, and DensityUtils.heightForRatio works out the height from the
     * block's width and height. The size is fixed before Glide starts loading, so the row has its
     * height before the image arrives.
     */
    private void loadImage(ImageView imageView, String url, int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DensityUtils.heightForRatio(width, height);
        imageView.setLayoutParams(layoutParams);
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Builds one coupon tag: a fixed 70 by 14 dp box with an 8 dp left margin, holding centred 10
     * sp text in the given colour on the bg_tag background.
     */
    private TextView createTag(String text, String textColor) {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(70), DensityUtils.dp2px(14));
        layoutParams.setMargins(DensityUtils.dp2px(8), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_tag);
        return textView;
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter(this);
    }

    private void setupRecyclerView() {
        // LinkedList keeps insertion order, which is the section order on screen.
        adapters = new LinkedList<>();
        VirtualLayoutManager vlayoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(vlayoutManager);
        //设置回收复用池大小（RecycledViewPool）
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Only view type 0 gets the raised limit of 10 pooled views; other types keep the pool
        // default.
        recycledViewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(vlayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        // Tapping the settle bar's text opens the shopping cart page.
        tvSettle.setOnClickListener(v -> startActivity(new Intent(context, ShoppingCarActivity.class)));
    }

    private void showSettleBar() {
        // Y moves from 1.0 to 0.0 of the bar's own height, so the bar slides up into place from
        // just below; X stays fixed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        rlGoSettle.startAnimation(animation);
        // The bar becomes visible straight away so the 500 ms slide is drawn.
        rlGoSettle.setVisibility(View.VISIBLE);
    }

    private void hideSettleBar() {
        // The reverse slide, from 0.0 down to 1.0 of the bar's height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the slide ends; setting it earlier would hide the bar
                // before the animation shows.
                rlGoSettle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlGoSettle.startAnimation(animation);
    }

    void showSkuDialog(GoodsDetailBean.SkuBean skuBean) {
        // DismissCallback dismisses the dialog on any action it reports.
        DismissCallback dismissCallback = new DismissCallback();
        BaseDialog<SkuSelectDialog> dialog = new SkuSelectDialog(this,
                findViewById(android.R.id.content));
        dialog.setListener(dismissCallback);
        SkuSelectDialog skuSelectDialog = (SkuSelectDialog) dialog;
        // The cover URL goes to the dialog with the spec data. onGoodsDetailLoaded sets both
        // fields, so it must have run first.
        skuSelectDialog.bindSku(skuBean, coverUrl);
        skuSelectDialog.setCartListener(new CartListener() {
            @Override
            public void onCartUpdate(ShopCarBody body) {
                // Adding to cart passes the dialog's body unchanged to the presenter.
                presenter.saveShopCar(body);
            }

            @Override
            public void onCartChange(int skuId, int count) {
                // Buying now sends a one-item order with blank address, coupon and note. For
                // example, skuId 12 and count 3 give the current goodsId, quantity 3 and specId
                // 12.
                BuyGoodsBody body = new BuyGoodsBody();
                body.addressId = "";
                body.couponId = "";
                body.fromCart = false;
                List<BuyGoodsBody.Items> list = new ArrayList<>();
                BuyGoodsBody.Items items = new BuyGoodsBody.Items();
                items.goodsId = goodsId;
                items.quantity = count;
                items.specId = skuId;
                items.userNote = "";
                list.add(items);
                body.itemsList = list;
                presenter.buyShopCar(body);
            }
        });
        skuSelectDialog.show();
    }

    /**
     * The dismiss-on-any-action listener used for the spec dialog.
     */
    private final class DismissCallback implements DialogActionListener<BaseAnimDialog> {

        @Override
        public void onAction(BaseAnimDialog dialog, String what) {
            dialog.dismiss();
        }
    }
}
