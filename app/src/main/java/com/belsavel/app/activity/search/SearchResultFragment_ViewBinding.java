/*
 * Binds SearchResultFragment's recycler view, refresh layout and empty view from the root view,
 * and clears them on unbind.
 */
package com.belsavel.app.activity.search;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment>
    implements Unbinder {

  protected T target;

  public SearchResultFragment_ViewBinding(T target, View view) {
    this.target = target;

    // The recycler is looked up as RecyclerViewEmptySupport, the type whose setEmptyView the
    // fragment calls with the view bound from rl_empty.
    target.mRecycleView =
        Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'",
            RecyclerViewEmptySupport.class);
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'",
            SmartRefreshLayout.class);
    target.mRlEmpty =
        Utils.findRequiredViewAsType(view, R.id.rl_empty, "field 'mRlEmpty'",
            RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mRlEmpty = null;

    // Clearing target makes a second unbind throw IllegalStateException instead of nulling the
    // fields again.
    this.target = null;
  }
}
