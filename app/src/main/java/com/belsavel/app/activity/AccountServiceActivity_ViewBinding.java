/*
 * Binds AccountServiceActivity's six views by id and connects three of them to its click handler.
 * The constructor fills the target's fields. The two password rows and the logout button each get
 * a debounced listener that forwards to onViewClicked. unbind nulls all six fields, detaches the
 * three listeners and clears the target, so it can run only once.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AccountServiceActivity_ViewBinding<T extends AccountServiceActivity> implements Unbinder {
  protected T target;

  private View accSecResetLoginPwdView;

  private View accSecResetPayPwdView;

  private View settingsLogoutView;

  /**
   * All lookups are required, so a layout without one of these ids makes construction throw, with
   * the field named in the message. The three display-only views are bound first and get no
   * listener.
   */
  public AccountServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.acc_sec_tel = Utils.findRequiredViewAsType(source, R.id.acc_sec_tel, "field 'acc_sec_tel'", TextView.class);
    target.securityLl = Utils.findRequiredViewAsType(source, R.id.security_ll, "field 'securityLl'", LinearLayout.class);
    target.accountSecurity = Utils.findRequiredViewAsType(source, R.id.account_security, "field 'accountSecurity'", TextView.class);
    // Each clickable view is stored in its own private field, so unbind can detach the listener
    // after the target's field has been nulled.
    view = Utils.findRequiredView(source, R.id.acc_sec_reset_login_pwd, "field 'accSecResetLoginPwd' and method 'onViewClicked'");
    target.accSecResetLoginPwd = Utils.castView(view, R.id.acc_sec_reset_login_pwd, "field 'accSecResetLoginPwd'", TextView.class);
    accSecResetLoginPwdView = view;
    // The debounced listener ignores a quick repeat tap, which stops a double tap from starting
    // the reset screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acc_sec_reset_pay_pwd, "field 'accSecResetPayPwd' and method 'onViewClicked'");
    target.accSecResetPayPwd = Utils.castView(view, R.id.acc_sec_reset_pay_pwd, "field 'accSecResetPayPwd'", TextView.class);
    accSecResetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout, "field 'settingsLogout' and method 'onViewClicked'");
    target.settingsLogout = Utils.castView(view, R.id.settings_logout, "field 'settingsLogout'", Button.class);
    settingsLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets the target to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acc_sec_tel = null;
    target.securityLl = null;
    target.accountSecurity = null;
    target.accSecResetLoginPwd = null;
    target.accSecResetPayPwd = null;
    target.settingsLogout = null;

    // The listeners hold the target, so removing them keeps the views from calling into an unbound
    // activity.
    accSecResetLoginPwdView.setOnClickListener(null);
    accSecResetLoginPwdView = null;
    accSecResetPayPwdView.setOnClickListener(null);
    accSecResetPayPwdView = null;
    settingsLogoutView.setOnClickListener(null);
    settingsLogoutView = null;

    this.target = null;
  }
}
