package com.belsavel.app.activity.live.fragment;

import android.support.v4.app.DialogFragment;

/**
 * 直播聊天界面
 */
public class LiveChatFragment extends DialogFragment {
}
