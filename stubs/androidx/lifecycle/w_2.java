// Stand-in for AndroidX Lifecycle's ViewModelStoreOwner.
package androidx.lifecycle;

public interface w_2 {
}
