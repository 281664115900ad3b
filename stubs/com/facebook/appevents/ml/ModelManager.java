// Stand-in for the Facebook SDK's on-device model manager: no model is here, so it predicts nothing.
package com.facebook.appevents.ml;

public final class ModelManager {
    public enum Task {
        MTML_INTEGRITY_DETECT
    }

    public static String[] predict(Task task, float[][] dense, String[] texts) {
        return null;
    }
}
