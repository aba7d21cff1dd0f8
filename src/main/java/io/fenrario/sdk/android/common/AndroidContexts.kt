package io.fenrario.sdk.android.common

import android.content.Context
import io.fenrario.sdk.FenrarioContext

fun toAndroidContext(context: FenrarioContext): Context {
    // Throws ClassCastException for any FenrarioContext that is not an AndroidFenrarioContext.
    return (context as AndroidFenrarioContext).getAndroidContext()
}
