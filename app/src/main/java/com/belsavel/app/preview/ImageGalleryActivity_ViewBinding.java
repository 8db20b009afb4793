/*
 * Binds three gallery views into an activity's fields when constructed with that activity and its
 * root view, and clears them on unbind, which may run only once.
 */
package com.belsavel.app.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class ImageGalleryActivity_ViewBinding<T extends ImageGalleryActivity> implements Unbinder {
  protected T target;

  public ImageGalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or of another class; the quoted name labels the error.
    target.mImagePager = Utils.findRequiredViewAsType(source, R.id.imgPager, "field 'mImagePager'", PreviewerViewPager.class);
    target.mIndexText = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mIndexText'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call fails here, since the last line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePager = null;
    target.mIndexText = null;
    target.mIvSave = null;

    this.target = null;
  }
}
