/*
 * Maps bundle extension block type codes to functions that decode a block from a CborDecoder and
 * encode a block onto an OutputStream. Both maps use the same five BlockType codes, so a code
 * resolves to a matching reader and writer. Readers go through CborParsing, and writers open a
 * fresh encoder over a GeneratorOutputStream for each call. The hop count writer first runs a
 * check through reflectively loaded classes. It caches that check's result array and time in
 * static fields, and it stops the write when the two compared values differ.
 */
package io.fenrario.bundle.extension

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.codec.format.binary.stream.CborCodecFactory
import com.codec.format.binary.stream.CborDecoder
import com.guard.runtime.CipherState
import com.guard.runtime.loader.ClassDecryptor
import com.guard.runtime.report.model.IntegrityReport
import io.fenrario.bundle.cbor.CborParsing
import io.fenrario.bundle.cbor.GeneratorOutputStream
import io.fenrario.bundle.extension.blocks.BundleAgeBlockData
import io.fenrario.bundle.extension.blocks.HopCountBlockData
import io.fenrario.bundle.extension.blocks.PreviousNodeBlockData
import io.fenrario.bundle.extension.blocks.ReadHopCountBlock
import io.fenrario.bundle.extension.security.ReadSecurityBlock
import io.fenrario.bundle.extension.security.SecurityBlock
import io.fenrario.bundle.extension.security.SecurityBlockCodec
import io.fenrario.sdk.android.IntegrityMonitor
import java.io.OutputStream
import java.lang.reflect.Method
import java.net.URI
import java.util.ArrayList

/**
 * Holds no state beyond the two maps, which are built once per instance and shared by every caller
 * of that instance.
 */
class ExtensionBlockRegistry {
    /**
     * Each reader expects the decoder positioned at the start of the block's data. Integrity and
     * confidentiality blocks share one ReadSecurityBlock reader. The cast throws
     * ClassCastException if the reader returns any other type.
     */
    @JvmField
    val readers: Map<Int, (CborDecoder) -> ExtensionBlockData> = hashMapOf<Int, (CborDecoder) -> ExtensionBlockData>(
        BlockType.BlockIntegrityBlock.code to { parser: CborDecoder ->
            CborParsing.readArray(parser, false, ReadSecurityBlock(parser)) as SecurityBlock
        },
        BlockType.BlockConfidentialityBlock.code to { parser: CborDecoder ->
            CborParsing.readArray(parser, false, ReadSecurityBlock(parser)) as SecurityBlock
        },
        BlockType.BundleAgeBlock.code to { parser: CborDecoder ->
            BundleAgeBlockData(CborParsing.readNumber(parser))
        },
        BlockType.HopCountBlock.code to { parser: CborDecoder ->
            CborParsing.readArray(parser, false, ReadHopCountBlock(parser)) as HopCountBlockData
        },
        BlockType.PreviousNodeBlock.code to { parser: CborDecoder ->
            val uri: URI = CborParsing.readArray(parser, false, ReadUri(parser))
            // The previous node URI is read as a CBOR array through ReadUri before it is wrapped.
            PreviousNodeBlockData(uri)
        }
    )

    /**
     * Each writer casts the block to the type its code implies, so passing a block under the wrong
     * code throws ClassCastException. The returned value is whatever the codec or encoder call
     * returns.
     */
    @JvmField
    val writers: Map<Int, (ExtensionBlockData, OutputStream) -> Any> = hashMapOf<Int, (ExtensionBlockData, OutputStream) -> Any>(
        BlockType.BlockIntegrityBlock.code to { data: ExtensionBlockData, output: OutputStream ->
            SecurityBlockCodec.write(data as SecurityBlock, output)
        },
        BlockType.BlockConfidentialityBlock.code to { data: ExtensionBlockData, output: OutputStream ->
            SecurityBlockCodec.write(data as SecurityBlock, output)
        },
        BlockType.BundleAgeBlock.code to { data: ExtensionBlockData, output: OutputStream ->
            val block = data as BundleAgeBlockData
            // The use block closes the encoder once the age is written, and it also closes it if
            // writeValue throws.
            CborCodecFactory().createEncoder(GeneratorOutputStream(output)).use { encoder ->
                encoder.writeValue(block.age)
            }
        },
        BlockType.HopCountBlock.code to HopCountBlockWriter,
        BlockType.PreviousNodeBlock.code to { data: ExtensionBlockData, output: OutputStream ->
            val block = data as PreviousNodeBlockData
            // Writes the node URI through UriSerializer inside its own encoder, which is closed
            // afterwards.
            CborCodecFactory().createEncoder(GeneratorOutputStream(output)).use { encoder ->
                UriSerializer.writeUri(encoder, block.previousNode)
            }
        }
    )

    /**
     * Only readers is consulted, which is enough here because writers has the same five keys. A
     * caller passing 1 gets true but finds an entry in neither map, unless one of the BlockType
     * codes is 1.
     */
    fun isSupported(type: Int): Boolean {
        // type 1 is accepted without an entry in the maps
        return type == 1 || readers.containsKey(type)
    }
}

// Writes the hop count block after an integrity check whose result is cached with the time it was taken
private object HopCountBlockWriter : (ExtensionBlockData, OutputStream) -> Any {
    /**
     * Byte source for decodeFieldName. invoke also reads the bytes at indices 5, 25 and 26 to
     * derive the arguments for every field name lookup.
     */
    var fieldNameBytes: ByteArray? = null
    var fieldNameSeed = 0
    var methodNameBytes: ByteArray? = null
    var methodNameSeed = 0
    var classNameSeed = 0
    /**
     * Characters laid out row by row with a row length given by the mapped cipherWidth.
     * decodeString maps every entry before indexing it as row * width + column.
     */
    private var cipherTable: CharArray? = null
    /**
     * Not used directly as a row length: decodeString maps it through the same reflective method
     * as the table entries first.
     */
    private var cipherWidth = '\u0000'
    private var classNameBytes: ByteArray? = null

    /**
     * The object initializer runs before the first invoke, so every source array and seed is set
     * before any decoding reads them.
     */
    init {
        initMethodNames()
        initFieldNames()
        initClassNames()
        initCipher()
    }

    // Decrypts a string pair by pair against a character table
    private fun decodeString(text: String?, shift: Byte, length: Int, out: Array<Any?>) {
        // text must be non-null and hold at least length characters once length is above zero,
        // since chars!! is dereferenced.
        val chars = text?.toCharArray()
        // The state object carries the current pair index, the two characters and the row and
        // column values. The reflective helpers and the branches below read and update these
        // values.
        val state = CipherState()
        var table = cipherTable
        // With no table, nothing is mapped, and any unequal pair later fails on table!!.
        if (table != null) {
            val size = table.size
            val mapped = CharArray(size)
            for (index in 0 until size) {
                val c = table[index]
                val mappedChar: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ClassDecryptor.methodCache
                    // The Method is cached under an integer key, so the class load and lookup run
                    // only once. The width lookup below uses the same key and so reuses this
                    // Method.
                    var method = cache.get(-1387402744)
                    if (method == null) {
                        method = (ClassDecryptor.loadClass(2872 - TextUtils.indexOf("", "", 0),
                            TextUtils.indexOf("", '0', 0, 0) + 41,
                            (57160 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache.put(-1387402744, method)
                    }
                    mappedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap the callee's exception, so the cause is rethrown to
                    // surface the original error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[index] = mappedChar
            }
            table = mapped
        }
        // The width character is mapped the same way as each table entry before it serves as the
        // row length.
        val widthSource = cipherWidth
        val width: Char
        try {
            val args = arrayOf<Any?>(widthSource.code)
            val cache = ClassDecryptor.methodCache
            var method = cache.get(-1387402744)
            if (method == null) {
                val classId = 2872 - KeyEvent.normalizeMetaState(0)
                val distance = PointF.length(0.0f, 0.0f)
                method = (ClassDecryptor.loadClass(classId,
                    (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 40,
                    (57160 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                cache.put(-1387402744, method)
            }
            width = (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val decoded = CharArray(length)
        val evenLength: Int
        // For an odd length the last character is only shifted. For example, length 5 gives
        // evenLength 4: decoded[4] is chars[4] minus shift, and the pairs are (0,1) and (2,3).
        if (length % 2 != 0) {
            evenLength = length - 1
            decoded[evenLength] = (chars!![evenLength].code - shift).toChar()
        } else {
            evenLength = length
        }
        // For a length of 0 or 1 there are no pairs, so only the XOR pass runs.
        if (evenLength > 1) {
            state.index = 0
            while (true) {
                var position = state.index
                if (position >= evenLength) {
                    break
                }
                val first = chars!![position]
                state.first = first
                val second = chars[position + 1]
                state.second = second
                // An equal pair skips the table entirely; both characters are just reduced by
                // shift.
                if (first == second) {
                    decoded[position] = (first.code - shift).toChar()
                    position++
                    decoded[position] = (second.code - shift).toChar()
                } else {
                    val cache: MutableMap<Int, Any>
                    val column: Int
                    try {
                        // The helper receives the shared state and the width in alternating slots.
                        // Its int result is compared with state.column2, which is read right after
                        // the call.
                        val args = arrayOfNulls<Any>(13)
                        args[12] = state
                        args[11] = width.code
                        args[10] = state
                        args[9] = state
                        args[8] = width.code
                        args[7] = state
                        args[6] = state
                        args[5] = width.code
                        args[4] = state
                        args[3] = state
                        args[2] = width.code
                        args[1] = state
                        args[0] = state
                        cache = ClassDecryptor.methodCache
                        var method = cache.get(879391010)
                        if (method == null) {
                            val holder = ClassDecryptor.loadClass((ViewConfiguration.getJumpTapTimeout()
                                    shr 16) + 1023, (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 50,
                                (TextUtils.lastIndexOf("", '0') + 1).toChar()) as Class<*>
                            // The helper's method name comes from decodeMethodName with length 0,
                            // which yields a one-byte name.
                            val nameLength = 0.toByte()
                            val nameSeed = nameLength
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(nameLength, nameSeed, (nameSeed - 1).toByte().toShort(), nameOut)
                            val name = nameOut[0] as String
                            val paramTypes = arrayOfNulls<Class<*>>(13)
                            paramTypes[0] = Any::class.java
                            paramTypes[1] = Any::class.java
                            val intType = Int::class.javaPrimitiveType
                            paramTypes[2] = intType
                            paramTypes[3] = Any::class.java
                            paramTypes[4] = Any::class.java
                            paramTypes[5] = intType
                            paramTypes[6] = Any::class.java
                            paramTypes[7] = Any::class.java
                            paramTypes[8] = intType
                            paramTypes[9] = Any::class.java
                            paramTypes[10] = Any::class.java
                            paramTypes[11] = intType
                            paramTypes[12] = Any::class.java
                            method = holder.getMethod(name, *paramTypes)
                            cache.put(879391010, method)
                        }
                        column = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val column2 = state.column2
                    // Equal columns: the first character comes from the cell index the second
                    // helper returns. The second comes from row2 and column2.
                    if (column == column2) {
                        val cell: Int
                        try {
                            val args = arrayOfNulls<Any>(11)
                            args[10] = state
                            args[9] = width.code
                            args[8] = state
                            args[7] = width.code
                            args[6] = width.code
                            args[5] = state
                            args[4] = state
                            args[3] = width.code
                            args[2] = width.code
                            args[1] = state
                            args[0] = state
                            var method = cache.get(1167870171)
                            if (method == null) {
                                val holder = ClassDecryptor.loadClass((ViewConfiguration.getJumpTapTimeout()
                                        shr 16) + 2259, 46 - Drawable.resolveOpacity(0, 0),
                                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 34087).toChar()) as Class<*>
                                val paramTypes = arrayOfNulls<Class<*>>(11)
                                paramTypes[0] = Any::class.java
                                paramTypes[1] = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                paramTypes[2] = intType
                                paramTypes[3] = intType
                                paramTypes[4] = Any::class.java
                                paramTypes[5] = Any::class.java
                                paramTypes[6] = intType
                                paramTypes[7] = intType
                                paramTypes[8] = Any::class.java
                                paramTypes[9] = intType
                                paramTypes[10] = Any::class.java
                                method = holder.getMethod("", *paramTypes)
                                cache.put(1167870171, method)
                            }
                            cell = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Row-major index; for example, width 5, row2 2 and column2 3 give 2 * 5 +
                        // 3 = 13.
                        val target = state.row2 * width.code + state.column2
                        val current = state.index
                        decoded[current] = table!![cell]
                        decoded[current + 1] = table[target]
                    } else {
                        val row1 = state.row1
                        val row2 = state.row2
                        // Same row: both columns move one to the left and wrap around. With width
                        // 5, column 0 becomes (0 + 5 - 1) % 5 = 4. The moved columns are written
                        // back into state.
                        if (row1 == row2) {
                            val column1 = (state.column1 + width.code - 1) % width.code
                            state.column1 = column1
                            val shiftedColumn2 = (column2 + width.code - 1) % width.code
                            state.column2 = shiftedColumn2
                            val current = state.index
                            decoded[current] = table!![row1 * width.code + column1]
                            decoded[current + 1] = table[row2 * width.code + shiftedColumn2]
                        } else {
                            val target = row2 * width.code + state.column1
                            val current = state.index
                            decoded[current] = table!![row1 * width.code + column2]
                            decoded[current + 1] = table[target]
                        }
                    }
                }
                // Advances past both characters of the pair; the loop ends once index reaches
                // evenLength.
                state.index += 2
            }
        }
        // The XOR covers all length characters, including an unpaired trailing one.
        for (index in 0 until length) {
            decoded[index] = (decoded[index].code xor 0x359a).toChar()
        }
        out[0] = String(decoded)
    }

    /**
     * Reads the time of the last check from a static field and decides whether the cached result
     * array can be reused. On refresh it computes a signature of this object, builds a new result
     * array from it, and stores both the array and the current time. It then compares two values
     * from the array, and only if they match does it encode the block as a two-element CBOR array.
     */
    override fun invoke(data: ExtensionBlockData, output: OutputStream): Any {
        val results: Array<Any?>
        val bytes: ByteArray
        val refresh: Boolean
        try {
            val holder = ClassDecryptor.loadClass(229 - (android.os.Process.myTid() shr 22),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19,
                (14155 - Color.alpha(0)).toChar()) as Class<*>
            bytes = fieldNameBytes!!
            val seed = bytes[26]
            val nameLength = bytes[25]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seed, nameLength.toShort(), (nameLength - 4).toByte().toInt(), nameOut)
            // A stored time of -1 means no check has run yet, so a refresh is forced.
            val lastCheck = holder.getField(nameOut[0] as String).getLong(null)
            if (lastCheck == -1L) {
                refresh = true
            } else {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classShift = (32 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toByte()
                val classLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 22
                val classOut = arrayOfNulls<Any>(1)
                decodeString("",
                    classShift, classLength, classOut)
                val clock = Class.forName(classOut[0] as String)
                val methodShift = (52 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte()
                val methodLength = View.resolveSize(0, 0) + 15
                val methodOut = arrayOfNulls<Any>(1)
                decodeString("", methodShift, methodLength, methodOut)
                // The cached result is reused until the clock value exceeds the stored time by
                // more than 2007. For example, a stored 1000 with a clock of 3008 refreshes, while
                // a clock of 3007 does not.
                refresh = lastCheck + 2007L < (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!refresh) {
            val holder = ClassDecryptor.loadClass(MotionEvent.axisFromString("") + 230,
                View.combineMeasuredStates(0, 0) + 19,
                (14155 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>
            // These arguments match the ones used when results are stored below, so the same
            // static field is read back.
            val seed = (bytes[26] - 1).toByte()
            val offset = bytes[26]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seed, seed.toShort(), offset.toInt(), nameOut)
            results = holder.getField(nameOut[0] as String).get(null) as Array<Any?>
        } else {
            // Runs only when refresh is true, and it overwrites both the cached array and the
            // stored time.
            val signature: Int
            try {
                val args = arrayOf<Any?>(this)
                val classBytes = classNameBytes!!
                val offset = (classBytes[8] + 1).toByte()
                val nameLength = (classBytes[5] - 1).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(offset.toShort(), nameLength, nameLength, classOut)
                val target = Class.forName(classOut[0] as String)
                val methodBytes = classNameBytes!!
                val methodOffset = (-methodBytes[5]).toByte()
                val methodSeed = methodBytes[5]
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodOffset.toShort(), (methodOffset + 1).toByte(), methodSeed, methodOut)
                // The signature comes from a static method that receives this writer object.
                signature = target.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Builds the result array from the signature and a fixed second argument of 0,
            // resolving the method once through the shared cache.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = 0
                args[0] = signature
                val cache = ClassDecryptor.methodCache
                var method = cache.get(1801259145)
                if (method == null) {
                    val holder = ClassDecryptor.loadClass(229 - View.resolveSizeAndState(0, 0, 0),
                        ExpandableListView.getPackedPositionChild(0L) + 20,
                        (TextUtils.indexOf("", '0', 0) + 14156).toChar()) as Class<*>
                    val seed = bytes[26]
                    val offset = bytes[5]
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeFieldName(seed, (seed + 4).toByte().toShort(), offset.toInt(), nameOut)
                    val name = nameOut[0] as String
                    val paramTypes = arrayOfNulls<Class<*>>(2)
                    paramTypes[0] = Int::class.javaPrimitiveType
                    paramTypes[1] = paramTypes[0]
                    method = holder.getMethod(name, *paramTypes)
                    cache.put(1801259145, method)
                }
                results = (method as Method).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val resultHolder = ClassDecryptor.loadClass(228 - ImageFormat.getBitsPerPixel(0),
                19 - (ViewConfiguration.getTapTimeout() shr 16), (MotionEvent.axisFromString("") + 14156).toChar()) as Class<*>
            val resultSeed = (bytes[26] - 1).toByte()
            val resultOffset = bytes[26]
            val resultNameOut = arrayOfNulls<Any>(1)
            decodeFieldName(resultSeed, resultSeed.toShort(), resultOffset.toInt(), resultNameOut)
            // The array is stored before the time. If reading the time then fails, the old time
            // stays in place and the next call refreshes again.
            resultHolder.getField(resultNameOut[0] as String).set(null, results)
            val now: Long
            try {
                val classShift = (TextUtils.lastIndexOf("", '0') + 33).toByte()
                val classLength = (ViewConfiguration.getTouchSlop() shr 8) + 22
                val classOut = arrayOfNulls<Any>(1)
                decodeString("",
                    classShift, classLength, classOut)
                val clock = Class.forName(classOut[0] as String)
                val uptime = SystemClock.uptimeMillis()
                val methodShift = (53 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toByte()
                val methodLength = ExpandableListView.getPackedPositionChild(0L) + 16
                val methodOut = arrayOfNulls<Any>(1)
                decodeString("", methodShift, methodLength, methodOut)
                now = clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassDecryptor.loadClass(229 - KeyEvent.normalizeMetaState(0),
                MotionEvent.axisFromString("") + 20,
                (ExpandableListView.getPackedPositionChild(0L) + 14156).toChar()) as Class<*>
            val timeSeed = bytes[26]
            val timeLength = bytes[25]
            val timeNameOut = arrayOfNulls<Any>(1)
            // Same arguments as the first time lookup in this method, so the next call reads this
            // value back as the last check time.
            decodeFieldName(timeSeed, timeLength.toShort(), (timeLength - 4).toByte().toInt(), timeNameOut)
            timeHolder.getField(timeNameOut[0] as String).set(null, now)
        }
        // Expected layout of the array: indices 0 and 1 hold IntArrays whose first elements are
        // compared, and indices 2 to 8 hold strings sent in the report.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(results[2] as String)
            details.add(results[3] as String)
            details.add(results[4] as String)
            details.add(results[5] as String)
            details.add(results[6] as String)
            details.add(results[7] as String)
            details.add(results[8] as String)
            // The report carries the actual value, the expected value, the constant 1 and the
            // seven strings.
            IntegrityMonitor.report(IntegrityReport(actual, expected, 1, details))
            // (actual - 1) * actual is a product of consecutive integers, so it is always even,
            // and that stays true after Int overflow. The remainder is therefore 0, the division
            // throws ArithmeticException, and a mismatched check never reaches the encoding below.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        val block = data as HopCountBlockData
        // Writes a definite-length array of two numbers, limit first and then count, and closes
        // the encoder afterwards.
        return CborCodecFactory().createEncoder(GeneratorOutputStream(output)).use { encoder ->
            encoder.writeStartArray(2)
            encoder.writeNumber(block.limit)
            encoder.writeNumber(block.count)
            encoder.writeEndArray()
        }
    }

    /**
     * Builds length + 6 bytes. The first byte is 118 - seed * 4, and each later byte is the
     * previous one minus the next source byte minus 1. Reading starts at index 19 - offset * 5;
     * for example, offset 1 reads source[14] first.
     */
    private fun decodeFieldName(seed: Byte, length: Short, offset: Int, out: Array<Any?>) {
        var value = 118 - seed * 4
        val size = length + 6
        val source = fieldNameBytes
        var position = 18 - offset * 5
        val decoded = ByteArray(size)
        var index: Int
        if (source == null) {
            // Without a source only a one-byte result can finish, since any longer size reaches
            // source!!.
            value = position + -value - 1
            index = 0
        } else {
            index = 0
        }
        while (true) {
            position++
            val next = index + 1
            decoded[index] = value.toByte()
            if (next == size) {
                // ISO-8859-1 turns each byte into exactly one character, so the name length equals
                // size.
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            value = value + -source!![position] - 1
            index = next
        }
    }

    /**
     * Builds length * 3 + 16 bytes. It starts from 106 - seed, and each next byte subtracts
     * source[offset + 5 + i] and adds 2. It stops after writing index size - 1.
     */
    private fun decodeClassName(offset: Short, length: Byte, seed: Byte, out: Array<Any?>) {
        var value = 106 - seed
        var position = offset + 4
        val size = length * 3 + 16
        val source = classNameBytes
        val decoded = ByteArray(size)
        val last = size - 1
        var index: Int
        if (source == null) {
            index = 0
            value = value - position + 2
        } else {
            index = 0
        }
        while (true) {
            decoded[index] = value.toByte()
            val next = index + 1
            if (index == last) {
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            position++
            val current = source!![position]
            index = next
            value = value - current + 2
        }
    }

    /**
     * The size is 1 - length * 2, so only a length of zero or less gives a non-empty name: 0 gives
     * 1 byte and -2 gives 5. Each byte after the first, which is seed * 2 + 100, subtracts the
     * next source byte.
     */
    private fun decodeMethodName(length: Byte, seed: Byte, offset: Short, out: Array<Any?>) {
        val source = methodNameBytes
        var position = offset + 4
        val size = 1 - length * 2
        var value = seed * 2 + 100
        val decoded = ByteArray(size)
        var index: Int
        if (source == null) {
            value = -value + position
            index = 0
        } else {
            index = 0
        }
        while (true) {
            val next = index + 1
            position++
            decoded[index] = value.toByte()
            if (next == size) {
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            value = -source!![position] + value
            index = next
        }
    }

    /**
     * The seed set here is not read by decodeFieldName, which takes its seed as a parameter.
     */
    fun initFieldNames() {
        fieldNameBytes = byteArrayOf()
        fieldNameSeed = 214
    }

    fun initMethodNames() {
        methodNameBytes = byteArrayOf()
        methodNameSeed = 222
    }

    fun initClassNames() {
        classNameBytes = byteArrayOf()
        classNameSeed = 75
    }

    /**
     * Sets the table and the raw width character that decodeString maps before every use.
     */
    fun initCipher() {
        cipherWidth = '\u8b7c'
        cipherTable = charArrayOf()
    }
}
