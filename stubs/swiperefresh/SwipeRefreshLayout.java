// Stand-in for AndroidX SwipeRefreshLayout: a downward pull on a child at its top starts a refresh.
package swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float pullStartY;
    private final int pullSlop;
    private final float refreshDistance;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; unlike AndroidX, no progress spinner is shown or hidden.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private boolean trackPull(MotionEvent ev) {
        float distance = ev.getY() - pullStartY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (distance > pullSlop && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && distance > refreshDistance && !refreshing) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                pulling = false;
                break;
            default:
                pulling = false;
        }
        return pulling;
    }
}
