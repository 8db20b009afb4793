/*
 * A ListView adapter that shows one row per SKU spec, each holding its option items as tappable
 * chips in a FlowLayout. Every bind rebuilds the chips from the spec's items and highlights the
 * one recorded in selectedItems. A tap updates each item's selected flag in the model, restyles
 * the chips, records the choice and reports the spec and item positions to the SelectListener.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.bean.GoodsDetailBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.flowlayout.FlowLayout;

public class SpecAdapter extends BaseAdapter {

    private Context context;
    private GoodsDetailBean.SkuBean sku;
    private SelectListener listener;
    // Tapped item position per spec position, so a rebind shows the same chip as selected.
    private SparseIntArray selectedItems = new SparseIntArray();

    public SpecAdapter(Context context,GoodsDetailBean.SkuBean sku){
        this.context = context;
        this.sku = sku;
    }

    @Override
    public int getCount() {
        // A null spec list counts as zero rows, so the ListView shows nothing.
        return sku.getSpecs() == null ? 0 : sku.getSpecs().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a spec object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecViewHolder viewHolder;
        if(convertView == null){
            // Passing the parent with attachToRoot false keeps the item layout's own layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_spec,parent,false);
            viewHolder = new SpecViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (SpecViewHolder)convertView.getTag();
        }

        GoodsDetailBean.SkuBean.SpecsBean spec = sku.getSpecs().get(position);
        String specName = spec.getName();
        viewHolder.nameText.setText(specName);
        // Chips are rebuilt on every bind, so a recycled row must be cleared first or it would
        // keep the previous spec's chips.
        viewHolder.flowLayout.removeAllViews();
        for (int i=0;i<spec.getItems().size();i++){
            // Final copies let the anonymous click listener use the holder, this item's index and
            // this chip.
            final SpecViewHolder holderCopy = viewHolder;
            final int itemPosition = i;
            final TextView itemView = createItemView(spec.getItems().get(i).getItem());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child index i matches item index i only because chips are added in item
                    // order after removeAllViews; the inner i shadows the outer loop's i.
                    for(int i = 0;i<holderCopy.flowLayout.getChildCount();i++){
                        TextView itemTextView = (TextView) holderCopy.flowLayout.getChildAt(i);
                        if(itemView == itemTextView) {
                            // The model's selected flags change only here, on a tap, so an
                            // untapped spec has no item marked selected.
                            spec.getItems().get(i).setSelected(true);
                            itemTextView.setTextColor(context.getResources().getColor(R.color.color_ED4747));
                            itemTextView.setBackgroundResource(R.drawable.bg_spec_selected);
                        }else{
                            spec.getItems().get(i).setSelected(false);
                            itemTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
                            itemTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
                        }
                    }

                    // Example: tapping the second chip of spec 0 stores 0 to 1 and calls
                    // onSelect(0, 1), so the next bind highlights that chip again.
                    selectedItems.put(position,itemPosition);
                    // The listener must be set before a chip can be tapped.
                    listener.onSelect(position,itemPosition);
                }
            });

            // Each bind highlights the tapped item, or the first item before any tap.
            if(i == selectedItems.get(position, 0)){
                itemView.setTextColor(context.getResources().getColor(R.color.color_ED4747));
                itemView.setBackgroundResource(R.drawable.bg_spec_selected);
            }else{
                itemView.setTextColor(context.getResources().getColor(R.color.color_333333));
                itemView.setBackgroundResource(R.drawable.bg_spec_unselected);
            }
            holderCopy.flowLayout.addView(itemView);
        }
        return convertView;
    }

    /**
     * Only the user's taps are reported: the first-item highlight is no choice (SkuSelectDialog
     * counts a spec as chosen once it is tapped).
     */
    public void setSelectListener(SpecAdapter.SelectListener listener){
        this.listener = listener;
    }

    /**
     * Builds one unselected chip: 12sp text with 5dp top, right and bottom margins and no left
     * margin.
     */
    private TextView createItemView(String str){
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(0,DensityUtils.dp2px(5),DensityUtils.dp2px(5), DensityUtils.dp2px(5));
        textView.setLayoutParams(params);
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        textView.setText(str);
        textView.setBackgroundResource(R.drawable.bg_spec_unselected);
        return textView;
    }

    class SpecViewHolder{
        TextView nameText;
        FlowLayout flowLayout;

        public SpecViewHolder(View convertView){
            nameText = convertView.findViewById(R.id.spec_name_text);
            flowLayout = convertView.findViewById(R.id.spec_items_layout);
        }
    }

    public interface SelectListener{
        void onSelect(int specPosition,int itemPosition);
    }
}
