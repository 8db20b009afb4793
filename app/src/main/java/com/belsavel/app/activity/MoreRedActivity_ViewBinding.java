/*
 * Binds the views of MoreRedActivity's layout into that activity's fields by id, and routes clicks
 * on four of them to onViewClicked; unbind undoes all of it. The constructor finds each view in
 * source and checks that it exists and has the expected type. If either check fails it throws,
 * with a message that names the field. The four clickable views are also kept in this object, so
 * unbind can detach their listeners after clearing the activity's fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.widget.CircleImageView;

/**
 * Constructed with the activity as target. target stays set until unbind, which may succeed only
 * once.
 */
public class MoreRedActivity_ViewBinding<T extends MoreRedActivity> implements Unbinder {
  /**
   * The clickable views are stored only so unbind can remove their listeners. All other views are
   * reached through target alone.
   */
  private View backView;

  private View moneyTypeView;

  private View openTypeView;

  private View redHelperView;

  protected T target;

  public MoreRedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView then throws if the
    // view is not an ImageView. A layout mismatch therefore fails here at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops any click on a view using it that arrives before its posted
    // re-enable runs on the main thread. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvHasOpenMoney = Utils.findRequiredViewAsType(source, R.id.tv_has_open_money, "field 'tvHasOpenMoney'", TextView.class);
    target.tvHasOpen = Utils.findRequiredViewAsType(source, R.id.tv_has_open, "field 'tvHasOpen'", TextView.class);
    target.tvNoOpenMoney = Utils.findRequiredViewAsType(source, R.id.tv_no_open_money, "field 'tvNoOpenMoney'", TextView.class);
    target.tvNoOpen = Utils.findRequiredViewAsType(source, R.id.tv_no_open, "field 'tvNoOpen'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money_type, "field 'llMoneyType' and method 'onViewClicked'");
    target.llMoneyType = Utils.castView(view, R.id.ll_money_type, "field 'llMoneyType'", LinearLayout.class);
    moneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tvOpenType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_type, "field 'llOpenType' and method 'onViewClicked'");
    target.llOpenType = Utils.castView(view, R.id.ll_open_type, "field 'llOpenType'", LinearLayout.class);
    openTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_red_helper, "field 'imgRedHelper' and method 'onViewClicked'");
    target.imgRedHelper = Utils.castView(view, R.id.img_red_helper, "field 'imgRedHelper'", ImageView.class);
    redHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views once unbound.
    target.back = null;
    target.commonHeadTitle = null;
    target.llTitle = null;
    target.tvHasOpenMoney = null;
    target.tvHasOpen = null;
    target.tvNoOpenMoney = null;
    target.tvNoOpen = null;
    target.img = null;
    target.tvTitle = null;
    target.tvMoneyType = null;
    target.llMoneyType = null;
    target.tvOpenType = null;
    target.llOpenType = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.imgRedHelper = null;

    // Each listener holds target, so removing it ends the view's reference to the activity before
    // the stored view is released.
    backView.setOnClickListener(null);
    backView = null;
    moneyTypeView.setOnClickListener(null);
    moneyTypeView = null;
    openTypeView.setOnClickListener(null);
    openTypeView = null;
    redHelperView.setOnClickListener(null);
    redHelperView = null;

    // Cleared last. This null is what makes a later call fail the check above.
    this.target = null;
  }
}
