/*
 * Binds the row views of an AngleZoneAdapter holder from an inflated item view and clears them
 * again. The constructor looks up each view by its R.id and stores it in the holder's fields.
 * unbind nulls those fields and its own target, so each binding can be cleared only once.
 */
package com.belsavel.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;

public class AngleZoneAdapter$ViewHolder_ViewBinding<T extends AngleZoneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, and the quoted field
   * name goes into that error message.
   */
  public AngleZoneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.stvTag = Utils.findRequiredViewAsType(source, R.id.stv_tag, "field 'stvTag'", SuperTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductImg = null;
    target.tvPrice = null;
    target.stvTag = null;
    target.line = null;
    target.tvProductName = null;

    this.target = null;
  }
}
