/*
 * Saves a SparseArray of parcelable states alongside the superclass state. The parcel holds a
 * count, then an int array of keys, then a parcelable array of values in the same order. Reading
 * must mirror this writing order exactly.
 */
package app.ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.state.SavedStateBase;

public final class CoordinatorSavedState extends SavedStateBase {
    public static final Creator<CoordinatorSavedState> CREATOR = new StateCreator(0);

    public SparseArray childStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            // append relies on the keys arriving in ascending order, which is the order in which
            // SparseArray.keyAt returned them when written.
            this.childStates.append(iArr[i], readParcelableArray[i]);
        }
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null map is written as count 0 with empty arrays, so reading it back yields an empty,
        // non-null map.
        int k = this.childStates != null ? this.childStates.size() : 0;
        dest.writeInt(k);
        int[] iArr = new int[k];
        Parcelable[] parcelableArr = new Parcelable[k];
        for (int i = 0; i < k; i++) {
            iArr[i] = this.childStates.keyAt(i);
            parcelableArr[i] = (Parcelable) this.childStates.valueAt(i);
        }
        dest.writeIntArray(iArr);
        dest.writeParcelableArray(parcelableArr, flags);
    }
}
