/*
 * Binds the controller ViewPager of PlayVideoActivity and clears it on unbind; a second unbind
 * throws because target is already null.
 */
package com.belsavel.app.activity.live;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  public PlayVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if vpControl is absent from source or is not a ViewPager.
    target.vpController = Utils.findRequiredViewAsType(source, R.id.vpControl, "field 'vpController'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpController = null;

    this.target = null;
  }
}
