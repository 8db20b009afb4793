/*
 * Screen contract for the search page: showing history keywords, showing search-key data and
 * reacting once history has been cleared.
 */
package com.belsavel.app.activity.search.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.SearchKeyBean;

import java.util.List;

public interface SearchView extends BaseView {

    void showHistory(List<String> historyList);

    void showSearchKey(SearchKeyBean searchKeyBean);

    void onHistoryCleared();
}
