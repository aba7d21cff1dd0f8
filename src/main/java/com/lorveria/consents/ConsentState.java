/*
 * Holds the time of the last consent change, or null, and persists it as one object under
 * "SPTConsentState". load reads that object and, when none is stored, rebuilds one from the
 * separate long preference "SPT_CONSENT_UPDATE_DATE".
 */
package com.lorveria.consents;

import android.content.Context;

import com.lorveria.helper.SharedPrefHelper;

public class ConsentState {
    /**
     * Milliseconds since the epoch, as written by ConsentsManager.setSinglespotConsent; null means
     * no change has been recorded.
     */
    private Long updateDate;

    public ConsentState() {
        updateDate = null;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public boolean hasUpdateDate() {
        return updateDate != null;
    }

    public void save(Context context) {
        SharedPrefHelper.saveObject(context, "SPTConsentState", this);
    }

    public static ConsentState load(Context context) {
        return restore(SharedPrefHelper.getObject(context, "SPTConsentState", ConsentState.class), context);
    }

    /**
     * A stored object wins. Without one, a state is built only if the long key exists. With
     * neither, null is returned and the caller must create a state.
     */
    private static ConsentState restore(ConsentState consentState, Context context) {
        if (consentState == null &&
                SharedPrefHelper.hasPreference("SPT_CONSENT_UPDATE_DATE", context)) {
            consentState = new ConsentState();
            consentState.setUpdateDate(SharedPrefHelper.getLong(context, "SPT_CONSENT_UPDATE_DATE"));
        }
        return consentState;
    }
}
