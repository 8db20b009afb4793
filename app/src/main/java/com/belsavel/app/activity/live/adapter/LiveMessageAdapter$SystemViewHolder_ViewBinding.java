/*
 * Assigns the only field of LiveMessageAdapter.SystemViewHolder, the message text view, and clears
 * it on unbind; ButterKnife.bind reaches it through the holder's binary name plus "_ViewBinding".
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveMessageAdapter$SystemViewHolder_ViewBinding<T extends LiveMessageAdapter.SystemViewHolder> implements Unbinder {
    protected T target;

    public LiveMessageAdapter$SystemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the system row layout lacks this TextView.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMessage = null;

        this.target = null;
    }
}
