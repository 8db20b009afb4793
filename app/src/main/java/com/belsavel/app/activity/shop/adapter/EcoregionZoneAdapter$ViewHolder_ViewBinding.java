/*
 * Binds the four row views of an EcoregionZoneAdapter holder by R.id and clears them again. The
 * constructor throws if a view is missing or has the wrong type. unbind nulls the fields and the
 * target, and a second call throws because target is already null.
 */
package com.belsavel.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class EcoregionZoneAdapter$ViewHolder_ViewBinding<T extends EcoregionZoneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EcoregionZoneAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // line is taken as a plain View, so no type check applies to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductImg = null;
    target.tvPrice = null;
    target.line = null;
    target.tvProductName = null;

    this.target = null;
  }
}
