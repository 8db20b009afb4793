/*
 * Runs a two-pane category browser. initData asks the presenter for the top categories.
 * showLeftCategories fills the left list, wires each click to load sub-categories, highlight the
 * row and center it, and then dispatches a click on position 0. appendRightCategories rebuilds the
 * right pane as a three-column grid or a vertical list, depending on the display type, and
 * registers this activity for picks made there. showRightCategories turns a picked category's
 * children into matching title and id arrays and opens SecondListActivity with them.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.adapter.LeftAdapter;
import com.belsavel.app.adapter.RightAdapter;
import com.belsavel.app.adapter.RightChildAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ClassificationChildrenBean;
import com.belsavel.app.bean.ClassificationLeftBean;
import com.belsavel.app.bean.ClassificationRightBean;
import com.belsavel.app.listener.StatusListener;
import com.belsavel.app.fragment.presenter.ProfilePresenter;
import com.belsavel.app.fragment.view.ClassificationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Left column lists top categories; picking one asks the presenter for the right pane. Picks made
 * in the right pane come back through StatusListener.onCategoryPicked.
 */
public class ClassificationActivity extends BaseActivity<ProfilePresenter> implements ClassificationView, StatusListener {

    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;
    /**
     * Created in showLeftCategories; centerLeftItem reads its first visible position, so centering
     * works only after the left list has been shown.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.back)
    ImageView back;
    /**
     * 点击某一项时居中展示
     */
    private void centerLeftItem(int position) {
        //position是点击的项
        View childAt = rvLeft.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // Scrolls so that the row's top edge lands at the middle of the list: a top of 600 px
            // in an 800 px list gives y = 600 - 400 = 200, and a negative y scrolls up.
            int y = (childAt.getTop() - (rvLeft.getHeight() / 2));
            rvLeft.smoothScrollBy(0, y);

        }
    }

    @Override
    public void showLeftCategories(BaseModel<ClassificationLeftBean> accountBean) {
        leftAdapter = new LeftAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeft.setLayoutManager(layoutManager);
        // The click listener below captures this list, so a click position indexes straight into
        // it to get the category id.
        List<ClassificationChildrenBean> categories = accountBean.getData().getList();
        leftAdapter.replaceItems(categories);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.loadSubCategories(categories.get(position).getId());
                leftAdapter.setSelectedPosition(position);
                centerLeftItem(position);
            }
        });
        // Called only after setOnItemClickListener, so a dispatched click at position 0, the first
        // category, has a listener to reach.
        leftAdapter.dispatchItemClick(0);

    }

    @Override
    protected void initData() {
        presenter.loadTopCategories();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call.
        ButterKnife.bind(this);
        adaptStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void appendRightCategories(BaseModel<ClassificationRightBean> accountBean) {
        // Only types 1 and 2 are handled; any other display type leaves the right pane's previous
        // adapter and layout in place.
        int displayType = accountBean.getData().getDisplayType();
        switch (displayType) {
            case 1: {
                RightChildAdapter rightChildAdapter = new RightChildAdapter(context);
                rightChildAdapter.replaceItems(accountBean.getData().getList());
                // Type 1 shows the items as a grid of three columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rvRight.setLayoutManager(gridLayoutManager);
                rvRight.setAdapter(rightChildAdapter);
                // Picks in either right adapter arrive in onCategoryPicked, which forwards them to
                // presenter.loadPickedCategory.
                rightChildAdapter.setItemListener(this);
            }
            break;
            case 2: {
                // Type 2 shows a single-column vertical list and keeps this adapter in the
                // rightAdapter field.
                rightAdapter = new RightAdapter(context);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvRight.setLayoutManager(linearLayoutManager);
                rvRight.setAdapter(rightAdapter);
                rightAdapter.replaceItems(accountBean.getData().getList());
                rightAdapter.setCategoryListener(this);
            }
            break;
        }
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void showRightCategories(BaseModel<ClassificationRightBean> accountBean, int categoryId, String title) {
        // A nonzero errcode ends here with no navigation and no message.
        if (accountBean.getErrcode() == 0) {
            List<ClassificationChildrenBean> list = accountBean.getData().getList();

            ArrayList<Integer> ids = new ArrayList<>();
            String[] titleArray = null;
            // With children, title i and id i come from child i, so children A(5) and B(9) give
            // titles [A, B] and ids [5, 9]; with a null or empty list, one title from the
            // category's own name is paired with the categoryId passed in.
            if (list != null && list.size() != 0) {
                titleArray = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    titleArray[i] = list.get(i).getName();
                    ids.add(list.get(i).getId());
                }
            } else {
                titleArray = new String[]{accountBean.getData().getName()};
                ids.add(categoryId);
            }

            // The extras go out under the keys titleArray, title and ids, and the two arrays
            // always have the same length.
            Intent intent = new Intent(context, SecondListActivity.class);
            intent.putExtra("titleArray", titleArray);
            intent.putExtra("title", title);
            intent.putIntegerArrayListExtra("ids", ids);
            startActivity(intent);
        }
    }

    @Override
    public void onCategoryPicked(int categoryId, String title) {
        presenter.loadPickedCategory(categoryId, title);
    }

}
