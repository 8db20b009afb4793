/*
 * Runs a goods search by keyword: it records the keyword as type 1 search history in the local
 * database, then requests one page of goods from the API and hands the result or an error message
 * to the SearchResultView.
 */
package com.belsavel.app.activity.search.presenter;

import com.belsavel.app.activity.search.view.SearchResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.db.manager.AppDatabase;
import com.belsavel.app.db.entity.SearchHistoryEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public SearchResultPresenter(SearchResultView view) {
        super(view);
    }

    /**
     * 搜索
     */
    public void searchGoods(int page, int pageSize, String keyword) {
        // A new history row is written on every call, including calls for later pages of the same
        // search; type 1 is the type SearchHistoryModel reads back.
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setKeyword(keyword);
        entity.setType(1);
        AppDatabase.getInstance().insert(entity);
        // The keyword goes in a parameter map beside page and pageSize.
        Map<String,Object> map=new HashMap<>();
        map.put("keyword",keyword);
        addSubscription(apiService.getGoodsList(page,pageSize,map), new BaseObserver<BaseModel<GoodsListBean>>(view){

            @Override
            public void onSuccess(BaseModel<GoodsListBean> baseModel) {
                // Only the response wrapper is checked; its data is passed on even when it is
                // null.
                if (SearchResultPresenter.this.view!=null&&baseModel!=null) {
                    SearchResultPresenter.this.view.showGoodsList(baseModel.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (SearchResultPresenter.this.view!=null){
                    SearchResultPresenter.this.view.showMessage(msg);
                }
            }
        });
    }
}
