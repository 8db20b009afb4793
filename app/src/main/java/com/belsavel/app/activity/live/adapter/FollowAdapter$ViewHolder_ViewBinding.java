/*
 * Fills and later clears the three view fields of FollowAdapter.ViewHolder; ButterKnife.bind in
 * that holder finds this class by the holder's binary name plus "_ViewBinding" and calls this
 * public (holder, View) constructor, so renaming either class breaks the lookup.
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class FollowAdapter$ViewHolder_ViewBinding<T extends FollowAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FollowAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the row has no view
        // with that id or the view has another type.
        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivHeadphoto, "field 'ivHeadphoto'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same instance ends here, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadphoto = null;
        target.tvNickname = null;
        target.line = null;

        this.target = null;
    }
}
