/*
 * Shows a live camera QR scanner and acts on the first code read after each reset. onStart asks
 * for camera permission; once it is granted, the camera, scan frame and spotting start. Each
 * decoded result reaches onScanQRCodeSuccess, where scanCount lets through only the first one.
 * That first result opens ScanResultActivity for pay codes, or RegisterActivity with a
 * recommending number for invite links. onResume resets the count, and so does dismissing the
 * invalid-code dialog. onStop stops the camera and onDestroy releases the view.
 */
package com.belsavel.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belsavel.app.R;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.StringUtils;

import java.util.List;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    @BindView(R.id.mQRCodeView)
    ZXingView mQRCodeView;
    @BindView(R.id.scanOpenFlashlight)
    TextView scanOpenFlashlight;
    @BindView(R.id.scanOpenAlbum)
    TextView scanOpenAlbum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Counts results since the last reset; only a result that brings it to exactly 1 is acted on.
     */
    private int scanCount=0;
    /**
     * Delay passed to startSpotDelay; after each result, half of it (80) is used.
     */
    private int scanDelay = 160;

    /**
     * The camera is started before the scan frame and spotting, which need it running.
     */
    private void startScanning() {
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpotDelay(scanDelay);
    }

    /**
     * This runs from onStart, so coming back from the settings screen checks the permission again.
     * On denial, the dialog offers the settings screen or closes the scanner.
     */
    private void checkCameraPermission() {
        //判断摄像头权限
        PermissionHelper.requestPermissions(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedPermissions, List<String> permanentlyDeniedPermissions) {
                DialogUtils.createChoiceDialog(ScanActivity.this, "温馨提示",
                        "扫描二维码需要打开相机的权限，是否现在开启",
                        "去开启", "取消", true,
                        (dialog, which) ->
                             startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                     Uri.fromParts("package", getPackageName(), null))),
                        (dialog, which) -> finish()).show();
            }

            @Override
            public void onSuccess() {
                startScanning();
            }
        });
    }

    /**
     * getSystemService may return null, so the vibration is skipped then.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Pay codes are checked first, so a string holding both markers goes to ScanResultActivity.
     * For an invite link, the text after the first "?" is passed to getParamValue with "&" as the
     * separator; for "a?sMobile=1&x=2" that text is "sMobile=1&x=2".
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("----------", result.toString());
        scanCount++;
        if (scanCount == 1) {//仅允许扫描一次
            if (result.contains("FFYPayCode=")) {
                startActivity(new Intent(context, ScanResultActivity.class).putExtra("RESULT",result));
            } else if (result.contains("?sMobile=")) {
                String[] strings = result.split("\\?");
                if (strings.length > 1) {
                    String mobile = StringUtils.getParamValue(strings[1], "sMobile", "&");
                    // Open scanner and scan-result screens are closed through ActivityStack before
                    // RegisterActivity opens, so they do not remain in the back stack.
                    ActivityStack.getInstance().finishActivities(ScanActivity.class);
                    ActivityStack.getInstance().finishActivities(ScanResultActivity.class);
                    startActivity(new Intent(context, RegisterActivity.class).putExtra("recommendMobile",mobile));
                }
            } else {
                DialogUtils.createConfirmDialog(this, "", "无效的二维码", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the count on dismissal lets the next scan be handled
                                // again.
                                scanCount = 0;
                            }
                        }).show();
            }
            // The vibration follows every handled result, whether it was valid or not.
            vibrate();
        }
        // Spotting restarts after every result, including ignored ones, so the camera keeps
        // decoding while scanCount stays above 1.
        mQRCodeView.startSpotDelay(scanDelay / 2);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @OnClick(R.id.scanOpenFlashlight)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanOpenFlashlight://打开闪光灯
                mQRCodeView.openFlashlight();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492949;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        adaptStatusBar();
        toolbarTitle.setText(2131755243);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * The activity finishes on back, and the key event is still passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This allows one new scan each time the screen comes back, for example on returning from
     * ScanResultActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scanCount=0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkCameraPermission();
    }

    /**
     * The camera is released here and restarted through the permission check in onStart.
     */
    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @OnClick(R.id.toolbar)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns no presenter, so nothing here may use one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
