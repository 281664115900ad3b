// Stand-in for the chat's loading placeholder (a shimmer view): pulses until stopShimmer() stops it.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class LoadingView extends View {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
        Animation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopShimmer() {
        clearAnimation();
    }
}
