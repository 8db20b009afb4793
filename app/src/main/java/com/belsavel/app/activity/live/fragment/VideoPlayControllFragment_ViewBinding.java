/*
 * Connects each view field of VideoPlayControllFragment to the view with the matching id under a
 * root view, and clears them again. The constructor looks up all fifteen fields in one pass.
 * findRequiredViewAsType fails on a missing id or a view of another type, so the layout must
 * contain every one. unbind nulls the same fifteen fields and then the target, which makes a
 * second unbind throw IllegalStateException.
 */
package com.belsavel.app.activity.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.praiseheart.HeartLayout;

public class VideoPlayControllFragment_ViewBinding<T extends VideoPlayControllFragment> implements Unbinder {
  protected T target;

  /**
   * source is the root searched for each id, so this must run after the fragment's layout is
   * inflated.
   */
  public VideoPlayControllFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when a lookup fails.
    target.ivAnchorHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_anchor_headphoto, "field 'ivAnchorHeadphoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAnchorHot = Utils.findRequiredViewAsType(source, R.id.tv_anchor_hot, "field 'tvAnchorHot'", TextView.class);
    target.rvAudiences = Utils.findRequiredViewAsType(source, R.id.rv_audiences, "field 'rvAudiences'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAnchorHeadphoto = null;
    target.tvNickname = null;
    target.tvAnchorHot = null;
    target.rvAudiences = null;
    target.ivClose = null;
    target.rvMessages = null;
    target.ivPlay = null;
    target.seekBar = null;
    target.ivShop = null;
    target.ivPraise = null;
    target.rlBottom = null;
    target.llContent = null;
    target.tvCurTime = null;
    target.ivFollow = null;
    target.heartLayout = null;

    // Clearing target releases the fragment and arms the check above.
    this.target = null;
  }
}
