/*
 * ActionDependencies holds a Settings, a Repository and an Engine.Callback and returns them
 * through getters, while every getter and the equals, hashCode and toString overrides also rewrite
 * two shared companion counters, counterA and counterB, and choose a branch by the parity of a
 * value derived from them. The companion's init fills three byte tables with their integer keys
 * and sets the counters and mixing keys before any member can run. decodeTableA, decodeTableB,
 * decodeTableC and decodeString build strings that name classes, methods and fields, which are
 * then looked up through ClassResolver and Java reflection. Method objects are cached in
 * ClassResolver.methodCache under fixed integer keys. getSettings also keeps a time-stamped result
 * array in static fields of resolved classes.
 */
package io.fenrario.sdk.core.actions.dependencies

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.appcompat.widget.r0_2

import com.google.common.base.a_2
import com.guard.runtime.DecodeState
import com.guard.runtime.loader.ClassResolver

import io.fenrario.sdk.common.Repository
import io.fenrario.sdk.common.Settings
import io.fenrario.sdk.engine.Engine

import java.lang.reflect.Method

/**
 * The three constructor values are the only per-instance state; the counters and tables live in
 * the companion, so every instance reads and rewrites the same ones.
 */
class ActionDependencies(

		private val settings: Settings,

		private val repository: Repository,

		private val callback: Engine.Callback
) {
	companion object {

		/**
		 * Read by decodeTableA, which getSettings feeds with starting values taken from indices 26
		 * and 5 of this table.
		 */
		var tableA: ByteArray? = null
		var tableAKey: Int = 0

		var tableB: ByteArray? = null
		var tableBKey: Int = 0

		var keyTableKey: Int = 0

		/**
		 * Read only by decodeTableC, which getSettings seeds from index 5 of this table.
		 */
		private var keyTable: ByteArray? = null

		/**
		 * Every member that updates counterA or counterB stores a value reduced with % 128, so
		 * each counter stays between -127 and 127.
		 */
		private var counterA = 0

		private var counterB = 0

		/**
		 * longKey, charKey and intKey are each XORed with the same 64-bit constant and folded into
		 * every character decodeString writes.
		 */
		private var longKey = 0L

		private var charKey = '\u0000'

		private var intKey = 0

		/**
		 * The counters are set to 0 and 1 before keyTable and the mixing keys are filled, and all
		 * of this finishes before any instance member runs.
		 */
		init {
			initTableB()
			initTableA()
			counterA = 0
			counterB = 1
			initKeyTable()
			longKey = 3440449834452179032L
			charKey = '\uf8b3'
			intKey = -548734797
		}

		/**
		 * Replaces the table and its key together, so the pair always comes from the same call.
		 */
		fun initTableA() {
			tableA = byteArrayOf()
			tableAKey = 229
		}

		fun initTableB() {
			tableB = byteArrayOf()
			tableBKey = 168
		}

		fun initKeyTable() {
			keyTable = byteArrayOf()
			keyTableKey = 216
		}

		// Decodes a string char by char, mixing in values returned by reflectively resolved helpers.
		private fun decodeString(parts: Int, seed: String?, input: String?, key: String?, mask: Char, R: Array<Any?>) {
			val keyChars = key?.toCharArray()
			val inputChars = input?.toCharArray()
			val seedChars = seed?.toCharArray()
			val state = DecodeState()
			val seedLength = seedChars!!.size
			val seedCopy = CharArray(seedLength)
			val keyLength = keyChars!!.size
			val keyCopy = CharArray(keyLength)
			System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
			System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
			// Only the first seed character and the third key character are altered, so the seed
			// needs at least one character and the key at least three.
			seedCopy[0] = (seedCopy[0].code xor mask.code).toChar()
			keyCopy[2] = (keyCopy[2].code + parts.toChar().code).toChar()
			val inputLength = inputChars!!.size
			val output = CharArray(inputLength)
			state.index = 0

			while (state.index < inputLength) {
				// Each helper is resolved once and stored under its integer key, so later
				// iterations and later calls skip class resolution and name decoding.
				val methodCache = ClassResolver.methodCache
				val keyIndex: Int = try {
					val args = arrayOf<Any?>(state)
					var method = methodCache[-52128420]
					if (method == null) {
						val cls = ClassResolver.resolveClass(TextUtils.indexOf("", "", 0) + 330,
								(android.os.Process.myPid() shr 22) + 33,
								View.resolveSizeAndState(0, 0, 0).toChar()) as Class<*>?
						val first = (-tableB!![2]).toByte()
						val second = (first + 1).toByte()
						val name = arrayOfNulls<Any>(1)
						decodeTableB(first.toInt(), second.toInt(), (second.toInt() or 0x38).toByte().toShort(), name)
						method = cls!!.getMethod(name[0] as String, Any::class.java)
						methodCache[-52128420] = method
					}
					(method as Method).invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}

				val seedIndex: Int = try {
					val args = arrayOf<Any?>(state)
					var method = methodCache[456411152]
					if (method == null) {
						val cls = ClassResolver.resolveClass(TextUtils.indexOf("", "") + 1777,
								(ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
								Color.argb(0, 0, 0, 0).toChar()) as Class<*>?
						val table = tableB
						val first = (-table!![2]).toByte()
						val second = (-table[3]).toByte()
						val name = arrayOfNulls<Any>(1)
						decodeTableB(first.toInt(), (first + 1).toByte().toInt(), second.toShort(), name)
						method = cls!!.getMethod(name[0] as String, Any::class.java)
						methodCache[456411152] = method
					}
					(method as Method).invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}

				// The seed is indexed modulo 4, so input position 5 reads seedCopy[1], and the
				// seed needs four characters once the input is four or more long.
				val seedValue = seedCopy[state.index % 4].code * 32718
				val keyChar = keyCopy[keyIndex]
				try {
					val args = arrayOfNulls<Any>(3)
					args[2] = keyChar.code
					args[1] = seedValue
					args[0] = state
					var method = methodCache[1203529118]
					if (method == null) {
						val base = Drawable.resolveOpacity(0, 0) + 1816
						val uptimeMillis = SystemClock.uptimeMillis()
						val cls = ClassResolver.resolveClass(base,
								(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 19,
								TextUtils.getTrimmedLength("").toChar()) as Class<*>?
						val first = (-tableB!![2]).toByte()
						val second = (first + 1).toByte()
						val name = arrayOfNulls<Any>(1)
						decodeTableB(first.toInt(), second.toInt(), second.toShort(), name)
						method = cls!!.getMethod(name[0] as String, Any::class.java,
								Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						methodCache[1203529118] = method
					}
					(method as Method).invoke(null, *args)
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}

				val mixValue = seedCopy[seedIndex].code * 32718
				val mixChar = keyCopy[keyIndex]
				val charValue: Char = try {
					val args = arrayOfNulls<Any>(2)
					args[1] = mixChar.code
					args[0] = mixValue
					var method = methodCache[1107655213]
					if (method == null) {
						val base = Drawable.resolveOpacity(0, 0) + 1528
						val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
						val cls = ClassResolver.resolveClass(base,
								(if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20,
								(19804 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()) as Class<*>?
						val first = (-tableB!![2]).toByte()
						val second = (first + 1).toByte()
						val name = arrayOfNulls<Any>(1)
						decodeTableB(first.toInt(), second.toInt(), (second.toInt() or 0x31).toByte().toShort(), name)
						method = cls!!.getMethod(name[0] as String,
								Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						methodCache[1107655213] = method
					}
					(method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}

				// Writing the new characters back into the working copies means the next
				// position's helper calls and the XOR see the updated key and seed.
				keyCopy[seedIndex] = charValue
				seedCopy[seedIndex] = state.value
				val pos = state.index
				val inputChar = inputChars[pos]
				// Each mixing key is XORed with the constant and truncated. The whole result is
				// then cut to a Char, so only the low 16 bits reach the output.
				output[pos] = ((seedCopy[seedIndex].code xor inputChar.code).toLong() xor
						(longKey xor 0x5a8aeee5df4af8b3L) xor
						(intKey.toLong() xor 0x5a8aeee5df4af8b3L).toInt().toLong() xor
						(charKey.code.toLong() xor 0x5a8aeee5df4af8b3L).toInt().toChar().code.toLong()).toInt().toChar()
				// The index lives in DecodeState rather than in a local so the reflective helpers
				// can read it on the next pass.
				state.index = pos + 1
			}
			R[0] = String(output)
		}

		// Builds a string from running sums over tableA.
		private fun decodeTableA(length: Byte, offset: Byte, parts: Byte, R: Array<Any?>) {
			var index = 18 - parts * 5
			val table = tableA
			var value = length * 4 + 114
			val size = 11 - offset
			val bytes = ByteArray(size)
			var pos = 0
			// When there is no table, only a one-byte result can be built, because the loop reads
			// the table for every later byte.
			if (table == null) {
				value = index + value - 1
			}
			while (true) {
				val next = pos + 1
				bytes[pos] = value.toByte()
				if (next == size) {
					R[0] = String(bytes, Charsets.ISO_8859_1)
					return
				}
				index++
				value = value + table!![index] - 1
				pos = next
			}
		}

		// Builds a string from running sums over keyTable.
		private fun decodeTableC(start: Byte, count: Byte, base: Short, R: Array<Any?>) {
			val table = keyTable
			var value = base + 105
			var index = start * 15 + 4
			val size = count * 2 + 16
			val bytes = ByteArray(size)
			val last = size - 1
			var pos = 0
			if (table == null) {
				index++
				value = last + value + 2
			}
			while (true) {
				bytes[pos] = value.toByte()
				if (pos == last) {
					R[0] = String(bytes, Charsets.ISO_8859_1)
					return
				}
				val next = table!![index]
				pos++
				index++
				value = value + next + 2
			}
		}

		// Builds a string from running sums over tableB.
		private fun decodeTableB(parts: Int, length: Int, count: Short, R: Array<Any?>) {
			var value = 122 - count
			var index = parts + 4
			val size = 1 - length * 4
			val table = tableB
			val bytes = ByteArray(size)
			var pos = -1
			val last = size - 1
			if (table == null) {
				pos = -1
				value = last + value
			}
			while (true) {
				pos++
				bytes[pos] = value.toByte()
				if (pos == last) {
					R[0] = String(bytes, Charsets.ISO_8859_1)
					return
				}
				index++
				value = table!![index] + value
			}
		}

	}

	/**
	 * Returns the stored repository and sets counterB from counterA.
	 */
	fun getRepository(): Repository {
		val sum = counterA + 86
		// ~sum + 2 * sum equals sum - 1, so next is counterA + 85; with counterA 0, counterB
		// becomes 85 and next is odd.
		val next = sum.inv() + ((sum and 0.inv()) shl 1)
		counterB = next % 128
		val result: Repository
		if ((if (next % 2 == 0) 1 else 0) != 1) {
			result = repository
		} else {
			result = repository
			val trap = 33 / 0
		}
		return result
	}

	/**
	 * The bit arithmetic makes mixed equal to counterA's high bits plus twice its low five bits.
	 * Only an even mixed leads into the cached-result path; an odd one ends in the final
	 * NullPointerException.
	 */
	fun getSettings(): Settings {
		val current = counterA
		val low = current and 0x1f
		val high = (current or 0x1f) and low.inv()
		val doubled = -(-(low shl 1))
		val mixed = ((high or doubled) shl 1) - (high xor doubled)
		val nextB = mixed % 128
		counterB = nextB
		if ((if (mixed % 2 == 0) 1 else 0) == 0) {
			val step = r0_2.a(nextB, 63, 1, 1)
			counterA = step % 128
			val stepParity = step % 2
			// Reuses the stored result while its stored time is recent enough, otherwise recomputes and stores both.
			run check@{
				var bytes: ByteArray? = null
				var cachedTime = 0L
				var hasCachedTime = 0
				// The stored time is a static long field, read with a null receiver. A value of -1
				// counts as no stored time. Any exception while reading it leaves check, which
				// ends in the RuntimeException after the block.
				try {
					val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
					val classIndex = 228 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
					val classSize = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
					val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
					val cacheClass = ClassResolver.resolveClass(classIndex, classSize,
							(14156 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()) as Class<*>?
					bytes = tableA
					val start = (bytes!![26] + 1).toByte()
					val end = (-bytes!![26]).toByte()
					val fieldName = arrayOfNulls<Any>(1)
					decodeTableA(start, end, (end - 1).toByte(), fieldName)
					cachedTime = cacheClass!!.getField(fieldName[0] as String).getLong(null)
					hasCachedTime = if (cachedTime != -1L) 1 else 0
				} catch (e: Exception) {
					return@check
				}
				var result: Array<Any?>? = null
				var mixLow = 0
				var mixHigh = 0
				run lookup@{
					if (hasCachedTime != 0) {
						val counter = counterB
						val sum = (counter and 0x15) - (-(-(counter or 0x15))).inv() - 1
						counterA = sum % 128
						val sumParity = sum % 2
						// The stored result counts as recent while the stored time plus 2011 is at
						// least the value returned by the reflectively found clock method.
						val expiry = cachedTime + 2011L
						val verdict = try {
							val shift = ViewConfiguration.getTouchSlop() shr 8
							val mask = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
							val className = arrayOfNulls<Any>(1)
							decodeString(shift, "",
									"",
									"", mask, className)
							val clockClass = Class.forName(className[0] as String)
							val minVolume = AudioTrack.getMinVolume()
							val sign = -(-(if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1))
							val negated = -((sign.inv() and 0.inv()) or (sign and 0))
							val offset = (negated xor 0xb7953d16.toInt()) + ((0xb7953d16.toInt() and negated) shl 1)
							val size = View.MeasureSpec.getSize(0)
							val methodName = arrayOfNulls<Any>(1)
							decodeString(((offset or 0xffffffff.toInt()) shl 1) - offset.inv(), "",
									"",
									"",
									(((size.inv() and 0x48f8) or (size and 0x48f8.inv())) -
											(-(-((size and 0x48f8) shl 1))).inv() - 1).toChar(),
									methodName)
							if (expiry >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) 86 else 76
						} catch (e: Exception) {
							return@check
						}
						// 86 means the stored array is reused from its static field; 76 falls
						// through to recompute it.
						if (verdict != 76) {
							val step2 = r0_2.a(counterB, 9, 1, 1)
							counterA = step2 % 128
							val step2Parity = step2 % 2
							val minVolume = AudioTrack.getMinVolume()
							val cls = ClassResolver.resolveClass((if (minVolume > 0.0f) 1
									else if (minVolume == 0.0f) 0 else -1) + 229, TextUtils.getOffsetAfter("", 0) + 19,
									(android.os.Process.getGidForName("") + 14156).toChar()) as Class<*>?
							val start = (-bytes!![26]).toByte()
							val end = (-bytes!![26]).toByte()
							val name = arrayOfNulls<Any>(1)
							decodeTableA(start, (start + 4).toByte(), end, name)
							result = cls!!.getField(name[0] as String).get(null) as Array<Any?>?
							val counter2 = counterB
							mixLow = counter2 and 0x1b
							mixHigh = (counter2 xor 0x1b) or mixLow
							return@lookup
						}
					}
					// Recompute path. An int is derived from this instance through a method named
					// by keyTable strings, and passed with 0 to a cached method that returns the
					// result array. That array is stored in the static result field, and then the
					// current clock value is stored in the time field.
					val counter = counterB
					val first = counter + 84 - 1
					counterA = first % 128
					val firstParity = first % 2
					val second = counter + 92 - 1
					counterA = second % 128
					val secondParity = second % 2
					val instanceCode: Int = try {
						val args = arrayOf<Any?>(this)
						val keys = keyTable
						val start = (-keys!![5]).toByte()
						val base = (-keys[5]).toByte()
						val className = arrayOfNulls<Any>(1)
						decodeTableC(start, (start.toInt().inv() + ((start.toInt() and 0.inv()) shl 1)).toByte(), base.toShort(), className)
						val cls = Class.forName(className[0] as String)
						val raw = keyTable!![5]
						val adjusted = ((raw.toInt() and 1) + (raw.toInt() or 1)).toByte()
						val adjustedCopy = adjusted
						val methodName = arrayOfNulls<Any>(1)
						decodeTableC(adjusted, adjustedCopy, adjustedCopy.toShort(), methodName)
						cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
					} catch (e: Throwable) {
						val cause = e.cause
						if (cause != null) {
							throw cause
						}
						throw e
					}
					result = try {
						val args = arrayOfNulls<Any>(2)
						args[1] = 0
						args[0] = instanceCode
						val methodCache = ClassResolver.methodCache
						var method = methodCache[1801259145]
						if (method == null) {
							val cls = ClassResolver.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
									shr 16) + 229, ExpandableListView.getPackedPositionChild(0L) + 20,
									(14155 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>?
							val start = (bytes!![26] + 1).toByte()
							val end = (-bytes!![5]).toByte()
							val name = arrayOfNulls<Any>(1)
							decodeTableA(start, start, end, name)
							method = cls!!.getMethod(name[0] as String,
									Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
							methodCache[1801259145] = method
						}
						(method as Method).invoke(null, *args) as Array<Any?>?
					} catch (e: Throwable) {
						val cause = e.cause
						if (cause != null) {
							throw cause
						}
						throw e
					}
					val storeClass = ClassResolver.resolveClass(Color.green(0) + 229,
							19 - (android.os.Process.myPid() shr 22),
							(14155 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>?
					val storeStart = (-bytes!![26]).toByte()
					val storeEnd = (-bytes!![26]).toByte()
					val resultName = arrayOfNulls<Any>(1)
					decodeTableA(storeStart, (storeStart + 4).toByte(), storeEnd, resultName)
					storeClass!!.getField(resultName[0] as String).set(null, result)
					val now: Long = try {
						val shift = ViewConfiguration.getScrollDefaultDelay() shr 16
						val mask = View.MeasureSpec.getSize(0).toChar()
						val className = arrayOfNulls<Any>(1)
						decodeString(shift, "",
								"",
								"", mask, className)
						val clockClass = Class.forName(className[0] as String)
						val pidShift = -(-(android.os.Process.myPid() shr 22))
						val mirror = AndroidCharacter.getMirror('0')
						val mirrorBits = mirror.code and 0x48c8
						val methodName = arrayOfNulls<Any>(1)
						decodeString((pidShift xor 0xb7953d16.toInt()) + ((pidShift and 0xb7953d16.toInt()) shl 1), "",
								"",
								"",
								((((mirror.code xor 0x48c8) or mirrorBits) shl 1) -
										(-(mirrorBits.inv() and (mirror.code or 0x48c8))).inv() - 1).toChar(), methodName)
						clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
					} catch (e: Exception) {
						// A failed clock lookup is reported as a RuntimeException without its
						// cause.
						throw RuntimeException()
					}
					val timeClass = ClassResolver.resolveClass(228 - TextUtils.indexOf("", '0', 0, 0),
							TextUtils.lastIndexOf("", '0') + 20,
							(14154 - android.os.Process.getGidForName("")).toChar()) as Class<*>?
					val timeStart = (bytes!![26] + 1).toByte()
					val timeEnd = (-bytes!![26]).toByte()
					val timeName = arrayOfNulls<Any>(1)
					decodeTableA(timeStart, timeEnd, (timeEnd - 1).toByte(), timeName)
					timeClass!!.getField(timeName[0] as String).set(null, now)
					val counter3 = counterB
					mixLow = (counter3.inv() and 0x57) or (counter3 and 0x57.inv())
					mixHigh = (counter3 and 0x57) shl 1
				}
				// The mix values come from whichever lookup branch ran and set the new counterA.
				val total = mixLow + mixHigh
				counterA = total % 128
				val totalParity = total % 2
				// Indexes 0 and 1 must be IntArrays, and indexes 2 through 8 must be nullable
				// strings. When the two first ints differ, the seven strings are passed to a_2.d
				// together with both ints.
				val expected = (result!![1] as IntArray)[0]
				val actual = (result!![0] as IntArray)[0]
				if (actual != expected) {
					val list = ArrayList<String?>()
					list.add(result!![2] as String?)
					list.add(result!![3] as String?)
					list.add(result!![4] as String?)
					list.add(result!![5] as String?)
					list.add(result!![6] as String?)
					list.add(result!![7] as String?)
					list.add(result!![8] as String?)
					a_2.d(actual, expected, 1, list)
					val masked = actual and 0.inv()
					val spread = actual.inv() or masked
					Toast.makeText(null, actual / (((masked and spread) + (masked or spread)) * actual % 2), 0).show()
					val counter = counterB
					val flipped = (counter and 7.inv()) or (counter.inv() and 7)
					val carried = (counter and 7) shl 1
					val combined = ((flipped or carried) shl 1) - (carried xor flipped)
					counterA = combined % 128
					val combinedParity = combined % 2
				}
				// last equals counterB + 7, and settings is returned only when it is even:
				// counterB 85 gives 92, so settings is returned.
				val settingsValue = settings
				val lastCounter = counterB
				val last = (lastCounter and 7) + (lastCounter or 7)
				counterA = last % 128
				if ((if (last % 2 != 0) 99 else 27) == 27) {
					return settingsValue
				}
				throw NullPointerException()
			}
			throw RuntimeException()
		}
		throw NullPointerException()
	}

	/**
	 * sum equals counterB + 123 and sets counterA. The callback is returned on the even branch,
	 * for example counterB 1 gives 124.
	 */
	fun getCallback(): Engine.Callback {
		val counter = counterB
		val sum = (counter and 0x7c) + (counter or 0x7c) + 0 - 1
		counterA = sum % 128
		val result: Engine.Callback
		if ((if (sum % 2 == 0) 95 else 1) != 95) {
			result = callback
			val trap = 44 / 0
		} else {
			result = callback
		}
		return result
	}

	/**
	 * The three values are concatenated with no separators and a closing parenthesis. The bit
	 * arithmetic reduces to counterA + 93, which becomes counterB, and the text is returned when
	 * that sum is odd.
	 */
	override fun toString(): String {
		val text = "$settings" +
				"$repository" +
				"$callback" + ")"
		val current = counterA
		val high = ((current xor 0x5d) or (current and 0x5d)) shl 1
		val low = -((current.inv() and 0x5d) or (current and 0x5d.inv()))
		val mixed = (high and low) + (low or high)
		counterB = mixed % 128
		if ((if (mixed % 2 == 0) 62 else 12) != 62) {
			return text
		}
		val trap = 90 / 0
		return text
	}

	/**
	 * Compares identity, then type, then settings, repository and callback in that order,
	 * returning false at the first mismatch. Each exit also rewrites the counters. sum reduces to
	 * counterB + 49.
	 */
	override fun equals(other: Any?): Boolean {
		val counter = counterB
		val low = counter and 0x31
		val sum = low + ((counter xor 0x31) or low)
		val nextA = sum % 128
		counterA = nextA
		val sumParity = sum % 2
		if ((if (this === other) 1 else 0) != 1) {
			// The paired constants only encode the boolean test: 71 means other is not an
			// ActionDependencies.
			if ((if (other !is ActionDependencies) 71 else 87) != 71) {
				val dependencies = other as ActionDependencies
				if ((if (settings != dependencies.settings) 64 else 24) != 64) {
					if ((if (repository != dependencies.repository) 11 else 94) != 94) {
						val counter2 = counterB
						val bits = counter2 and 0x2f
						val shifted = ((counter2 xor 0x2f) or bits) shl 1
						val negated = -(bits.inv() and (counter2 or 0x2f))
						val mixed = (shifted xor negated) + ((shifted and negated) shl 1)
						counterA = mixed % 128
						val mixedParity = mixed % 2
						val doubledBits = ((counter2 xor 3) or (counter2 and 3)) shl 1
						val flipped = -((counter2.inv() and 3) or (counter2 and 3.inv()))
						val combined = (doubledBits xor flipped) + ((flipped and doubledBits) shl 1)
						counterA = combined % 128
						val combinedParity = combined % 2
						return false
					}
					// With settings and repository already equal, a matching callback returns
					// true.
					if (callback == dependencies.callback) {
						val current = counterA
						val mixed = (current xor 0x43) - ((current and 0x43) shl 1).inv() - 1
						counterB = mixed % 128
						if ((if (mixed % 2 == 0) 39 else 46) != 46) {
							val trap = 85 / 0
							return true
						}
						return true
					}
					val current = counterA
					val sum2 = current + 51
					counterB = sum2 % 128
					val sum2Parity = sum2 % 2
					val bits = current and 0x75
					val merged = -(-((current xor 0x75) or bits))
					val mixed = (bits xor merged) + ((merged and bits) shl 1)
					counterB = mixed % 128
					val mixedParity = mixed % 2
					return false
				}
				val current = counterA
				val step = r0_2.a(current and 0x3a, current or 0x3a, 0, 1)
				val stepB = step % 128
				counterB = stepB
				val stepParity = step % 2
				val shifted = ((stepB or 0x42) shl 1) - (stepB xor 0x42)
				val mixed = shifted.inv() + ((shifted and 0.inv()) shl 1)
				counterA = mixed % 128
				val mixedParity = mixed % 2
				return false
			}
			val shifted = ((nextA and 0x49.inv()) or (nextA.inv() and 0x49)) + ((nextA and 0x49) shl 1)
			val shiftedB = shifted % 128
			counterB = shiftedB
			val shiftedParity = shifted % 2
			val mixed = (shiftedB and 0x11) + (shiftedB or 0x11)
			counterA = mixed % 128
			if ((if (mixed % 2 != 0) 0 else 1) != 0) {
				return false
			}
			val trap = 48 / 0
			return false
		}
		// For the same instance, the result is whether nextA + 37 is odd. With counterB 85, nextA
		// is 6 and mixed is 43, so true is returned.
		val bits = nextA and 0x25
		val shifted = ((nextA xor 0x25) or bits) shl 1
		val negated = -((nextA or 0x25) and bits.inv())
		val mixed = (shifted and negated) + (shifted or negated)
		counterB = mixed % 128
		return !(mixed % 2 == 0)
	}

	/**
	 * The bit expression reduces to first + second, so the result is callback.hashCode() + (31 *
	 * settings.hashCode() + repository.hashCode()) * 31. mixed reduces to counterA + 33, and the
	 * result is returned when that is odd, for example when counterA is 0.
	 */
	override fun hashCode(): Int {
		val sum = counterA + 52 - 1
		counterB = sum % 128
		val sumParity = sum % 2
		val first = settings.hashCode() * 31
		val second = repository.hashCode()
		val result = callback.hashCode() +
				((((first xor second) or (first and second)) shl 1) -
						(-((first.inv() and second) or (second.inv() and first))).inv() - 1) * 31
		val current = counterA
		val low = (current and 0x21.inv()) or (current.inv() and 0x21)
		val high = (current and 0x21) shl 1
		val mixed = (low xor high) + ((high and low) shl 1)
		counterB = mixed % 128
		if ((if (mixed % 2 == 0) 39 else 36) == 36) {
			return result
		}
		throw NullPointerException()
	}
}
