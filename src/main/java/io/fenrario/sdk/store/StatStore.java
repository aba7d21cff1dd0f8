/*
 * Contract for stat entries keyed by int. create builds a StatEntry from a key and three longs,
 * and save stores it. find is nullable, so callers must check its result.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatStore {
    void update(int model, long seed);
    long readCount(int model);
    @Nullable
    StatEntry find(int model);
    void remove(int model);
    void save(@NotNull StatEntry dataClazz);
    @NotNull
    StatEntry create(int key, long reserved0, long reserved1, long reserved2);
}
