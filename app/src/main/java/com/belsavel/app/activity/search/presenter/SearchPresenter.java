/*
 * Drives the search screen: it clears and loads keyword history stored locally under type 1
 * through SearchHistoryModel, and fetches hot keywords through the inherited apiService. Each load
 * is passed to addSubscription with a BaseObserver whose success and error callbacks forward data
 * or a message to the view, checking first that a view is attached.
 */
package com.belsavel.app.activity.search.presenter;

import com.belsavel.app.activity.search.model.SearchHistoryModel;
import com.belsavel.app.activity.search.view.SearchView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.SearchKeyBean;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * Set in the constructor, so it is non-null for every method here.
     */
    private SearchHistoryModel repository;

    public SearchPresenter(SearchView view) {
        super(view);
        repository = new SearchHistoryModel();
    }

    /**
     * 清除搜索历史
     */
    public void clearHistory() {
        try {
            // Type 1 is the type searches record and the history load reads, so only search
            // history is removed.
            repository.deleteHistory(1);
            if (view != null) {
                // Reached only when the delete did not throw, so a failed clear is never reported
                // as done.
                view.onHistoryCleared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载历史
     */
    public void loadHistory() {
        // The list reaches showHistory as is, so an empty history still gets shown.
        addSubscription(repository.getHistoryKeywords(), new BaseObserver<List<String>>(view) {

            @Override
            public void onSuccess(List<String> list) {
                if (SearchPresenter.this.view != null) {
                    SearchPresenter.this.view.showHistory(list);
                }
            }

            @Override
            public void onError(String msg) {
                if (SearchPresenter.this.view != null) {
                    SearchPresenter.this.view.showMessage(msg);
                }
            }
        });
    }

    /**
     * 加载搜索关键字
     */
    public void loadHotKeywords() {
        // Keywords come from the server and reach showSearchKey unwrapped from BaseModel. Errors
        // reach showMessage only while a view is attached.
        addSubscription(apiService.getSearchKey(), new BaseObserver<BaseModel<SearchKeyBean>>(view) {

            @Override
            public void onSuccess(BaseModel<SearchKeyBean> searchKeyBeanBaseModel) {
                // The data is passed on as is, even if it is null.
                SearchPresenter.this.view.showSearchKey(searchKeyBeanBaseModel.getData());
            }

            @Override
            public void onError(String msg) {
                if (SearchPresenter.this.view != null) {
                    SearchPresenter.this.view.showMessage(msg);
                }
            }
        });
    }


}
