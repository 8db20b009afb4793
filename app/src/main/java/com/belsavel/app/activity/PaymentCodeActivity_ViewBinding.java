/*
 * Connects PaymentCodeActivity's fields to the views in its layout and routes taps on back to
 * onViewClicked. The constructor fills every field from a required id. unbind clears the fields
 * and removes the back listener, and it works only once.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Only back has a click handler, so it is the only view kept here for unbinding.
     */
    private View viewBack;

    public PaymentCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing back view throws here, with the field and method named in the message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.tvTitle = null;
        target.tvStoreName = null;
        target.imgCode = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
