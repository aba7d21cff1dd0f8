/*
 * Watches app-local broadcasts about failed bluetooth LE scans and advertising, and recovers from
 * two specific error codes by turning the adapter off and posting a BluetoothReenabler to turn it
 * back on a second later. getInstance hands out one shared instance, and initAdapter must run
 * before a cycle can reach the adapter. initAdapter registers the receiver once and fetches the
 * adapter. Both failure paths go through powerCycle, so they share one timestamp and one
 * minute-long rate limit.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import android.util.Log;

public class BluetoothPowerCycler {
    /**
     * Bound to the main looper, so the delayed re-enable always runs on the main thread, whichever
     * thread called powerCycle.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public BluetoothAdapter adapter;
    public static BluetoothPowerCycler instance;
    /** The last time we cycled bluetooth */
    public long lastCycleMillis = 0L;
    public Boolean enabledCache = null;
    public Boolean scanEnabled = null;
    private BroadcastReceiver receiver;
    /**
     * Keeps initAdapter from registering the same receiver twice when it is called repeatedly.
     */
    private boolean receiverRegistered = false;

    public BluetoothPowerCycler() {
        // Receiver for scan and advertising failures that call for a bluetooth power cycle.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("b", "Broadcast notification received.");
                final String action = intent.getAction();
                if (action != null) {
                    // Action names are matched case-insensitively. A missing errorCode extra reads
                    // as -1, which matches neither error constant, so the event is ignored.
                    if (action.equalsIgnoreCase("onScanFailed")) {
                        int error = intent.getIntExtra("errorCode", -1);
                        // Only application-registration failures trigger a cycle. Other scan error
                        // codes are received and then dropped.
                        boolean treatScanFailedDefect = error == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED;
                        if (treatScanFailedDefect) {
                            logFailure("scan failed", "Power cycling bluetooth");
                            Log.d("b", "Detected a SCAN_FAILED_APPLICATION_REGISTRATION_FAILED.  We need to cycle bluetooth to recover");
                            // A false return means a cycle already ran within the last minute, so
                            // this failure is only logged.
                            if (!powerCycle()) {
                                logFailure("scan failed", "Cannot power cycle bluetooth again");
                            }
                        }
                    }
                    else if (action.equalsIgnoreCase("onStartFailed")) {
                        int error = intent.getIntExtra("errorCode", -1);
                        // Only internal advertiser errors trigger a cycle. Errors such as too many
                        // advertisers are left alone.
                        boolean treatAdvertiserError = error == AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR;
                        if (treatAdvertiserError) {
                            logFailure("advertising failed", "Expected failure.  Power cycling.");
                            if (!powerCycle()) {
                                logFailure("advertising failed", "Cannot power cycle bluetooth again");
                            }
                        }
                    }
                    else {
                        Log.d("b", "Unknown event.");
                    }
                }
            }
        };
    }

    /**
     * Creates the instance lazily on first call and returns that same instance afterwards.
     */
    public static BluetoothPowerCycler getInstance() {
        if (instance == null) { instance = new BluetoothPowerCycler();}
        return instance;
    }

    /**
     * Turns bluetooth off and back on a second later, at most once a minute.
     * Returns false when bluetooth was cycled too recently.
     */
    public final boolean powerCycle() {
        // lastCycleMillis starts at 0, so the first call sees a difference equal to the current
        // epoch time and always proceeds. Example: a last cycle at 100000 and now 130000 gives
        // 30000, which is below 60000, so the method returns false.
        long millisDiff = System.currentTimeMillis() - lastCycleMillis;
        boolean doPowerCycle = millisDiff >= 60000L;
        if (!doPowerCycle) {
            Log.d("b", "Not cycling bluetooth because we just did so " + millisDiff + " milliseconds ago.");
            return false;
        }
        // The timestamp is taken before the adapter is checked, so a call with a null adapter
        // still uses up the minute window and returns true.
        lastCycleMillis = System.currentTimeMillis();
        Log.d("b", "Power cycling bluetooth");

        Log.d("b", "Power cycling bluetooth");
        Log.d("b", "Turning Bluetooth off.");

        if (adapter != null) {
            adapter.disable();
            // The one-second delay gives disable time to take effect before BluetoothReenabler
            // calls enable.
            handler.postDelayed(new BluetoothReenabler(this), 1000L);
        } else
            Log.e("b", "Cannot cycle bluetooth.  Manager is null.");

        return true;
    }

    /**
     * Registers with the application context so the receiver is not tied to the lifetime of the
     * passed context. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. If no
     * BluetoothManager service exists, requireNonNull throws a NullPointerException.
     */
    public final void initAdapter(Context context) {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("onScanFailed");
            filter.addAction("onStartFailed");
            ContextCompat.registerReceiver(context.getApplicationContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (adapter == null) {
            BluetoothManager manager =
                    (BluetoothManager) context.getSystemService(
                            Context.BLUETOOTH_SERVICE);
            adapter =
                    Objects.requireNonNull(manager, "Cannot get BluetoothManager").
                            getAdapter();
        }
    }

    public final void logFailure(String tag, String failure) {
        Log.w("b", "congtext is unexpectedly null");
    }
}
