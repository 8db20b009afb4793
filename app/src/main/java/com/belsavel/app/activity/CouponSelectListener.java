/*
 * Handles a tap on a coupon in the coupon dialog of the confirm screen. It closes the dialog and
 * copies the chosen coupon's threshold, label, id and amount into fields of the shared activity.
 * It then recomputes the payable total, marks the item as selected and has the activity rebuild
 * its order body.
 */
package com.belsavel.app.activity;

import android.text.Html;

import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.dialog.CouponSelectDialog;
import com.belsavel.app.listener.PositionListener;
import com.belsavel.app.utils.PreciseMath;

import java.util.List;
import java.util.Locale;

class CouponSelectListener implements PositionListener {
    final ConfirmActivity activity;
    final CouponSelectDialog dialog;
    final List list;

    CouponSelectListener(ConfirmActivity activity, CouponSelectDialog dialog, List list) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onPositionClick(int position) {
        dialog.dismiss();

        // The threshold is cast to int, so any fraction is dropped: a conditions value of 99.5 is
        // shown as 99.
        activity.tvCouponsDes.setText("满" + (int) ((MyCouponsEntity) list.get(position)).conditions + "减" + ((MyCouponsEntity) list.get(position)).moneyDesc);
        activity.couponId = ((MyCouponsEntity) list.get(position)).id + "";
        activity.payTotal += activity.couponMoney;
        activity.couponMoney = ((MyCouponsEntity) list.get(position)).money;
        // The total is recomputed from the order total, not from the running payTotal, so picking
        // several coupons in turn never stacks them. For example, a total of 100 with a coupon
        // worth 15 gives 85.
        activity.payTotal = PreciseMath.subtractTruncated(activity.confirmBean.getTotalMoney(), activity.couponMoney);
        activity.tvCount.setText(Html.fromHtml(String.format(Locale.CHINA, "合计：¥%.2f", activity.payTotal)));
        activity.selectCouponItem(list, position);
        activity.buildOrderBody();
    }
}
