/*
 * Mutable holder for a single long age, whose equality, hash and string form all come from that
 * one field.
 */
package io.fenrario.core.bundle.data;

import io.fenrario.core.bundle.BlockData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BundleAgeBlockData implements BlockData {
    public long age;

    public BundleAgeBlockData(long age) {
        this.age = age;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleAgeBlockData)) {
            return false;
        }
        BundleAgeBlockData other = (BundleAgeBlockData) o;
        return age == other.age;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits onto the low 32 with XOR, the same way Long.hashCode does; for
        // example, age 1L << 32 hashes to 1.
        long value = age;
        return (int) (value ^ value >>> 32);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("BundleAgeBlockData(age=").append(age).append(')').toString();
    }
}
