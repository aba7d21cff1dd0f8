/*
 * Checks for a usable network and, if one is found, asks the SDK manager to request the server. A
 * missing network or any exception from that request leads to a retry. Retries share state on the
 * manager: the handler that posts tasks, the task reference in serverRequestTask, and
 * requestTriesLeft. Each failure lowers requestTriesLeft by one until it reaches zero, and then
 * the load is reported as failed.
 */
package com.zendelia.visx.sdk.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;

public class ServerRequestTask implements Runnable {
    public final VisxAdSDKManager sdkManager;

    public ServerRequestTask(VisxAdSDKManager _sdkManager) {
        sdkManager = _sdkManager;
    }

    /**
     * Cancels the pending post of the stored task first, so that at most one retry is queued.
     * Example with requestTriesLeft at 2: the first failure lowers it to 1 and posts a new task
     * after 1000 ms. The next failure lowers it to 0 and reports failure code 100 instead of
     * posting.
     */
    public final void scheduleRetry(String message) {
        sdkManager.handler.removeCallbacks(sdkManager.serverRequestTask);

        sdkManager.requestTriesLeft--;

        if (sdkManager.requestTriesLeft <= 0) {
            Log.e("VISX-SDK", "Maximum number of request tries exceeded, aborting. " + message);

            sdkManager.actionTracker.onAdLoadingFailed("VIS.X: Ad request has failed due to an exception. See stack trace for additional information.", 100, true);
        } else {
            // The new task is stored on the manager so that the next scheduleRetry cancels the one
            // that is actually queued.
            sdkManager.serverRequestTask = new ServerRequestTask(sdkManager);
            sdkManager.handler.postDelayed(sdkManager.serverRequestTask, 1000L);
        }
    }

    @Override
    public void run() {
        ConnectivityManager connectivityManager = (ConnectivityManager)sdkManager.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean hasNetworkConnection;

        // From API 23 the active network must report Wi-Fi, cellular, Ethernet or Bluetooth
        // transport. A network offering none of these four counts as no connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasNetworkConnection = false;
            Network activeNetwork = connectivityManager.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    hasNetworkConnection = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                }
            }
        } else {
            // Below API 23 the older NetworkInfo check is used, and a null result means there is
            // no active network.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            hasNetworkConnection = (networkInfo != null && networkInfo.isConnected());
        }

        if (hasNetworkConnection) {
            // Only Exception is caught here, so an Error thrown by requestServer escapes run.
            try {
                sdkManager.requestServer();
            } catch (Exception e) {
                Log.e("VISX-SDK", "Fatal error occurred on requesting server with message: " + e.getMessage() + ". Next try in " + 1 + " seconds.");

                scheduleRetry(e.getMessage());
            }
        } else {
            Log.e("VISX-SDK", "No internet connection in ServerRequestTask.run(), next try in 1 seconds.");

            scheduleRetry("No network connection found.");
        }
    }
}
