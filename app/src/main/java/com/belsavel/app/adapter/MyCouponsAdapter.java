/*
 * Renders coupon cards, filling each row with the coupon's money, condition, title, prompt and
 * validity range. Each row is then restyled for the list mode stored in status. Mode 0 is a usable
 * coupon whose action opens the coupon's target through LinkNavigator, mode 2 is a used coupon and
 * mode 3 an expired one. Each mode has its own text color and card background. The mode applies to
 * the whole list and is read on every bind, so rows already on screen keep their old styling until
 * they are bound again.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.utils.LinkNavigator;

/**
 * 我的优惠券
 */

public class MyCouponsAdapter extends BaseRecyclerAdapter<MyCouponsEntity> {

    /**
     * List-wide display mode. It defaults to 0, the usable mode, until setStatus is called. Only
     * 0, 2 and 3 are styled.
     */
    private int status;

    public MyCouponsAdapter(Context context) {
        super(context, 0);
        // Assigns the inherited context field, which binding uses to resolve colors and to
        // navigate.
        this.context = context;

    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(inflater.inflate(2131493070, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, MyCouponsEntity item, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;

        couponHolder.moneyText.setText(item.moneyDesc);
        couponHolder.conditionText.setText(item.conditionsDesc);
        couponHolder.titleText.setText(item.title);
        couponHolder.promptText.setText(item.prompt);
        // Joins the start and end times with one hyphen and no spaces. A null part shows as the
        // text null, as Java string concatenation does.
        couponHolder.validityText.setText(item.validStartTime + "-" + item.validEndTime);

        //0 我的优惠券，2已经使用的，3已经过期的
        switch (status) {
            // This is the only branch that gives the status text white text, a background and a
            // tap action.
            case 0:    //我的优惠券
                // All five detail texts share one color per mode. Modes 0 and 2 use the same color
                // resource and mode 3 uses a different one.
                setTextsColor(couponHolder.moneyText, couponHolder.conditionText, couponHolder.titleText,
                        couponHolder.promptText, couponHolder.validityText, context.getResources().getColor(2131099728));
                couponHolder.statusText.setText("去使用");
                couponHolder.statusText.setTextColor(context.getResources().getColor(R.color.white));
                couponHolder.statusText.setBackgroundResource(2131230860);
                // The lambda captures this bind's item, so a tap opens the target of the coupon
                // shown when the row was bound.
                couponHolder.statusText.setOnClickListener(v -> {
                    LinkNavigator.openCouponTarget(context,item);
                });
                // Modes 0 and 2 share this card background, and only the expired mode switches to
                // another one.
                couponHolder.cardLayout.setBackgroundResource(2131623955);
                break;
            case 2:    //已经使用的
                setTextsColor(couponHolder.moneyText, couponHolder.conditionText, couponHolder.titleText,
                        couponHolder.promptText, couponHolder.validityText, context.getResources().getColor(2131099728));
                couponHolder.statusText.setText("已使用");
                couponHolder.statusText.setTextColor(context.getResources().getColor(2131099728));
                couponHolder.cardLayout.setBackgroundResource(2131623955);
                break;
            case 3:    //已经过期的
                setTextsColor(couponHolder.moneyText, couponHolder.conditionText, couponHolder.titleText,
                        couponHolder.promptText, couponHolder.validityText, context.getResources().getColor(2131099729));
                couponHolder.statusText.setText("已失效");
                couponHolder.statusText.setTextColor(context.getResources().getColor(2131099729));
                couponHolder.cardLayout.setBackgroundResource(2131623956);
                break;
        }
    }

    /**
     * 设置控件的颜色
     */
    private void setTextsColor(TextView moneyText, TextView conditionText, TextView titleText,
                               TextView promptText, TextView validityText, int color) {
        // Applies one resolved color int to the five detail texts. Each case styles the status
        // text separately.
        moneyText.setTextColor(color);
        conditionText.setTextColor(color);
        titleText.setTextColor(color);
        promptText.setTextColor(color);
        validityText.setTextColor(color);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding does no view
     * searches.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        TextView conditionText;
        TextView titleText;
        TextView promptText;
        TextView statusText;
        TextView validityText;
        LinearLayout cardLayout;

        CouponViewHolder(View itemView) {
            super(itemView);

            moneyText = itemView.findViewById(2131297119);
            conditionText = itemView.findViewById(2131297082);
            titleText = itemView.findViewById(2131297056);
            promptText = itemView.findViewById(2131297057);
            statusText = itemView.findViewById(2131297054);
            validityText = itemView.findViewById(2131297055);
            ImageView bgImage = itemView.findViewById(2131296557);
            cardLayout = itemView.findViewById(2131296675);
        }
    }
}
