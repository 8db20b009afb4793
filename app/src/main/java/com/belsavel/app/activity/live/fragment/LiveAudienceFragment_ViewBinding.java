/*
 * Adds the viewer screen's seven views to the bindings inherited from
 * BaseLiveControllFragment_ViewBinding. Each view is looked up by id after the base constructor
 * has bound the shared controls. An id absent from the layout, or a view of the wrong type, makes
 * the lookup fail with the quoted field name.
 */
package com.belsavel.app.activity.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveAudienceFragment_ViewBinding<T extends LiveAudienceFragment> extends BaseLiveControllFragment_ViewBinding<T> {
  public LiveAudienceFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.ivAnchorHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivAnchorHeadphoto, "field 'ivAnchorHeadphoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvAnchorHot = Utils.findRequiredViewAsType(source, R.id.tvAnchorHot, "field 'tvAnchorHot'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    target.rvAudiences = Utils.findRequiredViewAsType(source, R.id.rvAudiences, "field 'rvAudiences'", RecyclerView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Capturing target before super.unbind() keeps these fields reachable after the base has run
    // its own cleanup.
    T target = this.target;
    super.unbind();

    target.ivAnchorHeadphoto = null;
    target.tvNickname = null;
    target.tvAnchorHot = null;
    target.ivFollow = null;
    target.rvAudiences = null;
    target.ivShare = null;
    target.ivPraise = null;
  }
}
