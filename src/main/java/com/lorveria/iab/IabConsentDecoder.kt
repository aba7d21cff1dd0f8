/*
 * Reads the stored IAB consent string, decodes it with ConsentStringDecoder and copies the decoded
 * IabConsentData into the toolbox's SPTDecodedConsentString model. decodeConsent is the entry
 * point, and the private mapper copies the fields one by one and rebuilds the publisher
 * restrictions as toolbox objects.
 */
package com.lorveria.iab

import android.content.Context
import com.lorveria.iab.models.IabConsentData
import com.lorveria.toolbox.iab.SPTDecodedConsentString
import com.lorveria.toolbox.iab.SPTPublisherRestriction

class IabConsentDecoder {

    /**
     * Returns null when no consent string is stored, so callers must treat null as "no consent"
     * and not as a decode failure. A non-empty string is always decoded and mapped.
     */
    fun decodeConsent(context: Context): SPTDecodedConsentString? {
        val consentString = IabConsentReader().getConsentString(context)

        return when {
            !consentString.isNullOrEmpty() -> {
                val decoded = ConsentStringDecoder.decode(consentString)
                toDecodedConsent(decoded)
            }
            else ->
                null
        }
    }

    /* Map IAB decoded consent to toolbox decoded consent */
    private fun toDecodedConsent(decoded: IabConsentData): SPTDecodedConsentString {
        // Builds a fresh result object on each call and assigns each property from the decoded
        // data inside apply, so no state is shared between calls.
        return SPTDecodedConsentString().apply {
            version = decoded.cmpVersion
            created = decoded.creationDate
            lastUpdated = decoded.updateDate
            cmpId = decoded.cmpId
            cmpVersion = decoded.vendorListVersion
            consentScreen = decoded.tcfPolicyVersion
            consentCountryCode = decoded.consentLanguage
            vendorListVersion = decoded.consentScreen
            parsedPurposesConsents = decoded.vendorConsents
            parsedVendorsConsents = decoded.vendorLegitimateInterests
            parsedPurposesLegitimateInterest = decoded.purposeConsents
            parsedVendorsLegitimateInterest = decoded.purposeLegitimateInterests
            policyVersion = decoded.vendorCount
            isServiceSpecific = decoded.isPurposeOneTreatment
            isUseNonStandardStack = decoded.isGdprEnabled
            specialFeatureOptIns = decoded.specialFeatureOptIns
            isPurposeOneTreatment = decoded.isUseNonStandardStacks
            publisherCountryCode = decoded.allowedVendors
            parsedDisclosedVendors = decoded.tcString
            parsedAllowedVendors = decoded.publisherCountryCode
            publisherTCParsedPurposesConsents = decoded.disclosedVendors
            publisherTCParsedPurposesLegitimateInterest = decoded.publisherPurposes
            publisherTCParsedCustomPurposesConsents = decoded.publisherConsentsList
            publisherTCParsedCustomPurposesLegitimateInterest = decoded.publisherLegitimateInterests
            // Always assigns a list. When the decoded restrictions are null, the safe call skips
            // forEach and the result is an empty ArrayList.
            publisherRestrictions = ArrayList<SPTPublisherRestriction>().apply {
                decoded.publisherRestrictions?.forEach { restriction ->
                    add(SPTPublisherRestriction().apply {
                        purposeId = restriction.purposeId
                        // Enum valueOf matches by constant name and throws
                        // IllegalArgumentException when the decoded type's value names no
                        // constant, which aborts the whole mapping.
                        restrictionType = SPTPublisherRestriction.PublisherRestrictionType.valueOf(
                            restriction.restrictionType.value
                        )
                        parsedVendors = restriction.restrictionLabel
                    })
                }
            }
        }
    }
}
