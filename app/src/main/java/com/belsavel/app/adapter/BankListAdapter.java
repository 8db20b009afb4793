/*
 * Shows a list of bank cards, one per row, with the bank name, the card number and the bank's
 * image. The image is loaded through ImageLoader2 with a Glide RequestManager made once from the
 * constructor's context.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.BankListEntity;
import com.belsavel.app.utils.ImageLoader2;

public class BankListAdapter extends BaseRecyclerAdapter<BankListEntity.ListBean> {

    private RequestManager requestManager;

    public BankListAdapter(Context context) {
        super(context, 0);
        this.context = context;
        // The Glide manager is created once here and reused for every row.
        requestManager = Glide.with(this.context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BankHolder(inflater.inflate(2131493139, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, BankListEntity.ListBean data, int position) {
        BankHolder viewHolder = (BankHolder) holder;
        viewHolder.bank.setText(data.bank);
        viewHolder.cardNo.setText(data.cardNo);
        // The image URL is passed on without an emptiness check, so empty values reach
        // ImageLoader2 as they are.
        ImageLoader2.loadImageDefault(requestManager, viewHolder.bankImage, data.bankImageUrl);
    }

    /**
     * Caches the bank name, card number and image views of a card row.
     */
    public class BankHolder extends RecyclerView.ViewHolder {

        TextView bank;
        TextView cardNo;

        ImageView bankImage;

        BankHolder(View view) {
            super(view);
            bank = view.findViewById(R.id.bank);
            cardNo = view.findViewById(R.id.card_no);
            bankImage = view.findViewById(R.id.bank_image);
        }
    }
}
