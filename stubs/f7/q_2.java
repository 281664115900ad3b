// Stand-in for Firebase's ValueEventListener: a = data changed, b = cancelled.
package f7;

public interface q_2 {
    void a(a_2 snapshot);

    void b();
}
