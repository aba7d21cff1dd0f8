package io.fenrario.core.model.block

import io.fenrario.core.model.NodeBlockData
import java.net.URI

/**
 * Block data holding the URI of the [previous] block.
 */
data class PreviousNodeBlockData(var previous: URI) : NodeBlockData
