/*
 * Connects AdRedMainFragment's layout to its fields and sends clicks from seven views to the
 * fragment's single onViewClicked method, which tells them apart by view id. The constructor uses
 * required lookups, so each id must exist in the inflated source view or binding fails. unbind
 * reverses everything: it clears the fragment's fields, detaches the click listeners and drops the
 * target. Calling unbind a second time throws IllegalStateException.
 */
package com.belsavel.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.belsavel.app.R;

public class AdRedMainFragment_ViewBinding<T extends AdRedMainFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View viewToMyLocation;

  private View viewSendRed;

  private View viewRedFenSi;

  private View viewGongLue;

  private View viewRenWu;

  private View viewDongTai;

  private View viewSend;

  /**
   * Must run after the fragment's layout is inflated, as every lookup is made in source.
   */
  public AdRedMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two plain fields are bound by type only; no click handling is attached to them.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id. sc_container, "field 'mLinearLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id. bmap_view, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id. btn_to_my_location, "field 'mBtnToMyLocation' and method 'onViewClicked'");
    target.mBtnToMyLocation = Utils.castView(view, R.id. btn_to_my_location, "field 'mBtnToMyLocation'", Button.class);
    viewToMyLocation = view;
    // The debouncing listener drops a click that arrives too soon after one it has already
    // handled, then forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is a LinearLayout, not a Button, and it goes to the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source, R.id. lay_send_red, "field 'laySendRed' and method 'onViewClicked'");
    target.laySendRed = Utils.castView(view, R.id. lay_send_red, "field 'laySendRed'", LinearLayout.class);
    viewSendRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id. btn_red_fen_si, "field 'btnRedFenSi' and method 'onViewClicked'");
    target.btnRedFenSi = Utils.castView(view, R.id. btn_red_fen_si, "field 'btnRedFenSi'", Button.class);
    viewRedFenSi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id. btn_gong_lue, "field 'btnGongLue' and method 'onViewClicked'");
    target.btnGongLue = Utils.castView(view, R.id. btn_gong_lue, "field 'btnGongLue'", Button.class);
    viewGongLue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id. btn_ren_wu, "field 'btnRenWu' and method 'onViewClicked'");
    target.btnRenWu = Utils.castView(view, R.id. btn_ren_wu, "field 'btnRenWu'", Button.class);
    viewRenWu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id. btn_dong_tai, "field 'btnDongTai' and method 'onViewClicked'");
    target.btnDongTai = Utils.castView(view, R.id. btn_dong_tai, "field 'btnDongTai'", Button.class);
    viewDongTai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id. btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id. btn_send, "field 'btnSend'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so bindings are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout = null;
    target.mMapView = null;
    target.mBtnToMyLocation = null;
    target.laySendRed = null;
    target.btnRedFenSi = null;
    target.btnGongLue = null;
    target.btnRenWu = null;
    target.btnDongTai = null;
    target.btnSend = null;

    // Listeners are removed after the fields are cleared, using the views held here rather than
    // the fragment's fields.
    viewToMyLocation.setOnClickListener(null);
    viewToMyLocation = null;
    viewSendRed.setOnClickListener(null);
    viewSendRed = null;
    viewRedFenSi.setOnClickListener(null);
    viewRedFenSi = null;
    viewGongLue.setOnClickListener(null);
    viewGongLue = null;
    viewRenWu.setOnClickListener(null);
    viewRenWu = null;
    viewDongTai.setOnClickListener(null);
    viewDongTai = null;
    viewSend.setOnClickListener(null);
    viewSend = null;

    // Cleared last so a later unbind call fails with the exception above.
    this.target = null;
  }
}
