/*
 * Binds the views of a logistics screen into a LogisticsActivity, wires its back control, and
 * later releases them. The constructor looks up each view by id in the given source view and
 * assigns it to a field of the target. unbind reverses this exactly once, clearing the fields and
 * the back listener, so it must follow construction and may run only a single time.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back view after the target's own field
   * has been cleared.
   */
  private View backView;

  public LogisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The ButterKnife debouncing listener suppresses clicks arriving in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.txtShippingName = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.txt_shipping_name, "field 'txtShippingName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtLogisticsNull = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.txt_logistics_null, "field 'txtLogisticsNull'", TextView.class);
    target.logisticsInfo = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.logistics_info, "field 'logisticsInfo'", ListView.class);
    target.logisticsLl = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.logistics_ll, "field 'logisticsLl'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound, so a second call fails here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.txtShippingName = null;
    target.txtNumber = null;
    target.txtLogisticsNull = null;
    target.logisticsInfo = null;
    target.logisticsLl = null;
    target.rlTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
