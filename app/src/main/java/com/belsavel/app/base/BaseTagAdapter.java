/*
 * Gives flow-layout tag adapters a LayoutInflater built from the context, and a setItems that
 * replaces the data and then notifies the layout. The one-argument constructor starts with an
 * empty ArrayList.
 */
package com.belsavel.app.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.belsavel.app.widget.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T> extends FlowLayoutAdapter<T> {
    protected LayoutInflater inflater;

    public BaseTagAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public BaseTagAdapter(Context context, List<T> mTagDatas) {
        super(mTagDatas);
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> list) {
        setData(list);
        notifyDataChanged();
    }
}
