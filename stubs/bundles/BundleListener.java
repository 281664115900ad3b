// Stand-in for a Firebase listener of saved state.
package bundles;

import android.os.Bundle;

public interface BundleListener {
    void onSaveState(Bundle bundle);
}
