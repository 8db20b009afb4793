/*
 * Dialog that hosts a single horizontal row of ad red-packet cards. It wires its own
 * AdRedListAdapter once in the constructor. Callers fill the list and attach a listener through
 * getAdapter.
 */
package com.belsavel.app.mapapi;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.belsavel.app.R;
import com.belsavel.app.dialog.CommonDialog;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.BetterRecyclerView;

public class AdRedListDialog extends CommonDialog {
    private BetterRecyclerView recyclerView;
    private AdRedListAdapter adapter;
    public AdRedListDialog(Context context) {
        super(context, R.style.DialogStyle2);
        initView();
    }
    private void initView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_ad_red_list, null);
        recyclerView = contentView.findViewById(R.id.ad_red_recycler);
        // The second argument is 5 dp converted to pixels for the current screen density.
        super.setContent(contentView, DensityUtils.dp2px(5.0F));
        showAt(70, true);
        recyclerView.setHasFixedSize(true);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new AdRedListAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public AdRedListAdapter getAdapter() {
        return adapter;
    }
}
