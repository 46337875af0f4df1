package app.result2;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a version number, a list of names and flags, set once in the constructor.
 */
public final class VersionedNames {

    public final int flags;
    public final ArrayList names;
    public final int version;

    public VersionedNames(int i, @NonNull List<String> list, int i2) {
        // The given list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach names.
        final ArrayList arrayList = new ArrayList();
        this.names = arrayList;
        this.version = i;
        arrayList.addAll(list);
        this.flags = i2;
    }
}
