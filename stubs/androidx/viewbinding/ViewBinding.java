/*
 * Stand-in for androidx.viewbinding.ViewBinding (the androidx.databinding:viewbinding library is served by
 * Google's Maven repository only, not by Maven Central): the one member that generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
