/*
 * A ListView adapter that shows a product's guarantee entries, with one row per entry giving its
 * title and description. Rows are recycled through a tagged view holder, and getCount reads the
 * size of the list passed in.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.bean.GoodsDetailBean;

import java.util.List;

public class GuaranteeAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailBean.GuaranteeInfoBean.ContentsBean> contents;

    public GuaranteeAdapter(Context context, List<GoodsDetailBean.GuaranteeInfoBean.ContentsBean> contents){
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuaranteeViewHolder viewHolder;
        if(convertView == null){
            // With a null root, layout_ attributes on the item layout's root are not applied; the
            // ListView gives the row default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_guarantee,null);

            viewHolder = new GuaranteeViewHolder();
            viewHolder.titleText = convertView.findViewById(R.id.summary_title_text);
            viewHolder.descText = convertView.findViewById(R.id.desc_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (GuaranteeViewHolder)convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // text.
        viewHolder.titleText.setText(contents.get(position).getTitle());
        viewHolder.descText.setText(contents.get(position).getDesc());
        return convertView;
    }

    class GuaranteeViewHolder{
        TextView titleText;
        TextView descText;
    }
}
