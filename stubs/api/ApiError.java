// Stand-in for Play services' ApiException.
package api;

import com.google.android.gms.common.api.Status;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        // The message ends with this Status object's default toString, unlike Play services, which
        // uses the status message.
        super(status.statusCode + ": " + status);
        this.status = status;
    }
}
