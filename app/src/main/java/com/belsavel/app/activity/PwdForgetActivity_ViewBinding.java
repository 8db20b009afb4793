/*
 * Attaches PwdForgetActivity's annotated fields to views found in a given source view, and routes
 * clicks on back, btn_code and forget_login_pwd_next to onViewClicked. The constructor looks up
 * each view by id, casts it to the field's type and assigns it to the target. The three clickable
 * views are also held in private fields, so unbind can later detach their listeners. unbind nulls
 * every bound field, clears those three listeners and drops the target; a second call then throws
 * IllegalStateException.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PwdForgetActivity_ViewBinding<T extends PwdForgetActivity> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which is what the guard at the top of unbind tests.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on back.
   */
  private View view2131296341;

  /**
   * Kept only so unbind can remove the click listener set on btn_code.
   */
  private View view2131296496;

  /**
   * Kept only so unbind can remove the click listener set on forget_login_pwd_next.
   */
  private View view2131296498;

  public PwdForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the source view, the lookup throws an exception quoting this
    // description. Every id bound here must therefore exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296341 = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread. A quick double tap on btn_code therefore sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a typed lookup, and no reference is kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_login_pwd_next, "field 'forgetLoginPwdNext' and method 'onViewClicked'");
    target.forgetLoginPwdNext = Utils.castView(view, R.id.forget_login_pwd_next, "field 'forgetLoginPwdNext'", Button.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdforgerLl = Utils.findRequiredViewAsType(source, R.id.pwdforger_ll, "field 'pwdforgerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.tvTel = null;
    target.btnCode = null;
    target.etCode = null;
    target.forgetLoginPwdNext = null;
    target.pwdforgerLl = null;

    // Removing each listener drops the anonymous class's path back to the activity through target,
    // before the view reference itself is released.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;

    this.target = null;
  }
}
