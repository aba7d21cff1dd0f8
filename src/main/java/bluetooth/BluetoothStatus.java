/*
 * Public mutable holder for a timestamp, an enabled flag and a set of string names.
 */
package bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Set;

public class BluetoothStatus {
    public long timestamp;
    public boolean enabled;
    public Set<String> names;

    public final void reset() {
        throw null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void discard() {
        throw null;
    }
}
