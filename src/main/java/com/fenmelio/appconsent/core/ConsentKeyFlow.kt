/*
 * Turns the keys of a consent map into a cold Flow that emits each integer key once per
 * collection, in map iteration order.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConsentKeyFlow(private val consents: Map<Int, ConsentStatus>) {
    fun keys(): Flow<Int> = flow {
        consents.keys.forEach {
            emit(it)
        }
    }
}
