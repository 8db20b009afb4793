/*
 * Binds the settings screen's views into the fields of a SettingActivity and sends clicks on
 * thirteen of them to the activity's single onViewClicked(View) method. The constructor looks up
 * each required view in source, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the untyped View in a private field here. unbind() reverses all of
 * this: it nulls the activity's fields, detaches every listener through the kept Views and drops
 * the target, so it can run once only.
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

/**
 * Generic over T so the same binder can fill the package-visible fields of SettingActivity or of
 * any subclass passed in as target.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); a null value is how unbind()
   * detects a second call.
   */
  protected T target;

  /**
   * Each private View field in this class holds a clickable view only so unbind() can remove its
   * listener after the activity's typed field for the same view has been nulled.
   */
  private View backView;

  private View settingsInfoView;

  private View settingsAddrView;

  private View settingsBindPhoneView;

  private View settingsMessageView;

  private View tvVerifyView;

  private View settingsCertificationView;

  private View settingsBankView;

  private View settingsAboutView;

  private View settingsCancellationView;

  private View settingsLogoutView;

  private View settingLlView;

  private View settingsSaveView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw
   * IllegalStateException naming the field from the quoted description, and binding stops at that
   * view.
   */
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found untyped and cast separately, instead of with findRequiredViewAsType,
    // because the plain View is also needed for the listener and for backView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset it posts after a
    // handled click has run, then calls doClick. All thirteen listeners call the same target
    // method, so onViewClicked must tell the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four views bound from here to rlTitle get no listener; unbind() only nulls their fields.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_info, "field 'settingsInfo' and method 'onViewClicked'");
    target.settingsInfo = Utils.castView(view, R.id.settings_info, "field 'settingsInfo'", TextView.class);
    settingsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_addr, "field 'settingsAddr' and method 'onViewClicked'");
    target.settingsAddr = Utils.castView(view, R.id.settings_addr, "field 'settingsAddr'", TextView.class);
    settingsAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bind_phone, "field 'settingsBindPhone' and method 'onViewClicked'");
    target.settingsBindPhone = Utils.castView(view, R.id.settings_bind_phone, "field 'settingsBindPhone'", TextView.class);
    settingsBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_message, "field 'settingsMessage' and method 'onViewClicked'");
    target.settingsMessage = Utils.castView(view, R.id.settings_message, "field 'settingsMessage'", TextView.class);
    settingsMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike most rows, this one is cast to LinearLayout, so castView fails if the view under
    // settings_certification has another class.
    view = Utils.findRequiredView(source, R.id.settings_certification, "field 'settingsCertification' and method 'onViewClicked'");
    target.settingsCertification = Utils.castView(view, R.id.settings_certification, "field 'settingsCertification'", LinearLayout.class);
    settingsCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bank, "field 'settingsBank' and method 'onViewClicked'");
    target.settingsBank = Utils.castView(view, R.id.settings_bank, "field 'settingsBank'", TextView.class);
    settingsBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about, "field 'settingsAbout' and method 'onViewClicked'");
    target.settingsAbout = Utils.castView(view, R.id.settings_about, "field 'settingsAbout'", TextView.class);
    settingsAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_cancellation, "field 'settingsCancellation' and method 'onViewClicked'");
    target.settingsCancellation = Utils.castView(view, R.id.settings_cancellation, "field 'settingsCancellation'", TextView.class);
    settingsCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout, "field 'settingsLogout' and method 'onViewClicked'");
    // settingsLogout is the only view here cast to Button.
    target.settingsLogout = Utils.castView(view, R.id.settings_logout, "field 'settingsLogout'", Button.class);
    settingsLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll, "field 'settingLl' and method 'onViewClicked'");
    target.settingLl = Utils.castView(view, R.id.setting_ll, "field 'settingLl'", LinearLayout.class);
    settingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_save, "field 'settingsSave' and method 'onViewClicked'");
    target.settingsSave = Utils.castView(view, R.id.settings_save, "field 'settingsSave'", TextView.class);
    settingsSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // settingsFaceBack and settingsClearSp get no listener here, so clicks on them do not reach
    // onViewClicked through this binder.
    target.settingsFaceBack = Utils.findRequiredViewAsType(source, R.id.settings_face_back, "field 'settingsFaceBack'", TextView.class);
    target.settingsClearSp = Utils.findRequiredViewAsType(source, R.id.settings_clear_sp, "field 'settingsClearSp'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the field clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nineteen view fields are cleared, including those without listeners, so the activity
    // holds no views after unbinding.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.settingsInfo = null;
    target.settingsAddr = null;
    target.settingsBindPhone = null;
    target.settingsMessage = null;
    target.tvVerify = null;
    target.settingsCertification = null;
    target.settingsBank = null;
    target.settingsAbout = null;
    target.settingsCancellation = null;
    target.settingsLogout = null;
    target.settingLl = null;
    target.settingsSave = null;
    target.settingsFaceBack = null;
    target.settingsClearSp = null;

    // Each anonymous DebouncingOnClickListener captures target, so removing it breaks the link
    // from the view back to the activity. The kept View fields make this possible after the
    // activity's own fields were nulled above.
    backView.setOnClickListener(null);
    backView = null;
    settingsInfoView.setOnClickListener(null);
    settingsInfoView = null;
    settingsAddrView.setOnClickListener(null);
    settingsAddrView = null;
    settingsBindPhoneView.setOnClickListener(null);
    settingsBindPhoneView = null;
    settingsMessageView.setOnClickListener(null);
    settingsMessageView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    settingsCertificationView.setOnClickListener(null);
    settingsCertificationView = null;
    settingsBankView.setOnClickListener(null);
    settingsBankView = null;
    settingsAboutView.setOnClickListener(null);
    settingsAboutView = null;
    settingsCancellationView.setOnClickListener(null);
    settingsCancellationView = null;
    settingsLogoutView.setOnClickListener(null);
    settingsLogoutView = null;
    settingLlView.setOnClickListener(null);
    settingLlView = null;
    settingsSaveView.setOnClickListener(null);
    settingsSaveView = null;

    // Cleared last, so a later unbind() call fails the check at the top instead of reaching the
    // already-null View fields.
    this.target = null;
  }
}
