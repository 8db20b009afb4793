/*
 * Binds the row views of a CloudBabyZoneAdapter holder, including the DeleteLineTextView for
 * tvRealprice, and clears them again. The constructor stores each looked-up view in the holder's
 * fields. unbind nulls those fields and its own target.
 */
package com.belsavel.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.DeleteLineTextView;

public class CloudBabyZoneAdapter$ViewHolder_ViewBinding<T extends CloudBabyZoneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the message names the
   * quoted field.
   */
  public CloudBabyZoneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", DeleteLineTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductImg = null;
    target.tvPrice = null;
    target.tvRealprice = null;
    target.line = null;
    target.tvProductName = null;

    this.target = null;
  }
}
