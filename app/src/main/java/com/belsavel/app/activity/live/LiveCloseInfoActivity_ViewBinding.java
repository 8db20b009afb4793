/*
 * Wires the ten @BindView fields of LiveCloseInfoActivity to views under the given root and clears
 * them in unbind. Each typed lookup throws if its id is missing or the view has another class. The
 * binding holds the activity until unbind, and unbind throws on a second call once target is null.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;

public class LiveCloseInfoActivity_ViewBinding<T extends LiveCloseInfoActivity> implements Unbinder {
  protected T target;

  public LiveCloseInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_headphoto, "field 'ivHeadphoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    // The field is a plain View, so the untyped findRequiredView is used with no class check; it
    // still throws when the id is absent.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.llInfoOne = Utils.findRequiredViewAsType(source, R.id.ll_info_one, "field 'llInfoOne'", LinearLayout.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    target.stvDate = Utils.findRequiredViewAsType(source, R.id.stv_date, "field 'stvDate'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references into the view tree, so the views can be
    // released after unbind; the order of these lines does not matter.
    target.ivHeadphoto = null;
    target.tvNickname = null;
    target.tvLiveTime = null;
    target.line = null;
    target.tvLookCount = null;
    target.tvFollowCount = null;
    target.llInfoOne = null;
    target.tvOrderCount = null;
    target.tvPriceCount = null;
    target.stvDate = null;

    this.target = null;
  }
}
