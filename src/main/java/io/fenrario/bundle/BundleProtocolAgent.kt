/*
 * Accepts bundles from a CLA or from the local side and drops any that checkDuplicate flags. Every
 * other bundle gets a fresh BundleDescriptor tagged with its origin, runs through the matching
 * descriptor step, and goes to store.
 */
package io.fenrario.bundle

import e7.c_2
import io.fenrario.bundle.agent.BundleDescriptor
import io.fenrario.bundle.agent.BundleReceiver
import io.fenrario.bundle.agent.BundleTag
import io.fenrario.bundle.model.Bundle
import io.fenrario.bundle.model.bundleId

abstract class BundleProtocolAgent : BundleReceiver {
    private val logger = c_2.e("BundleProtocolAgent")

    override suspend fun receiveFromCla(bundle: Bundle) {
        processBundle(bundle) { store(loadCla(bundle)) }
    }

    override suspend fun receiveFromLocal(bundle: Bundle) {
        processBundle(bundle) { store(loadLocal(bundle)) }
    }

    private suspend fun loadCla(bundle: Bundle): BundleDescriptor {
        val cc = BundleDescriptor(bundle)
        // The origin tag is added before processClaDescriptor runs, so that step already sees it
        // on the descriptor.
        cc.tags.add(BundleTag.OriginCLA)
        processClaDescriptor(this, cc)
        return cc
    }

    private suspend fun loadLocal(bundle: Bundle): BundleDescriptor {
        val cc = BundleDescriptor(bundle)
        cc.tags.add(BundleTag.OriginLocal)
        processLocalDescriptor(this, cc)
        return cc
    }

    suspend fun processBundle(
        bundle: Bundle,
        handler: suspend (Bundle) -> Unit
    ) {
        // The duplicate check runs before the handler, so a duplicate is never loaded, tagged or
        // stored, only logged and dropped.
        if (checkDuplicate(bundle)) {
            logger.debug("bundle:${bundleId(bundle.primaryBlock)} - duplicate bundle, ignore")
            return
        }

        handler(bundle)
    }

    abstract suspend fun checkDuplicate(bundle: Bundle): Boolean

    abstract suspend fun store(bundle: BundleDescriptor)
}
