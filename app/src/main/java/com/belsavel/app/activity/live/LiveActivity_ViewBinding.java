/*
 * Assigns LiveActivity's content frame and controller pager from the root view and clears both in
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class throws during
 * binding. Calling unbind a second time throws because target is already null.
 */
package com.belsavel.app.activity.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  public LiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flLiveContent = Utils.findRequiredViewAsType(source, R.id.fl_live_content, "field 'flLiveContent'", FrameLayout.class);
    target.vpLiveController = Utils.findRequiredViewAsType(source, R.id.vp_live_controller, "field 'vpLiveController'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flLiveContent = null;
    target.vpLiveController = null;

    this.target = null;
  }
}
