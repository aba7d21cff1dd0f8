package io.fenrario.core.model.block

/**
 * `true` if span start is greater than its end
 */
public val Span.isInverted get() = start > end
