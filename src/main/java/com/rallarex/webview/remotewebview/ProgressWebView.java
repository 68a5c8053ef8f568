/*
 * Web view with a built-in progress bar. The constructor adds a hidden ProgressView as a child,
 * pairs it with a ProgressController, and installs a ProgressChromeClient that reports through a
 * ProgressHandler bound to this view. getHandler returns that same handler.
 */
package com.rallarex.webview.remotewebview;

import app.webview.chrome.ProgressChromeClient;
import app.core.webview.progress.BaseWebView;
import app.webview.progress.ProgressHandler;
import app.ui.anim.ProgressController;
import app.ui.anim.ProgressView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class ProgressWebView extends BaseWebView {
    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * chrome client is built.
     */
    public final Handler handler = new ProgressHandler(this);
    public ProgressController progressController;
    public ProgressView progressView;

    public ProgressWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The bar spans the full width and wraps its height; it starts hidden until
        // progress is reported.
        final ProgressView progressView = new ProgressView(getContext());
        this.progressView = progressView;
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressView.setVisibility(View.GONE);
        addView(this.progressView);
        final ProgressController progressController = new ProgressController();
        // The controller drives the same view instance that was just added as a child.
        progressController.view = this.progressView;
        this.progressController = progressController;
        setWebChromeClient(new ProgressChromeClient(this.handler));
    }

    @Override
    public Handler getHandler() {
        // Callers asking this view for its handler get the ProgressHandler instead of the window's
        // handler.
        return this.handler;
    }
}
