/*
 * Interface for reading a stored job type, which may be null, and inserting one.
 */
package io.fenrario.sdk.core.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JobTypeDao {
    @Nullable
    JobType get();

    long insert(@NotNull JobType jobType);
}
