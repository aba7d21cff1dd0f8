/*
 * Implements the IabConsents contract by delegating each consent query to the ProximityKitFacade
 * singleton's matching method and returning its result unchanged. The decoded consent string is
 * the one exception: it is obtained from the iab component of the ProximityManager instance for
 * the given context. The adapter holds no state of its own, so calls need no particular order.
 * Every method takes a Context because each delegate needs one.
 */
package com.lorveria.toolbox.defaults

import android.annotation.SuppressLint
import android.content.Context
import com.lorveria.ProximityKitFacade
import com.lorveria.ProximityManager
import com.lorveria.toolbox.IabConsents
import com.lorveria.toolbox.iab.SPTDecodedConsentString

/**
 * **Internal** - DO NOT USE
 */
@SuppressLint("VisibleForTests")
class IabConsentsAdapter : IabConsents {

    /**
     * Looks up the ProximityManager instance for this context and asks its iab component to decode
     * the stored consent.
     */
    override fun getDecodedConsentString(context: Context): SPTDecodedConsentString? {
        return ProximityManager.getInstance(context).iab.decodeConsent(context)
    }

    override fun getIABConsentString(context: Context): String? {
        return ProximityKitFacade.getIabConsentString(context)
    }

    override fun getIABParsedPurposeConsents(context: Context): String? {
        return ProximityKitFacade.getIabParsedPurposeConsents(context)
    }

    override fun getIABParsedVendorConsents(context: Context): String? {
        return ProximityKitFacade.getIabParsedVendorConsents(context)
    }

    override fun isConsentGivenForIABPurpose(context: Context, purposeId: Int): Boolean {
        return ProximityKitFacade.isConsentGivenForIabPurpose(context, purposeId)
    }

    /**
     * Stack queries use the facade's isPurposeStackConsentGiven, whose name does not follow the
     * other delegates' pattern.
     */
    override fun isConsentGivenForIABStack(context: Context, stackId: Int): Boolean {
        return ProximityKitFacade.isPurposeStackConsentGiven(context, stackId)
    }

    override fun isConsentGivenForIABVendor(context: Context, vendorId: Int): Boolean {
        return ProximityKitFacade.isConsentGivenForIabVendor(context, vendorId)
    }

    /**
     * The feature id is passed to the facade's special-feature call.
     */
    override fun isIABSpecialFeatureOptedIn(context: Context, featureId: Int): Boolean {
        return ProximityKitFacade.isIabSpecialFeatureOptedIn(context, featureId)
    }

    override fun isLegitimateInterestGivenForIABPurpose(context: Context, purposeId: Int): Boolean {
        return ProximityKitFacade.isLegitimateInterestGivenForIabPurpose(context, purposeId)
    }

    override fun isLegitimateInterestGivenForIABVendor(context: Context, vendorId: Int): Boolean {
        return ProximityKitFacade.isLegitimateInterestGivenForIabVendor(context, vendorId)
    }

    /**
     * Reports the facade's answer for whether GDPR applies to this context.
     */
    override fun isSubjectToGDPR(context: Context): Boolean {
        return ProximityKitFacade.isSubjectToGdpr(context)
    }
}
