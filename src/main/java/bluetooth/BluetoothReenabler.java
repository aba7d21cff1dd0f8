/*
 * Runnable that BluetoothPowerCycler.powerCycle posts one second after disabling the adapter to
 * switch bluetooth back on.
 */
package bluetooth;

import android.util.Log;

/**
 * Runnable that restarts bluetooth after a power cycle.
 */
public class BluetoothReenabler implements Runnable {
    public final BluetoothPowerCycler owner;
    public BluetoothReenabler(BluetoothPowerCycler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d("b", "Turning Bluetooth back on.");
        // Reads owner.adapter when it runs rather than when it was posted, and does nothing if the
        // adapter is null.
        if (owner.adapter != null) owner.adapter.enable();
    }
}
