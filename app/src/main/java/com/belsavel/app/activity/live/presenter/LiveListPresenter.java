/*
 * Pages through live entries for one anchorId and sends each page to showLiveListPage, together
 * with the refresh flag and whether another page exists. pageNum holds the next page: refresh sets
 * it to 1, and each reply with data sets it to the server's next page number. Failures only reach
 * showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveListView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.PageResult;

public class LiveListPresenter extends BasePresenter<LiveListView> {

    public LiveListPresenter(LiveListView view) {
    super(view);
}

    private int pageNum = 1, pageSize = 20;

    public void loadLiveList(int anchorId, final boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        // The page counter is not tied to anchorId, so switching anchors without refresh continues
        // from the old page number.
        addSubscription(apiService.getLiveListByCategory(pageNum, pageSize, anchorId),
                new BaseObserver<BaseModel<PageResult<LiveBean>>>(view) {
                    @Override
                    public void onSuccess(BaseModel<PageResult<LiveBean>> model) {
                        if (null != view && null != model) {
                            PageResult<LiveBean> data = model.getData();
                            if (data != null) {
                                pageNum = data.getNextPageNum();
                                view.showLiveListPage(refresh, data.getList(), data.hasNextPage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != view) {
                            view.showMessage(msg);
                        }
                    }
                });
    }
}
