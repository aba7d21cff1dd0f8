package com.lorveria.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.DebugPrefs;

import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LogManager provides mechanisms to print logs
 * <p>
 * Print is enabled if the meta-data SPTLogsEnabled is enabled in AndroidManifest + may be
 * enabled by the remote configuration. By default all logs are disabled
 *
 */
public class LogManager {

    /**
     * Both flags stay false until init reads them.
     */
    private static boolean logsEnabled = false;
    private static boolean internalLogsEnabled = false;

    /**
     * Log a Json object if internal logs are enabled
     *
     * @param name    log name
     * @param jsonObj json object to display in logs
     */
    public static void logJson(String name, JSONObject jsonObj, Level level) {
        if (internalLogsEnabled) {
            logWithLevel(name, jsonObj.toString(), level);
        }
    }

    // region private methods

    private static void logIfEnabled(String name, String msg, Level level) {
        // Public log methods are gated by logsEnabled. logInternal and logJson use
        // internalLogsEnabled instead.
        if (logsEnabled) {
            logWithLevel(name, msg, level);
        }
    }

    /**
     * Log with name "SPT_[name]" if internal logs are enabled
     *
     * @param name String - name of the debug log
     * @param msg  String - message to be displayed in logs
     */
    public static void logInternal(String name, String msg, Level level) {
        if (internalLogsEnabled) {
            logWithLevel(name, msg, level);
        }
    }

    /**
     * Log in with name "SPT_[name] depending on level needed
     *
     * @param name  String - name of the debug log
     * @param msg   String - message to be displayed in logs
     * @param level Level - level needed by the log
     */
    private static void logWithLevel(String name, String msg, Level level) {
        // Messages over 4000 characters are chunked, and those over 40000 are replaced by a short
        // notice. A null from prettyFormat drops the message.
        String msgToPrint = prettyFormat(msg);

        if (msgToPrint != null && msgToPrint.length() > 4000) {
            if (msgToPrint.length() > 40000) {
                logInternal(name, "MGS - The element was too big to fit in.", Level.INFO);
            } else {
                logChunked(name, msgToPrint, level);
            }
        } else if (msgToPrint != null) {
            String tag = "SPT" + "_" + name;
            switch (level) {
                case VERBOSE:
                    Log.v(tag, msgToPrint);
                    break;
                case DEBUG:
                    Log.d(tag, msgToPrint);
                    break;
                case ERROR:
                    Log.e(tag, msgToPrint);
                    break;
                case INFO:
                    Log.i(tag, msgToPrint);
                    break;
                case WARNING:
                    Log.w(tag, msgToPrint);
                    break;
            }
        }
    }

    /**
     * Log a string which would be too big to be displayed otherwise.
     *
     * @param name TAG to be used in the log
     * @param msg  msg to be displayed in the log
     */
    private static void logChunked(String name, String msg,Level level) {
        // Chunks are 3900 characters, and the loop runs once more than the full-chunk count to
        // print the tail. For example, 8000 characters give chunks of 3900, 3900 and 200. Each
        // chunk goes through logInternal, so chunks print only when internal logs are enabled.
        logInternal(name, "Chunk huge string of " + msg.length() + " characters",level);
        Integer maxLen = 3900;
        int nbOfChunks = msg.length() / maxLen;
        for (int chunkNb = 0; chunkNb <= nbOfChunks; chunkNb++) {
            if (chunkNb * maxLen +maxLen >= msg.length()){
                logInternal(name, "chunk " + (chunkNb + 1) + " of " + (nbOfChunks + 1) + ":\n",level);
                logInternal(name, msg.substring(chunkNb * maxLen), level);
            }
            else {
                logInternal(name, "chunk " + (chunkNb + 1) + " of " + (nbOfChunks + 1) + ":\n",level);
                logInternal(name, msg.substring(chunkNb * maxLen, chunkNb * maxLen + maxLen), level);
            }
        }
    }

    /**
     * Pretty printing for JSON messages.
     *
     * @param msg The message to log
     * @return the JSON logged
     */
    private static String prettyFormat(String msg) {
        // Null becomes a placeholder. Text that parses as neither a JSON object nor an array is
        // returned unchanged. JSON is returned only with internal logs enabled. Otherwise null is
        // returned and the caller drops the message.
        if (msg == null) {
            return "no message in log";
        }
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(msg);
        } catch (JSONException ignored) {
        }
        if (jObj == null) {
            try {
                new JSONArray(msg);
            } catch (JSONException ignored) {
                return msg;
            }
        }

        if (!internalLogsEnabled) {
            return null;
        }

        if (jObj != null && jObj.has("consent_page_content")) {
            // Replace the consent page content to keep logs smaller.
            try {
                jObj.put("consent_page_content", "Consent Page Content is correct");
                // Make the consent list more compact
                Object consentListObj = jObj.get("consents_list");
                if (consentListObj instanceof JSONObject) {
                    jObj.put("consents_list", JsonUtils.compact((JSONObject) consentListObj));
                }
            } catch (Exception ignored) {
            }
            msg = jObj.toString();
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonReader reader = new JsonReader(new StringReader(msg));
        // Lenient mode relaxes Gson's syntax checks before the element is re-serialised with
        // indentation.
        reader.setLenient(true);
        JsonElement je = jp.parse(reader);
        return gson.toJson(je);
    }

    // endregion private methods

    // region public logs methods

    /**
     * Log in verbose mode with name "SPT_[name] depending on level needed
     *
     * @param name String - name of the debug log
     * @param msg  String - message to be displayed in logs
     */
    @SuppressWarnings("unused")
    public static void verbose(String name, String msg) {
        logIfEnabled(name, msg, Level.VERBOSE);
    }

    /**
     * Log in debug mode with name "SPT_[name] depending on level needed
     *
     * @param name  String - name of the debug log
     * @param msg   String - message to be displayed in logs
     */
    @SuppressWarnings("unused")
    public static void debug(String name, String msg) {
        logIfEnabled(name, msg, Level.DEBUG);
    }

    /**
     * Log in errors mode with name "SPT_[name] depending on level needed
     *
     * @param name  String - name of the debug log
     * @param msg   String - message to be displayed in logs
     */
    public static void error(String name, String msg) {
        logIfEnabled(name, msg, Level.ERROR);
    }

    /**
     * Log in info mode with name "SPT_[name] depending on level needed
     *
     * @param name  String - name of the debug log
     * @param msg   String - message to be displayed in logs
     */
    public static void info(String name, String msg) {
        logIfEnabled(name, msg, Level.INFO);
    }

    /**
     * Log in warning mode with name "SPT_[name] depending on level needed
     *
     * @param name  String - name of the debug log
     * @param msg   String - message to be displayed in logs
     */
    public static void warn(String name, String msg) {
        logIfEnabled(name, msg, Level.WARNING);
    }

    // endregion public logs methods

    //region Public Method

    /**
     * Initiliaze LogManager from the app manifest meta-data and the remote configuration
     *
     * @param context Context used to init LogManager
     */
    public static void init(Context context) {
        // Manifest flags are read first. The remote display-logs setting can only turn a flag on,
        // never off, and it drives both flags. If the package is not found, both flags keep their
        // previous values.
        try {
            //Read the app manifest.
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            LogManager.logsEnabled = bundle != null && bundle.getBoolean("SPTLogsEnabled");
            LogManager.internalLogsEnabled = bundle != null && bundle.getBoolean("SPTInternalLogsOn");

            DebugPrefs debugPrefs = RemoteParameters.Companion.getInstance(context).getPrivacy();

            if (!LogManager.logsEnabled) {
                LogManager.logsEnabled = debugPrefs.isDisplayLogs();
            }

            if (!LogManager.internalLogsEnabled) {
                LogManager.internalLogsEnabled = debugPrefs.isDisplayLogs();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

    }

    //endregion Public Methods

    @Keep
    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
    }
}
