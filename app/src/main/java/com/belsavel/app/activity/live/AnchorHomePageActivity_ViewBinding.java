/*
 * Wires the sixteen @BindView fields of AnchorHomePageActivity to views looked up by id in the
 * given source view, and sets them back to null in unbind.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;
import com.belsavel.app.widget.SuperButton;
import com.belsavel.app.widget.SuperTextView;

public class AnchorHomePageActivity_ViewBinding<T extends AnchorHomePageActivity> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the activity reaches this constructor, so the activity's adapter and
   * listener setup must come after that call. Each lookup throws when the id is absent or the view
   * has another type, and the quoted field name appears in that error.
   */
  public AnchorHomePageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_headphoto, "field 'ivHeadphoto'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", SuperButton.class);
    target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvPraiseTitle = Utils.findRequiredViewAsType(source, R.id.tv_praise_title, "field 'tvPraiseTitle'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.tvHotCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_count, "field 'tvHotCount'", TextView.class);
    target.ivSmallHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_small_headphoto, "field 'ivSmallHeadphoto'", ImageView.class);
    target.stvLiveStatus = Utils.findRequiredViewAsType(source, R.id.stv_live_status, "field 'stvLiveStatus'", SuperTextView.class);
    target.tvLiveStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_live_status_tip, "field 'tvLiveStatusTip'", TextView.class);
    // The cast types are checked here, so the layout must declare RecyclerViewEmptySupport and
    // SmartRefreshLayout, or subclasses of them, for these ids.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnGoLook = Utils.findRequiredViewAsType(source, R.id.btn_go_look, "field 'btnGoLook'", SuperButton.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may succeed only once; the second call throws because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any access to the activity's bound fields sees null.
    target.ivHeadphoto = null;
    target.mTvNickName = null;
    target.btnFollow = null;
    target.tvFollowTitle = null;
    target.tvFollowCount = null;
    target.tvPraiseTitle = null;
    target.tvPraiseCount = null;
    target.tvHotTitle = null;
    target.tvHotCount = null;
    target.ivSmallHeadphoto = null;
    target.stvLiveStatus = null;
    target.tvLiveStatusTip = null;
    target.rvVideo = null;
    target.refreshLayout = null;
    target.btnGoLook = null;
    target.ivEmpty = null;

    // Clearing target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
