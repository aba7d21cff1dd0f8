package io.fenrario.core.model.block

import com.d.a.b.a.valueOf
import io.fenrario.core.util.readInt

/**
 * Start is read before end, following the argument order at the call.
 */
internal class SpanReader(private val reader: valueOf) : (valueOf) -> Span {
    // Both values are read from the captured reader, not from the argument.
    override fun invoke(current: valueOf): Span {
        return Span(start = reader.readInt(), end = reader.readInt())
    }
}
