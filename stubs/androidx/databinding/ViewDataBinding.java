// Stand-in for AndroidX data binding's ViewDataBinding.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /**
     * The root is dropped in this stub, while AndroidX keeps it for getRoot.
     */
    protected ViewDataBinding(View root) {
    }
}
