/*
 * Decides whether the device is fully set up for location collection and logs any missing parts.
 * isFullyInitialised reads state from the activation, CMP manager, permission manager, consent
 * storage and settings. It gives one verdict and prints either a one-time success line or a
 * checklist of each condition. ActivityCallbackAdapter is a separate, empty base for lifecycle
 * listeners.
 */
package com.lorveria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorveria.cmp.CmpManager;
import com.lorveria.consents.ConsentsManager;
import com.lorveria.device.DeviceActivation;
import com.lorveria.device.ProximitySettings;
import com.lorveria.helper.LogManager;
import com.lorveria.permissions.LocPermUtils;
import com.lorveria.permissions.LocPermissionManager;

public class ProximityStatusLogger {

    public enum FetchStatus {
        ALL_FETCHED,
        NEED_GAID,
        NEED_IDFV,
        NEED_BOTH;
    }

    /**
     * Logs the initialisation status of the device.
     * @return true if the device is fully set up, the given state if there is nothing to log yet, false otherwise
     */
    @SuppressLint("LongLogTag")
    public static boolean isFullyInitialised(@NonNull Context applicationContext,
                                             @NonNull DeviceActivation activation,
                                             boolean isInitialised,
                                             @NonNull CmpManager cmpManager,
                                             @NonNull LocPermissionManager locPermissionManager) {
        LogManager.logInternal("ProximityManager", "logPublicManagerStatus", LogManager.Level.DEBUG);
        // Without a device or CMP info there is nothing to judge yet, so the caller's own flag is
        // passed back unchanged and nothing is marked as failed.
        if (activation.getDevice() == null || activation.cmpInfo == null) {
            LogManager.logInternal("ProximityManager", "    - no need to log", LogManager.Level.DEBUG);
            return isInitialised;
        }
        // the `Always` location check only applies above Android M
        final boolean androidLevel = Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        final boolean userEnabledGeoloc = locPermissionManager.isEnabledByConfig();
        final boolean haveCUS = cmpManager.cmpConfig != null;
        final boolean haveSPTLocAccess = (new LocPermUtils()).hasLocationAccessNow(applicationContext);
        // Either the singleSPOT consent or the computed ads consent is enough, but purpose-one
        // consent is always required. For example, singleSPOT true, ads false and purpose one
        // false gives false.
        final boolean userHasGivenConsent = (ConsentsManager.isSinglespotConsent(applicationContext) || ConsentsManager.computeAdsConsent(applicationContext)) && ConsentsManager.hasPurposeOneConsent(applicationContext);
        final String deviceId = activation.getDeviceId();
        // A CMP config is required only when the CMP is enabled, and location access is required
        // only above Android M. For example, on SDK_INT 23 (M), androidLevel is false, so missing
        // location access does not block success.
        if (userEnabledGeoloc && (haveCUS || !ProximitySettings.isCmpEnabled(applicationContext)) && (haveSPTLocAccess || !androidLevel) && userHasGivenConsent) {
            // The success line is printed only on the call where the caller's flag was still
            // false, so repeated checks on a set-up device stay quiet.
            if (!isInitialised) {
                String cmpStatus = ProximitySettings.isCmpEnabled(applicationContext) ? ", CMP" : "";
                Log.d("LorveRia v2.5.30", "Successfully initialised: network" + cmpStatus + ", Consents and Location Authorization are well set up for device: " + deviceId);
            }
            return true;
        } else {
            Log.d("LorveRia v2.5.30", "Device ID " + deviceId + " Partially initialised : ");
            Log.d("LorveRia v2.5.30", "    - Device created ------> " + (userEnabledGeoloc ? "OK" : "NO"));
            // The checklist omits the CMP and location lines when those checks do not apply, which
            // matches the conditions of the success test.
            if (ProximitySettings.isCmpEnabled(applicationContext)) {
                Log.d("LorveRia v2.5.30", "    - CMP received --------> " + (haveCUS ? "OK" : "NO"));
            }
            if (androidLevel) {
                Log.d("LorveRia v2.5.30", "    - Location `Always` ---> " + (haveSPTLocAccess ? "OK" : "NO"));
            }
            Log.d("LorveRia v2.5.30", "    - User consent --------> " + (userHasGivenConsent ? "OK" : "NO"));
            // The three consent parts are broken out only when the combined consent fails, to show
            // which one is missing.
            if (!userHasGivenConsent) {
                LogManager.debug("LorveRia v2.5.30", "      - GeoData Consent --------> " + (ConsentsManager.isSinglespotConsent(applicationContext) ? "OK" : "NO"));
                LogManager.debug("LorveRia v2.5.30", "      - GeoMedia Consent --------> " + (ConsentsManager.computeAdsConsent(applicationContext) ? "OK" : "NO"));
                LogManager.debug("LorveRia v2.5.30", "      - SPT Vendor Consent --------> " + (ConsentsManager.hasPurposeOneConsent(applicationContext) ? "OK" : "NO"));
            }
        }
        // A partial setup returns false even if the caller passed true, so a device can lose its
        // initialised state.
        return false;
    }


    /**
     * Gives empty bodies so subclasses override only the callbacks they need. onActivityResumed
     * has no body here, so each concrete subclass must implement it.
     */
    public static abstract class ActivityCallbackAdapter implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
