package com.belsavel.app.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.belsavel.app.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a list of texts on a wheel. Confirm gives the picked text to the confirm listener
 * and its index to the item listener (-1 when the list is empty), then dismisses; cancel only
 * dismisses. setItems may come before or after show() and starts the wheel at the first item.
 */
public class WheelPickerDialog extends CommonDialog {

    private final WheelView wheelView;
    private List<String> items = new ArrayList<>();
    private OnConfirmListener confirmListener;
    private WheelView.OnItemSelectedListener itemSelectListener;

    public WheelPickerDialog(Context context) {
        super(context);
        wheelView = new WheelView(context);
        wheelView.setCyclic(false);
        wheelView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int margin = getDialogMargin();
        setContentWithPadding(wheelView, margin, margin / 2, margin, margin / 2);
        setWidthRatio(0.85f);

        setLeftButton("取消", (dialog, which) -> dialog.dismiss());
        setRightButton("确认", (dialog, which) -> {
            int index = items.isEmpty() ? -1 : Math.min(wheelView.getCurrentItem(), items.size() - 1);
            dialog.dismiss();
            if (index != -1 && confirmListener != null) {
                confirmListener.onConfirm(items.get(index));
            }
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(index);
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        final List<String> shown = this.items;
        wheelView.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int index) {
                return shown.get(index);
            }
        });
        wheelView.setCurrentItem(0);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnItemSelectListener(WheelView.OnItemSelectedListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
