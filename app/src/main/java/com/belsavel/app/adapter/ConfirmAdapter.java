/*
 * Shows confirm-order groups, one row per supplier, each with a name, an optional HTML summary and
 * a nested ConfirmItemAdapter list of that group's goods. The ResultListener set through
 * setListener is passed to every nested adapter together with the outer row position. Input typed
 * in a goods row is therefore reported as outer position, inner position and text. setListener has
 * to be called before binding, because each nested adapter receives the listener when its row is
 * bound.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.listener.ResultListener;
import com.belsavel.app.utils.StringUtils;

public class ConfirmAdapter extends BaseRecyclerAdapter<ConfirmBean.ListBean> {

    private ResultListener listener;

    public ConfirmAdapter(Context context) {
        super(context, 0);
        this.context = context;
        this.context.getResources();
    }

    public void setListener(ResultListener listener){
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ConfirmHolder(inflater.inflate(2131493044, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ConfirmBean.ListBean data, final int itemP) {
        ConfirmHolder viewHolder = (ConfirmHolder) holder;
        viewHolder.title.setText(data.getSupplierName());
        // The CharSequence cast picks that overload of isNotEmpty. When there is no summary the
        // text is set to "", so a recycled row does not show the previous group's summary.
        if (StringUtils.isNotEmpty((CharSequence) data.getSummaryText())) {
            viewHolder.summary.setText(Html.fromHtml(data.getSummaryText()));
        } else {
            viewHolder.summary.setText("");
        }
        // A new nested adapter is built on every bind and given itemP, so its callbacks report
        // this row's outer position.
        ConfirmItemAdapter adapter = new ConfirmItemAdapter(context,itemP);
        adapter.replaceItems(data.getItems());
        // The listener is copied in at bind time; calling setListener later does not reach rows
        // that are already bound.
        adapter.setListener(listener);
        viewHolder.items.setAdapter(adapter);
        // A one-column vertical staggered grid, which lays the goods out as a simple vertical
        // list.
        viewHolder.items.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        viewHolder.items.setHasFixedSize(true);
        viewHolder.items.setNestedScrollingEnabled(false);
        viewHolder.items.setFocusable(false);
    }

    /**
     * Caches the supplier name, summary and nested goods list of a group row.
     */
    private class ConfirmHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView summary;
        RecyclerView items;

        ConfirmHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name_text);
            summary = view.findViewById(R.id.summary);
            items = view.findViewById(R.id.items);
        }
    }

}
