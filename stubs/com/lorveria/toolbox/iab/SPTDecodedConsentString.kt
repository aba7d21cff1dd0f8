package com.lorveria.toolbox.iab

import java.util.Date

/**
 * Stand-in for the location SDK's public decoded-consent model (not in the bundled sources): the
 * fields IabConsentDecoder fills from a decoded TCF consent string.
 */
class SPTDecodedConsentString {
    var version = 0
    var created: Date? = null
    var lastUpdated: Date? = null
    var cmpId = 0
    var cmpVersion = 0
    var consentScreen = 0
    var consentCountryCode: String? = null
    var vendorListVersion = 0
    var parsedPurposesConsents: String? = null
    var parsedVendorsConsents: String? = null
    var parsedPurposesLegitimateInterest: String? = null
    var parsedVendorsLegitimateInterest: String? = null
    var policyVersion = 0
    var isServiceSpecific = false
    var isUseNonStandardStack = false
    var specialFeatureOptIns: String? = null
    var isPurposeOneTreatment = false
    var publisherCountryCode: String? = null
    var parsedDisclosedVendors: String? = null
    var parsedAllowedVendors: String? = null
    var publisherTCParsedPurposesConsents: String? = null
    var publisherTCParsedPurposesLegitimateInterest: String? = null
    var publisherTCParsedCustomPurposesConsents: String? = null
    var publisherTCParsedCustomPurposesLegitimateInterest: String? = null
    var publisherRestrictions: ArrayList<SPTPublisherRestriction> = ArrayList()
}
