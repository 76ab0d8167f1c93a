package com.tortavex.emathematician.exercise.core;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OutputPageClient extends WebViewClient {
    /** The activity. */
    final ExerciseOutputActivity activity;
    /**
     * Constructs the WebViewClient.
     *
     * @param activity the activity
     */
    OutputPageClient(ExerciseOutputActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * On page finished.
     *
     * @param view the webview
     * @param url the url
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.setBackgroundColor(Color.TRANSPARENT);
        // rawSolution is spliced unescaped between single quotes, so it must hold no unescaped
        // quote; changeText is called only once the page has loaded.
        activity.webView.loadUrl("javascript:changeText('"+activity.rawSolution+"')");
        // The spinner is hidden and the page shown only after the solution text is injected.
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }
}
