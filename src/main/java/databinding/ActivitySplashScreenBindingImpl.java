/*
 * Holds the splash layout's screen_iv image, found once by id from the root it is given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.deli.companion.R;

public class ActivitySplashScreenBindingImpl extends ViewDataBinding {
    public final ImageView screenIv;

    public ActivitySplashScreenBindingImpl(View root) {
        super(root);
        screenIv = root.findViewById(R.id.screen_iv);
    }
}
