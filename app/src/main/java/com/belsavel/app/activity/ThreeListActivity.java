/*
 * Shows a titled screen holding a ThreeListFragment, set up from the launching Intent: the "title"
 * extra goes to the title bar and the "map" extra goes to the fragment.
 */
package com.belsavel.app.activity;

import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.base.BaseDarkToolBarActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.ThreeListFragment;
import com.belsavel.app.widget.CustomTitleLayout;

import com.belsavel.app.R;

import java.util.Map;

public class ThreeListActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.title)
    CustomTitleLayout mTitleLayout;
    private Map<String, Object> mapParams;

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        Log.d("TAG", "title=" + title);
        // The cast is unchecked; a missing "map" extra gives null, which is passed on to
        // newInstance as is.
        mapParams = (Map<String, Object>) this.getIntent().getSerializableExtra("map");
        mTitleLayout.setTitle(title);
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is reused instead of replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.three_list_fragment) == null) {
            switchFragment(R.id.three_list_fragment,ThreeListFragment.newInstance(mapParams));
        }
    }




    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }



    @Override
    protected int getLayoutId() {
        return 2131492958;
    }
}
