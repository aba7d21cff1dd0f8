/*
 * Discards each location; it is the default fused callback until a handler is set.
 */
package io.fenrario.sdk.location.fused

import io.fenrario.sdk.location.LocationValue

internal object NoOpLocationHandler : (LocationValue) -> Unit {
    override fun invoke(location: LocationValue) {}
}
