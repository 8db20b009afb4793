/*
 * Assigns the nickname and message text views of LiveMessageAdapter.AnchorViewHolder and clears
 * them on unbind; ButterKnife.bind locates it by the holder's binary name plus "_ViewBinding", and
 * the shared package lets it write the package-private fields.
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveMessageAdapter$AnchorViewHolder_ViewBinding<T extends LiveMessageAdapter.AnchorViewHolder> implements Unbinder {
    protected T target;

    public LiveMessageAdapter$AnchorViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A row layout lacking either id, or holding a non-TextView under it, makes these lookups
        // throw and name the field.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNickname = null;
        target.tvMessage = null;

        this.target = null;
    }
}
