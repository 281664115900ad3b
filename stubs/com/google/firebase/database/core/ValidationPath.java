// Stand-in for Firebase's write validation: keys may not hold . # $ [ ].
package com.google.firebase.database.core;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.utilities.Validation;

public final class ValidationPath {
    /**
     * Only key characters are checked and value is ignored, while Firebase also checks the value's
     * size and depth.
     */
    public static void validateWithObject(Path path, Object value) {
        for (String key : path.keys()) {
            if (Validation.INVALID_PATH_REGEX.matcher(key).find() && !key.equals(".priority")) {
                throw new DatabaseException("Invalid write location: " + path);
            }
        }
    }
}
