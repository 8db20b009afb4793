/*
 * Binds the account-books screen's views to the fields of an AccountBooksActivity and routes taps
 * to that activity. The constructor looks up each view by id in the source view and stores it in
 * the matching field on the target. It gives four views (back, get, use and time) a debounced
 * listener that calls the target's onViewClicked. unbind reverses this: it nulls every field,
 * detaches the four listeners and marks the binding as cleared. Call the constructor once after
 * the layout is inflated and call unbind at most once.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;

/**
 * The target is set only from construction until unbind, so a null target means the bindings have
 * already been cleared.
 */
public class AccountBooksActivity_ViewBinding<T extends AccountBooksActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are also held here, apart from the target's fields, so unbind can still
   * reach them to remove their listeners after those fields are nulled.
   */
  private View backView;

  private View tvGetView;

  private View tvUseView;

  private View tvTimeView;

  /**
   * The source must already contain every id listed here, because each lookup is required and
   * Butter Knife's Utils throws when an id is missing or the view has the wrong class. The error
   * message names the field, and the method where there is one.
   */
  public AccountBooksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and the backView field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each debounced listener drops a rapid repeat tap and passes the tapped view to the one
    // shared onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and get no listener, so unbind has nothing to detach for them.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvAllMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_all_money_des, "field 'tvAllMoneyDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
    target.tvDiKou = Utils.findRequiredViewAsType(source, R.id.tv_di_kou, "field 'tvDiKou'", TextView.class);
    target.tvDiKouDes = Utils.findRequiredViewAsType(source, R.id.tv_di_kou_des, "field 'tvDiKouDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Calling unbind a second time fails fast, because the target is already null.
   */
  @Override
  public void unbind() {
    // A local copy is used so the fields can be nulled before this.target itself is cleared at the
    // end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.tvAllMoney = null;
    target.tvAllMoneyDes = null;
    target.tvMoney = null;
    target.tvMoneyDes = null;
    target.tvDiKou = null;
    target.tvDiKouDes = null;
    target.tvGet = null;
    target.tvUse = null;
    target.tvTime = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.mRecycleView = null;
    target.refreshLayout = null;

    // The anonymous listeners capture the target, so detaching them stops the views from keeping
    // the activity reachable or sending it clicks after unbind.
    backView.setOnClickListener(null);
    backView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;

    this.target = null;
  }
}
