/*
 * Shows a product's guarantee details in a full-width bottom dialog tied to an anchor view.
 * initViews finds the title and list views and makes the close icon and the "known" text dismiss
 * the dialog. bindGuarantee stores the data and fills the title and a GuaranteeAdapter list. It
 * reads those views, so it must be called after initViews has assigned them.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.adapter.GuaranteeAdapter;
import com.belsavel.app.bean.GoodsDetailBean;
import com.belsavel.app.widget.NoScrollListView;

public class GuaranteeDialog extends AnchoredDialog<GuaranteeDialog> {

    private GoodsDetailBean.GuaranteeInfoBean guaranteeInfo;

    private NoScrollListView contentList;
    private TextView titleView;

    public GuaranteeDialog(Context context, View view) {
        super(context, view, R.style.BottomDialogStyle);
    }

    public void bindGuarantee(GoodsDetailBean.GuaranteeInfoBean guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
        fillGuarantee(contentList, titleView);
    }

    @Override
    public void initViews() {
        setWidthRatio(1f);
        bindClick(R.id.iv_close);
        TextView knownView = findView(R.id.tv_known);
        titleView= findView(R.id.tv_second_title);
        contentList = findView(R.id.list_content);
        ImageView closeView = findView(R.id.iv_close);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close || id == R.id.tv_known) {
                    dismiss();
                }
            }
        };
        knownView.setOnClickListener(onClickListener);
        closeView.setOnClickListener(onClickListener);
    }

    private void fillGuarantee(NoScrollListView listView, TextView titleView) {
        titleView.setText(guaranteeInfo.getDetailTitle());
        // Uses the context field inherited from the base dialog.
        listView.setAdapter(new GuaranteeAdapter(context, guaranteeInfo.getContents()));
    }

    @Override
    public void onViewClick(View view, int position) {
        // The close icon is registered through bindClick. A tap on it is reported to clickListener
        // as the "SUBMIT" action.
        if (R.id.iv_close == view.getId()) {
            if (null != clickListener) {
                clickListener.onAction(this, "SUBMIT");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_guarantee;
    }
}
