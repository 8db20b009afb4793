/*
 * Binds AdRedAddressActivity's title bar, map, address texts and confirm button by id. It connects
 * the back and confirm views to the activity's onViewClicked through debounced listeners. unbind
 * nulls the nine fields, detaches both listeners and clears the target, and it throws if it is
 * called again.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belsavel.app.R;

public class AdRedAddressActivity_ViewBinding<T extends AdRedAddressActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tvSureView;

  /**
   * Every lookup is required, so the layout must provide all nine ids, including the MapView, or
   * construction throws with the field named.
   */
  public AdRedAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back and tv_sure are looked up untyped, so the same view can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // A debounced listener on the confirm button keeps a double tap from calling setResult and
    // finish twice.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
  }

  /**
   * After this call the activity's mapView field is null, so code that still uses mapView must not
   * run after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.mapView = null;
    target.tvSure = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;

    // The listeners capture the target, so they are removed from the stored views to cut the link
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
