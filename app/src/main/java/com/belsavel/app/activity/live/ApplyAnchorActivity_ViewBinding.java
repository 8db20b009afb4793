/*
 * Binds ApplyAnchorActivity's title bar, introduction input and labels, photo section and confirm
 * button by id from the given source view, and releases them in unbind. Each lookup throws if a
 * view is missing or has the wrong type, naming the field in the message.
 */
package com.belsavel.app.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.SuperButton;
import com.belsavel.app.widget.piclayout.PicRecyclerView;

public class ApplyAnchorActivity_ViewBinding<T extends ApplyAnchorActivity> implements Unbinder {
  protected T target;

  public ApplyAnchorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleLayout.class);
    target.etIntroduceMyself = Utils.findRequiredViewAsType(source, R.id.et_introduce_myself, "field 'etIntroduceMyself'", EditText.class);
    target.tvIntroduceMyself = Utils.findRequiredViewAsType(source, R.id.tv_introduce_myself, "field 'tvIntroduceMyself'", TextView.class);
    target.rlIntroduceMyself = Utils.findRequiredViewAsType(source, R.id.rl_introduce_myself, "field 'rlIntroduceMyself'", RelativeLayout.class);
    target.tvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'tvPhotoTip'", TextView.class);
    // prv_photo must be a PicRecyclerView, because the activity calls its build, upload and media
    // methods.
    target.prvPhoto = Utils.findRequiredViewAsType(source, R.id.prv_photo, "field 'prvPhoto'", PicRecyclerView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", SuperButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any access to the activity's bound fields sees null.
    target.title = null;
    target.etIntroduceMyself = null;
    target.tvIntroduceMyself = null;
    target.rlIntroduceMyself = null;
    target.tvPhotoTip = null;
    target.prvPhoto = null;
    target.rlPhoto = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
