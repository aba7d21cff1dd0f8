/*
 * Error callback that discards whatever Throwable it receives.
 */
package com.fenmelio.appconsent.core

class SyncDataIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
