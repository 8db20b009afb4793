/*
 * Fetches the goods list of a live room, or of one of its replays, and hands the list to a
 * GoodsListView. The request and its callbacks go through the inherited addSubscription and a
 * BaseObserver bound to the view.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.GoodsListView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.PageResult;

import java.util.HashMap;
import java.util.Map;

public class LiveGoodsPresenter extends BasePresenter<GoodsListView> {

    public LiveGoodsPresenter(GoodsListView view) {
        super(view);
    }

    public void loadGoodsList(int roomId, int historyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // -1 means no replay, so only roomId is sent: loadGoodsList(12, -1) sends {roomId=12},
        // while loadGoodsList(12, 5) also sends historyId=5.
        if (historyId != -1) {
            params.put("historyId", historyId);
        }
        addSubscription(apiService.getLiveGoodsList(params), new BaseObserver<BaseModel<PageResult<HomeGoodsListBean>>>(view) {
            @Override
            public void onSuccess(BaseModel<PageResult<HomeGoodsListBean>> data) {
                // Each level of the response is checked, so a missing body, page or list leaves
                // the view untouched.
                if (view != null&&data!=null&&data.getData()!=null&&data.getData().getList()!=null) {
                    view.showGoodsList(data.getData().getList());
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
