package app.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/** A screen that holds a web view with a WebClient of type 0 or 1: it deals with the view when its render process is gone. */
interface WebViewContainer {
    fun handle(view: WebView?, detail: RenderProcessGoneDetail?)
}
