/*
 * Binds views for AddressAdapter.ItemViewHolder in the way Butter Knife does. The constructor
 * finds six required views in the source view and stores them in the holder's fields. unbind sets
 * those fields back to null and drops the holder reference, so the binding can be released only
 * once.
 */
package com.belsavel.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class AddressAdapter$ItemViewHolder_ViewBinding<T extends AddressAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public AddressAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different class, and
    // the quoted field name is used in that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAdr = Utils.findRequiredViewAsType(source, R.id.tv_adr, "field 'tvAdr'", TextView.class);
    target.vbDefault = Utils.findRequiredViewAsType(source, R.id.vb_default, "field 'vbDefault'", CheckBox.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end of unbind, a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTel = null;
    target.tvAdr = null;
    target.vbDefault = null;
    target.tvEdit = null;
    target.tvDel = null;

    this.target = null;
  }
}
