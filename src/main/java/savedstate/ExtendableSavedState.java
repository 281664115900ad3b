/*
 * Carries a view's superclass saved state plus a map of named Bundles across a Parcel.
 * writeToParcel writes the super state, the entry count, the key array and the Bundle array, in
 * that order. The Parcel constructor reads them back in the same order and rebuilds the map by
 * pairing keys and Bundles at the same index. CREATOR sends both createFromParcel variants to that
 * constructor, passing a null loader when none is given.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    /**
     * Holds one Bundle per string key, and the map's index order decides which key sits beside
     * which Bundle when parcelled.
     */
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public final String toString() {
        return new StringBuilder("ExtendableSavedState{").append(Integer.toHexString(System.identityHashCode(this)))
                .append(" states=").append(this.states).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Copies the entries by index so the two arrays stay aligned: the entry at index 2 lands
        // in keys[2] and states[2].
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        // The superclass reads the super state first, which matches the writeParcelable call that
        // opens writeToParcel.
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public final Object createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
