/*
 * Checks that ExtendableSavedState keeps its parent state and every named Bundle across two parcel
 * passes. The first parcel is written by hand in the layout its CREATOR reads, and the second is
 * written by writeToParcel and read back through the class-loader creator.
 */
package savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void aParcelRoundTripKeepsTheSuperStateAndEveryBundle() {
        Bundle superState = new Bundle();
        superState.putString("scroll", "top");
        Bundle first = new Bundle();
        first.putInt("count", 1);
        Parcel in = Parcel.obtain();
        // The layout read back is the parent state, a count, the key array, then the Bundles in
        // key order.
        in.writeParcelable(superState, 0);
        in.writeInt(2);
        in.writeStringArray(new String[] {"first", "second"});
        in.writeTypedArray(new Bundle[] {first, new Bundle()}, 0);
        // Rewinds so reading starts at the first value written.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = (ExtendableSavedState) ((android.os.Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR)
                .createFromParcel(out, Bundle.class.getClassLoader());

        assertEquals("top", ((Bundle) copy.getSuperState()).getString("scroll"));
        assertEquals(2, copy.states.size());
        assertEquals(1, copy.states.get("first").getInt("count"));
        // An empty Bundle comes back empty instead of being dropped.
        assertEquals(0, copy.states.get("second").size());
    }
}
