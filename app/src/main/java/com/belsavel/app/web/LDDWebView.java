package com.belsavel.app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: init() turns on JavaScript and storage and reports the page's title,
 * progress, end and errors to the OnPageListener. Until the first page has finished, the view
 * asks to be shown late (shouldDelayShow), so a half-drawn page does not flash.
 */
public class LDDWebView extends WebView {

    private OnPageListener pageListener;
    private boolean firstPageFinished;

    public LDDWebView(Context context) {
        super(context);
    }

    public LDDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                firstPageFinished = true;
                if (pageListener != null) {
                    pageListener.onFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failing page counts, not one of its images or scripts.
                if (request.isForMainFrame() && pageListener != null) {
                    pageListener.onError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageListener != null) {
                    pageListener.onTitleReceived(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pageListener != null) {
                    pageListener.onProgressChanged(newProgress);
                }
            }
        });
    }

    public boolean shouldDelayShow() {
        return !firstPageFinished;
    }

    public void setOnFinishFinish(OnPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Stops loading and frees the page; the view cannot be used afterwards.
     */
    public void release() {
        pageListener = null;
        stopLoading();
        removeAllViews();
        destroy();
    }

    public interface OnPageListener {
        void onTitleReceived(String title);

        void onFinish();

        void onError();

        void onProgressChanged(int newProgress);
    }
}
