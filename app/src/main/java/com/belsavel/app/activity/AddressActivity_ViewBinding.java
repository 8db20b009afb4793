/*
 * Binds AddressActivity's address list and its new-address button, and sends debounced clicks on
 * the button to onViewClicked. unbind nulls both fields, detaches the listener through its kept
 * reference, and throws if called a second time.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.addressNew so unbind can remove the listener after that field is
   * nulled.
   */
  private View addressNewView;

  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_new, "field 'addressNew' and method 'onViewClicked'");
    target.addressNew = Utils.castView(view, R.id.address_new, "field 'addressNew'", TextView.class);
    addressNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.addressRv = null;
    target.addressNew = null;

    addressNewView.setOnClickListener(null);
    addressNewView = null;

    this.target = null;
  }
}
