/*
 * A ListView adapter that shows a mixed coupon list: each element's type picks either a one-line
 * summary heading or a product coupon card. Cards share one recycled item layout, so getView
 * toggles the summary text and the product block and rebinds every card field on each call. The
 * product's applyStatus then picks the action view's label, arrow icon and click behaviour. A tap
 * on a claimable coupon sends a claim request through the Retrofit service, and a success is
 * reported to the ActionListener set with setListener.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.app.R;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.CouponsListBean;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.listener.ActionListener;
import com.belsavel.app.utils.LinkNavigator;
import com.belsavel.app.utils.Prefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, opening coupon targets and showing toasts.
     */
    private Context context;
    /**
     * The list is held, not copied, so changes the caller makes show after notifyDataSetChanged.
     */
    private List<CouponsListBean> coupons;

    /**
     * Stays null until setListener is called; a successful claim calls it.
     */
    private ActionListener listener;
    public CouponListAdapter(Context context, List<CouponsListBean> coupons){
        this.context = context;
        this.coupons = coupons;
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
        CouponViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list,null);
            viewHolder = new CouponViewHolder();
            viewHolder.productLayout = convertView.findViewById(R.id.product_layout);
            viewHolder.summaryText = convertView.findViewById(R.id.summary_title_text);
            viewHolder.moneyText = convertView.findViewById(R.id.money_text);
            viewHolder.conditionsText = convertView.findViewById(R.id.conditions_text);
            viewHolder.titleText = convertView.findViewById(R.id.title_text);
            viewHolder.promptText = convertView.findViewById(R.id.prompt_text);
            viewHolder.statusText = convertView.findViewById(R.id.status_text);
            viewHolder.validTimeText = convertView.findViewById(R.id.valid_time_text);
            viewHolder.tagImage = convertView.findViewById(R.id.tag_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CouponViewHolder)convertView.getTag();
        }

        CouponsListBean listBean = coupons.get(position);
        // Only "summary" and "product" are handled; any other type writes nothing to the row.
        switch (listBean.type){
            case "summary":
                viewHolder.summaryText.setVisibility(View.VISIBLE);
                viewHolder.productLayout.setVisibility(View.GONE);

                viewHolder.summaryText.setText(listBean.summary.title);
                break;
            case "product":
                viewHolder.summaryText.setVisibility(View.GONE);
                viewHolder.productLayout.setVisibility(View.VISIBLE);

                viewHolder.moneyText.setText(listBean.product.moneyDesc);
                viewHolder.conditionsText.setText(listBean.product.conditionsDesc);
                viewHolder.titleText.setText(listBean.product.title);
                viewHolder.promptText.setText(listBean.product.prompt);
                // Joins the two dates with a hyphen, so a start of "A" and an end of "B" shows as
                // "A-B".
                viewHolder.validTimeText.setText(listBean.product.validStartTime+"-"+listBean.product.validEndTime);
                viewHolder.statusText.setText(listBean.product.statusDesc);
                // Runs after statusText gets statusDesc, so the "jump" case keeps that text while
                // "apply" and "applied" replace it.
                bindProductButton(listBean.product,viewHolder.statusText, viewHolder.tagImage);
                break;
        }

        return convertView;
    }

    public void setListener(ActionListener listener){
        this.listener = listener;
    }

    private void bindProductButton(CouponsListBean.ProductBean productBean, TextView buttonText, ImageView tagImage){
        // Listeners are set again on every bind because rows are recycled and a view may still
        // hold the previous coupon's click handler.
        switch (productBean.applyStatus){
            case "jump":
                buttonText.setVisibility(View.VISIBLE);
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(R.mipmap.ic_next_arrow);
                buttonText.setOnClickListener(v-> {
                    // Copies only the id, target URL, conditions and title into a MyCouponsEntity,
                    // which is the type LinkNavigator accepts.
                    MyCouponsEntity couponsEntity = new MyCouponsEntity();
                    couponsEntity.couponId = productBean.id;
                    couponsEntity.targetUrl = productBean.targetUrl;
                    couponsEntity.conditionsDesc = productBean.conditionsDesc;
                    couponsEntity.title = productBean.title;
                    LinkNavigator.openCouponTarget(context,couponsEntity);
                });
                break;
            case "apply":
                buttonText.setText("立即领取");

                tagImage.setVisibility(View.GONE);
                buttonText.setOnClickListener(v-> receiveCoupon(productBean.id));
                break;
            case "applied":
                buttonText.setText("领取成功");
                // A claimed coupon gets no click handler, so a reused view cannot send a second
                // claim.
                buttonText.setOnClickListener(null);
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(R.mipmap.ic_next_arrow);
                break;
        }
    }

    /**
     * The id goes out as a decimal string, e.g. 42 becomes "42", together with the stored access
     * token.
     */
    private void receiveCoupon(int couponId){
        RetrofitClient.getInstance()
                .getApiService()
                .receiveCoupon(Prefs.getAccessToken(),couponId+"")
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // A null body, which Retrofit gives for a non-2xx reply, ends the call
                        // with no message.
                        if(response.body() == null){
                            return;
                        }
                        // An errcode of 0 means success; any other code shows the server's errmsg
                        // as a short toast.
                        if(response.body().getErrcode() == 0){
                            listener.onAction();
                        }else{
                            Toast.makeText(context, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {

                    }
                });
    }

    class CouponViewHolder{
        LinearLayout productLayout;
        TextView summaryText;

        TextView moneyText;
        TextView conditionsText;
        TextView titleText;
        TextView promptText;
        TextView statusText;
        TextView validTimeText;
        ImageView tagImage;
    }
}
