/*
 * Looks up five required views of AdSendFragment by id and stores them in the fragment's fields,
 * with no click handling. unbind sets those fields to null and clears the target, so a second call
 * throws IllegalStateException.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;

public class AdSendFragment_ViewBinding<T extends AdSendFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if its id is missing from the inflated source view.
   */
  public AdSendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id. imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id. tvEmptyDes, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id. rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id. recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id. refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Only the fields are cleared, because no listeners were attached.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.mRecycleView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
