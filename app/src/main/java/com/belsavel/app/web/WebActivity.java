/*
 * Shows one URL in a web view created at runtime. launch puts the url and an optional title into
 * the intent, and onCreate reads them back. onCreate then adds the view to the root linear layout,
 * links page callbacks to the title and progress bar, registers the token bridge under the name
 * "Android", and loads the page. The back key, the toolbar back button and up navigation each step
 * back through web history first, and leave only when no history remains. The web view is released
 * in onDestroy.
 */
package com.belsavel.app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.base.BaseDarkToolBarActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.widget.CustomTitleLayout;

import com.belsavel.app.R;

/**
 * 网页
 *
 */
public class WebActivity extends BaseDarkToolBarActivity {

    /**
     * Built in onCreate rather than bound, so it is null until then; every back handler checks for
     * that.
     */
    protected LDDWebView webView;
    @BindView(2131296817)
    ProgressBar mProgressBar;
    @BindView(2131296699)
    LinearLayout mLinearRoot;
    @BindView(R.id.title)
    CustomTitleLayout mTitleLayout;


    @BindView(2131296487)
    FrameLayout flContent;

    private String pageUrl;
    private String pageTitle;
    /**
     * Ensures the delayed reveal is scheduled at most once per page load sequence.
     */
    private boolean pageShown;

    @Override
    protected int getLayoutId() {
        return 2131492960;
    }

    @Override
    public void onBack(View v) {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Without history, defers to the base class handling of the toolbar back button.
                super.onBack(v);
            }
        } else {
            super.onBack(v);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Without history, finishes directly instead of calling the default back handling.
                finish();
            }
        } else {
            finish();
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkExtras(getIntent().getExtras());

        // Uses a fixed label when no title extra was given.
        mTitleLayout.setTitle(TextUtils.isEmpty(pageTitle) ? "返回" : pageTitle);

        webView = new LDDWebView(this);
        webView.init();
        // A height of 0 with weight 1 makes the web view fill whatever space the linear root
        // leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.f;
        // Stays hidden until the progress callback below makes it visible.
        webView.setVisibility(View.INVISIBLE);
        webView.setLayoutParams(params);
        mLinearRoot.addView(webView);

        webView.setOnFinishFinish(new LDDWebView.OnPageListener() {
            @Override
            public void onTitleReceived(String title) {
                mTitleLayout.setTitle(title);
            }

            @Override
            public void onFinish() {
                // Page callbacks can arrive after the activity is destroyed, and this guard stops
                // view updates then.
                if (isDestroyed()) {
                    return;
                }
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (isDestroyed()) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                // Without a delay the view shows on the first progress event. Otherwise it waits
                // for 60: progress 30 keeps it hidden, 65 schedules a reveal 300 ms later and sets
                // pageShown, and 80 does nothing more.
                if (!webView.shouldDelayShow()) {
                    webView.setVisibility(View.VISIBLE);
                } else if (newProgress >= 60 && !pageShown) {
                    pageShown = true;
                    webView.postDelayed(() -> {
                        // The activity may have been destroyed during the 300 ms wait.
                        if (isDestroyed()) {
                            return;
                        }
                        webView.setVisibility(View.VISIBLE);
                    }, 300);
                }
            }
        });

        TokenBridge bridge = new TokenBridge(context);
        // Page scripts reach the bridge as window.Android.accessToken().
        webView.addJavascriptInterface(bridge, "Android");
        webView.loadUrl(pageUrl);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only when there is history to go back to; otherwise default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onSupportNavigateUp();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean checkExtras(Bundle extras) {
        // Returns true only for a non-empty url; title may be null.
        pageUrl = extras.getString("url");
        pageTitle = extras.getString("title");
        if (!TextUtils.isEmpty(pageUrl)) {
            return true;
        }
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * 启动网页
     */
    public static void launch(Context context, String url, String title) {
        // A null or empty url starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent data = new Intent(context, WebActivity.class);
        data.putExtra("url", url);
        // The title extra is added only when non-empty, so onCreate falls back to its default
        // label.
        if (!TextUtils.isEmpty(title)) {
            data.putExtra("title", title);
        }
        // Needed so launch works when given a non-activity context.
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(data);
    }
}
