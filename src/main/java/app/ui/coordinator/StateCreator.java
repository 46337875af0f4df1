/*
 * A single Parcelable creator serves several saved-state types, chosen by index. Index 0 gives
 * CoordinatorSavedState, 1 gives D_2, 2 ScannerViewModel, 3 SearchSavedState, 4 ToolbarSavedState,
 * 5 ViewSavedState, 6 the shared empty base state, 7 FetchBarcodeContinuation, and any other value
 * LayoutSavedState. Each index must pick the matching class in all three methods, so a parcel is
 * read back by the type that wrote it.
 */
package app.ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.D_2;

import app.barcode.FetchBarcodeContinuation;
import app.layout.LayoutSavedState;
import app.scanner.ScannerViewModel;
import app.state.SavedStateBase;
import app.view.ViewSavedState;
import app.widget.SearchSavedState;
import app.widget.ToolbarSavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int index;

    public StateCreator(int index) {
        this.index = index;
    }

    /**
     * Passes a null class loader; otherwise mirrors the two-argument form below.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.index) {
            case 0:
                return new CoordinatorSavedState(parcel, null);
            case 1:
                return new D_2(parcel, null);
            case 2:
                return new ScannerViewModel(parcel, null);
            case 3:
                return new SearchSavedState(parcel, null);
            case 4:
                return new ToolbarSavedState(parcel, null);
            case 5:
                return new ViewSavedState(parcel, null);
            case 6:
                // Accepts only a parcel whose nested state is null, and returns the shared
                // EMPTY_STATE rather than a new object. Any other nested state throws
                // IllegalStateException.
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 7:
                // The constructor reads the base fields first, then position, offset and nested
                // state are read in this order, which must match the writing order.
                FetchBarcodeContinuation fetchBarcodeContinuation = new FetchBarcodeContinuation(parcel, null);
                fetchBarcodeContinuation.position = parcel.readInt();
                fetchBarcodeContinuation.offset = parcel.readInt();
                fetchBarcodeContinuation.nestedState = parcel.readParcelable(null);
                return fetchBarcodeContinuation;
            default:
                return new LayoutSavedState(parcel, null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.index) {
            case 0:
                return new CoordinatorSavedState(parcel, classLoader);
            case 1:
                return new D_2(parcel, classLoader);
            case 2:
                return new ScannerViewModel(parcel, classLoader);
            case 3:
                return new SearchSavedState(parcel, classLoader);
            case 4:
                return new ToolbarSavedState(parcel, classLoader);
            case 5:
                return new ViewSavedState(parcel, classLoader);
            case 6:
                // Same null-superState check as the one-argument form, using the given loader.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 7:
                FetchBarcodeContinuation fetchBarcodeContinuation = new FetchBarcodeContinuation(parcel, classLoader);
                fetchBarcodeContinuation.position = parcel.readInt();
                fetchBarcodeContinuation.offset = parcel.readInt();
                fetchBarcodeContinuation.nestedState = parcel.readParcelable(classLoader);
                return fetchBarcodeContinuation;
            default:
                return new LayoutSavedState(parcel, classLoader);
        }
    }

    /**
     * Array types follow the same index mapping. Index 6 gives a SavedStateBase array, because its
     * instance is the shared empty state.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.index) {
            case 0:
                return new CoordinatorSavedState[size];
            case 1:
                return new D_2[size];
            case 2:
                return new ScannerViewModel[size];
            case 3:
                return new SearchSavedState[size];
            case 4:
                return new ToolbarSavedState[size];
            case 5:
                return new ViewSavedState[size];
            case 6:
                return new SavedStateBase[size];
            case 7:
                return new FetchBarcodeContinuation[size];
            default:
                return new LayoutSavedState[size];
        }
    }
}
