/*
 * Ends the vendor expiration string flow quietly when its upstream fails.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * After a caught failure the flow completes normally, emitting no further strings.
 */
internal fun Flow<String>.catchVendorExpiration(): Flow<String> = catch {
        // ignore
    }
