/*
 * Connects InitSearchFragment's view fields to views found in an inflated layout, and clears them
 * again through ButterKnife's Unbinder.
 */
package com.belsavel.app.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.flowlayout.TagFlowLayout;

public class InitSearchFragment_ViewBinding<T extends InitSearchFragment>
    implements Unbinder {

  protected T target;

  public InitSearchFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name goes
    // into the error that ButterKnife raises when a required view is missing or has the wrong
    // type.
    target.mTvHistoryTitle =
        Utils.findRequiredViewAsType(view, R.id.tv_history_title, "field 'mTvHistoryTitle'",
            TextView.class);
    target.mTflHistory =
        Utils.findRequiredViewAsType(view, R.id.tfl_history, "field 'mTflHistory'",
            TagFlowLayout.class);
    target.mTvHotTitle =
        Utils.findRequiredViewAsType(view, R.id.tv_hot_title, "field 'mTvHotTitle'",
            TextView.class);
    target.mTflHot =
        Utils.findRequiredViewAsType(view, R.id.tfl_hot, "field 'mTflHot'",
            TagFlowLayout.class);
    target.mIvDeleteHistory =
        Utils.findRequiredViewAsType(view, R.id.iv_delete_history, "field 'mIvDeleteHistory'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHistoryTitle = null;
    target.mTflHistory = null;
    target.mTvHotTitle = null;
    target.mTflHot = null;
    // After this the fragment's view fields are null, so its callbacks must not touch them.
    target.mIvDeleteHistory = null;

    // Dropping the target is what makes the check above fire on any later call.
    this.target = null;
  }
}
