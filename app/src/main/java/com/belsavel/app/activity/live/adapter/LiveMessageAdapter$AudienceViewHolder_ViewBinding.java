/*
 * Assigns the avatar, nickname and message views of LiveMessageAdapter.AudienceViewHolder and
 * clears them on unbind; ButterKnife.bind finds this class through the holder's binary name plus
 * "_ViewBinding".
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveMessageAdapter$AudienceViewHolder_ViewBinding<T extends LiveMessageAdapter.AudienceViewHolder> implements Unbinder {
    protected T target;

    public LiveMessageAdapter$AudienceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the audience row layout lacks that id or the
        // view there has the wrong type.
        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivHeadphoto, "field 'ivHeadphoto'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadphoto = null;
        target.tvNickname = null;
        target.tvMessage = null;

        this.target = null;
    }
}
