/*
 * Binds the ten views of SignInActivity from its root view and clears them again. The constructor
 * looks up each view by R.id and stores it in the activity's matching field. unbind nulls every
 * field and then its own target, so the activity no longer holds the views.
 */
package com.belsavel.app.activity.signin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the quoted field, if source lacks the id or the view has another
   * type, so a layout without one of these ids fails here rather than later.
   */
  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_headphoto, "field 'ivHeadphoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvYunbaoCount = Utils.findRequiredViewAsType(source, R.id.tv_yunbao_count, "field 'tvYunbaoCount'", TextView.class);
    target.tvYunbao = Utils.findRequiredViewAsType(source, R.id.tv_yunbao, "field 'tvYunbao'", TextView.class);
    target.tvYunbeiCount = Utils.findRequiredViewAsType(source, R.id.tv_yunbei_count, "field 'tvYunbeiCount'", TextView.class);
    target.tvSigninTip = Utils.findRequiredViewAsType(source, R.id.tv_signin_tip, "field 'tvSigninTip'", TextView.class);
    target.btnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSignin'", SuperTextView.class);
    target.rvSignDate = Utils.findRequiredViewAsType(source, R.id.rv_sign_date, "field 'rvSignDate'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the null check and the clearing work on one value, and a
    // second unbind throws because target is already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadphoto = null;
    target.tvNickname = null;
    target.tvYunbaoCount = null;
    target.tvYunbao = null;
    target.tvYunbeiCount = null;
    target.tvSigninTip = null;
    target.btnSignin = null;
    target.rvSignDate = null;
    target.rvRecommendGoods = null;
    target.llContent = null;

    this.target = null;
  }
}
