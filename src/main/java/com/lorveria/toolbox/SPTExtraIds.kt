package com.lorveria.toolbox

import androidx.annotation.Keep

/**
 * **SPTExtraIds**
 *
 * Intended to store a batch of IDs of different types
 * as [String]
 */
@Keep
data class SPTExtraIds(
    /**
     * **email**
     *
     * type: [String] @nullable
     * The email of the user as [String]
     */
    var email: String? = null,

    /**
     * **emailHash**
     *
     * type: [String] @nullable
     * emailHash of the user
     */
    var emailHash: String? = null,

    /**
     * **phone**
     *
     * type: [String] @nullable
     * The phone of the user
     */
    var phone: String? = null,

    /**
     * **id5UniversalID**
     *
     * type: [String] @nullable
     */
    var id5UniversalID: String? = null
)
