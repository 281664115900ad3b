// Stand-in for a Firebase interop service.
package service;

public interface ServiceApi {
}
