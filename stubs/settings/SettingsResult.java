// Stand-in for Play services' LocationSettingsResponse.
package settings;

public final class SettingsResult {
}
