/*
 * Looks up all eleven view fields of LiveListAdapter.Holder, containers and text and image views
 * alike, each cast to the type the field declares, and nulls every one on unbind. ButterKnife.bind
 * in the holder finds this class by the holder's binary name plus "_ViewBinding". It must share
 * the package because the fields are package-private.
 */
package com.belsavel.app.activity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LiveListAdapter$Holder_ViewBinding<T extends LiveListAdapter.Holder> implements Unbinder {
    protected T target;

    public LiveListAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the field description in its message, when the row
        // layout lacks the id or holds a view of another class; the same holds for each lookup
        // below.
        target.ivLiveConver = Utils.findRequiredViewAsType(source, R.id.ivLiveConver, "field 'ivLiveConver'", ImageView.class);
        target.rlLiveStatus = Utils.findRequiredViewAsType(source, R.id.rlLiveStatus, "field 'rlLiveStatus'", RelativeLayout.class);
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
        target.tvLiveHot = Utils.findRequiredViewAsType(source, R.id.tvLiveHot, "field 'tvLiveHot'", TextView.class);
        target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rlProduct, "field 'rlProduct'", RelativeLayout.class);
        target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.ivProductImg, "field 'ivProductImg'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tvLivetitle = Utils.findRequiredViewAsType(source, R.id.tvLivetitle, "field 'tvLivetitle'", TextView.class);
        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.ivHeadphoto, "field 'ivHeadphoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; after the first one target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLiveConver = null;
        target.rlLiveStatus = null;
        target.tvLiveStatus = null;
        target.tvLiveHot = null;
        target.rlProduct = null;
        target.ivProductImg = null;
        target.tvProductName = null;
        target.rlTop = null;
        target.tvLivetitle = null;
        target.ivHeadphoto = null;
        target.tvName = null;

        // Dropping target last makes the check above fail on any later call.
        this.target = null;
    }
}
