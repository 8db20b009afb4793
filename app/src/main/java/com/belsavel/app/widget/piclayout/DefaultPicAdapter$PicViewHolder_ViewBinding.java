/*
 * Binds a DefaultPicAdapter.PicViewHolder's picture and delete views from its item view on
 * construction, and nulls them again on unbind.
 */
package com.belsavel.app.widget.piclayout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;

public class DefaultPicAdapter$PicViewHolder_ViewBinding<T extends DefaultPicAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the layout lacks the id or the view has another type, so a mismatched
   * item layout fails when the holder is built.
   */
  public DefaultPicAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.stvDelete = Utils.findRequiredViewAsType(source, R.id.stv_delete, "field 'stvDelete'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.stvDelete = null;

    this.target = null;
  }
}
