/*
 * Finds the VideoPlayerView by id, stores it in mVideoPlayerView and nulls it on unbind. A second
 * unbind throws IllegalStateException because target is already cleared.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.VideoPlayerView;

public class LivePlayFragment_ViewBinding<T extends LivePlayFragment> implements Unbinder {
  protected T target;

  public LivePlayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.uvideoPlayerView, "field 'mVideoPlayerView'", VideoPlayerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayerView = null;

    this.target = null;
  }
}
