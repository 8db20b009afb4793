/*
 * Presents a caller-supplied list of coupons for selection in a themed dialog. onCreate sets the
 * layout and builds the adapter, passing it the listener given to setSelectListener. That listener
 * must therefore be set before the dialog is first shown. The close arrow and the confirm view
 * both just dismiss.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.adapter.MyCouponListAdapter;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.listener.PositionListener;
import com.belsavel.app.widget.NoScrollListView;

import java.util.List;

public class CouponSelectDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private ImageView closeView;
    private NoScrollListView listView;

    private TextView cancelView;

    private List<MyCouponsEntity> coupons;

    public CouponSelectDialog(Context context, List<MyCouponsEntity> coupons) {
        super(context, R.style.SVIPDialogTheme);
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * Read once, when initViews creates the adapter; a later setSelectListener call does not reach
     * an adapter that already exists.
     */
    private PositionListener selectListener;

    public void setSelectListener(PositionListener handleClick) {
        this.selectListener = handleClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_select);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.title_view);
        closeView = findViewById(R.id.arrow_view);
        listView = findViewById(R.id.coupon_list);
        cancelView = findViewById(R.id.confirm_view);
        // The title text is set here, whatever the layout defines.
        titleView.setText("选择优惠券");

        closeView.setOnClickListener(v -> dismiss());

        cancelView.setOnClickListener(v -> dismiss());

        MyCouponListAdapter adapter = new MyCouponListAdapter(context, coupons);
        adapter.setListener(selectListener);
        listView.setAdapter(adapter);
    }
}
