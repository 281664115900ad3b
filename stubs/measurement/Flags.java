// Stand-in for Play services measurement's flags: no server sets them here, so each has its default.
package measurement;

public final class Flags {
    public static final Flags INSTANCE = new Flags();

    public Flags get() {
        return this;
    }

    public boolean isEnabled() {
        return false;
    }
}
