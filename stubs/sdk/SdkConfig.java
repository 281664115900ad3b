// Stand-in for the Facebook SDK's settings (sign-in is not here).
package sdk;

public final class SdkConfig {
    public static int requestCodeOffset = 0xface;
}
