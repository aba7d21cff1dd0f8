/*
 * Lifecycle contract for a unit that is attached to and detached from a context, reports whether
 * it is enabled and active, and runs through execute.
 */
package io.fenrario.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FenrarioModule {

    void attach(@NotNull FenrarioContext ctx);


    void detach(@NotNull FenrarioContext ctx);


    boolean isEnabled(@NotNull FenrarioContext ctx);


    boolean isActive(@NotNull FenrarioContext ctx);


    /**
     * Follows Kotlin's suspend convention: completion is delivered through the Continuation, so
     * the nullable Object return may be a suspension marker.
     */
    @Nullable
    Object execute(@NotNull FenrarioContext ctx, @NotNull Function1<? super FenrarioContextParam, Unit> event, @NotNull Continuation<? super Unit> continuation);
}
