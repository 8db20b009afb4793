/*
 * Adds the broadcaster screen's ten controls to the bindings that
 * BaseLiveControllFragment_ViewBinding sets up. Each control is found by id in the inflated layout
 * and written into the fragment's field. The base constructor runs first, so the inherited views
 * are bound before these. Every id listed must exist with the stated type, or the lookup fails and
 * names the field.
 */
package com.belsavel.app.activity.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveAnchorFragment_ViewBinding<T extends LiveAnchorFragment> extends BaseLiveControllFragment_ViewBinding<T> {
  public LiveAnchorFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessages'", RecyclerView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", ImageView.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.ivSendMessage, "field 'ivSendMessage'", ImageView.class);
    target.ivAddProduct = Utils.findRequiredViewAsType(source, R.id.ivAddProduct, "field 'ivAddProduct'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rlPraise, "field 'rlPraise'", RelativeLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so these fields can still be
    // cleared after the base has dealt with the inherited views and its own reference.
    T target = this.target;
    super.unbind();

    target.ivSwitchCamera = null;
    target.btnStart = null;
    target.rvMessages = null;
    target.ivShop = null;
    target.ivSendMessage = null;
    target.ivAddProduct = null;
    target.ivShare = null;
    target.rlPraise = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
  }
}
