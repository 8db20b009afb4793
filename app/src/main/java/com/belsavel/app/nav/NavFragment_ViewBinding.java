/*
 * Wires NavFragment's five navigation buttons: the constructor looks up each required view in the
 * source layout, casts it to NavigationButton, stores it in the target's field and attaches a
 * click listener that forwards to onViewClicked. unbind reverses all of this and can run only
 * once.
 */
package com.belsavel.app.nav;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class NavFragment_ViewBinding<T extends NavFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's field is cleared.
   */
  private View shopView;

  private View localView;

  private View adRedView;

  private View meView;

  private View carView;

  public NavFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, naming the quoted field and method in the
    // error; castView throws if the view is not a NavigationButton.
    target.mNavItemShop = Utils.castView(view = Utils.findRequiredView(source, R.id.nav_main_shop, "field 'mNavItemShop' and method 'onViewClicked'"), R.id.nav_main_shop, "field 'mNavItemShop'", NavigationButton.class);
    shopView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavItemLocal = Utils.castView(view = Utils.findRequiredView(source, R.id.nav_main_local, "field 'mNavItemLocal' and method 'onViewClicked'"), R.id.nav_main_local, "field 'mNavItemLocal'", NavigationButton.class);
    localView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavItemAdRed = Utils.castView(view = Utils.findRequiredView(source, R.id.nav_main_red_ad, "field 'mNavItemAdRed' and method 'onViewClicked'"), R.id.nav_main_red_ad, "field 'mNavItemAdRed'", NavigationButton.class);
    adRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavItemMe = Utils.castView(view = Utils.findRequiredView(source, R.id.nav_main_me, "field 'mNavItemMe' and method 'onViewClicked'"), R.id.nav_main_me, "field 'mNavItemMe'", NavigationButton.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavItemCar = Utils.castView(view = Utils.findRequiredView(source, R.id.nav_main_car, "field 'mNavItemCar' and method 'onViewClicked'"), R.id.nav_main_car, "field 'mNavItemCar'", NavigationButton.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavItemShop = null;
    target.mNavItemLocal = null;
    target.mNavItemAdRed = null;
    target.mNavItemMe = null;
    target.mNavItemCar = null;

    // Listeners are removed before references are dropped, so detached views stop calling into the
    // fragment.
    shopView.setOnClickListener(null);
    shopView = null;
    localView.setOnClickListener(null);
    localView = null;
    adRedView.setOnClickListener(null);
    adRedView = null;
    meView.setOnClickListener(null);
    meView = null;
    carView.setOnClickListener(null);
    carView = null;

    this.target = null;
  }
}
