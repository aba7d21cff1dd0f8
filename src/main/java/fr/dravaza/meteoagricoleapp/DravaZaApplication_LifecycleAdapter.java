/*
 * Forwards lifecycle events to a DravaZaApplication. Only ON_START reaches the receiver, which
 * then runs its onMoveToForeground method. A MethodCallsLogger, when one is given, can refuse that
 * call. The onAny pass and all other events are ignored.
 */
package fr.dravaza.meteoagricoleapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DravaZaApplication_LifecycleAdapter implements GeneratedAdapter {
    public final DravaZaApplication mReceiver;

    public DravaZaApplication_LifecycleAdapter(DravaZaApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass does nothing here, so the only work is in the specific-event pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always runs; with one, approveCall decides, given the method
            // name and the flag value 1.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}
