/*
 * Loads two lists for the follow screen: a fixed first page of history lives and a paged follow
 * list. The follow list keeps its position in pageNum. A refresh resets pageNum to 1, and each
 * reply with data replaces it with the server's next page number. Because of this, calls without
 * refresh step forward one page at a time.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.FollowListView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.FollowBean;
import com.belsavel.app.bean.HistoryLiveBean;
import com.belsavel.app.bean.PageResult;

public class FollowListPresenter extends BasePresenter<FollowListView> {

    /**
     * pageSize stays 20; only loadFollowList reads or writes pageNum.
     */
    private int pageNum = 1, pageSize = 20;

    public FollowListPresenter(FollowListView view) {
        super(view);
    }

    public void loadHistoryLives() {
        // The history request always asks for page 1 with 30 items and ignores pageNum and
        // pageSize. Only the list is passed on, not whether more pages exist.
        addSubscription(apiService.getHistoryLives(1, 30), new BaseObserver<BaseModel<PageResult<HistoryLiveBean>>>(view) {
            @Override
            public void onSuccess(BaseModel<PageResult<HistoryLiveBean>> model) {
                if (null != view && null != model && model.getData() != null) {
                    view.showHistoryList(model.getData().getList());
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

    public void loadFollowList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        addSubscription(apiService.getFollowList(pageNum, pageSize), new BaseObserver<BaseModel<PageResult<FollowBean>>>(view) {
            @Override
            public void onSuccess(BaseModel<PageResult<FollowBean>> model) {
                if (null != view && null != model.getData()) {
                    PageResult<FollowBean> data = model.getData();
                    if (data != null) {
                        // Example: a refresh requests page 1; if the reply's next page number is
                        // 2, the next call without refresh requests page 2 with size 20.
                        pageNum = data.getNextPageNum();
                        view.showFollowList(refresh, data.getList(), data.hasNextPage());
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
