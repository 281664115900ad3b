// Stand-in for Play Core's in-app update component builder.
package appcompat;

import appupdate.AppUpdateModule;

public final class ComponentBuilder {
    public AppUpdateModule module;
}
