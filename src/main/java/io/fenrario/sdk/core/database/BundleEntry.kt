/*
 * Holds one stored bundle's fields, built either from explicit values or from a BundleDescriptor,
 * and returns them through plain accessors. bundle() runs a check before handing back the bundle.
 * It reads a long from a static field reached by reflection and, if that value is recent enough,
 * reuses an array kept in another static field. Otherwise it computes a checksum of this entry,
 * derives a fresh array from it, and stores both the array and the current clock value back into
 * those fields. The companion sets up byte tables, seeds and keys in its init block; its private
 * decoders turn them into the class, field and method names these reflective calls use. equals,
 * hashCode and toString each call bundle(), so each of them also runs the check.
 */
package io.fenrario.sdk.core.database

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.google.common.base.a_2
import com.shield.runtime.DecodeState
import com.shield.runtime.loader.ClassTable
import io.fenrario.dtn.bundle.Bundle
import io.fenrario.dtn.bundle.BundleIds
import io.fenrario.dtn.store.BundleDescriptor
import io.fenrario.dtn.store.BundleDescriptors
import io.fenrario.sdk.storage.BundleRecord
import java.lang.reflect.Method
import java.util.UUID
import kotlin.math.sign
import textenc.CharsetHolder

/**
 * Immutable record of a bundle's identity, addressing, timing and payload, handed out through the
 * BundleRecord interface; every constructor parameter is a private val, so its values never change
 * after construction.
 */
class BundleEntry(
    private val bid: String,
    private val uuid: String,
    private val destination: String,
    private val source: String,
    private val offset: Long,
    private val appdata: Long,
    private val constraints: List<String>,
    private val tags: List<String>,
    private val created: Long,
    private val expire: Long,
    private val bundle: Bundle
) : BundleRecord {

    /**
     * The only mutable state on an entry; it starts at 0 and is left out of equals, hashCode and
     * toString, so two entries that differ only in rowId compare equal.
     */
    var rowId: Long = 0

    /**
     * Every field comes from the descriptor's primary block or the descriptor itself. The uuid is
     * a name-based UUID from java.util.UUID over the source string, creation timestamp and
     * sequence number joined as text, so the same three values always give the same uuid. The
     * expiry comes from BundleDescriptors.expireAt rather than from a stored field.
     */
    constructor(descriptor: BundleDescriptor) : this(
        BundleIds.idOf(descriptor.bundle.primaryBlock),
        UUID.nameUUIDFromBytes(
            (descriptor.bundle.primaryBlock.source.toASCIIString() +
                    descriptor.bundle.primaryBlock.creationTimestamp +
                    descriptor.bundle.primaryBlock.sequenceNumber()).toByteArray(CharsetHolder.charset)
        ).toString(),
        descriptor.bundle.primaryBlock.destination.toASCIIString(),
        descriptor.bundle.primaryBlock.source.toASCIIString(),
        descriptor.bundle.primaryBlock.offset,
        descriptor.bundle.primaryBlock.appdata,
        descriptor.constraints,
        descriptor.tags,
        descriptor.created,
        BundleDescriptors.expireAt(descriptor),
        descriptor.bundle
    )

    /**
     * Shared, process-wide state for the decoders below; the tables and keys are set once in init,
     * and the decoders and bundle() then only read them.
     */
    companion object {
        // @JvmField exposes these as plain static fields, so reflective code can read and write
        // them directly without accessors; bundle() reads bytes 5, 25 and 26 of memberTable.
        @JvmField
        var memberTable: ByteArray? = null
        @JvmField
        var memberSeed = 0
        @JvmField
        var methodTable: ByteArray? = null
        @JvmField
        var methodSeed = 0
        @JvmField
        var symbolSeed = 0
        // Read by decodeString only when the byte stringTable is null; entries are shorts, so that
        // path can produce wider character deltas than the byte path.
        private var charTable: ShortArray? = null
        private var symbolTable: ByteArray? = null
        private var stringTable: ByteArray? = null
        // Each key is XORed with the same 64-bit constant before use, or is passed as is to the
        // reflective helpers, and only the low 32 bits of that XOR survive the toInt().
        private var lengthKey = 0
        private var offsetKey = 0
        private var stateKey = 0

        // Runs once, when the companion is first touched. The three table initialisers run before
        // the string table and keys are set, so every @JvmField table and seed holds a value
        // before any decoder or bundle() reads it.
        init {
            initMethodTable()
            initMemberTable()
            initSymbolTable()
            stringTable = byteArrayOf()
            lengthKey = 663662903
            offsetKey = 878283366
            stateKey = -412728259
        }

        // Public and static through @JvmStatic, so a caller can reset the symbol table and its
        // seed together; decodeSymbol reads symbolTable, and bundle() reads its byte 5.
        @JvmStatic
        fun initSymbolTable() {
            symbolTable = byteArrayOf()
            symbolSeed = 60
        }

        // Resets memberTable and memberSeed as a pair; decodeMember and bundle() both read
        // memberTable.
        @JvmStatic
        fun initMemberTable() {
            memberTable = byteArrayOf()
            memberSeed = 247
        }

        // Resets methodTable and methodSeed as a pair; decodeMethodName reads methodTable.
        @JvmStatic
        fun initMethodTable() {
            methodTable = byteArrayOf()
            methodSeed = 229
        }

        // Builds one string and writes it to out[0]. It first asks a reflective helper for the
        // length; a result of -1 means the length byte must instead be read from stringTable, or
        // from charTable when stringTable is null. It then asks a second helper for the first
        // character and derives each later character from the previous one. Those later characters
        // are read backwards from the table, starting at state.index.
        private fun decodeString(key: Byte, lengthIndex: Int, offsetIndex: Int, seed: Int, shift: Short, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            var length: Int
            try {
                // Argument order matches the helper's (int, int) signature: the index goes first
                // and the key second.
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = lengthIndex
                // The Method is looked up once and then cached under a fixed key; the offset
                // lookup further down uses the same key, so both sites share one Method object.
                val cache = ClassTable.methodCache
                var method = cache[-240233863]
                if (method == null) {
                    val owner = ClassTable.resolve(
                        2305 - (KeyEvent.getMaxKeyCode() shr 16),
                        (ViewConfiguration.getTouchSlop() shr 8) + 28,
                        (22348 - Color.alpha(0)).toChar()
                    ) as Class<*>
                    method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-240233863] = method
                }
                // The receiver is null, so the resolved method must be static.
                length = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception in InvocationTargetException, so
                // rethrowing the cause lets callers see the real failure; a throwable with no
                // cause is rethrown unchanged. Every catch block in this file that rethrows works
                // the same way.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Kept as 0 or 1 because it is later added into the start index, so the table path
            // starts one slot further along.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var table = stringTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // Each byte of stringTable passes through a reflective byte-to-byte helper,
                    // whose name comes from decodeMethodName.
                    for (i in 0 until size) {
                        val raw = table[i]
                        val value: Byte
                        try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ClassTable.methodCache
                            var method = cache[614751308]
                            if (method == null) {
                                val ownerIndex = KeyEvent.getDeadChar(0, 0) + 1796
                                val ownerLength = ((Process.getThreadPriority(0) + 20) shr 6) + 20
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val owner = ClassTable.resolve(
                                    ownerIndex,
                                    ownerLength,
                                    packedPositionForGroup.sign.toChar()
                                ) as Class<*>
                                val zero = 0.toByte()
                                val minusOne = (zero - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), name)
                                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[614751308] = method
                            }
                            value = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[i] = value
                    }
                    table = decoded
                }
                if (table != null) {
                    val encoded = stringTable
                    val index: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = offsetIndex
                        val cache = ClassTable.methodCache
                        var method = cache[-240233863]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val owner = ClassTable.resolve(
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2305,
                                TextUtils.getOffsetBefore("", 0) + 28,
                                (TextUtils.indexOf("", '0', 0) + 22349).toChar()
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-240233863] = method
                        }
                        index = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Both terms are truncated, then their sum is cut to a byte. The length
                    // therefore lands in -128..127, and a result of 0 or less leaves the output
                    // empty.
                    length = ((encoded!![index].toLong() xor 0x6ae4931278eb11bL).toInt().toByte() +
                            (lengthKey.toLong() xor 0x6ae4931278eb11bL).toInt()).toByte().toInt()
                } else {
                    // Same calculation as the byte path, but it reads a short from charTable at
                    // offsetIndex plus the decoded offset key.
                    length = ((charTable!![offsetIndex + (offsetKey.toLong() xor 0x6ae4931278eb11bL).toInt()]
                        .toLong() xor 0x6ae4931278eb11bL).toInt().toShort() +
                            (lengthKey.toLong() xor 0x6ae4931278eb11bL).toInt()).toShort().toInt()
                }
            }
            // When the length is zero or negative no characters are produced, and out[0] receives
            // an empty string.
            if (length > 0) {
                // The start index is offset plus length minus 2, plus the decoded offset key, plus
                // 1 on the table path. The index is then decremented once per character, so the
                // string is read from its high end downwards.
                state.index = offsetIndex + length - 2 + (offsetKey.toLong() xor 0x6ae4931278eb11bL).toInt() + fromTable
                val result: Any?
                try {
                    // This helper receives the shared DecodeState, the seed, the state key and the
                    // builder; it is expected to leave the first character in state.current and
                    // return a StringBuilder.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = stateKey
                    args[1] = seed
                    args[0] = state
                    val cache = ClassTable.methodCache
                    var method = cache[-851177576]
                    if (method == null) {
                        val ownerIndex = 1886 - TextUtils.getCapsMode("", 0, 0)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = ClassTable.resolve(
                            ownerIndex,
                            27 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            (Color.blue(0) + 51999).toChar()
                        ) as Class<*>
                        method = owner.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[-851177576] = method
                    }
                    result = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (result as StringBuilder).append(state.current)
                // Every later character is computed relative to the one before it, so previous
                // must be set before the loop starts.
                state.previous = state.current
                var table = stringTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (i in 0 until size) {
                        decoded[i] = (table[i].toLong() xor 0x6ae4931278eb11bL).toInt().toByte()
                    }
                    table = decoded
                }
                // Picks the byte table or the short table once, and that choice then holds for the
                // whole loop.
                val useTable = if (table != null) 1 else 0
                // Starts at 1 because the first character is already appended, so the loop adds
                // length minus 1 more.
                var position = 1
                while (true) {
                    state.position = position
                    if (state.position >= length) {
                        break
                    }
                    if (useTable != 0) {
                        val raw = (stringTable!![state.index--].toLong() xor 0x6ae4931278eb11bL).toInt().toByte()
                        // Each next character is previous + ((raw + shift) xor key). For example,
                        // previous 'a' (97), raw 3, shift 0 and key 1 give (3 xor 1) = 2, which
                        // yields 99, 'c'.
                        state.current = (state.previous.code + ((raw + shift).toByte().toInt() xor key.toInt())).toChar()
                    } else {
                        val raw = (charTable!![state.index--].toLong() xor 0x6ae4931278eb11bL).toInt().toShort()
                        state.current = (state.previous.code + ((raw + shift).toShort().toInt() xor key.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.position + 1
                }
            }
            // All the decoders return through out[0] instead of a return value, because callers
            // hand in a one-slot array.
            out[0] = builder.toString()
        }

        // Produces lengthOffset + 6 bytes, so a lengthOffset of 0 gives 6. With a table, the first
        // byte is seed * 4 + 114, and the walk starts at table index 19 - start * 5. Each later
        // byte is the previous value minus a table byte minus 1. For example, 120 followed by a
        // table byte of 5 gives 114.
        private fun decodeMember(seed: Int, start: Short, lengthOffset: Byte, out: Array<Any?>) {
            var step = seed * 4 + 114
            val table = memberTable
            val length = lengthOffset + 6
            var value = 19 - start * 5
            val bytes = ByteArray(length)
            val last = length - 1
            run {
                var outIndex: Int
                var tableIndex: Int
                // Without a table, the start-derived value becomes the index, and the loop's first
                // byte is computed from the seed-derived step rather than stored directly.
                if (table == null) {
                    outIndex = 0
                    tableIndex = value
                } else {
                    bytes[0] = step.toByte()
                    outIndex = 1
                    // A one-byte result is just the seed byte, so it returns before reading the
                    // table.
                    if (last == 0) {
                        return@run
                    }
                    val next = table[value]
                    tableIndex = value
                    value = step
                    step = next.toInt()
                }
                while (true) {
                    val current = outIndex
                    tableIndex++
                    value = value - step - 1
                    bytes[current] = value.toByte()
                    outIndex = current + 1
                    if (current == last) {
                        break
                    }
                    // The table byte is read after the current byte is stored, so the last table
                    // byte consumed is the one at tableIndex for the final step.
                    step = table!![tableIndex].toInt()
                }
            }
            // each byte becomes the char with the same low byte
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        // Produces lengthSeed * 2 + 16 bytes, walking the symbol table forward from index start *
        // 15 + 4. The first byte is 106 - first; each next byte is the previous value minus the
        // table byte plus 2. For example, 100 followed by a table byte of 7 gives 95.
        private fun decodeSymbol(first: Byte, start: Byte, lengthSeed: Int, out: Array<Any?>) {
            val begin = start * 15 + 4
            val table = symbolTable
            var value = 106 - first
            val length = lengthSeed * 2 + 16
            val bytes = ByteArray(length)
            val last = length - 1
            var tableIndex: Int
            var outIndex: Int
            // Without a table, the first value is taken from the start index and the length
            // instead of from first, and the walk starts one slot further along.
            if (table == null) {
                tableIndex = begin
                tableIndex++
                value = begin - last + 2
                outIndex = 0
            } else {
                outIndex = 0
                tableIndex = begin
            }
            while (true) {
                bytes[outIndex] = value.toByte()
                if (outIndex == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                outIndex++
                val next = table!![tableIndex]
                tableIndex++
                value = value - next + 2
            }
        }

        // Produces 1 - lengthSeed * 3 bytes, so lengthSeed 0 gives 1 byte and -1 gives 4. The
        // first byte is start * 4 + 110; byte k after that subtracts table[offset + 4 + k] from
        // the previous value.
        private fun decodeMethodName(start: Short, offset: Int, lengthSeed: Int, out: Array<Any?>) {
            val length = 1 - lengthSeed * 3
            var value = start * 4 + 110
            var tableIndex = offset + 4
            val table = methodTable
            val bytes = ByteArray(length)
            var outIndex = -1
            val last = length - 1
            // Without a table, the first value is mirrored around the last index instead.
            if (table == null) {
                value = -value + last
                outIndex = -1
            }
            while (true) {
                outIndex++
                tableIndex++
                bytes[outIndex] = value.toByte()
                if (outIndex == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = -table!![tableIndex] + value
            }
        }
    }

    /**
     * These are plain getters over the constructor values; only constraints, tags, created and
     * bundle come from BundleRecord.
     */
    fun bid() = bid

    fun uuid() = uuid

    fun destination() = destination

    fun source() = source

    fun offset() = offset

    fun appdata() = appdata

    override fun constraints() = constraints

    override fun tags() = tags

    override fun created() = created

    fun expire() = expire

    /**
     * Returns the bundle after an integrity check: a reflectively stored table is refreshed when its
     * timestamp is stale, and the call aborts when the table's first two entries disagree.
     */
    override fun bundle(): Bundle {
        // memberTable is read once here; every field and method name in this method is derived
        // from its bytes 25, 26 and 5.
        val table: ByteArray
        val cachedAt: Long
        try {
            val holderIndex = 228 - TextUtils.indexOf("", '0', 0, 0)
            val holderLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ClassTable.resolve(
                holderIndex,
                holderLength,
                (14155 - packedPositionForGroup.sign).toChar()
            ) as Class<*>
            table = memberTable!!
            val first = (table[26] - 1).toByte()
            val last = table[25]
            val name = arrayOfNulls<Any>(1)
            decodeMember(first.toInt(), first.toShort(), last, name)
            // The value is read with a null receiver, so the field must be static; it holds the
            // clock value stored by the previous recompute.
            cachedAt = holder.getField(name[0] as String).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val entries = run lookup@{
            // A stored -1 skips the freshness check and goes straight to recomputing.
            if (cachedAt != -1L) {
                // The cached array stays usable while the clock reading is at most 1944 above the
                // stored value. For example, a stored 10000 stays valid up to a reading of 11944.
                val validUntil = cachedAt + 1944L
                val stillValid: Boolean
                try {
                    val keyBase = -(-MotionEvent.axisFromString(""))
                    val mirror = -AndroidCharacter.getMirror('0').code
                    val gravity = -Gravity.getAbsoluteGravity(0, 0)
                    val offsetXor = gravity xor 0xec28c483.toInt()
                    val offsetCarry = -(-((gravity and 0xec28c483.toInt()) shl 1))
                    val seedBase = -(-TextUtils.getOffsetBefore("", 0))
                    val seedXor = (seedBase.inv() and 0x3f170b3b) or (seedBase and 0xc0e8f4c4.toInt())
                    val seedCarry = (0x3f170b3b and seedBase) shl 1
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val shift = (1 - elapsedCpuTime.sign).toShort()
                    val className = arrayOfNulls<Any>(1)
                    // The arguments use the identities (x xor y) + ((x and y) shl 1) = x + y and
                    // (x and y) + (x or y) = x + y. So each argument works out to a sum of
                    // platform-call results and constants.
                    decodeString(
                        ((((keyBase xor 1) or (keyBase and 1)) shl 1) -
                                (-((keyBase and 1.inv()) or (keyBase.inv() and 1))).inv() - 1).toByte(),
                        26 - (-((mirror.inv() and 0.inv()) or (mirror and 0))).inv() - 1 - 0 - 1,
                        ((offsetXor or offsetCarry) shl 1) - (offsetCarry xor offsetXor),
                        (seedXor and seedCarry) + (seedCarry or seedXor),
                        shift,
                        className
                    )
                    val clock = Class.forName(className[0] as String)
                    val flagBase = -(-TextUtils.lastIndexOf("", '0', 0))
                    val flagLow = flagBase and 1
                    val flingBase = -(-(ViewConfiguration.getMinimumFlingVelocity() shr 16))
                    val sizeBase = -View.getDefaultSize(0, 0)
                    val sizeMask = sizeBase and 0xec28c498.toInt()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val lengthSign = -(if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                    val seedLow = lengthSign and 0x3f170b3f
                    val seedHigh = -(-((0x3f170b3f xor lengthSign) or seedLow))
                    val methodShift = (Process.myPid() shr 22).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(
                        (flagLow - (-(-((flagBase xor 1) or flagLow))).inv() - 1).toByte(),
                        (flingBase and 0x1c.inv()) + (flingBase or 0xffffffe3.toInt()),
                        ((0xec28c498.toInt() or sizeBase) and sizeMask.inv()) + (sizeMask shl 1),
                        (seedLow and seedHigh) + (seedHigh or seedLow),
                        methodShift,
                        methodName
                    )
                    // The decoded method is invoked static with no arguments, and its Long result
                    // is the current clock reading.
                    stillValid = validUntil >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (stillValid) {
                    // Picks up the array left by the last recompute; its field name is decoded
                    // with exactly the arguments used when storing it below.
                    val ownerIndex = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 229
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val owner = ClassTable.resolve(
                        ownerIndex,
                        uptimeMillis.sign + 18,
                        (Process.getGidForName("") + 14156).toChar()
                    ) as Class<*>
                    val first = table[26]
                    val name = arrayOfNulls<Any>(1)
                    decodeMember(first.toInt(), first.toShort(), (first - 1).toByte(), name)
                    // Leaves the lookup block with the cached array, skipping the checksum and the
                    // timestamp update.
                    return@lookup owner.getField(name[0] as String).get(null) as Array<*>
                }
            }
            // The recompute path: a static method, whose class and name come from decodeSymbol,
            // turns this entry, passed as Object, into an int checksum.
            val checksum: Int
            try {
                val args = arrayOf<Any?>(this)
                val symbols = symbolTable!!
                val seed = symbols[5]
                val seedBits = seed.toInt() and 0.inv()
                val seedDouble = (seed.toInt().inv() or seedBits) shl 1
                val seedNegated = -((seed.toInt() or -1) and seedBits.inv())
                val start = symbols[5]
                val className = arrayOfNulls<Any>(1)
                decodeSymbol(
                    ((seedDouble xor seedNegated) + ((seedNegated and seedDouble) shl 1)).toByte(),
                    start,
                    (start - 1).toByte().toInt(),
                    className
                )
                val owner = Class.forName(className[0] as String)
                val first = symbolTable!![5]
                val firstDouble = (first.toInt() or -1) shl 1
                val firstNegated = -((first.toInt() and 0) or (0.inv() and first.toInt().inv()))
                val lengthSeed = ((firstDouble xor firstNegated) + ((firstDouble and firstNegated) shl 1)).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeSymbol(first, lengthSeed, lengthSeed.toInt(), methodName)
                checksum = owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The checksum and 0 are passed to a cached (int, int) method, which returns the array
            // the check reads.
            val computed: Array<*>
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = 0
                args[0] = checksum
                val cache = ClassTable.methodCache
                var method = cache[1801259145]
                if (method == null) {
                    val owner = ClassTable.resolve(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 229,
                        19 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (Color.argb(0, 0, 0, 0) + 14155).toChar()
                    ) as Class<*>
                    val first = (table[26] - 1).toByte()
                    val second = table[5]
                    val name = arrayOfNulls<Any>(1)
                    decodeMember(first.toInt(), second.toShort(), (second + 2).toByte(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[1801259145] = method
                }
                computed = (method as Method).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val storeIndex = 228 - TextUtils.lastIndexOf("", '0', 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The fresh array goes into the same static field the fast path reads, because the
            // decodeMember arguments match.
            val store = ClassTable.resolve(
                storeIndex,
                zoomControlsTimeout.sign + 18,
                (14155 - TextUtils.getOffsetBefore("", 0)).toChar()
            ) as Class<*>
            val storeFirst = table[26]
            val storeName = arrayOfNulls<Any>(1)
            decodeMember(storeFirst.toInt(), storeFirst.toShort(), (storeFirst - 1).toByte(), storeName)
            store.getField(storeName[0] as String).set(null, computed)
            // The clock is read again, through the same decoding scheme with different arguments,
            // to stamp the new array.
            val now: Long
            try {
                val flagBase = -TextUtils.lastIndexOf("", '0', 0)
                val flagBits = flagBase and 0.inv()
                val key = (((flagBase or -1) and flagBits.inv()) - (flagBits shl 1).inv() - 1).toByte()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val realtimeSign = elapsedRealtime.sign
                val lengthXor = realtimeSign xor 0xffffffe9.toInt()
                val lengthDouble = ((realtimeSign and 0x16.inv()) or lengthXor) shl 1
                val lengthNegated = -lengthXor
                val offsetBase = -TextUtils.indexOf("", "", 0, 0)
                val offsetXor = offsetBase xor 0xec28c483.toInt()
                val offsetCarry = -(-((offsetBase and 0xec28c483.toInt()) shl 1))
                val indexOf = TextUtils.indexOf("", '0')
                val seedAnd = indexOf and 0x3f170b3c
                val seedXor = (indexOf or 0x3f170b3c) and seedAnd.inv()
                val seedCarry = seedAnd shl 1
                val minVolume = AudioTrack.getMinVolume()
                val shift = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeString(
                    key,
                    (lengthDouble xor lengthNegated) + ((lengthDouble and lengthNegated) shl 1),
                    ((offsetXor or offsetCarry) shl 1) - (offsetCarry xor offsetXor),
                    (seedXor and seedCarry) + (seedXor or seedCarry),
                    shift,
                    className
                )
                val clock = Class.forName(className[0] as String)
                val methodKey = Color.red(0).toByte()
                val pressedBase = ViewConfiguration.getPressedStateDuration() shr 16
                val pressedXor = pressedBase xor 0xffffffe3.toInt()
                val pressedCarry = -(-((pressedBase and 0x1c.inv()) shl 1))
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timeoutSign = -globalActionKeyTimeout.sign
                val pidBits = Process.myPid() shr 22
                val uptimeMillis = SystemClock.uptimeMillis()
                val uptimeSign = -(-uptimeMillis.sign)
                val uptimeBits = uptimeSign and 0.inv()
                val uptimeMask = -(-(uptimeSign or -1))
                val methodName = arrayOfNulls<Any>(1)
                decodeString(
                    methodKey,
                    (pressedXor and pressedCarry) + (pressedCarry or pressedXor),
                    ((timeoutSign or 0xec28c499.toInt()) shl 1) - (0xec28c499.toInt() xor timeoutSign),
                    ((pidBits.inv() and 0x3f170b3f) or (0xc0e8f4c0.toInt() and pidBits)) + ((0x3f170b3f and pidBits) shl 1),
                    ((uptimeBits and uptimeMask) + (uptimeMask or uptimeBits)).toShort(),
                    methodName
                )
                now = clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassTable.resolve(
                Drawable.resolveOpacity(0, 0) + 229,
                TextUtils.indexOf("", "", 0, 0) + 19,
                (TextUtils.getOffsetBefore("", 0) + 14155).toChar()
            ) as Class<*>
            // These name arguments match the first read at the top of this method, so the next
            // call sees this stamp as cachedAt.
            val stampFirst = (table[26] - 1).toByte()
            val stampLast = table[25]
            val stampName = arrayOfNulls<Any>(1)
            decodeMember(stampFirst.toInt(), stampFirst.toShort(), stampLast, stampName)
            timestampHolder.getField(stampName[0] as String).set(null, now)
            // This is the value of the lookup block on the recompute path.
            computed
        }
        // Element 1 holds the expected value and element 0 the actual one, each as the first int
        // of an IntArray; elements 2 to 8 are strings.
        val expected = (entries[1] as IntArray)[0]
        val actual = (entries[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, seven strings go to a_2.d along with both values and 1.
            val list = ArrayList<String?>()
            list.add(entries[2] as String?)
            list.add(entries[3] as String?)
            list.add(entries[4] as String?)
            list.add(entries[5] as String?)
            list.add(entries[6] as String?)
            list.add(entries[7] as String?)
            list.add(entries[8] as String?)
            a_2.d(actual, expected, 1, list)
            val mask = actual and 0.inv()
            // (actual - 1) * actual is always even, so this divides by zero
            Toast.makeText(
                null,
                actual / ((((actual.inv() or mask) shl 1) - (-(mask.inv() and (actual or -1))).inv() - 1) * actual % 2),
                0
            ).show()
        }
        // When the check passes, the constructor's bundle is returned unchanged.
        return bundle
    }

    /**
     * Compares every constructor value, ending with bundle() on both sides, so one comparison runs
     * the check twice and can throw.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleEntry) return false

        if (bid != other.bid) return false
        if (uuid != other.uuid) return false
        if (destination != other.destination) return false
        if (source != other.source) return false
        if (offset != other.offset) return false
        if (appdata != other.appdata) return false
        if (constraints != other.constraints) return false
        if (tags != other.tags) return false
        if (created != other.created) return false
        if (expire != other.expire) return false
        if (bundle() != other.bundle()) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31, keeping it
     * consistent with equals. For two fields with hashes h1 and h2 the result is 31 * h1 + h2.
     */
    override fun hashCode(): Int {
        var result = bid.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + appdata.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + expire.hashCode()
        result = 31 * result + bundle().hashCode()
        return result
    }

    /**
     * Built through the accessors, so printing an entry also runs the bundle() check.
     */
    override fun toString(): String {
        return "BundleEntryImpl(bid=${bid()}" +
                "${uuid()}" +
                ", destination=${destination()}" +
                ", source=${source()}" +
                ", offset=${offset()}" +
                ", appdata=${appdata()}" +
                ", constraints=${constraints()}" +
                ", tags=${tags()}" +
                ", created=${created()}" +
                ", expire=${expire()}" +
                ", bundle=${bundle()}" +
                ")"
    }
}
