package search

import androidx.annotation.StringRes
import com.zenrolio.barcodeplus.R

/**
 * The search engines the result screen can search with; the stored setting holds the name.
 * [prefix] is the search address the query is appended to.
 * [index] is the position in R.array.search_engine_names, which lists the same titles.
 */
enum class SearchEngine(val index: Int, @StringRes val titleRes: Int, val prefix: String) {
    GOOGLE(0, R.string.search_engine_google, "https://www.google.com/search?q="),
    YANDEX(1, R.string.search_engine_yandex, "https://yandex.com/search/?text=");

    /** Script the result screen's web search runs as the page loads: hides the page's own search header, as the code is the query. */
    val functionContent: String
        get() = "(function(){var h=document.querySelector('header,#searchform,.serp-header');if(h)h.style.display='none';})()"
}
