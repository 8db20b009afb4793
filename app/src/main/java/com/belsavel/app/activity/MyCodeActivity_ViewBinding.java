/*
 * Wires a MyCodeActivity to its layout. The constructor finds each required view in the source
 * view, casts it to the field's type and stores it on the target. It also gives the back view a
 * debounced click listener that calls the target's no-argument onViewClicked. unbind reverses
 * this: it clears every bound field, detaches that listener and drops the target, so it can
 * succeed only once per binding.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CircleImageView;

public class MyCodeActivity_ViewBinding<T extends MyCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still detach the listener after it has set target.back to null.
   */
  private View viewBack;

  public MyCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from the layout, with this description
    // in the error, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener passes only taps that are not repeats of one still being handled;
    // the view argument is ignored, because the target's onViewClicked takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.imgCode = null;
    target.imgUser = null;
    target.tvName = null;

    // Goes through the saved view, not target.back, because that field was cleared just above.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
