/*
 * Shows the search start page, which has a history tag list with a delete button and a hot-keyword
 * tag list, both filled by SearchPresenter. When the activity is created, it builds the two tag
 * adapters, wires the delete confirmation, and then asks the presenter for history and hot
 * keywords. The presenter answers through the SearchView callbacks, which show or hide each
 * section depending on whether it has entries. Tag taps go to the OnKeywordClickListener set by
 * the host, and a search-key result also posts its title on EventBus under the key
 * "setSearchHint".
 */
package com.belsavel.app.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsavel.app.R;
import com.belsavel.app.activity.search.adapter.SearchTagAdapter;
import com.belsavel.app.activity.search.presenter.SearchPresenter;
import com.belsavel.app.activity.search.view.SearchView;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.SearchKeyBean;
import com.belsavel.app.dialog.ConfirmDialog2;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.widget.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InitSearchFragment extends BaseFragment<SearchPresenter> implements SearchView {


    @BindView(R.id.tv_history_title)
    TextView mTvHistoryTitle;
    @BindView(R.id.tfl_history)
    TagFlowLayout mTflHistory;
    @BindView(R.id.tv_hot_title)
    TextView mTvHotTitle;
    @BindView(R.id.tfl_hot)
    TagFlowLayout mTflHot;
    @BindView(R.id.iv_delete_history)
    ImageView mIvDeleteHistory;
    /**
     * The host sets this through setListener. While it is null, tag taps are consumed and ignored.
     */
    private OnKeywordClickListener listener;
    private SearchTagAdapter historyAdapter;
    private SearchTagAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_init_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * A null or empty list hides the title, tag area and delete icon together. Otherwise all three
     * are shown and the adapter receives the list. historyAdapter must already exist, so
     * initHistory has to run before this is reached.
     */
    private void updateHistory(List<String> histories) {
        if (histories == null || histories.size() == 0) {
            mTvHistoryTitle.setVisibility(View.GONE);
            mTflHistory.setVisibility(View.GONE);
            mIvDeleteHistory.setVisibility(View.GONE);
            return;
        }
        mTvHistoryTitle.setVisibility(View.VISIBLE);
        mTflHistory.setVisibility(View.VISIBLE);
        mIvDeleteHistory.setVisibility(View.VISIBLE);
        historyAdapter.setData(histories);
    }

    /**
     * Works like updateHistory but has no delete icon to toggle. hotAdapter must exist before any
     * result arrives.
     */
    private void updateHot(List<String> hotsKeywords) {
        if (hotsKeywords == null || hotsKeywords.size() == 0) {
            mTvHotTitle.setVisibility(View.GONE);
            mTflHot.setVisibility(View.GONE);
            return;
        }
        mTvHotTitle.setVisibility(View.VISIBLE);
        mTflHot.setVisibility(View.VISIBLE);
        hotAdapter.setData(hotsKeywords);
    }

    private void initHistory(){
         historyAdapter = new SearchTagAdapter(context);
        mTflHistory.setAdapter(historyAdapter);
        mTflHistory.setOnTagClickListener((view, position, parent) -> {
            // The position indexes the adapter's current data, so the text is the tag the user
            // tapped.
            String text=historyAdapter.getItem(position);
            if (listener != null) {
                listener.onHistoryKeywordClick(text);
            }
            return true;
        });
    }

    private void initHot(){
         hotAdapter = new SearchTagAdapter(context);
        mTflHot.setAdapter(hotAdapter);
        mTflHot.setOnTagClickListener((view, position, parent) -> {
            String text=hotAdapter.getItem(position);
            if (listener != null) {
                listener.onHotKeywordClick(text);
            }
            return true;
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters are created before the presenter is asked to load, so the callbacks that
        // fill them find them set.
        initHistory();
        initHot();

        mIvDeleteHistory.setOnClickListener(v -> {
            ConfirmDialog2.Builder builder=new ConfirmDialog2.Builder(context);

            builder.setTitle("是否删除所有记录？");
            // Confirming through the builder's negative listener asks the presenter to clear
            // history. The sections are hidden only when onHistoryCleared is called back.
            builder.setNegativeListener(v1 -> presenter.clearHistory());
            builder.build().show();
        });

        presenter.loadHistory();
        presenter.loadHotKeywords();
    }

    @Override
    public void showHistory(List<String> historys) {
        updateHistory(historys);
    }

    @Override
    public void showSearchKey(SearchKeyBean bean) {
        // A null bean leaves the hot section as it is and posts nothing.
        if (bean != null) {
            updateHot(bean.getHotKeywords());
            //通知更新placeholder
            KeyValueHolder holder=new KeyValueHolder("setSearchHint");
            // SearchGoodsActivity's onMessageEvent matches this key and casts the value to String
            // to set the input hint.
            holder.setValue(bean.getTitle());
            EventBus.getDefault().post(holder);
        }
    }

    @Override
    public void onHistoryCleared() {
        mTvHistoryTitle.setVisibility(View.GONE);
        mTflHistory.setVisibility(View.GONE);
        mIvDeleteHistory.setVisibility(View.GONE);
    }

    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * SearchGoodsActivity implements both methods the same way: it puts the tapped keyword in the
     * input and runs a search.
     */
    public interface OnKeywordClickListener {
        void onHotKeywordClick(String s);
        void onHistoryKeywordClick(String s);
    }
}
