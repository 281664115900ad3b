// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an Android archive).
package appcompat;

public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
}
