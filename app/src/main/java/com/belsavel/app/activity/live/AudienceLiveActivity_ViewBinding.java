/*
 * Binds vpController of AudienceLiveActivity to the required pager view and nulls it on unbind. A
 * missing or mistyped view throws from the constructor, and unbinding twice throws.
 */
package com.belsavel.app.activity.live;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AudienceLiveActivity_ViewBinding<T extends AudienceLiveActivity> implements Unbinder {
  protected T target;

  public AudienceLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpController = Utils.findRequiredViewAsType(source, R.id.vp_controller, "field 'vpController'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpController = null;

    this.target = null;
  }
}
