/*
 * Binds the activity's view fields to views looked up in a given root view. Taps on four of them
 * (back, money-type toggle, account book, payment code) go to the activity's onViewClicked through
 * debouncing listeners. The constructor fills every field, so it must run before the activity
 * reads any of them. Unbind then nulls every field and detaches the four listeners. The four extra
 * View fields let unbind reach those views after the typed fields are cleared.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class MerchantDetailActivity_ViewBinding<T extends MerchantDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards marks this binding as used up.
   */
  protected T target;

  private View backView;

  private View llAccountBookView;

  private View llCodeView;

  private View tvMoneyTypeView;

  /**
   * Each lookup throws at once, with a message naming the field, if the id is not found under
   * source. So a layout missing any of these views fails during binding rather than later.
   */
  public MerchantDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener: it is found once as a
    // plain View, cast into the field, then kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The raw View is kept so unbind can detach its click listener later. The same holds for the
    // other three clickable views.
    backView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling here are found and cast in one step, and no raw reference to
    // them is kept.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // This id comes from the picture library's R class, not the app's own.
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account_book, "field 'llAccountBook' and method 'onViewClicked'");
    target.llAccountBook = Utils.castView(view, R.id.ll_account_book, "field 'llAccountBook'", LinearLayout.class);
    llAccountBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No listener is attached here to the withdrawal list row or to tvTixian and tvTixianTwo. The
    // activity sets those itself after each successful data load.
    target.llWithdrawalList = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_list, "field 'llWithdrawalList'", LinearLayout.class);
    target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tvMoneyTwo'", TextView.class);
    target.tvTixianTwo = Utils.findRequiredViewAsType(source, R.id.tv_tixian_two, "field 'tvTixianTwo'", TextView.class);
    // This view is both a click source and a typed TextView field, because onViewClicked swaps its
    // right-hand drawable on each toggle.
    view = Utils.findRequiredView(source, R.id.tv_money_type, "field 'tvMoneyType' and method 'onViewClicked'");
    target.tvMoneyType = Utils.castView(view, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    tvMoneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, any activity code that touches one of these views after unbind gets a
    // NullPointerException instead of a stale view.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.tvMoney = null;
    target.tvDes = null;
    target.tvTixian = null;
    target.llAccountBook = null;
    target.llCode = null;
    target.llWithdrawalList = null;
    target.tvDesTwo = null;
    target.tvMoneyTwo = null;
    target.tvTixianTwo = null;
    target.tvMoneyType = null;
    target.llOne = null;
    target.llTwo = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    llAccountBookView.setOnClickListener(null);
    llAccountBookView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    tvMoneyTypeView.setOnClickListener(null);
    tvMoneyTypeView = null;

    // This is cleared last, so the check at the top catches any repeat call.
    this.target = null;
  }
}
