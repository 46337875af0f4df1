/*
 * The target field is read as a SnapshotProcessor in c and as MarginLayoutParams in
 * onApplyWindowInsets, so each instance fits only the path that matches what it was built with. c
 * packs the two stored ints and the given completer into a SnapshotRequest and submits it to the
 * processor. The insets callback forwards the stored values, view and insets to a static
 * SearchView helper and returns what it gives.
 */
package app.compat;

import android.view.View;
import android.view.ViewGroup;

import androidx.concurrent.futures.i_2;
import androidx.concurrent.futures.j;

import app.callbacks.CompletionCallback;
import app.config2.WindowInsetsCompat;
import app.config2.WindowInsetsListener;
import app.insets.InsetsCallback;
import app.snapshot.SnapshotProcessor;
import app.snapshot.SnapshotRequest;
import app.tasks.SnapshotTask;

import com.google.android.material.search.SearchView;

public final class InsetsHandler implements WindowInsetsListener, j, InsetsCallback {
    // Either a SnapshotProcessor or the MarginLayoutParams, depending on the use
    public final Object target;
    public final int paddingStart;
    public final int paddingEnd;

    public InsetsHandler(Object target, int paddingStart, int paddingEnd) {
        this.target = target;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public Object c(i_2 completer) {
        SnapshotProcessor processor = (SnapshotProcessor) this.target;
        // Throws NullPointerException at once when the target is null, before any request is
        // built.
        processor.getClass();
        SnapshotRequest request = new SnapshotRequest(this.paddingStart, this.paddingEnd, completer);
        processor.submit(new SnapshotTask(22, processor, request), new CompletionCallback(completer, 1));
        // The return value is a constant string and carries no result of the submission.
        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SearchView.b((ViewGroup.MarginLayoutParams) target, this.paddingStart, this.paddingEnd, view, insets);
    }
}
