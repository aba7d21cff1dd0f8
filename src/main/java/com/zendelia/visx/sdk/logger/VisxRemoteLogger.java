/*
 * Sends SDK error reports to a remote endpoint and mirrors logged messages into a size-capped file
 * in the app's internal files directory. logRemoteError builds a JSON error record, posts it, and
 * then passes the same message to logRemote. logRemote forwards the message through
 * RemoteLoggingAPI and to the file, but only above a level threshold. File writes go through
 * logToFile, which creates the file, appends to it or resets it.
 */
package com.zendelia.visx.sdk.logger;

import android.content.Context;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.connection.BaseNetworkManager;
import com.zendelia.visx.sdk.connection.HttpConnection;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;
import com.zendelia.visx.sdk.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class VisxRemoteLogger {
    public String mLogTag = "";
    public String mLogEndpoint = "";

    public VisxRemoteLogger(List<ParametersItem> parametersList) {
        validateParameters(parametersList);
    }

    /**
     * A null or empty list is accepted, but any null element throws a NullPointerException, which
     * also aborts the constructor.
     */
    public final void validateParameters(List<ParametersItem> parametersList) {
        if (parametersList != null && !parametersList.isEmpty()) {
            for (ParametersItem parametersItem : parametersList) {
                Objects.requireNonNull(parametersItem);
            }
        }
    }

    public void logRemote(VisxAdSDKManager sdkManager, String errorMsg, VisxLogLevel logLevel, Map<String, String> additionalParams, String remoteErrorType) {
        // send only levels above warning
        if (logLevel.level > 400) {
            RemoteLoggingAPI.sendLog(sdkManager, errorMsg, logLevel, additionalParams, remoteErrorType);
            logToFile(sdkManager.context, errorMsg, "");
        }
    }

    public void logRemoteError(VisxAdSDKManager sdkManager, String errorMsg, String remoteErrorType, Map<String, String> additionalParams) {
        String json = "";

        String remoteErrorMsg = errorMsg.replaceAll("\u2019", "\'");

        // The trailing Z is a literal, and it is correct only because the next line sets the
        // formatter to UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String eventTime = dateFormat.format(new Date());

        JSONObject baseJSON = new JSONObject();
        JSONObject serviceContextJSON = new JSONObject();
        JSONObject contextJSON = new JSONObject();
        JSONObject reportLocationJSON = new JSONObject();
        try {
            baseJSON.put("message", remoteErrorMsg);
            baseJSON.put("eventTime", eventTime);
            serviceContextJSON.put("service", "VISX SDK");
            serviceContextJSON.put("version", "2.1.0");
            serviceContextJSON.put("resourceType", "global");
            reportLocationJSON.put("lineNumber", 0);
            reportLocationJSON.put("filePath", "/com/zendelia/visx/sdk/android");
            reportLocationJSON.put("functionName", remoteErrorType != null ? remoteErrorType : "unknown");
            contextJSON.put("reportLocation", reportLocationJSON);
            baseJSON.put("serviceContext", serviceContextJSON);
            baseJSON.put("context", contextJSON);

            // If any put throws JSONException, json keeps its initial value and the request below
            // is still sent.
            json = baseJSON.toString();
        } catch (JSONException e) {
            Log.w("VISX_SDK --->", e);
        }

        String remoteErrorEndpoint = "https://logging.example/remote-logging/remote-error";
        BaseNetworkManager.VISXAdUnitIDResponseHandler logRemoteHandler = new BaseNetworkManager.VISXAdUnitIDResponseHandler(sdkManager);

        new HttpConnection(logRemoteHandler).create2(HttpConnection.HttpMethod.POST, remoteErrorEndpoint, json);

        // The message also passes through logRemote at ERROR level, and logRemote applies its own
        // level check before forwarding and writing to the file.
        logRemote(sdkManager, errorMsg, VisxLogLevel.ERROR, additionalParams, remoteErrorType);
    }

    /**
     * A tag that parses to a positive number sets the size cap in kilobytes, a parse result of 0
     * uses 450 KB, and a negative result always resets the file. The size is the file length
     * divided by 1024 using integer division. Example: a 500 KB file under the 450 cap is deleted,
     * and appendToFile then creates it again holding only the new message.
     */
    public final void logToFile(Context context, String msg, String tag) {
        msg = "\n" + msg;
        File sdcard = new File(context.getApplicationContext().getFilesDir(), "visx_logs.log");

        if (sdcard.exists()) {
            long maxFileSize = sdcard.length() / 1024;
            if ((Util.parseIntSafe(tag) > 0 && maxFileSize < Util.parseIntSafe(tag))
                    || (Util.parseIntSafe(tag) == 0 && maxFileSize < 450)) {
                appendToFile(sdcard, msg);
            } else {
                sdcard.delete();
                appendToFile(sdcard, msg);
            }

        } else {
            try {
                // openFileOutput with mode 0 writes a private file of the same name in the same
                // files directory as the path checked above.
                FileOutputStream fOut = context.openFileOutput("visx_logs.log", 0);
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                myOutWriter.write(msg);
                myOutWriter.flush();
                myOutWriter.close();

            } catch (IOException e) {
                Log.w("VISX_SDK --->", e);
                e.printStackTrace();
            }
        }
    }

    public final void appendToFile(File file, String msg) {
        try {
            // The true flag appends, and FileWriter creates the file when it does not exist, which
            // the reset branch in logToFile relies on.
            FileWriter f = new FileWriter(file.getAbsoluteFile(), true);
            BufferedWriter b = new BufferedWriter(f);
            b.write(msg);
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
