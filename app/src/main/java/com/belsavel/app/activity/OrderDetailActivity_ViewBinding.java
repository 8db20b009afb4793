/*
 * Connects an OrderDetailActivity to its layout. The constructor finds each required view in
 * source, casts it to the field's declared type and assigns it to the target. It also attaches
 * debounced click listeners to the back and tv_order views, and both call onViewClicked(View),
 * where the view id picks the action. unbind clears all these fields, removes the two listeners
 * through views kept in this object, and drops the target; a second call throws.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The back and tv_order views are kept apart from the target's fields so their listeners can
   * still be removed after those fields are nulled.
   */
  private View viewBack;

  private View viewTvOrder;

  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with this description in its message, instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener skips taps that arrive while a previous one is still being handled.
    // It passes the tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvInformationName = Utils.findRequiredViewAsType(source, R.id.tv_information_name, "field 'tvInformationName'", TextView.class);
    target.tvInformationTime = Utils.findRequiredViewAsType(source, R.id.tv_information_time, "field 'tvInformationTime'", TextView.class);
    target.expressInformation = Utils.findRequiredViewAsType(source, R.id.express_information, "field 'expressInformation'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleView'", RecyclerView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    // tv_order is both a bound field and a click source, so, like back, it is found with
    // findRequiredView, cast separately and saved.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    // Same handler as back; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.tvState = null;
    target.tvInformationName = null;
    target.tvInformationTime = null;
    target.expressInformation = null;
    target.userName = null;
    target.userMobile = null;
    target.userAddress = null;
    target.mRecycleView = null;
    target.rvMoney = null;
    target.tvOrderSn = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.creationTime = null;
    target.tvSendTime = null;
    target.tvSubmitTime = null;
    target.tvCancelTime = null;

    // The listeners come off through the saved views because target.back and target.tvOrder were
    // cleared above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;

    this.target = null;
  }
}
