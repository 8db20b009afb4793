/*
 * Hosts the goods search screen: an input box with a search button above a container that swaps
 * between InitSearchFragment, showing history and hot keywords, and SearchResultFragment. The
 * button, the keyboard search action and taps on keyword tags all go through search, which
 * creates, shows or reloads the result fragment. Clearing the input switches back to the start
 * page. The activity also registers on EventBus to receive the hint text that InitSearchFragment
 * posts, and unregisters in onDestroy.
 */
package com.belsavel.app.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.search.view.SearchResultView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.utils.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGoodsActivity extends BaseActivity{

    @BindView(R.id.ll_search_box)
    LinearLayout llSearchBox;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_search_key)
    EditText tvSearchKey;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Each fragment is created the first time it is needed and then reused through showFragment
     * and hideFragment.
     */
    private InitSearchFragment initFragment;
    private SearchResultFragment resultFragment;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before the listeners below are set, because each listener reads the
        // bound fields.
        ButterKnife.bind(this);
        applyStatusBarPadding(llSearchBox);
        // Registered here and released in onDestroy, so onMessageEvent can receive the hint that
        // the start page posts after loading hot keywords.
        EventBus.getDefault().register(this);
        showInitFragment();

        tvSearch.setOnClickListener(v -> {
            // The input is trimmed, so "  shoes " searches for "shoes" and input made only of
            // spaces does nothing.
            if (!TextUtils.isEmpty(tvSearchKey.getText().toString().trim())) {
                if (!TextUtils.isEmpty(tvSearchKey.getText().toString().trim())) {
                    search(tvSearchKey.getText().toString().trim());
                }
            }
        });

        tvSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed by returning true. Other
            // actions return false so their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(SearchGoodsActivity.this.tvSearchKey);
                if (!TextUtils.isEmpty(tvSearchKey.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(tvSearchKey.getText().toString().trim())) {
                        search(tvSearchKey.getText().toString().trim());
                    }
                }
                return true;
            }
            return false;
        });

        tvSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit. Once the text is empty or only spaces, showInitFragment
                // brings the start page back.
                if (s == null || s.toString().trim().length() == 0) {
                    showInitFragment();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The first call creates the result fragment with the keyword in its arguments, so it loads by
     * itself once created. Later calls reload it with the new keyword and then show it again.
     */
    private void showResultFragment(String keyword) {
        hideFragment(initFragment);
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(keyword);
            switchFragment(R.id.fl_content, resultFragment);
        }else{
            resultFragment.search(keyword);
            showFragment(resultFragment);
        }
    }

    /**
     * If the result fragment exists and is visible, only its data reloads. Otherwise
     * showResultFragment also swaps the container's fragments.
     */
    private void search(String keyword){
        if (resultFragment == null) {
            showResultFragment(keyword);
        }else{
            if (!resultFragment.isFragmentVisible()){
                showResultFragment(keyword);
            }else{
                resultFragment.search(keyword);
            }
        }
    }

    //显示初始搜索页（历史和热门），隐藏结果页
    private void showInitFragment() {
        hideFragment(resultFragment);
        if (initFragment == null) {
            initFragment = new InitSearchFragment();
            // Both tag kinds put the keyword in the input, move the cursor to its end and search
            // for it. Setting non-blank text leaves the text watcher's reset untouched.
            initFragment.setListener(new InitSearchFragment.OnKeywordClickListener() {
                @Override
                public void onHotKeywordClick(String s) {
                    SearchGoodsActivity.this.tvSearchKey.setText(s);
                    SearchGoodsActivity.this.tvSearchKey.setSelection(SearchGoodsActivity.this.tvSearchKey.getText().length());

                    search(s);
                }

                @Override
                public void onHistoryKeywordClick(String s) {
                    SearchGoodsActivity.this.tvSearchKey.setText(s);
                    SearchGoodsActivity.this.tvSearchKey.setSelection(SearchGoodsActivity.this.tvSearchKey.getText().length());

                    search(s);
                }
            });
            switchFragment(R.id.fl_content, initFragment);
        } else {
            showFragment(initFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected BasePresenter<SearchResultView> createPresenter() {
        // No presenter backs this screen; each fragment creates its own.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy so that no hint event reaches the activity
        // while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(KeyValueHolder holder) {
        // Events with any other key are ignored. The value for this key is cast to String, so
        // whoever posts it must supply a String.
        if (holder != null && "setSearchHint".equals(holder.getKey())) {
            String v = (String) holder.getValue();
            tvSearchKey.setHint(v);
        }
    }
}
