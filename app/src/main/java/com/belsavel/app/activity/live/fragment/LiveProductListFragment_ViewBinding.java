/*
 * Assigns LiveProductListFragment's count text, product recycler view and empty-state layout from
 * their ids under the given root. Each lookup fails when the view is absent or has another type.
 * unbind nulls the three fields and then the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class LiveProductListFragment_ViewBinding<T extends LiveProductListFragment> implements Unbinder {
  protected T target;

  public LiveProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerViewEmptySupport.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProductCount = null;
    target.rvProducts = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
