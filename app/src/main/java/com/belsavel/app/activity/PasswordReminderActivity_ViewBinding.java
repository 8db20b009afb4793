/*
 * Binds a PasswordReminderActivity's fields to views found in the source view. Clicks on back,
 * reminder_forget and reminder_done go through debounced listeners to onViewClicked(View), which
 * switches on the view id. The three clickable views are also kept in this object. unbind nulls
 * every target field, removes those three listeners and drops the target, so it can succeed only
 * once.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PasswordReminderActivity_ViewBinding<T extends PasswordReminderActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * The three clickable views are held here so their listeners can be detached after the matching
   * target fields are nulled.
   */
  private View viewBack;

  private View viewReminderForget;

  private View viewReminderDone;

  public PasswordReminderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up raw, cast into its field, saved and then given a listener.
    // A missing or wrongly typed view fails at once, with the description in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.reminderHint = Utils.findRequiredViewAsType(source, R.id.reminder_hint, "field 'reminderHint'", TextView.class);
    // Both buttons share onViewClicked with back; the passed view's id decides whether the forgot
    // screen or the change screen opens.
    view = Utils.findRequiredView(source, R.id.reminder_forget, "field 'reminderForget' and method 'onViewClicked'");
    target.reminderForget = Utils.castView(view, R.id.reminder_forget, "field 'reminderForget'", Button.class);
    viewReminderForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_done, "field 'reminderDone' and method 'onViewClicked'");
    target.reminderDone = Utils.castView(view, R.id.reminder_done, "field 'reminderDone'", Button.class);
    viewReminderDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain field with no click handler, so it is not saved for unbind.
    target.pwdreminderLl = Utils.findRequiredViewAsType(source, R.id.pwdreminder_ll, "field 'pwdreminderLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.reminderHint = null;
    target.reminderForget = null;
    target.reminderDone = null;
    target.pwdreminderLl = null;

    // The listeners come off through the saved views because the target's fields were nulled just
    // above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReminderForget.setOnClickListener(null);
    viewReminderForget = null;
    viewReminderDone.setOnClickListener(null);
    viewReminderDone = null;

    this.target = null;
  }
}
