/*
 * Describes one vlayout DelegateAdapter section that repeats a single layout resource a fixed
 * number of times under a single view type. The LayoutHelper passed in decides how vlayout
 * arranges the section. Nothing is bound, so each row shows the inflated layout unchanged.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private int layoutRes;

    /**
     * Starts at -1 but is always replaced by the constructor's value; getItemCount returns it as
     * given.
     */
    private int itemCount = -1;

    private int viewType = -1;

    /**
     * @param itemCount     条目数
     * @param viewType      (类型, 不同的 对应不同的 layoutRes )
     */
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, final int layoutRes, final int itemCount, final int viewType) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.layoutRes = layoutRes;
        this.viewType = viewType;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position in this section reports the same type given at construction.
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        // Only the type this adapter reports gets a view; any other type returns null.
        if (viewTypes == viewType)
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }
}
