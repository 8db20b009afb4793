/*
 * Shows the merchant's payment code as a QR image. initData asks CouponPresenter for the code.
 * onPaymentCodeLoaded shows the name and encodes the code off the main thread in an AsyncTask,
 * whose bitmap is then set on imgCode. onDestroy cancels that task so that no bitmap is delivered
 * to a destroyed screen.
 */
package com.belsavel.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.CouponPresenter;
import com.belsavel.app.activity.view.PaymentCodeView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.PaymentCodeBean;

/**
 * 收款码: the merchant's name and its payment code as a QR image, which customers scan to pay.
 */
public class PaymentCodeActivity extends BaseActivity<CouponPresenter> implements PaymentCodeView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.img_code)
    ImageView imgCode;

    /**
     * Holds the latest encoding task so onDestroy can cancel it; it stays null until a code has
     * loaded.
     */
    private AsyncTask<Void, Void, Bitmap> qrTask;

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("收款码");
    }

    @Override
    protected void initData() {
        presenter.loadPaymentCode();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onPaymentCodeLoaded(BaseModel<PaymentCodeBean> data) {
        // An error code or a missing payload leaves the name and the image empty.
        if (data.getErrcode() == 0 && data.getData() != null) {
            tvStoreName.setText(data.getData().getName());
            String code = data.getData().getCode();
            // Encoding runs in doInBackground, and only onPostExecute touches the view on the main
            // thread.
            qrTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // The side length is 200 dp converted to pixels, for example 600 px at a
                    // density of 3. Modules are black on white, and no logo bitmap is given.
                    return QRCodeEncoder.syncEncodeQRCode(code, BGAQRCodeUtil.dp2px(PaymentCodeActivity.this, 200.0F), Color.BLACK, Color.WHITE, null);
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    imgCode.setImageBitmap(result);
                }
            }.execute();
        }
    }

    @Override
    protected void onDestroy() {
        if (qrTask != null) {
            // cancel(true) interrupts the background encoding if it is running, and a cancelled
            // AsyncTask calls onCancelled instead of onPostExecute, so imgCode is not touched
            // after destroy.
            qrTask.cancel(true);
        }
        super.onDestroy();
    }
}
