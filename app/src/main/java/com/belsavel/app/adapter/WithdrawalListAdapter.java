/*
 * A RecyclerView adapter built on BaseRecyclerAdapter that shows the user's withdrawal records.
 * Each row shows the amount, formatted by StringUtils.formatDecimal, followed by a bracketed
 * status label in red that depends on the record's status code, and then the record's time.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.WithdrawalListBean;
import com.belsavel.app.utils.StringUtils;

public class WithdrawalListAdapter extends BaseRecyclerAdapter<WithdrawalListBean.ListBean> {

    public WithdrawalListAdapter(Context context) {
        // The 0 is passed through to BaseRecyclerAdapter as given.
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawalViewHolder(inflater.inflate(R.layout.item_my_withdrawal_list, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, WithdrawalListBean.ListBean data, int position) {
        final WithdrawalViewHolder vh = (WithdrawalViewHolder) holder;

        // Statuses 1, 2 and 3 each pick their own bracketed label; any other status writes no
        // amount text.
        switch (data.getStatus()){
            case 1:
                // Html.fromHtml turns the font tag into coloured text, so only the bracketed
                // status is red (#d4000c) while the amount stays in the default colour.
                vh.amountView.setText(Html.fromHtml("申请提现扣除："+ StringUtils.formatDecimal(data.getAmount())
                        +"元<font color = \"#d4000c\">[处理中]</font>"));
                break;
            case 2:
                vh.amountView.setText(Html.fromHtml("申请提现扣除："+ StringUtils.formatDecimal(data.getAmount())
                        +"元<font color = \"#d4000c\">[提现成功]</font>"));
                break;
            case 3:
                vh.amountView.setText(Html.fromHtml("申请提现扣除："+ StringUtils.formatDecimal(data.getAmount())
                        +"元<font color = \"#d4000c\">[提现失败]</font>"));
                break;
        }
        // The time is set whatever the status is.
        vh.createTimeView.setText(data.getCreateTime());
    }

    private static final class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        TextView amountView;
        TextView createTimeView;


        public WithdrawalViewHolder(View itemView) {
            super(itemView);

            amountView = itemView.findViewById(R.id.item_tv_amount);
            createTimeView = itemView.findViewById(R.id.item_tv_withdrawal_time);
        }
    }
}
