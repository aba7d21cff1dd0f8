/*
 * Declares how a Callback is built from a FenrarioContext and a function of a ResultEntry, an
 * Integer and ResultDetails; create may return null.
 */
package io.fenrario.sdk.android.bluetooth.scanner;

import io.fenrario.sdk.FenrarioContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Factory {
    @Nullable
    Callback create(@NotNull FenrarioContext context,
            @NotNull Function3<? super io.fenrario.sdk.results.ResultEntry, ? super Integer, ? super io.fenrario.sdk.results.ResultDetails, Unit> block);
}
