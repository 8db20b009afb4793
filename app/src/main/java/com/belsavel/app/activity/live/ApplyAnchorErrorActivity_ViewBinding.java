/*
 * Fills the four @BindView fields of ApplyAnchorErrorActivity from a root view and clears them
 * again; ButterKnife.bind in the activity's initView is what constructs it. Each lookup is
 * required and typed, so a missing view or a view of the wrong class makes the constructor throw
 * instead of leaving a null field.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.SuperButton;

import com.belsavel.app.R;

public class ApplyAnchorErrorActivity_ViewBinding<T extends ApplyAnchorErrorActivity> implements Unbinder {
  protected T target;

  public ApplyAnchorErrorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleLayout.class);
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, 2131296610, "field 'ivErrorIcon'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, 2131297204, "field 'tvTip'", TextView.class);
    target.sbReapply = Utils.findRequiredViewAsType(source, 2131296894, "field 'sbReapply'", SuperButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivErrorIcon = null;
    target.tvTip = null;
    target.sbReapply = null;

    this.target = null;
  }
}
