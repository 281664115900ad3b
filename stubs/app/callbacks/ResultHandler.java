// Stand-in for the Facebook SDK's CallbackManager.
package app.callbacks;

import android.content.Intent;

public interface ResultHandler {
    interface Callback {
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
