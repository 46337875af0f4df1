/*
 * Changes WebView handling according to type. Types 0 and 1 pass renderer crashes to the owner as
 * a WebViewContainer and report them as handled. Type 0 also leaves URL loading decisions to
 * UrlClassifier. Type 2 runs the chosen search engine's script on every resource load and sends
 * http and https links to the owner as a ResultActivity. Because of these casts, the owner must
 * match the type or a ClassCastException is thrown.
 */
package app.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.scanner3.ScannerSettings
import search.SearchEngine
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import url.classify.UrlClassifier

class WebClient(val owner: Any, val type: Int) : WebViewClient() {

  override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
    return when (type) {
      0 -> {
        (owner as WebViewContainer).handle(view, detail)
        true
      }
      1 -> {
        (owner as WebViewContainer).handle(view, detail)
        true
      }
      else -> super.onRenderProcessGone(view, detail)
    }
  }

  override fun onLoadResource(view: WebView?, url: String?) {
    when (type) {
      // an empty setting falls back to the Google engine
      2 -> view?.evaluateJavascript(
        SearchEngine.valueOf(ScannerSettings.instance.searchEngine.ifEmpty { "GOOGLE" }).functionContent, null)
      else -> super.onLoadResource(view, url)
    }
  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    return when (type) {
      // The non-null assertion throws if the request is null.
      0 -> UrlClassifier.shouldOverride(request!!.url.toString())
      2 -> { request?.url?.toString()?.takeIf { it.startsWith("http://", true) || it.startsWith("https://", true) }?.run {
        (owner as ResultActivity).openUrl(this)
        true
      } ?: false }
      else -> super.shouldOverrideUrlLoading(view, request)
    }

  }

  /**
   * This is the String overload, which older WebView versions call; type 2 does not intercept
   * links here.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
    return when (type) {
      0 -> UrlClassifier.shouldOverride(url)
      else -> super.shouldOverrideUrlLoading(view, url)
    }
  }
}
