/*
 * Wires the views of LiveConverActivity's layout into its fields and releases them again. The
 * constructor looks up each required id under the given root view and casts it to the field's
 * type, and unbind sets every one of those fields back to null. One binder serves one target, and
 * unbind may run only once: a second call finds target already null and throws.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperButton;

public class LiveConverActivity_ViewBinding<T extends LiveConverActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null here is how a repeated unbind is detected.
   */
  protected T target;

  public LiveConverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup carries the field's name in its message, so a view that is missing or of the
    // wrong class can be traced to the field it was meant for.
    target.ivConver = Utils.findRequiredViewAsType(source, R.id.ivConver, "field 'ivConver'", ImageView.class);
    target.tvHasconverTip = Utils.findRequiredViewAsType(source, R.id.tvHasconverTip, "field 'tvHasconverTip'", TextView.class);
    target.rlHasConver = Utils.findRequiredViewAsType(source, R.id.rlHasConver, "field 'rlHasConver'", RelativeLayout.class);
    target.iconAdd = Utils.findRequiredViewAsType(source, R.id.iconAdd, "field 'iconAdd'", ImageView.class);
    target.tvEmptyconverTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyconverTip, "field 'tvEmptyconverTip'", TextView.class);
    target.rlEmptyConver = Utils.findRequiredViewAsType(source, R.id.rlEmptyConver, "field 'rlEmptyConver'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.sbSubmit = Utils.findRequiredViewAsType(source, R.id.sbSubmit, "field 'sbSubmit'", SuperButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivConver = null;
    target.tvHasconverTip = null;
    target.rlHasConver = null;
    target.iconAdd = null;
    target.tvEmptyconverTip = null;
    target.rlEmptyConver = null;
    target.ivTip = null;
    target.tvCategory = null;
    target.etTitle = null;
    target.sbSubmit = null;

    // Cleared after the fields so that the binder no longer references the activity once unbinding
    // is done.
    this.target = null;
  }
}
