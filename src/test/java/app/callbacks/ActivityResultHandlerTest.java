/*
 * Checks that ActivityResultHandler passes an OK result to its host's handler and finishes the
 * activity for any other result.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultHandlerTest {

    @Test
    public void okGoesToTheHostsHandlerAndAnythingElseClosesTheActivity() {
        List<String> handled = new ArrayList<>();
        // The handler records the request code, result code and intent action as one string.
        ResultHost host = new ResultHost((requestCode, resultCode, data) -> handled.add(requestCode + " " + resultCode + " " + data.getAction()));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ActivityResultHandler handler = new ActivityResultHandler(host, activity);

        // -1 is Activity.RESULT_OK.
        handler.invoke(new ActivityResult(-1, new Intent("signed-in")));
        // The host expects request code 0xface, which is 64206 in decimal.
        assertEquals(List.of(0xface + " -1 signed-in"), handled);
        assertFalse(activity.isFinishing());

        // 0 is RESULT_CANCELED and has no data. The host handler must not run, since it would read
        // null.getAction().
        handler.invoke(new ActivityResult(0, null));
        assertEquals(1, handled.size());
        assertTrue(activity.isFinishing());
    }
}
