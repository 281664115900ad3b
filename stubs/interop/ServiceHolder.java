// Stand-in for a Firebase interop holder of a service that arrives later.
package interop;

import java.util.concurrent.atomic.AtomicReference;

import service.ServiceApi;

public final class ServiceHolder {
    public final AtomicReference<ServiceApi> reference = new AtomicReference<>();
}
