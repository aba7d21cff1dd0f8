/*
 * Maps each entitlement kind to its entitlement id string, and maps an id string back to its kind.
 */
package fr.dravaza.meteoagricoleapp.util.enums

/**
 * @property identifier: The id of the entitlement
 */
enum class EntitlementIdentifiers {
    NO_ADS_OLD,
    NO_ADS,
    PRO;

    companion object {
        /**
         * The match is exact and case-sensitive, so "pro" does not resolve to PRO, and any value
         * that is not listed gives null.
         */
        fun getType(value: String): EntitlementIdentifiers? {
            return when (value) {
                NO_ADS_OLD.identifier -> NO_ADS_OLD
                NO_ADS.identifier -> NO_ADS
                PRO.identifier -> PRO
                else -> null
            }
        }
    }

    val identifier: String
        get() = when (this) {
            NO_ADS_OLD -> "no-ads-old"
            NO_ADS -> "no-ads"
            PRO -> "Pro"
        }
}
