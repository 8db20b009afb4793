/*
 * Generic presenter for live-room screens, typed on any LiveInfoView so that subclasses such as
 * the follow presenter can reuse it with a narrower view. It loads the room detail, the RongCloud
 * login info, a chat room's audience list and the follow status. Each is an independent request
 * whose result goes to one view callback and whose errors go to showMessage. No state is kept
 * between calls, so the caller decides the order.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveInfoView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.FollowStatusBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.RongCloudInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播详情
 */
public class LiveRoomPresenter2<V extends LiveInfoView> extends BasePresenter<V> {

    public LiveRoomPresenter2(V view) {
        super(view);
    }

    /**
     * 加载直播详情
     *
     * @param roomID    直播房间号
     * @param historyId 回访编号
     */
    public void loadLiveRoom(int roomID, int historyId) {
        // Ids of zero or below are left out: loadLiveRoom(0, 7) sends only {history=7},
        // loadLiveRoom(3, 0) sends {roomId=3}, and with both non-positive the request goes out
        // with an empty map.
        Map<String, Object> params = new HashMap<>();
        if (roomID > 0) {
            params.put("roomId", roomID);
        }
        if (historyId > 0) {
            params.put("history", historyId);
        }
        addSubscription(apiService.getLiveRoom(params), new BaseObserver<BaseModel<LiveBean>>(view) {
            @Override
            public void onSuccess(BaseModel<LiveBean> data) {
                if (view != null && data != null) {
                    view.showLiveInfo(data.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * 获取融云登录信息
     */
    public void loadRongCloudInfo() {
        addSubscription(apiService.getRongCloudToken(), new BaseObserver<BaseModel<RongCloudInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<RongCloudInfoBean> data) {
                if (view != null && data != null) {
                    // The login info is passed to connectRongCloud, and it may be null inside a
                    // non-null wrapper.
                    view.connectRongCloud(data.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * 获取聊天室信息
     *
     * @param chatRoomId 聊天室id
     */
    public void loadAudiences(String chatRoomId) {
        // The chat room id is passed through unchanged, and the whole list, possibly null, is
        // delivered to showRongCloudInfo.
        addSubscription(apiService.getRongCloudInfo(chatRoomId), new BaseObserver<BaseModel<List<RongCloudInfoBean>>>(view) {
            @Override
            public void onSuccess(BaseModel<List<RongCloudInfoBean>> data) {
                if (view != null && data != null) {
                    view.showRongCloudInfo(data.getData());
                }

            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * 加载关注状态
     *
     * @param roomId 房间ID
     */
    public void loadFollowStatus(int roomId) {
        addSubscription(apiService.getFollowStatus(roomId), new BaseObserver<BaseModel<FollowStatusBean>>(view) {
            @Override
            public void onSuccess(BaseModel<FollowStatusBean> data) {
                // The status bean is not passed on: a present status only triggers onActionDone,
                // and an absent one does nothing.
                if (view != null && data.getData() != null) {
                    view.onActionDone();
                }

            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
