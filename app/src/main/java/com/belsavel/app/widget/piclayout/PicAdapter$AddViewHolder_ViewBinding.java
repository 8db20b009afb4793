/*
 * Looks up the add-picture image in a PicAdapter.AddViewHolder's item view when constructed and
 * nulls it on unbind; a second unbind throws IllegalStateException because the target is cleared
 * by the first.
 */
package com.belsavel.app.widget.piclayout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PicAdapter$AddViewHolder_ViewBinding<T extends PicAdapter.AddViewHolder> implements Unbinder {
  protected T target;

  public PicAdapter$AddViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.addPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'addPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addPic = null;

    this.target = null;
  }
}
