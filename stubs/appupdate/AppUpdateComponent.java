// Stand-in for Play Core's in-app update component.
package appupdate;

import deferred.Provider;

public final class AppUpdateComponent {
    public final Provider managerProvider;

    public AppUpdateComponent(AppUpdateModule module) {
        AppUpdateManager manager = new AppUpdateManager(module.context);
        managerProvider = () -> manager;
    }
}
