// Stand-in for Firebase's DatabaseReference: a = the database, b = the path.
package f7;

import k7.i_2;

public final class f_2 {
    public final FirebaseDatabase a;
    public final i_2 b;

    public f_2(FirebaseDatabase database, i_2 path) {
        this.a = database;
        this.b = path;
    }

    public f_2 child(String path) {
        return new f_2(a, b.g(new i_2(path)));
    }

    public String getKey() {
        return b.isEmpty() ? null : b.keys().get(b.keys().size() - 1);
    }

    public void addValueEventListener(q_2 listener) {
        a.addListener(this, listener);
    }

    public void setValue(Object value) {
        Object plain = o7.a_2.f(value);
        a.q(() -> a.set(b, plain));
    }
}
