/*
 * Connects GoodsDetailActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id in the source view, casts it and stores it on the target. It then routes
 * the add-to-cart, buy and back views to onViewClicked. unbind reverses this, clearing the fields
 * and the listeners, and can run only once.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperButton;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  protected T target;

  private View sbPutCartView;

  private View sbBuyView;

  private View backView;

  /**
   * Each required lookup throws IllegalStateException when its id is missing or the view has
   * another type, so the layout must contain all six ids.
   */
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sb_put_cart, "field 'sbPutCart' and method 'onViewClicked'");
    target.sbPutCart = Utils.castView(view, R.id.sb_put_cart, "field 'sbPutCart'", SuperButton.class);
    sbPutCartView = view;
    // Debouncing listeners drop rapid repeat clicks, so one quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_buy, "field 'sbBuy' and method 'onViewClicked'");
    target.sbBuy = Utils.castView(view, R.id.sb_buy, "field 'sbBuy'", SuperButton.class);
    sbBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGoSettle = Utils.findRequiredViewAsType(source, R.id.rl_go_settle, "field 'rlGoSettle'", RelativeLayout.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    // The back view has no field on the target; only this binding keeps it, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.id_car_back, "method 'onViewClicked'");
    backView = view;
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
    // A second unbind fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.sbPutCart = null;
    target.sbBuy = null;
    target.rlGoSettle = null;
    target.tvSettle = null;

    sbPutCartView.setOnClickListener(null);
    sbPutCartView = null;
    sbBuyView.setOnClickListener(null);
    sbBuyView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
