/*
 * Assigns each of BaseLiveControllFragment's @BindView fields from the inflated layout and clears
 * them again on unbind. The constructor looks up every id with Utils.findRequiredViewAsType, which
 * throws an exception naming the field if a view is missing or of the wrong type, so the layout
 * must contain all fifteen ids. The fields are assigned directly, which is why they stay
 * package-private and this class sits in the same package. unbind works once per binding: a second
 * call throws because target is already cleared.
 */
package com.belsavel.app.activity.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;
import com.belsavel.app.widget.praiseheart.HeartLayout;

public class BaseLiveControllFragment_ViewBinding<T extends BaseLiveControllFragment> implements Unbinder {
  protected T target;

  public BaseLiveControllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivAnchorHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_anchor_headphoto, "field 'ivAnchorHeadphoto'", ImageView.class);
    target.rvAudiences = Utils.findRequiredViewAsType(source, R.id.rv_audiences, "field 'rvAudiences'", RecyclerView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAnchorHot = Utils.findRequiredViewAsType(source, R.id.tv_anchor_hot, "field 'tvAnchorHot'", TextView.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'ivSendMessage'", ImageView.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    target.stvSend = Utils.findRequiredViewAsType(source, R.id.stv_send, "field 'stvSend'", SuperTextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContent = null;
    target.llContent = null;
    target.ivClose = null;
    target.ivAnchorHeadphoto = null;
    target.rvAudiences = null;
    target.tvNickname = null;
    target.tvAnchorHot = null;
    target.ivSendMessage = null;
    target.rvMessages = null;
    target.rlBottom = null;
    target.llSendMessage = null;
    target.etInputMessage = null;
    target.stvSend = null;
    target.ivShop = null;
    target.heartLayout = null;

    // Clearing the reference last lets the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
