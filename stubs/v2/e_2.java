// Stand-in for the transport runtime's Transformer.
package v2;

public interface e_2 {
    Object b(Object value);
}
