/*
 * Binds SelectProductActivity's product list and confirm button from the root view and nulls both
 * on unbind. Unbind may run only once per binder, since the second call finds target null and
 * throws IllegalStateException.
 */
package com.belsavel.app.activity.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;
import com.belsavel.app.widget.SuperButton;

public class SelectProductActivity_ViewBinding<T extends SelectProductActivity> implements Unbinder {
  protected T target;

  public SelectProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must resolve to views of the stated classes under source.
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerViewEmptySupport.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", SuperButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProducts = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
