package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import p8.h_2;
import p8.m_2;
import p8.s_2;

public final class PreferenceStore {
    public static SharedPreferences prefs = null;
    public static SharedPreferences.Editor prefsEditor = null;

    public PreferenceStore(Context context) {

        // All static methods read this field, so a PreferenceStore must be constructed before any
        // of them is used.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPreference(String key) {
        return prefs.getString(key, "");
    }
    public static void savePreference(String key, String value) {
        prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }
    public static Object loadFirebaseSetting() {
        h_2 gson = new h_2();
        String json = prefs.getString("firebase_setting", "");
        Object setting = null;
        if (json != null) {
            w8.a_2 reader = new w8.a_2(new StringReader(json));
            boolean isEmpty = true;
            // lenient parsing while reading the value
            reader.b = true;
            try {
                // Peeking first separates an empty string, which returns null, from a truncated
                // document, which throws.
                reader.c0();
                isEmpty = false;
                setting = gson.b(new v8.a_2<>(Object.class)).a(reader);
            } catch (EOFException e) {
                // an empty document yields null
                if (!isEmpty) {
                    throw new s_2(e);
                }
            } catch (IllegalStateException e) {
                throw new s_2(e);
            } catch (IOException e) {
                throw new s_2(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.8): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is switched off again before checking for trailing content, so that
                // check is strict.
                reader.b = false;
            }
            if (setting != null) {
                try {
                    // 10 is the end-of-document token. Any other token means extra content follows
                    // the value.
                    if (reader.c0() != 10) {
                        throw new m_2("JSON document was not fully consumed.");
                    }
                } catch (w8.c_2 e) {
                    throw new s_2(e);
                } catch (IOException e) {
                    throw new m_2(e);
                }
            }
        }
        return setting;
    }
    public static void saveTokenAvailable(Boolean value){
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("TOKEN_AVAILABLE",value);
        // commit writes synchronously, while the string saves above use apply.
        prefsEditor.commit();
    }
}
