/*
 * Mutable pair of an int limit and an int count; equality needs both fields to match, and the hash
 * and string form use both.
 */
package io.fenrario.core.bundle.data;

import io.fenrario.core.bundle.BlockData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HopCountBlockData implements BlockData {
    public int limit;
    public int count;

    /**
     * Stores both values as given; nothing checks that count stays within limit.
     */
    public HopCountBlockData(int limit, int count) {
        this.limit = limit;
        this.count = count;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HopCountBlockData)) {
            return false;
        }
        HopCountBlockData other = (HopCountBlockData) o;
        if (limit != other.limit) {
            return false;
        }
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as limit * 31 + count; for example, limit 3 and count 1 give 94, and
        // large values wrap around in int arithmetic.
        return limit * 31 + count;
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("HopCountBlockData(limit=").append(limit).append(", count=").append(count)
                .append(')').toString();
    }
}
