/*
 * Connects LocalSearchActivity's view fields to the views under a given root view and sends clicks
 * on the back view to onViewClicked; unbind reverses this. Each id is looked up as a required view
 * and cast to its field's type. backView is kept so its listener can be removed later. unbind
 * nulls each bound field and then target, so calling it a second time throws
 * IllegalStateException.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalSearchActivity_ViewBinding<T extends LocalSearchActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View backView;

  public LocalSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Back is the only view here that is both a field and a click source. It is looked up once,
    // cast, and then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener calls the no-argument onViewClicked, which closes the screen, and
    // damps rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining views only need to be looked up and cast; none of them gets a listener.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.localZongHe = Utils.findRequiredViewAsType(source, R.id.local_zong_he, "field 'localZongHe'", RadioButton.class);
    target.localXiaoLiang = Utils.findRequiredViewAsType(source, R.id.local_xiao_liang, "field 'localXiaoLiang'", RadioButton.class);
    target.localJuLi = Utils.findRequiredViewAsType(source, R.id.local_ju_li, "field 'localJuLi'", RadioButton.class);
    target.localHaoPing = Utils.findRequiredViewAsType(source, R.id.local_hao_ping, "field 'localHaoPing'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.localZongHe = null;
    target.localXiaoLiang = null;
    target.localJuLi = null;
    target.localHaoPing = null;
    target.group = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;

    // The listener is removed so the back view no longer calls into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
