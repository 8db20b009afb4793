/*
 * Looks up the avatar, status label and nickname views of FollowLiveHistoryAdapter.ViewHolder and
 * clears them on unbind; ButterKnife.bind finds it by the holder's binary name plus
 * "_ViewBinding", and it must stay in this package to write the holder's package-private fields.
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class FollowLiveHistoryAdapter$ViewHolder_ViewBinding<T extends FollowLiveHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FollowLiveHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivHeadphoto, "field 'ivHeadphoto'", ImageView.class);
        // tvLiveStatus must exist as a TextView in the row layout, or the lookup throws and names
        // the field.
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice reaches this throw, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadphoto = null;
        target.tvLiveStatus = null;
        target.tvNickname = null;

        this.target = null;
    }
}
