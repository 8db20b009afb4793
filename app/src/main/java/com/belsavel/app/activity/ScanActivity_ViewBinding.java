/*
 * Binds ScanActivity's views to its fields by resource id. A click on the flashlight label goes to
 * onClick and a click on the toolbar goes to onViewClicked. The two clickable views are kept so
 * unbind can detach their listeners before it clears all fields and drops the target.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belsavel.app.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  /**
   * These are held only so unbind can remove their listeners.
   */
  private View viewScanOpenFlashlight;

  private View viewToolbar;

  public ScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.mQRCodeView, "field 'mQRCodeView'", ZXingView.class);
    // The flashlight label passes the clicked view so onClick can branch on its id.
    view = Utils.findRequiredView(source, R.id.scanOpenFlashlight, "field 'scanOpenFlashlight' and method 'onClick'");
    target.scanOpenFlashlight = Utils.castView(view, R.id.scanOpenFlashlight, "field 'scanOpenFlashlight'", TextView.class);
    viewScanOpenFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scanOpenAlbum is bound, but no click handler is attached to it.
    target.scanOpenAlbum = Utils.findRequiredViewAsType(source, R.id.scanOpenAlbum, "field 'scanOpenAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewToolbar = view;
    // The toolbar listener calls the no-argument onViewClicked, which closes the scanner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws, because target is set to null only at the end of the first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarRightTitle = null;
    target.mQRCodeView = null;
    target.scanOpenFlashlight = null;
    target.scanOpenAlbum = null;
    target.toolbar = null;

    viewScanOpenFlashlight.setOnClickListener(null);
    viewScanOpenFlashlight = null;
    viewToolbar.setOnClickListener(null);
    viewToolbar = null;

    this.target = null;
  }
}
