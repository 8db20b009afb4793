/*
 * Binds a SigninDateAdapter.ViewHolder to its layout by looking up four child views of the item
 * view and storing them in the holder's fields. unbind undoes this once.
 */
package com.belsavel.app.activity.signin.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class SigninDateAdapter$ViewHolder_ViewBinding<T extends SigninDateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type. The quoted field
   * name only labels that error.
   */
  public SigninDateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvSigninScore = Utils.findRequiredViewAsType(source, R.id.tv_signin_score, "field 'tvSigninScore'", TextView.class);
    target.rlSigninStatus = Utils.findRequiredViewAsType(source, R.id.rl_signin_status, "field 'rlSigninStatus'", RelativeLayout.class);
    target.tvSigninDate = Utils.findRequiredViewAsType(source, R.id.tv_signin_date, "field 'tvSigninDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContent = null;
    target.tvSigninScore = null;
    target.rlSigninStatus = null;
    target.tvSigninDate = null;

    this.target = null;
  }
}
