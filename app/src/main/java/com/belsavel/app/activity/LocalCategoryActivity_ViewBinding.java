/*
 * Connects LocalCategoryActivity's view fields to the views under a given root view and sends
 * clicks on the back and search views to onViewClicked; unbind undoes all of this. The constructor
 * looks up each id as a required view and casts it to its field's type. backView and searchView
 * are kept so that unbind can detach their click listeners. unbind can run only once: it nulls
 * each bound field, drops the listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalCategoryActivity_ViewBinding<T extends LocalCategoryActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View backView;

  private View searchView;

  public LocalCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is looked up once, cast, and given a
    // listener. The text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener passes the click to onViewClicked, where the view id picks the
    // action, and damps rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views only need to be looked up and cast; none of them gets a listener.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The search view follows the same steps as the back view and shares onViewClicked with it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.localZongHe = Utils.findRequiredViewAsType(source, R.id.local_zong_he, "field 'localZongHe'", RadioButton.class);
    target.localXiaoLiang = Utils.findRequiredViewAsType(source, R.id.local_xiao_liang, "field 'localXiaoLiang'", RadioButton.class);
    target.localJuLi = Utils.findRequiredViewAsType(source, R.id.local_ju_li, "field 'localJuLi'", RadioButton.class);
    target.localHaoPing = Utils.findRequiredViewAsType(source, R.id.local_hao_ping, "field 'localHaoPing'", RadioButton.class);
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
    target.ivSearchIcon = null;
    target.tvSearchKey = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.mTabLayout = null;
    target.group = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.localZongHe = null;
    target.localXiaoLiang = null;
    target.localJuLi = null;
    target.localHaoPing = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
