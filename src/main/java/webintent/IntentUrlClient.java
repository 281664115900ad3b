/*
 * Intercepts WebView navigations and opens in an external app, through an ACTION_VIEW intent, any
 * URL whose host matches a stored domain. The domain list comes from the intentDomains preference
 * as a JSON array of strings. If that preference is empty, or no domain matches, the default
 * WebViewClient handling applies. After each page load, three localStorage values are copied into
 * PreferenceStore. The constructor builds a PreferenceStore from the context, and all other
 * PreferenceStore use here goes through static calls.
 */
package webintent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.permission.PreferenceStore;

public class IntentUrlClient extends WebViewClient {
    public static final String TAG = IntentUrlClient.class.getSimpleName();
    public Context context;
    // Opens URLs that match one of the configured intent domains in an external app.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG, "shouldOverrideUrlLoading: " + url);
        String domains = PreferenceStore.getPreference("intentDomains");
        if (!domains.isEmpty()) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + domains);
            StringReader domainsReader = new StringReader(domains);
            JsonElement parsed;
            try {
                JsonReader jsonReader = new JsonReader(domainsReader);
                // Parses one JSON value, then rejects trailing content unless that value is
                // JsonNull. Parse failures are rethrown as unchecked Gson exceptions, so they
                // propagate out of this callback.
                parsed = Streams.parse(jsonReader);
                // END_DOCUMENT marks the end of the document.
                if (!(parsed instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // Throws if the stored value is not a JSON array, for example a bare string such as
            // "example.com".
            JsonArray domainList = parsed.getAsJsonArray();
            boolean handled = false;
            final Uri uriToLaunch = Uri.parse(url);
            // Stops at the first matching domain, so only one intent is started per URL even when
            // several entries match.
            for (int i = 0; i < domainList.size(); i++) {
                String domain = domainList.get(i).getAsString();
                if (hostMatchesDomain(uriToLaunch.getHost(), domain)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uriToLaunch);
                    context.startActivity(intent);
                    handled = true;
                    break;
                }
            }
            if (handled) {
                return true;
            }
        }
        // Reached when the preference is empty or no domain matched, so the WebView loads the URL
        // itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
    /**
     * Compares case-insensitively and accepts an exact match or a subdomain. Host
     * "shop.example.com" matches domain "example.com", but "badexample.com" does not, because the
     * suffix must start with a dot. A null host never matches.
     */
    private static boolean hostMatchesDomain(String host, String domain) {
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        String d = domain.toLowerCase(java.util.Locale.ROOT);
        return h.equals(d) || h.endsWith("." + d);
    }
    public IntentUrlClient(Context context) {
        this.context = context;
        // Created only for the side effects of its constructor.
        new PreferenceStore(context);
    }
    public final void readLocalStorageItem(String key, WebView mWebView) {
        // The key is placed inside single quotes in the script. The callback gets the result
        // JSON-encoded, so a stored string keeps its quotes, and a missing item arrives as the
        // text null.
        String javaScriptCode = "javascript:" + "window.localStorage.getItem('" + key + "')";
        mWebView.evaluateJavascript(javaScriptCode, value -> {
            PreferenceStore.savePreference(key, value);
        });
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Each read is asynchronous, so the three values may be saved after this method returns.
        readLocalStorageItem("storeName", view);
        readLocalStorageItem("razorpayKeyId", view);
        readLocalStorageItem("currencyId", view);
    }

}
