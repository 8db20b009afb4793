/*
 * Binds GuideActivity's pager, container layout and welcome button by id when constructed, and
 * nulls them in unbind. Utils.findRequiredViewAsType throws if a view is missing or has another
 * type, so the layout must hold all three ids with these types.
 */
package com.belsavel.app.activity.launch;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperButton;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", ViewPager.class);
    target.guideLay = Utils.findRequiredViewAsType(source, R.id.guide_lay, "field 'guideLay'", LinearLayout.class);
    target.welcomeBtn = Utils.findRequiredViewAsType(source, R.id.welcome_btn, "field 'welcomeBtn'", SuperButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideViewpager = null;
    target.guideLay = null;
    target.welcomeBtn = null;

    this.target = null;
  }
}
