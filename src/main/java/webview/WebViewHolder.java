/*
 * Pairs a WebView with its WebViewConfig after passing the view and a message to
 * ColorResolver.checkNotNull; helper is one WebHelper shared by every instance.
 */
package webview;

import android.webkit.WebView;

import app.scanner3.ColorResolver;

import webtools.WebHelper;

public final class WebViewHolder {
    public static final WebHelper helper = new WebHelper();
    public final WebViewConfig client;
    public final WebView webView;

    public WebViewHolder(WebView webView, WebViewConfig config) {
        ColorResolver.checkNotNull(webView, "WebView is null");
        this.webView = webView;
        this.client = config;
    }
}
