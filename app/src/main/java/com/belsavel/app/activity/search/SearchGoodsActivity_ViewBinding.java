/*
 * Fills SearchGoodsActivity's seven view fields from the given root view and sets them to null on
 * unbind, through ButterKnife's Unbinder.
 */
package com.belsavel.app.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity>
    implements Unbinder {

  protected T target;

  /**
   * Construction binds everything at once. If any id is missing or a view has the wrong type,
   * ButterKnife throws, and the field name quoted in each call appears in the message.
   */
  public SearchGoodsActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.llSearchBox =
        Utils.findRequiredViewAsType(view, R.id.ll_search_box, "field 'llSearchBox'",
            LinearLayout.class);
    target.imgBack =
        Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'",
            ImageView.class);
    target.ivSearchIcon =
        Utils.findRequiredViewAsType(view, R.id.iv_search_icon, "field 'ivSearchIcon'",
            ImageView.class);
    // The search input is looked up as an EditText, matching the field the activity reads text
    // from and sets hints on.
    target.tvSearchKey =
        Utils.findRequiredViewAsType(view, R.id.tv_search_key, "field 'tvSearchKey'",
            EditText.class);
    target.llSearch =
        Utils.findRequiredViewAsType(view, R.id.ll_search, "field 'llSearch'",
            LinearLayout.class);
    target.tvSearch =
        Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tvSearch'",
            TextView.class);
    target.flContent =
        Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'",
            FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so its listeners and onMessageEvent must not
    // run against them.
    target.llSearchBox = null;
    target.imgBack = null;
    target.ivSearchIcon = null;
    target.tvSearchKey = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.flContent = null;

    this.target = null;
  }
}
