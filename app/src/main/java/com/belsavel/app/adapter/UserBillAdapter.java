/*
 * Lists account bill records, one row per record, with a title, a signed and colored amount, a
 * note and a creation time. Account type 4 rows get the consumption-coupon reminder title, and
 * every other type gets the points reminder title.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.BillBean;
import com.belsavel.app.utils.StringUtils;

import java.util.Locale;

public class UserBillAdapter extends BaseRecyclerAdapter<BillBean.ListBean> {

    /**
     * Rows use only the base class's inflater and getColor, so no context is stored here.
     */
    public UserBillAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(inflater.inflate(2131493056, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, BillBean.ListBean item, int position) {
        BillViewHolder billHolder = (BillViewHolder) holder;

        //账户类型(4消费券,其他为积分)
        String title = item.getAccountType() == 4 ? "消费券提醒" : "积分提醒";
        billHolder.titleText.setText(title);

        // The sign in front of the StringUtils.formatDecimal text comes only from isProfit: plus
        // for a profit, minus otherwise. Locale.CHINA does not change how %s is printed.
        billHolder.amountText.setText(String.format(Locale.CHINA, "%s%s",
                item.isProfit() ? "+" : "-",
                StringUtils.formatDecimal(item.getAmount())));
        // The text color follows the same isProfit flag and is resolved through the base class's
        // getColor.
        billHolder.amountText.setTextColor(getColor(item.isProfit() ? 2131099825 : 2131099824));

        billHolder.noteText.setText(item.getNote());
        billHolder.timeText.setText(item.getCreateTime());
    }

    /**
     * 交易记录列表的ViewHolder
     */
    private static final class BillViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView amountText;
        TextView noteText;
        TextView timeText;

        /**
         * A static holder with no link to the adapter. Its four text views are found once per
         * inflated row.
         */
        public BillViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(2131297211);
            amountText = itemView.findViewById(2131297041);
            noteText = itemView.findViewById(2131297049);
            timeText = itemView.findViewById(2131297203);
        }
    }
}
