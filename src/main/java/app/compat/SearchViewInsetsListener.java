/*
 * Insets listener for one SearchView that implements two listener interfaces. The two-argument
 * callback and the three-argument one, which also carries relative padding, each pass the bound
 * SearchView and their arguments to a separate static SearchView helper and return the insets it
 * gives back.
 */
package app.compat;

import android.view.View;

import app.config2.WindowInsetsCompat;
import app.config2.WindowInsetsListener;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, WindowInsetsListener {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SearchView.h(this.searchView, view, insets);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return SearchView.g(this.searchView, view, insets, padding);
    }
}
