/*
 * Connects UserMainFragment's layout to its fields and click handler. The constructor finds each
 * view by id in source, stores the typed views in the target's fields and routes clicks on five of
 * them to target.onViewClicked through debouncing listeners; unbind undoes all of it. unbind needs
 * the constructor to have run and works once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.belsavel.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CircleImageView;
import com.belsavel.app.widget.NoScrollGridView;

public class UserMainFragment_ViewBinding<T extends UserMainFragment> implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are gone.
   */
  protected T target;

  /**
   * These five click views are kept here only so unbind can detach their listeners.
   */
  private View toolbarSettingView;

  private View toolbarCodeView;

  private View llLoginView;

  private View llUpdateView;

  private View llShareView;

  public UserMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is not in source; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'toolbarSetting' and method 'onViewClicked'");
    target.toolbarSetting = Utils.castView(view, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    toolbarSettingView = view;
    // All five click views call the same onViewClicked, so the fragment tells them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with a field but no click are found and cast in one step.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.gridViewOrder = Utils.findRequiredViewAsType(source, R.id.nsg_grid_view, "field 'gridViewOrder'", NoScrollGridView.class);
    target.gridViewOther = Utils.findRequiredViewAsType(source, R.id.nsg_grid_view_other, "field 'gridViewOther'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_code, "field 'toolbarCode' and method 'onViewClicked'");
    target.toolbarCode = Utils.castView(view, R.id.toolbar_code, "field 'toolbarCode'", ImageView.class);
    toolbarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'ivPortrait'", CircleImageView.class);
    target.llUserDetail = Utils.findRequiredViewAsType(source, R.id.ll_user_detail, "field 'llUserDetail'", LinearLayout.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_ji_fen, "field 'tvJiFen'", TextView.class);
    target.tvDiKou = Utils.findRequiredViewAsType(source, R.id.tv_di_kou, "field 'tvDiKou'", TextView.class);
    target.tvYunbaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_yunbao_title, "field 'tvYunbaoTitle'", TextView.class);
    target.tvYunbeiTitle = Utils.findRequiredViewAsType(source, R.id.tv_yunbei_title, "field 'tvYunbeiTitle'", TextView.class);
    // ll_update and ll_share have no field on the fragment, only a click handler, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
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
    // Throws on a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding none of the bound views.
    target.toolbarSetting = null;
    target.gridView = null;
    target.gridViewOrder = null;
    target.gridViewOther = null;
    target.toolbarCode = null;
    target.llLogin = null;
    target.tvMoney = null;
    target.tvLevel = null;
    target.tvName = null;
    target.ivPortrait = null;
    target.llUserDetail = null;
    target.tvJiFen = null;
    target.tvDiKou = null;
    target.tvYunbaoTitle = null;
    target.tvYunbeiTitle = null;

    // Each listener is removed before its reference is dropped, because that field is the only way
    // to reach the view here.
    toolbarSettingView.setOnClickListener(null);
    toolbarSettingView = null;
    toolbarCodeView.setOnClickListener(null);
    toolbarCodeView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;

    // Done last, once every view above has been released.
    this.target = null;
  }
}
