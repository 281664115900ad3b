/*
 * Wraps the default shared preferences in static helpers for string values, a boolean flag and a
 * JSON setting parsed into plain Java objects. The constructor assigns the static prefs field, so
 * one instance must be created before any static method runs, or each call fails with
 * NullPointerException. The editor field is shared by the save methods and replaced on every save.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

public final class PreferenceStore {
    public static SharedPreferences prefs = null;
    public static SharedPreferences.Editor prefsEditor = null;

    public PreferenceStore(Context context) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPreference(String key) {
        // A missing key returns the empty string rather than null.
        return prefs.getString(key, "");
    }
    public static void savePreference(String key, String value) {
        prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }
    /**
     * Empty stored text returns null, while text such as {"a":1} parses leniently into a map;
     * after the value the reader is strict again, and anything left over raises
     * JsonSyntaxException or JsonIOException.
     */
    public static Object loadFirebaseSetting() {
        Gson gson = new Gson();
        String json = prefs.getString("firebase_setting", "");
        Object setting = null;
        if (json != null) {
            JsonReader reader = new JsonReader(new StringReader(json));
            boolean isEmpty = true;
            // lenient parsing while reading the value
            reader.setLenient(true);
            try {
                reader.peek();
                // Set only after peek succeeds, so only an EOFException from peek on empty text
                // maps to a null result; one thrown during the read is rethrown.
                isEmpty = false;
                setting = gson.getAdapter(TypeToken.get(Object.class)).read(reader);
            } catch (EOFException e) {
                // an empty document yields null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.8): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(false);
            }
            // A literal JSON null also leaves setting null, which skips the trailing-content
            // check.
            if (setting != null) {
                try {
                    // Any token other than END_DOCUMENT means extra content follows
                    // the value.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        return setting;
    }
    public static void saveTokenAvailable(Boolean value){
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("TOKEN_AVAILABLE",value);
        // Unlike savePreference, commit writes synchronously; its success result is not used.
        prefsEditor.commit();
    }
}
