/*
 * Reads and writes values in one private SharedPreferences file, with a separate check against the
 * default preferences file. Writes go through an editor with apply, and objects and lists are
 * stored as Gson JSON strings. Reads return a fallback instead of throwing: false, 0, an empty
 * string, null, or an empty collection or JSON value when a key is missing or unreadable. Values
 * are logged only when internal logs are enabled.
 */
package com.lorveria.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedPrefHelper {

    /**
     * Every method except hasDefaultPreference uses this file, so a key written here is found only
     * by the getters of this class.
     */
    private static final String PREFS_FILE_NAME = "LorveRiaPreferences";


    // region Store

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter that runs right after this call already sees the value.
        editor.apply();

        LogManager.logInternal("SharedPrefHelper", "Store bool: " + value + " key: " + key, LogManager.Level.VERBOSE);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putLong(key, value);
        editor.apply();

        LogManager.logInternal("SharedPrefHelper", "Store long: " + value + " key: " + key, LogManager.Level.VERBOSE);
    }

    /**
     * Removing a key that is missing leaves the file unchanged; the removal is not logged.
     */
    public static void remove(Context context, String key) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putInt(key, value);
        editor.apply();

        LogManager.logInternal("SharedPrefHelper", "Store int: " + value + " key: " + key, LogManager.Level.VERBOSE);
    }

    public static void saveString(String key, String value, Context context) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putString(key, value);
        editor.apply();

        LogManager.logInternal("SharedPrefHelper", "Store String: " + value + " key: " + key, LogManager.Level.VERBOSE);
    }

    public static void saveObject(Context context, String key, Object obj) {
        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putString(key, gson.toJson(obj));
        editor.apply();
    }
    // endregion Store

    // region Retrieve

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns defaultValue without a read. A key stored under another type makes
        // getBoolean throw, which is caught and logged, and the default is returned.
        if (mySPrefs.contains(key)) {
            try {
                defaultValue = mySPrefs.getBoolean(key, defaultValue);
            } catch (Exception e) {
                LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveBool: " + e, LogManager.Level.ERROR);
            }
        }
        return defaultValue;
    }

    public static long getLong(Context context, String key) {
        long defaultValue = 0;
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key or a value stored under another type both yield 0, so a stored 0 cannot be
        // told apart from an absent one.
        if (mySPrefs.contains(key)) {
            try {
                defaultValue = mySPrefs.getLong(key, 0L);
            } catch (Exception e) {
                LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveLong: " + e, LogManager.Level.ERROR);
            }
        }

        return defaultValue;
    }

    public static int getInt(Context context, String key) {
        int defaultValue = 0;
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        if (mySPrefs.contains(key)) {
            try {
                defaultValue = mySPrefs.getInt(key, 0);
            } catch (Exception e) {
                LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveInt: " + e, LogManager.Level.ERROR);
            }
        }
        return defaultValue;
    }

    public static String getString(String key, Context context) {
        // A missing key or a value stored under another type gives an empty string, never null.
        String defaultValue = "";
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        if (mySPrefs.contains(key)) {
            try {
                defaultValue = mySPrefs.getString(key, "");
            } catch (Exception e) {
                LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveString: " + e, LogManager.Level.ERROR);
            }
        }
        return defaultValue;
    }

    /**
     * A missing key reads as an empty string, which Gson turns into null; parse failures are
     * caught and also give null.
     */
    public static <T> T getObject(Context context, String key, Class<T> obj) {
        String retrieved = null;
        T ret = null;
        try {
            SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
            retrieved = mySPrefs.getString(key, "");
            Gson gson = new Gson();
            ret = gson.fromJson(retrieved, obj);
        } catch (Exception e) {
            LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveObject: " + e, LogManager.Level.ERROR);
        }
        return ret;
    }

    /**
     * Save an object to shared preferences as its toString() value.
     */
    public static void saveObjectAsString(Context context, String key, Object obj) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPrefs.edit();
        // The value is whatever toString returns, so only a type whose toString is parseable text
        // can be read back.
        editor.putString(key, obj.toString());
        editor.apply();
    }

    /**
     * Load JSONArray from shared preference, an empty one if missing or unreadable.
     */
    public static JSONArray getJSONArray(Context context, String key) {
        try {
            SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
            String retrieved = mySPrefs.getString(key, "");
            if (retrieved == null) {
                return new JSONArray();
            } else if (retrieved.isEmpty()) {
                return new JSONArray();
            } else {
                // Malformed stored text throws JSONException, which is caught below and turns into
                // an empty array.
                return new JSONArray(retrieved);
            }
        } catch (Exception e) {
            LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveJSONArray: " + e, LogManager.Level.ERROR);
            return new JSONArray();
        }
    }

    /**
     * Load JSONObject from shared preference, an empty one if missing or unreadable.
     */
    public static JSONObject getJSONObject(Context context, String key) {

        try {
            SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
            String retrieved = mySPrefs.getString(key, "");
            if (retrieved == null) {
                return new JSONObject();
            } else if (retrieved.isEmpty()) {
                return new JSONObject();
            } else {
                return new JSONObject(retrieved);
            }
        } catch (Exception e) {
            LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveJSONObject: " + e, LogManager.Level.ERROR);
            return new JSONObject();
        }
    }

    /**
     * Stores the list as a JSON array through saveObject, which is the form getList reads back
     * with an array class.
     */
    public static void saveList(Context context, String key, ArrayList list) {
        saveObject(context, key, list);
    }

    /**
     * Retrieve a list of Object (Class), if not found return an empty list
     */
    public static <T> ArrayList<T> getList(String key, Class<T[]> clazz, Context context) {
        // list stays null until parsing succeeds, so a missing key, an unparseable value or a null
        // array all end in a new empty list.
        ArrayList<T> list = null;
        Gson gson = new Gson();
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);

        if (mySPrefs.contains(key)) {
            try {
                String retrievedList = mySPrefs.getString(key, "");
                T[] itemArray = gson.fromJson(retrievedList, clazz);
                // The list is copied into a new ArrayList, because Arrays.asList gives a
                // fixed-size view that cannot grow.
                list = new ArrayList<>(Arrays.asList(itemArray));
            } catch (Exception e) {
                LogManager.logInternal("SharedPrefHelper", "Couldn't retrieveList: " + e, LogManager.Level.ERROR);
            }
        }

        if(list == null){
            list = new ArrayList<>();
        }

        return list;
    }

    // endregion Retrieve

    public static boolean hasPreference(String key, Context context) {
        SharedPreferences mySPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return mySPrefs.contains(key);
    }

    /**
     * Checks the app's default preferences file, not the file the other methods use.
     */
    public static boolean hasDefaultPreference(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.contains(key);
    }

}
