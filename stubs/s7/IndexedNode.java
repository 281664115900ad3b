// Stand-in for Firebase's IndexedNode: a = the node.
package s7;

public final class IndexedNode {
    public final n_2 a;

    public IndexedNode(n_2 node) {
        this.a = node;
    }
}
