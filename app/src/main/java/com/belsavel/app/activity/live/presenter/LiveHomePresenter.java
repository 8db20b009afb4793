/*
 * Feeds the live home screen from three requests that each take a type value: home page info,
 * follow status and a paged live list. Each reply's data goes to the matching show method on the
 * view, and every failure goes to showMessage. Only the live list is paged. Its pageNum is shared
 * across all type values, so changing type without refresh continues from the page reached under
 * the previous type.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveHomeView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.FollowStatusBean;
import com.belsavel.app.bean.HomePageInfoBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.PageResult;

public class LiveHomePresenter extends BasePresenter<LiveHomeView> {

    /**
     * pageNum holds the next page to request, starting at 1; pageSize is fixed at 20.
     */
    private int pageNum = 1, pageSize = 20;

    public LiveHomePresenter(LiveHomeView view) {
        super(view);
    }

    public void loadHomePage(int type) {
        addSubscription(apiService.getHomePage(type), new BaseObserver<BaseModel<HomePageInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<HomePageInfoBean> model) {
                // Only the model is checked here and in loadFollowStatus, so null data still
                // reaches the view.
                if (null != model) {
                    if (null != view) {
                        view.showHomePageInfo(model.getData());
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

    public void loadFollowStatus(int type) {
        addSubscription(apiService.getFollowStatus(type), new BaseObserver<BaseModel<FollowStatusBean>>(view) {
            @Override
            public void onSuccess(BaseModel<FollowStatusBean> model) {
                if (null != model) {
                    if (null != view) {
                        view.showFollowStatus(model.getData());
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

    public void loadLiveList(int type, boolean refresh) {
        // A refresh restarts at page 1. The refresh flag is handed unchanged to showLiveList
        // together with the page.
        if (refresh) {
            pageNum = 1;
        }
        addSubscription(apiService.getLiveList(type, pageNum, pageSize),
                new BaseObserver<BaseModel<PageResult<LiveBean>>>(view) {
                    @Override
                    public void onSuccess(BaseModel<PageResult<LiveBean>> model) {
                        if (null != view && null != model) {
                            PageResult<LiveBean> data = model.getData();
                            if (data != null) {
                                // pageNum moves only when data arrives. A failure or an empty
                                // reply leaves it unchanged, so the next call requests the same
                                // page again.
                                pageNum = data.getNextPageNum();
                                view.showLiveList(refresh, data.getList(), data.hasNextPage());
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
