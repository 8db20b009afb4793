/*
 * Assigns LivePreviewFragment's mSvPreview from the sv_preview view under the given root, failing
 * if that view is absent or is not a SurfaceView, and unbind clears it again. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LivePreviewFragment_ViewBinding<T extends LivePreviewFragment> implements Unbinder {
  protected T target;

  public LivePreviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSvPreview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'mSvPreview'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSvPreview = null;

    this.target = null;
  }
}
