/*
 * Renders the goods in a shopping cart, each row showing a cover image, name, spec, count, price
 * and a selection checkbox. The editMode flag picks one of two layouts: the normal one, or an edit
 * one with delete, plus and minus controls. Count changes write the new count back into the item
 * and then report it to the ItemCheckListener. Checkbox taps and confirmed deletions also go to
 * that listener. A change of editMode only shows in a row after that row is bound again.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.listener.ItemCheckListener;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.ImageLoader2;
import com.bumptech.glide.Glide;

/**
 * 购物车商品列表
 */

public class ShoppingCarItemAdapter extends BaseRecyclerAdapter<ShoppingCarItem.ListBean.ItemsBean> {

    /**
     * Used for image loading and for the delete confirmation dialog.
     */
    private Context adapterContext;
    private ItemCheckListener cartListener;
    /**
     * Starts false, which means the normal layout. It is read only while rows are being bound.
     */
    private boolean editMode = false;

    public ShoppingCarItemAdapter(Context context) {
        super(context, 0);
        this.adapterContext = context;
    }

    /**
     * 设置监听
     */
    public void setCartListener(ItemCheckListener cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean isEditMode) {
        // This does not refresh the list. Rows switch layout only when they are next bound.
        this.editMode = isEditMode;
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(2131493078, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final ShoppingCarItem.ListBean.ItemsBean item, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        //设置图片
        if (!item.getGoodsCoverUrl().equals(itemHolder.coverImage.getTag())) {
            ImageLoader2.loadImageDefault(Glide.with(adapterContext), itemHolder.coverImage, item.getGoodsCoverUrl());
            itemHolder.coverImage.setTag(2131296567, item.getGoodsCoverUrl());
        }

        //设置规格以及商品名
        itemHolder.specNameText.setText(item.getSpecKeyName());
        itemHolder.goodsNameText.setText(item.getGoodsName());
        // The count is shown twice: with an x prefix, so 3 becomes x3, and as a bare number.
        itemHolder.countPrefixText.setText("x" + item.getGoodsCount());
        itemHolder.countText.setText(item.getGoodsCount() + "");
        //设置checkBox
        itemHolder.checkBox.setChecked(item.isSelected());
        //设置监听
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked returns the new
                // state. The item's selected flag is not changed here.
                cartListener.onItemCheckChanged(position, itemHolder.checkBox.isChecked());
            }
        });

        // The delete, plus and minus listeners are set only in edit mode.
        if (editMode) {
            itemHolder.editLayout.setVisibility(View.VISIBLE);
            itemHolder.normalLayout.setVisibility(View.GONE);

            // Deletion waits for the confirm button. The dialog closes first, then onItemDelete
            // gets the item id and false. Cancel only closes the dialog.
            itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提示确定删除
                    DialogUtils.createChoiceDialog(adapterContext, "温馨提示", "确定要删除这件商品吗？",
                            "确定", "取消", false, (dialogInterface, which) -> {
                                //关闭弹框
                                dialogInterface.dismiss();
                                //执行删除方法
                                cartListener.onItemDelete(item.getId(), false);
                            }, (dialogInterface, which) -> {
                                //关闭弹框
                                dialogInterface.dismiss();
                            }).show();
                }
            });
            //添加商品的数量
            itemHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.plusButton.setEnabled(true);
                    //在原始数量上加一
                    int currentCount = item.getGoodsCount();
                    currentCount = currentCount + 1;
                    //数据刷新
                    itemHolder.countPrefixText.setText("x" + currentCount);
                    itemHolder.countText.setText(currentCount + "");
                    //设置数量
                    item.setGoodsCount(currentCount);
                    // The listener is called only after the views and the item already hold the
                    // new count.
                    cartListener.onCountIncreased(position, currentCount,itemHolder.checkBox.isChecked());
                }
            });

            //减法监听
            itemHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获得当前数量
                    int currentCount = item.getGoodsCount();
                    // 1 is the lower limit. A tap at 1 changes nothing and calls no listener, so
                    // the count never reaches 0 through this button.
                    if (currentCount == 1) {
                        return;
                    }
                    currentCount = currentCount - 1;
                    //数据刷新
                    itemHolder.countPrefixText.setText("x" + currentCount);
                    itemHolder.countText.setText(currentCount + "");
                    //设置数量
                    item.setGoodsCount(currentCount);
                    // A decrease is reported through onCountDecreased and an increase through
                    // onCountIncreased. Both get the position, new count and current check state.
                    cartListener.onCountDecreased(position, currentCount, itemHolder.checkBox.isChecked());
                }
            });
        } else {
            itemHolder.editLayout.setVisibility(View.GONE);
            itemHolder.normalLayout.setVisibility(View.VISIBLE);
        }

        //设置商品的价格
        itemHolder.priceText.setText(String.format("¥%.2f", item.getShopPrice()));

        // The price line above uses two decimals after a yuan sign, so 12.5 shows as ¥12.50,
        // formatted with the default locale. This extra text is hidden on every bind.
        itemHolder.hiddenText.setVisibility(View.GONE);
    }


    /**
     * 购物车商品条目ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView goodsNameText;
        TextView specNameText;
        TextView priceText;
        TextView hiddenText;
        LinearLayout normalLayout;
        LinearLayout editLayout;
        TextView countPrefixText;
        TextView countText;
        TextView deleteButton;
        ImageView plusButton;
        ImageView minusButton;
        CheckBox checkBox;

        /**
         * Looks up every view once per inflated row. Binding then reuses these references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(2131296597);
            coverImage = itemView.findViewById(2131296614);
            plusButton = itemView.findViewById(2131296593);
            minusButton = itemView.findViewById(2131296629);
            normalLayout = itemView.findViewById(2131296680);
            LinearLayout otherLayout = itemView.findViewById(2131296681);
            editLayout = itemView.findViewById(2131296678);
            goodsNameText = itemView.findViewById(2131297104);
            specNameText = itemView.findViewById(2131297192);
            priceText = itemView.findViewById(2131297166);
            hiddenText = itemView.findViewById(2131297141);
            countPrefixText = itemView.findViewById(2131297136);
            countText = itemView.findViewById(2131297138);
            deleteButton = itemView.findViewById(2131297059);
        }
    }


}
