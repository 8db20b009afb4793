/*
 * Finds the live list's RecyclerViewEmptySupport, its SmartRefreshLayout and the empty-state
 * layout by id and stores them in the fragment, then nulls them again on unbind. All three ids
 * must exist with these types when the constructor runs.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
  protected T target;

  public LiveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rvLiveList, "field 'rvLiveList'", RecyclerViewEmptySupport.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLiveList = null;
    target.mRefreshLayout = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
