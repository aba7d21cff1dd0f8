package com.lorveria.iab

/**
 * Stand-in for the location SDK's consent storage base (not in the bundled sources): the IAB
 * "subject to GDPR" states that ConsentPreferences and IabConsentReader share.
 */
abstract class ConsentStorage {
    /** Stored as IABTCF_gdprApplies: 1 enabled, 0 disabled, absent unknown. */
    enum class SubjectToGdpr { CMPGDPRUnknown, CMPGDPRDisabled, CMPGDPREnabled }
}
