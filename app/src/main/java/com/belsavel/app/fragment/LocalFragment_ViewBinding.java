/*
 * Binds the three required views of a LocalFragment into its fields and clears them in unbind; a
 * missing or mistyped view makes construction throw, naming the quoted field.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalFragment_ViewBinding<T extends LocalFragment> implements Unbinder {
    protected T target;

    public LocalFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups follow field order, so a failure leaves every later field unset.
        target.llHead = Utils.findRequiredViewAsType(source, 2131296683, "field 'llHead'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296835, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is dropped before its fields are nulled, so a second unbind throws rather
        // than running again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHead = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
