// Stand-in for Play services measurement's flags: no server sets them here, so each has its default.
package l4;

public final class e9_2 {
    public static final e9_2 b = new e9_2();

    public e9_2 a() {
        return this;
    }

    public boolean m() {
        return false;
    }
}
