/*
 * Holds the mutable state of one serialization pass: field readers keyed by int, a limit, a byte
 * buffer, an optional output stream, attributes, and a position, offset map and stack of longs.
 */
package io.fenrario.serialization.context

import io.fenrario.serialization.model.ValueReader
import io.fenrario.serialization.model.element.HandlerSet
import java.io.OutputStream
import java.util.Stack

class Session(@JvmField var readers:     Map<Int, FieldReader>,
              @JvmField var limit:   Long,
              private val buffer: kotlin.ByteArray,
              @JvmField val output:  OutputStream?,
              @JvmField val attributes: HashMap<String, Any>) {

  /**
   * Each lateinit property must be assigned before it is first read, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var handler: HandlerSet.Handler
  lateinit var reader:  ValueReader
  @JvmField var position: Long = 0
  lateinit var offsets:  MutableMap<Int, Long>
  @JvmField val stack:    Stack<Long> = Stack<Long>()

  /**
   * Defaults to the readers from DefaultReaders.all(), a limit of 0, a 128000-byte buffer, no
   * output stream and empty attributes.
   */
  constructor() : this(DefaultReaders.all(), 0, ByteArray(128000), null, HashMap<String, Any>())

  /**
   * Returns the buffer array itself, so any later writes to the buffer are visible through the
   * result.
   */
  fun toBytes(): ByteArray = buffer
}
