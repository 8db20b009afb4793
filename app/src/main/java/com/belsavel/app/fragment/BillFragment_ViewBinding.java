/*
 * Connects a BillFragment to its inflated layout. The constructor looks up fourteen views by id,
 * fails with the given field description when one is missing, and writes each into the matching
 * fragment field. Three of them, tv_get, tv_use and tv_time, also get a click listener that
 * forwards to onViewClicked, and they are kept in private fields so that unbind can detach those
 * listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;

public class BillFragment_ViewBinding<T extends BillFragment> implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from target.tvGet so the listener can still be removed after the fragment field has
   * been nulled.
   */
  private View tvGetView;

  private View tvUseView;

  private View tvTimeView;

  public BillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiKou = Utils.findRequiredViewAsType(source, R.id.tv_diKou, "field 'tvDiKou'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAllMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_all_money_des, "field 'tvAllMoneyDes'", TextView.class);
    target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
    target.tvDiKouDes = Utils.findRequiredViewAsType(source, R.id.tv_diKou_des, "field 'tvDiKouDes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllMoney = null;
    target.tvMoney = null;
    target.tvDiKou = null;
    target.tvGet = null;
    target.tvUse = null;
    target.tvTime = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.tvAllMoneyDes = null;
    target.tvMoneyDes = null;
    target.tvDiKouDes = null;

    // Removing the listeners stops these views from holding a reference back to the fragment
    // through the anonymous listener classes.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;

    this.target = null;
  }
}
