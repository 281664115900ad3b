// Stand-in for the Facebook SDK's on-device model manager: no model is here, so it predicts nothing.
package t1;

public final class c_2 {
    public static final c_2 a = new c_2();

    public enum a_2 {
        MTML_INTEGRITY_DETECT
    }

    public static String[] f(a_2 task, float[][] dense, String[] texts) {
        return null;
    }
}
