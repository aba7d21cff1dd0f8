/*
 * Describes one publisher restriction: a purpose id, a restriction type that starts as undefined,
 * and a vendor list kept as a string. The nested enum maps integer codes to restriction types.
 */
package com.lorveria.toolbox.iab

class SPTPublisherRestriction {
    var purposeId: Int = 0
    var restrictionType = PublisherRestrictionType.RESTRICTION_UNDEFINED
    var parsedVendors: String? = null

    enum class PublisherRestrictionType(val value: Int) {
        RESTRICTION_NOT_ALLOWED_BY_PUBLISHER(0),
        RESTRICTION_REQUIRE_CONSENT(1),
        RESTRICTION_REQUIRE_LEGITIMATE_INTEREST(2),
        RESTRICTION_UNDEFINED(3);

        companion object {
            private val map = values().associateBy(PublisherRestrictionType::value)
            /**
             * Unknown codes fall back to undefined; for example, 7 gives RESTRICTION_UNDEFINED.
             */
            fun valueOf(value: Int): PublisherRestrictionType = map[value] ?: RESTRICTION_UNDEFINED
        }
    }

}
