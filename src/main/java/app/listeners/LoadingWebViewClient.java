/*
 * Ends the main activity's loading state when a page finishes. The splash image plays the given
 * animation, the progress bar hides as it starts, and the image gives way to the web view when it
 * ends. The pull-to-refresh spinner is stopped at once, and the parent client's page-finished
 * handling still runs afterwards.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.brirazo.customer.ui.MainActivity;

import webintent.IntentUrlClient;

public final class LoadingWebViewClient extends IntentUrlClient {
    public final MainActivity activity;
    public final Animation loadingAnimation;

    public LoadingWebViewClient(MainActivity activity, Context context, Animation loadingAnimation) {
        super(context);
        this.activity = activity;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.activity.screenImageView.startAnimation(this.loadingAnimation);

        // Each finished page, refreshes included, restarts the same animation and replaces this
        // listener, so the hide-and-show steps repeat every time.
        this.loadingAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationEnd(Animation animation) {
                activity.screenImageView.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                activity.progressBar.setVisibility(View.GONE);
            }
        });
        // This runs at once rather than on animation end, so the refresh spinner stops as soon as
        // the page is done.
        activity.swipeRefreshLayout.setRefreshing(false);
        // Keeps the page-finished handling of IntentUrlClient in place.
        super.onPageFinished(webView, url);
    }
}
