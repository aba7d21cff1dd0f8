/*
 * Runs a waterfall of mediation adapters taken from a backfilling response. On construction it
 * checks the remote mediation config and resets the shared index. It then keeps only the entries
 * whose class can be loaded, implements VisxMediationAdapter and can be instantiated, and loads
 * the entry at the index. When an adapter reports no ad, the event listener raises the index and
 * calls initMediation2 again. Once the index passes the last accepted entry, the load is reported
 * as failed with code 302.
 */
package com.zendelia.visx.sdk.mediation.backfilling;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.tracker.ActionTracker;
import com.zendelia.visx.sdk.adview.tracker.InternalActionTrackerImpl;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mediation.VISXMediationEventListener;
import com.zendelia.visx.sdk.mediation.adapter.VisxMediationAdapter;
import com.zendelia.visx.sdk.mediation.adapter.model.BackfillingResponse;
import com.zendelia.visx.sdk.mediation.adapter.model.Mediation;
import com.zendelia.visx.sdk.remote_config.RemoteConfigHandler;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;
import com.zendelia.visx.sdk.util.targeting.VISXAdTargeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BackfillingMediationHandler {
    public final VisxAdSDKManager sdkManager;
    public final BackfillingResponse backfillingResponse;
    public final List<Mediation> mediations = new ArrayList<>();
    public final VISXMediationEventListener eventListener;
    public final InternalActionTrackerImpl internalTracker;
    /**
     * Static, so it is shared between handlers. Each new handler resets it to 0 before loading
     * starts.
     */
    public static int mediationIndex = 0;

    public VisxMediationAdapter currentAdapter = null;

    /**
     * The order matters here. The listener must exist before startMediation because adapters
     * receive it in loadAd, and the index is reset only after checkMediationConfig, whose result
     * is ignored.
     */
    public BackfillingMediationHandler(BackfillingResponse backfillingResponse, VisxAdSDKManager _sdkManager, InternalActionTrackerImpl internalActionTrackerImpl, ActionTracker actionTracker) {
        this.backfillingResponse = backfillingResponse;
        this.sdkManager = _sdkManager;
        internalTracker = internalActionTrackerImpl;
        this.eventListener = new VISXMediationEventListener(internalActionTrackerImpl, actionTracker, sdkManager);
        checkMediationConfig();
        mediationIndex = 0;
        startMediation(_sdkManager.getContext());
    }

    /**
     * An exception while filtering is only logged. initMediation2 still runs on whatever entries
     * were accepted before the exception, which may be none.
     */
    public final void startMediation(Context context) {
        try {
            // get object mediation from backfilling
            List<Mediation> backfillingMediations = backfillingResponse.mediations;
            if (backfillingMediations != null) {
                verifyAdapterClasses(backfillingMediations);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VISX_SDK --->", "BackfillingResponse parsing issue: ", e);
        }
        initMediation2(context);
    }

    /**
     * Always returns false. Its only effect is a NullPointerException when the remote mediation
     * list holds a null item, and that exception stops the constructor.
     */
    public final boolean checkMediationConfig() {
        // from remote_config
        RemoteConfigHandler remoteConfigHandler = RemoteConfigHandler.instance;
        if (remoteConfigHandler != null) {
            List<ParametersItem> mediationList = remoteConfigHandler.getParameters(sdkManager.adUnitId, "mediation");
            if (!mediationList.isEmpty()) {

                for (ParametersItem mediationItem : mediationList) {
                    Objects.requireNonNull(mediationItem);
                }
            }
        }
        return false;
    }

    /**
     * Accepted entries keep their relative order, so mediationIndex counts positions in the
     * filtered list, while the position in the log refers to the original list. Example: entries
     * A, null, C with A and C found give mediations [A, C], and index 1 then means C.
     */
    public final void verifyAdapterClasses(List<Mediation> backfillingMediations) {
        for (int i = 0; i < backfillingMediations.size(); i++) {
            if (backfillingMediations.get(i) != null) {
                String className = buildClassName(backfillingMediations.get(i).classPackage, backfillingMediations.get(i).className);
                boolean isClassFound = isClassFound(className);
                if (isClassFound) {
                    mediations.add(backfillingMediations.get(i));
                } else {
                    Log.w("VISX_SDK --->", "Class for package: " + backfillingMediations.get(i).classPackage +
                            " with className " + backfillingMediations.get(i).className + " not found");
                }
            } else {
                Log.w("VISX_SDK --->", "Mediation Adapter in Mediation List on position " + i + " is NULL");
            }
        }
    }

    /**
     * Both parts must be non-empty to form a package-qualified name. Otherwise a warning is logged
     * and the empty result is returned.
     */
    public final String buildClassName(String classPackage, String className) {
        String result = "";
        if (!TextUtils.isEmpty(classPackage) && !TextUtils.isEmpty(className)) {
            result = classPackage + "." + className;
        } else {
            Log.w("VISX_SDK --->", "Class package and/or className null or empty | classPackage value: " + classPackage + " className value: " + className);
        }
        return result;
    }

    /**
     * Rejected entries are only logged; initMediation2 reports a failure if no entry is accepted.
     */
    private boolean isClassFound(String className) {
        boolean isClassFound = false;
        try {
            Class<?> adapterClass = loadAdapterClass(className);
            if (VisxMediationAdapter.class.isAssignableFrom(adapterClass)) {
                // The instance is discarded. It only proves a no-arg constructor runs, and an
                // exception thrown by that constructor rejects only this entry.
                adapterClass.newInstance();
                isClassFound = true;
            } else {
                logRejectedClass(" Class is not a VisxMediationAdapter: " + className);
            }
        } catch (InstantiationException e) {
            logRejectedClass(" InstantiationException: " + e);
        } catch (IllegalAccessException e) {
            logRejectedClass(" IllegalAccessException: " + e);
        } catch (ClassNotFoundException e) {
            logRejectedClass(" ClassNotFoundException: " + e);
        } catch (RuntimeException e) {
            logRejectedClass(" RuntimeException: " + e);
        }
        return isClassFound;
    }

    private void logRejectedClass(String message) {
        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "BackfillingMediationHandler", message, VisxLogLevel.WARNING, "isClassFound()", sdkManager);
    }

    private Class<?> loadAdapterClass(String className) throws ClassNotFoundException {
        // Passing false defers static initialization until an instance is created, and the lookup
        // uses this handler's own class loader.
        return Class.forName(className, false, BackfillingMediationHandler.class.getClassLoader());
    }

    public final void initMediation2(Context context) {
        Mediation mediation = null;
        // When the index is out of range, which includes an empty list, it is reset to 0 and the
        // failure branch below runs. Example: with two accepted entries, index 2 resets to 0 and
        // reports code 302.
        if (mediations.size() > mediationIndex) {
            mediation = mediations.get(mediationIndex);
        } else {
            mediationIndex = 0;
        }

        if (mediation != null) {
            try {
                if (mediation.className != null) {
                    VISXLog.log(LogType.REMOTE_LOGGING, "BackfillingMediationHandler", mediation.className, VisxLogLevel.DEBUG, "initMediation()", sdkManager);
                }
                // The class is loaded and instantiated again here instead of reusing the check in
                // verifyAdapterClasses, so each attempt gets a new adapter instance. A
                // RuntimeException from its constructor or from loadAd is not caught here.
                Class<?> adapterClass = loadAdapterClass(buildClassName(mediation.classPackage, mediation.className));
                Object adapterObject = VisxMediationAdapter.class.isAssignableFrom(adapterClass) ? adapterClass.newInstance() : null;
                if (adapterObject instanceof VisxMediationAdapter) {
                    // Core parameters are merged into the entry's own map before loadAd reads that
                    // map.
                    addMediationParams(mediation);
                    currentAdapter = (VisxMediationAdapter) adapterObject;
                    // loadAd receives the shared event listener, and through it a no-ad result
                    // comes back to initMediation2 with the next index.
                    currentAdapter.loadAd(mediation.mediationParams, context, eventListener);
                } else {
                    reportMissingClass();
                }
            } catch (InstantiationException e) {
                reportMissingClassWithReason(" InstantiationException: " + e, "initMediation()");
            } catch (IllegalAccessException e) {
                reportMissingClassWithReason(" IllegalAccessException: " + e, "initMediation()");
            } catch (ClassNotFoundException e) {
                reportMissingClassWithReason(" ClassNotFoundException: " + e, "initMediation()");
            }
        } else {
            reportMissingClass();
        }
    }

    /**
     * Does nothing unless both the entry's parameter map and the manager's core map exist. The
     * fixed keys are written into the manager's own map, so they remain there for later users.
     * putAll then overwrites any same-named keys in the entry's map.
     */
    public final void addMediationParams(Mediation mediation) {
        if (mediation.mediationParams != null) {
            HashMap<String, String> coreParams = sdkManager.coreParameters;
            if (coreParams != null) {
                coreParams.put("wrapperType", "visx_sdk_android");
                coreParams.put("wrapperVersion", "2.1.0");
                coreParams.put("auid", sdkManager.adUnitId);
                try {
                    Context context = sdkManager.context;
                    // A failed app version or package lookup only skips that one key, and the
                    // remaining values are still copied.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    coreParams.put("app_ver", packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("VISX-SDK", "App version cannot be obtained for mediation parameter -> " + e.getMessage());
                }

                try {
                    coreParams.put("bi", VISXAdTargeting.getAppPackage(sdkManager.context));
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("VISX-SDK", "App package cannot be obtained for mediation parameter -> " + e.getMessage());
                }
                mediation.mediationParams.putAll(coreParams);
            }
        }
    }

    /**
     * Both report methods send the same public message with code 302. This one logs that same
     * message, while reportMissingClassWithReason logs the caller's specific reason.
     */
    public final void reportMissingClass() {
        internalTracker.onAdLoadingFailed("VIS.X: Mediation object received, but the class is not found in your project. Please get in touch with Acme Ads for additional support.", 302, true);

        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "BackfillingMediationHandler", "VIS.X: Mediation object received, but the class is not found in your project. Please get in touch with Acme Ads for additional support.", VisxLogLevel.WARNING, "initMediation()", sdkManager);
    }

    public final void reportMissingClassWithReason(String message, String fromMethod) {
        internalTracker.onAdLoadingFailed("VIS.X: Mediation object received, but the class is not found in your project. Please get in touch with Acme Ads for additional support.", 302, true);

        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "BackfillingMediationHandler", message, VisxLogLevel.WARNING, fromMethod, sdkManager);
    }
}
