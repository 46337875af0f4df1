/*
 * Click listener bound to one SearchView that passes the click to one of three static SearchView
 * handlers chosen by kind: kinds 0 and 1 have their own handlers, and every other value falls to
 * the default.
 */
package app.compat;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                SearchView.f(this.searchView, v);
                return;
            }
            case 1: {
                SearchView.a(this.searchView, v);
                return;
            }
            default: {
                SearchView.j(this.searchView, v);
            }
        }
    }
}
