/*
 * Looks up WebActivity's progress bar, root layout, title layout and content frame by id when
 * constructed. Lookup fails if any view is missing or has the wrong type. unbind clears these
 * fields and may run only once.
 */
package com.belsavel.app.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.widget.CustomTitleLayout;

import com.belsavel.app.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131296817, "field 'mProgressBar'", ProgressBar.class);
    target.mLinearRoot = Utils.findRequiredViewAsType(source, 2131296699, "field 'mLinearRoot'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, 2131296487, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mLinearRoot = null;
    target.mTitleLayout = null;
    target.flContent = null;

    this.target = null;
  }
}
