/*
 * Assigns the single avatar view of LiveAudiencesAdapter.ViewHolder and clears it on unbind;
 * ButterKnife.bind reaches this class through the holder's binary name plus "_ViewBinding".
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveAudiencesAdapter$ViewHolder_ViewBinding<T extends LiveAudiencesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public LiveAudiencesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivHeadphoto, "field 'ivHeadphoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadphoto = null;

        this.target = null;
    }
}
