/*
 * Small top-level helpers with no shared state: a strict int-to-boolean mapping, integer scaling,
 * string and format wrappers, a one-entry source of main dispatcher factories, a mutable property
 * reference builder, and a compare-and-swap loop over Unsafe.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.common.util

import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import sun.misc.Unsafe

// Maps 1 to true and 2 to false; any other value throws.
public inline fun intToBoolean(param: Int): Boolean {
    if (param == 1) {
        return true
    } else if (param == 2) {
        return false
    } else {
        throw NullPointerException()
    }
}

public fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int {
    // Multiplying before dividing truncates only once: value 7, scale 3, divisor 2, offset 1 gives
    // 21 / 2 = 10, then 11; a zero divisor throws ArithmeticException.
    return (value * scale) / divisor + offset
}

public inline operator fun String.plus(other: String): String {
    // Member functions win over extensions, so this resolves to String's own concatenation rather
    // than calling itself.
    return this + other
}

public inline fun Array<Any?>.formatVarargs(length: Int, pattern: String, expressionName: String): String {
    // Only the first length elements become format arguments; a length past the array end pads
    // with nulls.
    val result = java.lang.String.format(pattern, *Arrays.copyOf(this, length))
    Intrinsics.checkNotNullExpressionValue(result, expressionName)
    return result
}

public inline fun loadServices(): Iterator<MainDispatcherFactory> {
    try {
        // Any failure while creating the factory is rethrown as ServiceConfigurationError, keeping
        // the cause.
        return Arrays.asList<MainDispatcherFactory>(kotlinx.coroutines.android.AndroidDispatcherFactory()).iterator()
    } catch (thr: Throwable) {
        throw ServiceConfigurationError(thr.message, thr)
    }
}

public fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
    return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}

// Retries the compare-and-swap as long as the field still holds the expected value.
public fun Unsafe.casObjectField(instance: Any?, offset: Long, expected: Any?, newValue: Any?): Boolean {
    do {
        if (compareAndSwapObject(instance, offset, expected, newValue)) {
            return true;
        }
    } while (getObject(instance, offset) === expected);
    return false;
}
