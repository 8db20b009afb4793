/*
 * Binds the stock and spec row of the goods detail list. This single row's container, when tapped,
 * asks the owning GoodsDetailActivity to open the spec selection dialog for the SkuBean given at
 * construction.
 */
package com.belsavel.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsavel.app.R;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.bean.GoodsDetailBean;

class SkuAdapter extends BaseDelegateAdapter {
    final GoodsDetailActivity activity;
    final GoodsDetailBean.SkuBean bean;

    SkuAdapter(GoodsDetailActivity activity, Context context, LayoutHelper helper,
               int layoutId, int count, int colCount, GoodsDetailBean.SkuBean bean) {
        super(context, helper, layoutId, count, colCount);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RelativeLayout container = ((RelativeLayout) holder.getView(R.id.rl_stock_container));
        // A fresh listener is set on every bind and replaces the previous one, so a recycled row
        // always opens this adapter's bean.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showSkuDialog(bean);
            }
        });
    }
}
