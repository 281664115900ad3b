// Stand-in for Play services' ResolvableApiException.
package api;

import com.google.android.gms.common.api.Status;

public class ResolvableApiError extends ApiError {
    public ResolvableApiError(Status status) {
        super(status);
    }
}
