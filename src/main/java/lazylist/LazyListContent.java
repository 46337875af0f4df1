/*
 * Scope through which list builders add items; addItem works only on a LazyListScopeImpl, because
 * it casts the scope to that class.
 */
package lazylist;

import adapters.ItemContentAdapter;

import composable.ComposableLambda;

import functions.InsetsCallback;

import lambdas.ContentTypeFunction;

public interface LazyListContent {

    static void addItem(LazyListContent content, InsetsCallback itemContent) {
        LazyListScopeImpl scope = (LazyListScopeImpl) content;
        ContentTypeFunction contentType = new ContentTypeFunction(null, 1);
        ItemContentAdapter adapter = new ItemContentAdapter(itemContent, 1);
        // The caller's content passes through ItemContentAdapter and ComposableLambda before
        // becoming the descriptor's item content, alongside a null key.
        ComposableLambda lambda = new ComposableLambda(-1010194746, true, adapter);
        LazyItemDescriptor descriptor = new LazyItemDescriptor(null, contentType, lambda);
        scope.scopeState.add(1, descriptor);
    }
}
