/*
 * Two-pane category browser: initData asks ProfilePresenter for the top-level categories, and
 * choosing a left row asks it for that category's children. The server's display type decides
 * whether the right pane becomes a three-column grid or a vertical list. The fragment serves as
 * the StatusListener for both right-hand adapters, so a pick goes back through the presenter
 * before any screen opens. The new screen receives matching arrays of category names and ids.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.SecondListActivity;
import com.belsavel.app.adapter.LeftAdapter;
import com.belsavel.app.adapter.RightAdapter;
import com.belsavel.app.adapter.RightChildAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ClassificationChildrenBean;
import com.belsavel.app.bean.ClassificationLeftBean;
import com.belsavel.app.bean.ClassificationRightBean;
import com.belsavel.app.fragment.presenter.ProfilePresenter;
import com.belsavel.app.fragment.view.ClassificationView;
import com.belsavel.app.listener.StatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The left list comes from showLeftCategories and rvRight is rebuilt in appendRightCategories.
 * Taps on right-hand items arrive in onCategoryPicked, and showRightCategories opens
 * SecondListActivity.
 */
public class ClassificationFragment extends BaseFragment<ProfilePresenter> implements ClassificationView, StatusListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    private LeftAdapter leftAdapter;
    /**
     * Kept as a field because scrollLeftListTo needs the left list's first visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    private RightAdapter rightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initData() {
        presenter.loadTopCategories();
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        tvTitle.setText("商品分类");
        applyStatusBarPadding(flHead);
        return view;
    }

    @Override
    public void showLeftCategories(BaseModel<ClassificationLeftBean> bean) {
        leftAdapter = new LeftAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvLeft.setLayoutManager(linearLayoutManager);
        // The click listener below captures this same list, so a row position maps straight to its
        // category id.
        List<ClassificationChildrenBean> categories = bean.getData().getList();
        leftAdapter.replaceItems(categories);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Requests the subcategories, then marks the row as selected, then scrolls it
                // toward the middle.
                presenter.loadSubCategories(categories.get(position).getId());
                leftAdapter.setSelectedPosition(position);
                scrollLeftListTo(position);
            }
        });
        // Runs after the listener is set, so that the click on row 0 can reach the listener above,
        // which loads that row's subcategories.
        leftAdapter.dispatchItemClick(0);

    }


    @Override
    public void appendRightCategories(BaseModel<ClassificationRightBean> result) {
        LinearLayoutManager manager;
        // 1 gives a three-column grid of RightChildAdapter items and 2 a vertical RightAdapter
        // list; any other value leaves rvRight as it was.
        switch (result.getData().getDisplayType()) {
            case 1:
                RightChildAdapter childAdapter = new RightChildAdapter(context);
                childAdapter.replaceItems(result.getData().getList());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rvRight.setLayoutManager(gridLayoutManager);
                rvRight.setAdapter(childAdapter);
                childAdapter.setItemListener(this);

                break;
            case 2:
                rightAdapter = new RightAdapter(context);
                manager = new LinearLayoutManager(context);
                manager.setOrientation(OrientationHelper.VERTICAL);
                rvRight.setLayoutManager(manager);
                rvRight.setAdapter(rightAdapter);
                rightAdapter.replaceItems(result.getData().getList());
                rightAdapter.setCategoryListener(this);

                break;
            default:
                break;
        }

    }

    private void scrollLeftListTo(int position) {
        // getChildAt counts only the attached rows, so the adapter position is shifted by the
        // first visible one: position 6 with first visible 4 reads child 2, and an off-screen row
        // gives null, so nothing scrolls.
        View targetView = rvLeft.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition());
        if (targetView != null) {
            // The distance moves the row's top edge to the vertical middle of rvLeft; a positive
            // value scrolls down and a negative one up.
            int dis = targetView.getTop() - rvLeft.getHeight() / 2;
            rvLeft.smoothScrollBy(0, dis);
        }
    }

    @Override
    public void showRightCategories(BaseModel<ClassificationRightBean> result, int index, String title) {
        if (result.getErrcode() == 0) {
            List<ClassificationChildrenBean> list = result.getData().getList();
            String[] child;
            ArrayList<Integer> ids = new ArrayList<>();
            // A category without children becomes the single entry itself, using its own name and
            // the index passed in as its id.
            if (list == null || list.size() == 0) {
                child = new String[]{result.getData().getName()};
                ids.add(index);
            } else {
                // Names and ids are filled in the same order, so titleArray[i] pairs with ids[i].
                child = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    child[i] = list.get(i).getName();
                    ids.add(list.get(i).getId());
                }
            }

            Intent intent = new Intent(context, SecondListActivity.class);
            intent.putExtra("titleArray", child);
            intent.putExtra("title", title);
            intent.putIntegerArrayListExtra("ids", ids);
            startActivity(intent);
        }
    }

    @Override
    public void onCategoryPicked(int categoryId, String title) {
        // The title travels with the request so that showRightCategories can pass it on to the new
        // screen.
        presenter.loadPickedCategory(categoryId, title);

    }
}
