// Stand-in for Play services' OnSuccessListener.
package results;

public interface SuccessListener {
    void onSuccess(Object result);
}
