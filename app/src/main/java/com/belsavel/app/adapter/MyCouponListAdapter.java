/*
 * A ListView adapter that shows the user's coupons, each with a use button whose look depends on
 * the coupon's flag. Rows are recycled through a tagged holder, and each bind rewrites the texts,
 * the button state and the tag image. A button tap passes the row position to the
 * PositionListener, which must be set before any tap.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.listener.PositionListener;

import java.util.List;

/**
 * Lists the user's own coupons with a use button per row. A click reports only the row position to
 * the PositionListener.
 */
public class MyCouponListAdapter extends BaseAdapter {

    private Context context;
    private List<MyCouponsEntity> coupons;
    /**
     * Set through setListener; the click lambda reads it when the button is tapped, not when the
     * row is bound.
     */
    private PositionListener listener;

    public MyCouponListAdapter(Context context, List<MyCouponsEntity> coupons){
        this.context = context;
        this.coupons = coupons;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCouponViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_coupon_list,null);
            viewHolder = new MyCouponViewHolder();
            LinearLayout layout = convertView.findViewById(R.id.product_layout);
            viewHolder.moneyText = convertView.findViewById(R.id.money_text);
            viewHolder.conditionsText = convertView.findViewById(R.id.conditions_text);
            viewHolder.titleText = convertView.findViewById(R.id.title_text);
            viewHolder.promptText = convertView.findViewById(R.id.prompt_text);
            // The status_text view in the layout acts as the use button.
            viewHolder.useButton = convertView.findViewById(R.id.status_text);
            viewHolder.validTimeText = convertView.findViewById(R.id.valid_time_text);
            viewHolder.tagImage = convertView.findViewById(R.id.tag_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (MyCouponViewHolder)convertView.getTag();
        }

        MyCouponsEntity coupon = coupons.get(position);
        viewHolder.moneyText.setText(coupon.moneyDesc);
        viewHolder.conditionsText.setText(coupon.conditionsDesc);
        viewHolder.titleText.setText(coupon.title);
        viewHolder.promptText.setText(coupon.prompt);

        // The lambda captures this bind's position, so a recycled row reports its current index
        // and not the one it was first made for.
        viewHolder.useButton.setOnClickListener(v-> listener.onPositionClick(position));
        if(coupon.flag){
            // setOnClickListener makes a view clickable, so setClickable(false) must come after it
            // for a flagged coupon to ignore taps.
            viewHolder.useButton.setClickable(false);
            viewHolder.useButton.setText("使用中");
            // A flagged coupon gets white text on the bg_use_has_coupon background and an in-use
            // label; an unflagged one gets the clickable style.
            viewHolder.useButton.setTextColor(context.getResources().getColor(com.belsavel.app.R.color.white));
            viewHolder.useButton.setBackgroundResource(R.drawable.bg_use_has_coupon);
        }else{
            viewHolder.useButton.setClickable(true);
            viewHolder.useButton.setText("立即使用");
            viewHolder.useButton.setTextColor(context.getResources().getColor(R.color.color_dd4f6e));
            viewHolder.useButton.setBackgroundResource(R.drawable.bg_use_coupon);
        }
        viewHolder.validTimeText.setText(coupon.validStartTime+"-"+coupon.validEndTime);

        // Glide's into() replaces any earlier request on this ImageView, so a recycled row does
        // not show the previous coupon's tag; an empty or null tagImg is passed as an empty
        // string.
        Glide.with(context).load(TextUtils.isEmpty(coupon.tagImg) ? "" : coupon.tagImg).into(viewHolder.tagImage);

        return convertView;
    }

    class MyCouponViewHolder{
        TextView moneyText;
        TextView conditionsText;
        TextView titleText;
        TextView promptText;
        TextView useButton;
        TextView validTimeText;
        ImageView tagImage;
    }
}
