/*
 * Binds the single title view into ThreeListActivity.mTitleLayout and clears it again in unbind(),
 * which throws if called a second time.
 */
package com.belsavel.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.widget.CustomTitleLayout;

import com.belsavel.app.R;

public class ThreeListActivity_ViewBinding<T extends ThreeListActivity> implements Unbinder {
  protected T target;

  public ThreeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with id title or that view is not a
    // CustomTitleLayout.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", CustomTitleLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;

    this.target = null;
  }
}
