/*
 * Shows the addresses in the list passed to the constructor. Each row has a name, a concatenated
 * address, a phone number and a default checkbox. Deleting asks for confirmation and then calls
 * AddressActionListener.onDelete, tapping the checkbox calls onSetDefault, editing starts
 * AddressAddActivity, and tapping the row calls the optional ItemSelectListener. The action
 * listener must be set before the user can tap delete or the checkbox, because those callbacks
 * call it directly.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.AddressAddActivity;
import com.belsavel.app.bean.AddressBean;
import com.belsavel.app.utils.DialogUtils;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so getItemCount and binding always read the caller's current list
     * contents.
     */
    private List<AddressBean.ListBean> addresses;
    private AddressActionListener actionListener;
    private ItemSelectListener selectListener;

    public AddressAdapter(Context context, List<AddressBean.ListBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final AddressBean.ListBean item = addresses.get(position);
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvName.setText(item.getName());
        // The address parts are joined with no separator, for example province "Zhejiang" and city
        // "Hangzhou" give "ZhejiangHangzhou" followed by the town and details.
        itemViewHolder.tvAdr.setText(item.getProvinceName() + item.getCityName()
                + item.getCountyName() + item.getTownName()
                + item.getDetails());
        itemViewHolder.tvTel.setText(item.getMobile());
        itemViewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog's positive button reports the item's id to onDelete and
                // then dismisses; the negative button only dismisses. No row is removed here, so
                // removal is left to the listener.
                DialogUtils.createChoiceDialog(context, "温馨提示", "确定要删除地址吗?", "确定",
                        "取消", false, (dialogInterface, i) -> {
                            actionListener.onDelete(item.getId());
                            dialogInterface.dismiss();
                        }, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        }).show();
            }
        });
        itemViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressAddActivity.class);
                // The whole address bean travels as an extra with a type extra of 1, so
                // AddressAddActivity gets the current values to edit.
                intent.putExtra("address", item);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        itemViewHolder.vbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is only reported to the listener. The checkbox's checked state is set
                // again from isDefaultAddress on the next bind, so it follows the data once the
                // list is refreshed.
                actionListener.onSetDefault(item);
            }
        });
        // The checked state is set on every bind, both true and false, so a recycled row never
        // carries over the previous address's state.
        if (item.isDefaultAddress()) {
            itemViewHolder.vbDefault.setChecked(true);
        } else {
            itemViewHolder.vbDefault.setChecked(false);
        }
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    // The position is the one captured at bind time, and it is sent only when a
                    // select listener has been set.
                    selectListener.onItemSelected(position, item);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(2131493039, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    public void setActionListener(AddressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, which is why they
     * are package-visible and not private.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_adr)
        TextView tvAdr;
        @BindView(R.id.vb_default)
        CheckBox vbDefault;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_del)
        TextView tvDel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点击接口
    public interface ItemSelectListener {
        void onItemSelected(int position, AddressBean.ListBean address);
    }

    /**
     * Required callback for the per-row actions: setting the default address and deleting by id.
     */
    public interface AddressActionListener {
        void onSetDefault(AddressBean.ListBean address);

        void onDelete(int id);
    }
}
