/*
 * Holds the item list for one TagFlowLayout. The layout attaches itself, and setData or
 * notifyDataChanged then rebuilds all of its tag views through showTags.
 */
package com.belsavel.app.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data and views of a TagFlowLayout. Changing the data redraws the layout that shows it.
 */
public abstract class FlowLayoutAdapter<T> {

    private List<T> data;
    private TagFlowLayout layout;

    public FlowLayoutAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 and nothing is shown.
        this.data = data == null ? new ArrayList<>() : data;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Before any layout is attached, new data is only stored; setAdapter shows it later.
        if (layout != null) {
            layout.showTags();
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Called once per position on every rebuild, and the returned view is added as it is.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
