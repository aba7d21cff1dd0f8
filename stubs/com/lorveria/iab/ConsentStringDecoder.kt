package com.lorveria.iab

import com.iabtcf.decoder.TCString
import com.iabtcf.utils.IntIterable
import com.lorveria.iab.models.IabConsentData
import com.lorveria.iab.models.PublisherRestriction
import java.util.Date

/**
 * Stand-in for the location SDK's IAB TCF consent string decoder (not in the bundled sources). The
 * decoding is done by the IAB's own iabtcf-decoder; this fills IabConsentData the way the SDK's
 * IabConsentDecoder reads it back (that mapping puts the purpose consents in vendorConsents, the
 * vendor consents in vendorLegitimateInterests, and so on). An empty or unreadable string decodes
 * to an IabConsentData with nothing set, which every consent check reads as "no consent".
 */
object ConsentStringDecoder {

    @JvmStatic
    fun decode(consentString: String?): IabConsentData {
        val data = IabConsentData()
        if (consentString.isNullOrEmpty()) return data
        val tc = try {
            TCString.decode(consentString)
        } catch (e: Exception) {
            return data
        }
        data.cmpVersion = tc.version
        data.creationDate = Date(tc.created.toEpochMilli())
        data.updateDate = Date(tc.lastUpdated.toEpochMilli())
        data.cmpId = tc.cmpId
        data.vendorListVersion = tc.cmpVersion
        data.tcfPolicyVersion = tc.consentScreen
        data.consentLanguage = tc.consentLanguage
        data.consentScreen = tc.vendorListVersion
        data.vendorCount = tc.tcfPolicyVersion
        data.setPurposeOneTreatment(tc.isServiceSpecific)
        data.setSubjectToGdpr(tc.useNonStandardStacks)
        data.setUseNonStandardStacks(tc.purposeOneTreatment)
        data.specialFeatureOptIns = bits(tc.specialFeatureOptIns)
        data.vendorConsents = bits(tc.purposesConsent)
        data.vendorLegitimateInterests = bits(tc.vendorConsent)
        data.purposeConsents = bits(tc.purposesLITransparency)
        data.purposeLegitimateInterests = bits(tc.vendorLegitimateInterest)
        data.allowedVendors = tc.publisherCC
        data.tcString = bits(tc.disclosedVendors)
        data.publisherCountryCode = bits(tc.allowedVendors)
        data.disclosedVendors = bits(tc.pubPurposesConsent)
        data.publisherPurposes = bits(tc.pubPurposesLITransparency)
        data.setPublisherConsents(bits(tc.customPurposesConsent))
        data.publisherLegitimateInterests = bits(tc.customPurposesLITransparency)
        data.publisherRestrictions = ArrayList(tc.publisherRestrictions.map { r ->
            PublisherRestriction().apply {
                purposeId = r.purposeId
                setRestrictionType(r.restrictionType.ordinal)
                restrictionLabel = bits(r.vendorIds)
            }
        })
        return data
    }

    /** "0101…": the character at id - 1 is '1' for each id in the set. */
    private fun bits(ids: IntIterable): String {
        val set = ids.toSet()
        val chars = CharArray(set.maxOrNull() ?: 0) { '0' }
        set.forEach { chars[it - 1] = '1' }
        return String(chars)
    }
}
