/*
 * Opens an MRAID video URL in an external player. playVideo first checks whether the host Activity
 * window, or else its manifest entry, has hardware acceleration, and posts a HardwareRunnable to
 * the UI thread when neither does. It then probes the URL's Content-Type and starts an ACTION_VIEW
 * intent only for video/mp4. Each failure is reported through logPlayVideoFailure to remote
 * logging at INFO level, and enableHardwareAcceleration sets the acceleration flag on the Activity
 * window.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import callbacks.HardwareRunnable;

public final class PlayVideoHandler {

    public static void logPlayVideoFailure(String errorMessage, VisxAdSDKManager manager) {
        VISXLog.log(LogType.REMOTE_LOGGING, "PlayVideoHandler", "MraidPlayVideoFailed : " + errorMessage, VisxLogLevel.INFO, "play", manager);
    }

    /**
     * Both the flags and the mask are FLAG_HARDWARE_ACCELERATED, so only that bit is set and all
     * other window flags keep their values.
     */
    public static void enableHardwareAcceleration(VisxAdSDKManager manager) {
        ((Activity) manager.context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public static void playVideo(VisxAdSDKManager manager, String videoUrl) {
        Activity activity = (Activity) manager.context;
        Window window = activity.getWindow();
        boolean hardwareAccelerated = false;
        if (window != null) {
            // The window attribute is checked first; a zero bit here does not settle the question,
            // it only sends control on to the manifest lookup below.
            hardwareAccelerated = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
        } else {
            Log.i("VISX_SDK --->", "Hardware acceleration not found in Activity");
        }
        // Fall back to the flag declared for the activity in the manifest
        if (!hardwareAccelerated) {
            try {
                PackageManager pm = activity.getPackageManager();
                // Reads the flags declared for this activity's component in the manifest;
                // NameNotFoundException leaves acceleration treated as off.
                int flags = pm.getActivityInfo(activity.getComponentName(), 0).flags;
                hardwareAccelerated = (flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                hardwareAccelerated = false;
                Log.i("VISX_SDK --->", "Hardware accelerated not found in MANIFEST");
            }
        }
        if (!hardwareAccelerated) {
            ((Activity) manager.context).runOnUiThread(new HardwareRunnable(manager, 9));
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            String contentType;
            boolean isFileMP4 = true;
            URLConnection connection = null;
            try {
                URL url = new URL(videoUrl);
                connection = url.openConnection();
                // Reading a header field performs the request; contentType is null if the response
                // has no Content-Type header.
                contentType = connection.getHeaderField("Content-Type");
            } catch (IOException e) {
                logPlayVideoFailure(Log.getStackTraceString(e), manager);
                // An IO failure is mapped to an empty type, which then fails the mp4 check below,
                // so no player is started.
                contentType = "";
            } finally {
                // The finally block disconnects HTTP connections whether or not the header read
                // succeeded; other URLConnection types are left as they are.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            // The match is exact and case-sensitive: a header such as "video/mp4; charset=binary"
            // or "video/MP4" is rejected, and so is a null type.
            if (!"video/mp4".equals(contentType)) {
                logPlayVideoFailure("Provided URL is not a video.", manager);
                isFileMP4 = false;
            }
            if (isFileMP4) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
                manager.context.startActivity(intent);
                VISXLog.log(LogType.REMOTE_LOGGING, "PlayVideoHandler", "MraidPlayVideoStarted",
                        VisxLogLevel.DEBUG, "play", manager);
            }
        } else {
            logPlayVideoFailure("URI String for video is NULL or empty. Native video player not called.", manager);
        }
    }
}
