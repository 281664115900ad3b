// Stand-in for Firebase's CustomClassMapper: plain values to objects and back, through Gson.
package com.google.firebase.database.core.utilities.encoding;

import com.google.gson.Gson;

public final class CustomClassMapper {
    private static final Gson GSON = new Gson();

    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    /**
     * Numbers come back Double; Firebase keeps integers as Long.
     */
    public static Object convertToPlainJavaTypes(Object value) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), Object.class);
    }
}
