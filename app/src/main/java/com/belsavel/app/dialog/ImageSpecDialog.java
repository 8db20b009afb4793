/*
 * Shows fixed, HTML-formatted text on the accepted photo format and size and on ID-document rules,
 * above a sample image. The views are wired in onCreate after the layout is set, and tapping the
 * sample image closes the dialog.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;

/**
 * 对照片的规格，尺寸做的文字说明弹框
 */
public class ImageSpecDialog extends Dialog {

    private ImageView sampleImage;
    private TextView formatView;
    private TextView noticeView;

    public ImageSpecDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_spec);
        initViews();
    }

    private void initViews() {
        sampleImage = findViewById(R.id.img_spec);
        formatView = findViewById(R.id.tv_spec_format);
        noticeView = findViewById(R.id.tv_spec_notice);
        // Html.fromHtml turns each <br> into a line break, so each rule shows on its own line.
        formatView.setText(Html.fromHtml("格式：png/jpg/gif<br>尺寸：3M以内<br>取白色背景，图文清晰，比例真实，不可涂改，边角完整<br>示例"));
        noticeView.setText(Html.fromHtml("说明<br>1.请保证收件人姓名与证件持有者姓名完全一致<br>2.身份证或临时身份证必须在有效期内<br>3.可添加水印“此文件只用于包裹清关使用”，但是文字不可遮挡照片上任何可读信息，如文字、数字、照片"));

        sampleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSpecDialog.this.dismiss();
            }
        });
    }
}
