/*
 * Looks up the four views of ClassificationFragment by id, fails with a field description when one
 * is missing, and stores them in the fragment's fields; unbind nulls them again.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class ClassificationFragment_ViewBinding<T extends ClassificationFragment> implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws IllegalStateException.
   */
  protected T target;

  public ClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLeft = null;
    target.rvRight = null;
    target.tvTitle = null;
    target.flHead = null;

    this.target = null;
  }
}
