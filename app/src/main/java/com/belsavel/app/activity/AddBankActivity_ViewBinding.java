/*
 * Binds the six views that AddBankActivity declares with @BindView. It attaches debouncing click
 * listeners to the bank row and the Next button, and both forward to onViewClicked. The two
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * fields are nulled. A missing view makes the constructor throw, and a second unbind throws too.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove this listener after target.addbankDiglogLl has been nulled.
   */
  private View addbankDiglogLlView;

  private View addbankNextView;

  public AddBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain views are found and cast in one call. They get no kept reference and no listener.
    target.addbankTruename = Utils.findRequiredViewAsType(source, R.id.addbank_truename, "field 'addbankTruename'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.addbankBank = Utils.findRequiredViewAsType(source, R.id.addbank_bank, "field 'addbankBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addbank_diglog_ll, "field 'addbankDiglogLl' and method 'onViewClicked'");
    target.addbankDiglogLl = Utils.castView(view, R.id.addbank_diglog_ll, "field 'addbankDiglogLl'", LinearLayout.class);
    addbankDiglogLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addbankNumberEt = Utils.findRequiredViewAsType(source, R.id.addbank_number_et, "field 'addbankNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addbank_next, "field 'addbankNext' and method 'onViewClicked'");
    target.addbankNext = Utils.castView(view, R.id.addbank_next, "field 'addbankNext'", TextView.class);
    addbankNextView = view;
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
    // The null target left by an earlier unbind makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.addbankTruename = null;
    target.tvBank = null;
    target.addbankBank = null;
    target.addbankDiglogLl = null;
    target.addbankNumberEt = null;
    target.addbankNext = null;

    // Listeners are removed through the kept references, because the target's fields are already
    // null.
    addbankDiglogLlView.setOnClickListener(null);
    addbankDiglogLlView = null;
    addbankNextView.setOnClickListener(null);
    addbankNextView = null;

    this.target = null;
  }
}
