/*
 * Binds the view with id video_play_view to VideoPlayFragment.mVideoPlayerView when it is
 * constructed, and sets that field back to null on unbind.
 */
package com.belsavel.app.activity.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.VideoPlayerView;

public class VideoPlayFragment_ViewBinding<T extends VideoPlayFragment> implements Unbinder {
  protected T target;

  public VideoPlayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'mVideoPlayerView'", VideoPlayerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once only: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayerView = null;

    this.target = null;
  }
}
