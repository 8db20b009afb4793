/*
 * Connects MyFansActivity.tabViewPager to the view with id tab_view_pager on construction, and
 * clears that field again in unbind.
 */
package com.belsavel.app.activity.fans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.TabViewPagerLayout;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  public MyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'tabViewPager'", TabViewPagerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabViewPager = null;

    this.target = null;
  }
}
