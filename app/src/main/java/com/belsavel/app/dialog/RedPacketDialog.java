/*
 * Offers a choice between two red packet options and returns the chosen key through a
 * TextListener. onCreate sets the layout, and initViews fills both options from the first two list
 * entries, preselecting the first key. Tapping an option swaps the highlight styles and updates
 * selectedKey, and confirm passes that key on before dismissing. The instruction text opens a web
 * page from the bean's URL.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.bean.MoreRedInfoBean;
import com.belsavel.app.listener.TextListener;
import com.belsavel.app.web.WebActivity;

public class RedPacketDialog extends Dialog {

    private TextView instructionView;

    private TextView option1View;

    private TextView option2View;

    private TextView confirmView;

    private ImageView closeView;

    private Context context;

    private MoreRedInfoBean redPacketInfo;

    private TextListener callback;

    /**
     * vipKey of the highlighted option; it holds the first entry's key even before any tap.
     */
    private String selectedKey;

    /**
     * Must be set before the confirm button is tapped, because the confirm handler calls it
     * without a null check.
     */
    public void setCallback(TextListener callback) {
        this.callback = callback;
    }

    public RedPacketDialog(Context context, MoreRedInfoBean bean) {
        super(context, R.style.SVIPDialogTheme);
        this.context = context;
        this.redPacketInfo = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        initViews();
    }

    private void initViews() {
        instructionView = findViewById(R.id.tv_add_time_instruction);
        option1View = findViewById(R.id.tv_add_time_1);
        option2View = findViewById(R.id.tv_add_time_2);
        closeView = findViewById(R.id.iv_red_packet_close);
        confirmView = findViewById(R.id.tv_know);

        // The list must hold at least two entries; only indexes 0 and 1 are read.
        option1View.setText(redPacketInfo.getList().get(0).getName());
        option2View.setText(redPacketInfo.getList().get(1).getName());

        selectedKey = redPacketInfo.getList().get(0).getVipKey();

        // The tapped option gets the solid green background and white text, the other the light
        // green background and main color text; before any tap, the layout's own styling applies.
        option1View.setOnClickListener(v -> {
            option1View.setBackgroundResource(R.drawable.bg_green_oval_rectangle);
            option2View.setBackgroundResource(R.drawable.bg_light_green_oval_rectangle);
            option1View.setTextColor(context.getResources().getColor(R.color.txt_white));
            option2View.setTextColor(context.getResources().getColor(R.color.main_color));

            selectedKey = redPacketInfo.getList().get(0).getVipKey();
        });
        option2View.setOnClickListener(v -> {
            option2View.setBackgroundResource(R.drawable.bg_green_oval_rectangle);
            option1View.setBackgroundResource(R.drawable.bg_light_green_oval_rectangle);

            option2View.setTextColor(context.getResources().getColor(R.color.txt_white));
            option1View.setTextColor(context.getResources().getColor(R.color.main_color));

            selectedKey = redPacketInfo.getList().get(1).getVipKey();
        });
        confirmView.setOnClickListener(v -> {
            callback.onTextSubmit(selectedKey);
            dismiss();
        });
        // Opens the bean's instruction URL in WebActivity under a fixed page title.
        instructionView.setOnClickListener(v ->
                WebActivity.launch(context, redPacketInfo.getInstructionUrl(), "详情说明"));
        closeView.setOnClickListener(v -> dismiss());
    }
}
