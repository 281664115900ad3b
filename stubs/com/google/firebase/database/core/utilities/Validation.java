// Stand-in for Firebase's Validation.
package com.google.firebase.database.core.utilities;

import java.util.regex.Pattern;

import com.google.firebase.database.DatabaseException;

public final class Validation {
    public static final Pattern INVALID_PATH_REGEX = Pattern.compile("[\\[\\]\\.#$]");

    // A number must be finite.
    public static void validateWritableObject(Object value) {
        // Only a top-level Double is checked, while Firebase also walks maps and lists, checking
        // their keys and values.
        if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new DatabaseException("Invalid value: " + value);
        }
    }
}
