/*
 * Callback taking no arguments whose invocation has no effect.
 */
package com.fenmelio.appconsent.core

class SyncDataNoOp : () -> Unit {
    override fun invoke() {
    }
}
