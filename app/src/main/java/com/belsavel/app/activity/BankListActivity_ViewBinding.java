/*
 * Binds BankListActivity's four view fields by id and sends clicks on the add_bank view to
 * onViewClicked through a DebouncingOnClickListener. unbind nulls those fields and detaches the
 * listener, and a second call to unbind throws IllegalStateException.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the add_bank view so that unbind can remove its click listener.
     */
    private View view2131296310;

    public BankListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These lookups fail if the layout lacks the id; the quoted text names the field in that
        // error.
        target.idItemRemoveRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_item_remove_recyclerview, "field 'idItemRemoveRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_bank, "field 'addBank' and method 'onViewClicked'");
        target.addBank = Utils.castView(view, R.id.add_bank, "field 'addBank'", ImageView.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.banklistLl = Utils.findRequiredViewAsType(source, R.id.banklist_ll, "field 'banklistLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idItemRemoveRecyclerview = null;
        target.addBank = null;
        target.tvBank = null;
        target.banklistLl = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view2131296310.setOnClickListener(null);
        view2131296310 = null;

        this.target = null;
    }
}
