package bluetooth;

import logging.Logger2;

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
        Logger2.log.debug("b", "Turning Bluetooth back on.");
        // Does nothing when the owner has no adapter, so enable is never called on null.
        if (owner.adapter != null) owner.adapter.enable();
    }
}
