/*
 * Plays a video URL in a VideoPlayerView and reports player events to a Handler shared through a
 * static field. newInstance stores the handler. onActivityCreated turns looping off and auto play
 * on, then installs listeners that send 259 with the duration when prepared, 256 with the position
 * on each CurrentPosition info, and 258 when auto play starts. On completion the listener prepares
 * the player again. The owner calls setVideoUrl, startPlay, pausePlay and seekTo, each ignored
 * until the player view is bound.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.widget.VideoPlayerView;

public class VideoPlayFragment extends BaseFragment {


	@BindView(R.id.video_player)
	VideoPlayerView mVideoPlayerView;
	/**
	 * Static, so every instance shares the last handler given to newInstance; it is cleared only
	 * when the activity is finishing.
	 */
	private static Handler handler;

	public VideoPlayFragment() {
	}

	public static VideoPlayFragment newInstance(Handler handler) {
		VideoPlayFragment.handler = handler;
		return new VideoPlayFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_video_play;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() != null) {
			String url = getArguments().getString("url");
		}


		initPlayerListeners();
	}

	public void setVideoUrl(String videoUrl) {
		if (mVideoPlayerView != null) {
			UrlSource source = new UrlSource();
			source.setUri(videoUrl);
			mVideoPlayerView.setUrlSource(source);
			// showLoading here and hideLoading in onPrepared bracket the wait until the player is
			// ready.
			showLoading();
		}
	}

	private void initPlayerListeners() {
		mVideoPlayerView.setLoop(false);
		mVideoPlayerView.setAutoPlay(true);
		//播放准备就绪事件
		mVideoPlayerView.setOnPreparedListener(
				new IPlayer.OnPreparedListener() {
					@Override
					public void onPrepared() {
						hideLoading();
						sendHandlerMessage(259, mVideoPlayerView.getDuration());
					}
				});
		//播放完成事件
		mVideoPlayerView.setOnCompletionListener(
				new IPlayer.OnCompletionListener() {
					@Override
					public void onCompletion() {
						// Looping is off, so completion is handled here by preparing the current
						// source again.
						mVideoPlayerView.prepare();
					}
				});
		//当前播放位置与自动播放开始事件
		mVideoPlayerView.setOnInfoListener(
				new IPlayer.OnInfoListener() {
					@Override
					public void onInfo(InfoBean infoBean) {
						if (infoBean.getCode() == InfoCode.CurrentPosition) {
							long pos = infoBean.getExtraValue();
							sendHandlerMessage(256, pos);
						} else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
							// PlayVideoActivity shows the playing state on 258 (257 would pause).
							sendEmptyHandlerMessage(258);
						}
					}
				});
	}

	public void startPlay() {
		if (mVideoPlayerView != null) {
			mVideoPlayerView.start();
		}
	}

	public void pausePlay() {
		if (mVideoPlayerView != null) {
			mVideoPlayerView.pause();
		}
	}

	@Override
	public void onDestroy() {
		if (mVideoPlayerView != null) {
			mVideoPlayerView.release();
		}
		// A destroy while the activity stays alive keeps the handler for a new instance; the
		// player is released first either way.
		if (getActivity() != null && getActivity().isFinishing()) {
			handler = null;
		}
		super.onDestroy();
	}


	private void sendHandlerMessage(int what, Object obj) {
		// Messages are dropped once the handler has been cleared.
		if (handler != null) {
			Message message = Message.obtain();
			message.what = what;
			message.obj = obj;
			handler.sendMessage(message);
		}
	}

	private void sendEmptyHandlerMessage(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}

	public void seekTo(int seekPos) {
		if (mVideoPlayerView != null) {
			mVideoPlayerView.seekToPosition(seekPos);
		}
	}
}
