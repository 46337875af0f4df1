/*
 * A Window.Callback decorator that passes every callback unchanged to the wrapped callback, with
 * one exception: onContentChanged first runs a pending action, if one is set. The pendingAction
 * field is public and is set from outside. It is cleared after it runs, so each assignment fires
 * at most once, on the next content change. Every return value comes from the wrapped callback.
 */
package app.window2;

import app.util.StringUtils;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * The action for the next onContentChanged; null means nothing is pending. It is used here
     * only through run().
     */
    public StringUtils pendingAction;
    /**
     * Receives every callback. It must be non-null, since no method checks it.
     */
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(@NonNull Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Input events pass straight through, so the window sees the wrapped callback's consumed
        // or not-consumed answer unchanged.
        return this.wrapped.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.wrapped.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.wrapped.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.wrapped.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        this.wrapped.onActionModeFinished(actionMode);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        this.wrapped.onActionModeStarted(actionMode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.wrapped.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        // Reading the field into a local means the null check and the call use the same reference.
        StringUtils callback = this.pendingAction;
        if (callback != null) {
            // The action runs before the wrapped callback sees the change and is cleared only
            // after run returns. If run throws, the field stays set and the wrapped callback is
            // not reached.
            callback.run();
            this.pendingAction = null;
        }
        this.wrapped.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        return this.wrapped.onCreatePanelMenu(i, menu);
    }

    @Override
    public final View onCreatePanelView(int i) {
        return this.wrapped.onCreatePanelView(i);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.wrapped.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return this.wrapped.onMenuItemSelected(i, menuItem);
    }

    @Override
    public final boolean onMenuOpened(int i, Menu menu) {
        return this.wrapped.onMenuOpened(i, menu);
    }

    @Override
    public final void onPanelClosed(int i, Menu menu) {
        this.wrapped.onPanelClosed(i, menu);
    }

    @Override
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        return this.wrapped.onPreparePanel(i, view, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return this.wrapped.onSearchRequested();
    }

    /**
     * Each onSearchRequested overload forwards to the matching overload, so wrapping does not
     * change which one handles the request.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.wrapped.onSearchRequested(searchEvent);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.wrapped.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        this.wrapped.onWindowFocusChanged(z);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.wrapped.onWindowStartingActionMode(callback);
    }

    /**
     * The overload that takes a type passes i through unchanged, so the wrapped callback sees the
     * same action mode type the window asked for.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return this.wrapped.onWindowStartingActionMode(callback, i);
    }
}
