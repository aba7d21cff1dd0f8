/*
 * Links each in-app product kind to its store product id string, and resolves an id string back to
 * its kind.
 */
package fr.dravaza.meteoagricoleapp.util.enums

/**
 * @property productIdentifier : the id of the in-app product
 */
enum class CoreProductType {
    NO_ADS_OLD,
    NO_ADS,
    PRO;

    companion object {
        /**
         * Reverse lookup of productIdentifier by exact string match, with null for any unknown id.
         * A new constant needs an entry in both this when and the getter below.
         */
        fun getType(value: String): CoreProductType? {
            return when (value) {
                NO_ADS_OLD.productIdentifier -> NO_ADS_OLD
                NO_ADS.productIdentifier -> NO_ADS
                PRO.productIdentifier -> PRO
                else -> null
            }
        }
    }

    val productIdentifier: String
        get() = when (this) {
            NO_ADS_OLD -> "inappnopub"
            NO_ADS -> "abonnementnopub"
            PRO -> "abonnementpremium"
        }
}
