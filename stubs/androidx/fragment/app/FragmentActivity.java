// Stand-in for AndroidX Fragment's FragmentActivity (served only as an Android archive).
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
