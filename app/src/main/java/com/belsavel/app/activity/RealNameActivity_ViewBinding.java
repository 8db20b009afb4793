/*
 * Attaches RealNameActivity's annotated fields to views found in a given source view, and routes
 * clicks on tv_style, img_face, img_behind and tv_submit to onViewClicked. The constructor finds
 * each view by id, casts it and assigns it to the target. The four clickable views are also held
 * in private fields, so unbind can detach their listeners later. unbind nulls every bound field,
 * removes those four listeners and clears target; a second call then throws IllegalStateException.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CustomTitleLayout;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; the guard there tests it.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener on tv_style.
   */
  private View view2131297196;

  /**
   * Held only so unbind can remove the listener on img_face.
   */
  private View view2131296552;

  /**
   * Held only so unbind can remove the listener on img_behind.
   */
  private View view2131296543;

  /**
   * Held only so unbind can remove the listener on tv_submit.
   */
  private View view2131297197;

  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title layout is only looked up and cast here; the activity sets its right text later
    // when the record loads.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", CustomTitleLayout.class);
    // The lookup throws with this description if tv_style is absent from the source, so every id
    // bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'tvStyle' and method 'onViewClicked'");
    target.tvStyle = Utils.castView(view, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onViewClicked'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    view2131296552 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled on the main
    // thread. A double tap on a card image therefore opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_behind, "field 'imgBehind' and method 'onViewClicked'");
    target.imgBehind = Utils.castView(view, R.id.img_behind, "field 'imgBehind'", ImageView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Form inputs and the checkbox get typed lookups only; the activity reads their state at
    // submit time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297197 = view;
    // The submit view is debounced too, so a rapid double tap runs submitRealName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is set to null last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.tvStyle = null;
    target.imgFace = null;
    target.imgBehind = null;
    target.etName = null;
    target.etCardNo = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tvSubmit = null;

    // Clearing each listener removes the anonymous class's reference to the activity through
    // target before the view reference is released.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;

    this.target = null;
  }
}
