// Stand-in for the pair Firebase's Utilities hands out for a write: a = its task.
package n7;

public final class d_2 {
    public final v4.i_2 a = new v4.i_2();
}
