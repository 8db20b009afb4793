/*
 * Wires the views of an AdRedSendActivity layout into the activity's fields and sends clicks on
 * eight of them to the activity's single onViewClicked handler. The constructor looks up each view
 * in the source hierarchy and keeps its own reference to every clickable view. If a view is
 * missing or has the wrong type, the lookup throws, so the binding never half-succeeds silently.
 * unbind reverses all of this: it nulls the activity's fields, detaches the click listeners
 * through the kept references, and then drops the target. It can therefore be called only once per
 * binding.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AdRedSendActivity_ViewBinding<T extends AdRedSendActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view apart from the target's own field, so unbind can
   * still reach it to remove its listener after the target's fields are cleared.
   */
  private View backView;

  private View etAddressView;

  private View tvRangeView;

  private View tvTagView;

  private View tvMoreView;

  private View tvSexView;

  private View tvAgeView;

  private View tvReceiveView;

  /**
   * Runs every lookup in order inside the constructor. If any view is absent, the exception stops
   * binding at that point, and the fields after it are never set.
   */
  public AdRedSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is not found. It names
    // both the field and the handler that rely on this view.
    view = Utils.findRequiredView(source, com.belsavel.app.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.belsavel.app.R.id.back, "field 'back'", ImageView.class);
    // Kept alongside target.back because unbind nulls target.back before it removes this listener.
    backView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // re-enables clicks. It passes the clicked view itself, so one handler serves all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field and no listener are found and cast in a single call. They get
    // no kept reference, because there is nothing to detach.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.edEvaluate = Utils.findRequiredViewAsType(source, 2131296442, "field 'edEvaluate'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Same find, cast, keep and listen sequence as for back. Each clickable view repeats it with
    // its own id and kept-reference field.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_range, "field 'tvRange' and method 'onViewClicked'");
    target.tvRange = Utils.castView(view, R.id.tv_range, "field 'tvRange'", TextView.class);
    tvRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, 2131297119, "field 'etMoney'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, 2131297136, "field 'etPeople'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout containers and labels are bound for the activity to show, hide or fill. Nothing is
    // attached to them here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.llJiLi = Utils.findRequiredViewAsType(source, R.id.ll_jili, "field 'llJiLi'", LinearLayout.class);
  }

  /**
   * Clears in two phases: first every field on the activity, then the listener on each kept
   * clickable view. Removing the listeners means the views no longer hold a path back to the
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rlTitle = null;
    target.edEvaluate = null;
    target.recyclerView = null;
    target.etAddress = null;
    target.tvRange = null;
    target.tvTag = null;
    target.etMoney = null;
    target.etPeople = null;
    target.tvMore = null;
    target.tvSex = null;
    target.tvAge = null;
    target.llBottom = null;
    target.tvReceive = null;
    target.llAddress = null;
    target.llRange = null;
    target.tvTagName = null;
    target.llJiLi = null;

    // Uses the kept references because the matching target fields were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    tvRangeView.setOnClickListener(null);
    tvRangeView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;

    // Cleared last, so the check at the top rejects any later unbind call.
    this.target = null;
  }
}
