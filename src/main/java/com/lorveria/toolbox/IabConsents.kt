package com.lorveria.toolbox

import android.content.Context
import com.lorveria.toolbox.iab.SPTDecodedConsentString

/**
 * Each query takes a Context instead of keeping one, so an implementation is not tied to a single
 * component. Callers pass the application context, as each method asks. Ids are plain Int values,
 * and the interface sets no range for them, so checking bounds is left to implementations. A
 * Boolean result cannot tell refused consent from consent that was never recorded. Where that
 * difference matters, check getIABConsentString for null first.
 */
interface IabConsents {
    /**
     * Get the decoded consent string.
     * @param [context] Application context.
     * @return The decoded consent string if present else null.
     */
    fun getDecodedConsentString(context: Context): SPTDecodedConsentString?

    /**
     * Get the consent string.
     * @param [context] Application context.
     * @return The consent string if present else null.
     */
    fun getIABConsentString(context: Context): String?

    /**
     * Get the Parsed Purpose Consents if present.
     * @param [context] Application context.
     * @return Parsed Purpose Consents if present else null.
     */
    fun getIABParsedPurposeConsents(context: Context): String?

    /**
     * Get the Parsed Vendor Consents if present.
     * @param [context] Application context.
     * @return Parsed Vendor Consents if present else null.
     */
    fun getIABParsedVendorConsents(context: Context): String?

    /**
     * Validates that consent has been given for the passed IAB stack id.
     * @param [context] Application context.
     * @param [iabId] Id of stack to be checked against the consent.
     * @return True if the user has given consent for the IAB stack id.
     */
    fun isConsentGivenForIABStack(context: Context, iabId: Int): Boolean

    /**
     * Validates that consent has been given for the passed IAB purpose id.
     * @param [context] Application context.
     * @param [purposeId] Id of purpose to be checked against the consent.
     * @return True if the user has given consent for the IAB purpose id.
     */
    fun isConsentGivenForIABPurpose(context: Context, purposeId: Int): Boolean

    /**
     * Validates that consent has been given for the passed IAB vendor id.
     * @param [context] Application context.
     * @param [vendorId] Id of vendor to be checked against the consent.
     * @return True if the user has given consent for the IAB vendor id.
     */
    fun isConsentGivenForIABVendor(context: Context, vendorId: Int): Boolean

    /**
     * Validates that Legitimate Interest has been given for the passed IAB purpose id.
     * @param [context] Application context.
     * @param [purposeId] Id of purpose to be checked against the LI.
     * @return True if the user has given LI for the IAB purpose id.
     */
    fun isLegitimateInterestGivenForIABPurpose(context: Context, purposeId: Int): Boolean

    /**
     * Validates that Legitimate Interest has been given for the passed IAB vendor id.
     * @param [context] Application context.
     * @param [vendorId] Id of vendor to be checked against the LI.
     * @return True if the user has given LI for the IAB vendor id.
     */
    fun isLegitimateInterestGivenForIABVendor(context: Context, vendorId: Int): Boolean

    /**
     * Opt-in to an IAB special feature.
     * @param [context] Application context.
     * @param [featureId] Id of feature to be checked.
     * @return True if user has opted in for the IAB feature.
     */
    fun isIABSpecialFeatureOptedIn(context: Context, featureId: Int): Boolean

    /**
     * Is the user subject to the General Data Protection Rule.
     * @param [context] Application context.
     * @return True if the user is subject to GDPR.
     */
    fun isSubjectToGDPR(context: Context): Boolean
}
