/*
 * Looks up six views of a FollowFragment in its inflated layout and stores them in the fragment's
 * fields, then clears those fields again when unbind is called. All lookups happen in the
 * constructor, so every id listed must be in the layout with the stated type. Otherwise
 * Utils.findRequiredViewAsType fails and quotes the field name.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  public FollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerViewEmptySupport.class);
    target.ivEmptyHistory = Utils.findRequiredViewAsType(source, R.id.ivEmptyHistory, "field 'ivEmptyHistory'", TextView.class);
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerViewEmptySupport.class);
    target.llEmptyFollow = Utils.findRequiredViewAsType(source, R.id.llEmptyFollow, "field 'llEmptyFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.llHistory = null;
    target.rvHistory = null;
    target.ivEmptyHistory = null;
    target.rvFollow = null;
    target.llEmptyFollow = null;

    this.target = null;
  }
}
