/*
 * Parcelable view state that adds a single checked flag to the superclass state, written as the
 * int 1 or 0 after the superclass data.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import parcel.StateCreator;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(1);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Reads in the same position that writeToParcel writes, after the superclass data; any
        // value other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
