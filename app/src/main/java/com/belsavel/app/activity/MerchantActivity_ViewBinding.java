/*
 * Connects the views of the merchant application layout to the fields of a MerchantActivity and
 * routes clicks on eight of them to its single onViewClicked(View) handler. The constructor
 * resolves each view by id from the source and casts it to the field's type. For each clickable
 * view it keeps a reference and installs a debouncing listener that passes the clicked view, so
 * the handler can switch on its id. unbind must run once after construction: it nulls every bound
 * field, detaches each stored listener and then drops the target.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CustomTitleLayout;

public class MerchantActivity_ViewBinding<T extends MerchantActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each of these eight references is a clickable view whose listener unbind must clear. The
   * target's own fields are nulled first, so these copies are the remaining handles for that step.
   */
  private View rlCategoryView;

  private View rlAddressView;

  private View ivUpdateBusinessImgView;

  private View ivUpdateStoresImgView;

  private View ivUpdateFaceImgView;

  private View ivUpdateBehindImgView;

  private View tvAgreementView;

  private View tvSubmitView;

  public MerchantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks its type, throwing if the id is
    // missing or the view is of another class, so a layout mismatch surfaces when the activity
    // binds.
    target.ctlTitleLayout = Utils.findRequiredViewAsType(source, R.id.ctl_title_layout, "field 'ctlTitleLayout'", CustomTitleLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    // Clickable views are first found as plain views so that the same instance can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    // Passing v lets onViewClicked tell the eight sources apart by id. The debouncing listener
    // suppresses taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etLegalCardNo = Utils.findRequiredViewAsType(source, R.id.et_legal_card_no, "field 'etLegalCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_update_business_img, "field 'ivUpdateBusinessImg' and method 'onViewClicked'");
    target.ivUpdateBusinessImg = Utils.castView(view, R.id.iv_update_business_img, "field 'ivUpdateBusinessImg'", ImageView.class);
    ivUpdateBusinessImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_stores_img, "field 'ivUpdateStoresImg' and method 'onViewClicked'");
    target.ivUpdateStoresImg = Utils.castView(view, R.id.iv_update_stores_img, "field 'ivUpdateStoresImg'", ImageView.class);
    ivUpdateStoresImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_face_img, "field 'ivUpdateFaceImg' and method 'onViewClicked'");
    target.ivUpdateFaceImg = Utils.castView(view, R.id.iv_update_face_img, "field 'ivUpdateFaceImg'", ImageView.class);
    ivUpdateFaceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_behind_img, "field 'ivUpdateBehindImg' and method 'onViewClicked'");
    target.ivUpdateBehindImg = Utils.castView(view, R.id.iv_update_behind_img, "field 'ivUpdateBehindImg'", ImageView.class);
    ivUpdateBehindImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement checkbox is bound as a field only, with no click listener.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the first one nulled the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctlTitleLayout = null;
    target.etCompanyName = null;
    target.etName = null;
    target.etMobile = null;
    target.etProfile = null;
    target.tvCategoryName = null;
    target.rlCategory = null;
    target.tvCity = null;
    target.rlAddress = null;
    target.etAddressDetail = null;
    target.etLegalName = null;
    target.etLegalCardNo = null;
    target.ivUpdateBusinessImg = null;
    target.ivUpdateStoresImg = null;
    target.ivUpdateFaceImg = null;
    target.ivUpdateBehindImg = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tvSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivUpdateBusinessImgView.setOnClickListener(null);
    ivUpdateBusinessImgView = null;
    ivUpdateStoresImgView.setOnClickListener(null);
    ivUpdateStoresImgView = null;
    ivUpdateFaceImgView.setOnClickListener(null);
    ivUpdateFaceImgView = null;
    ivUpdateBehindImgView.setOnClickListener(null);
    ivUpdateBehindImgView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing target last marks this binding as released for the check at the top of unbind.
    this.target = null;
  }
}
