// Stand-in for the Facebook SDK's Validate: the stand-in SDK is always initialized.
package validation;

public final class Validator {
    public static void ensureInitialized() {
    }
}
