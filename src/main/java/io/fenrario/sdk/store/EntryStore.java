/*
 * Contract for a store of report, event and keyed entries, plus long values looked up by string
 * key. Each insert returns a long. findKeyed and findValue are nullable, so callers must check
 * their results before use.
 */
package io.fenrario.sdk.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryStore {
    long insertReport(@NotNull ReportEntry item);
    void trim(long data);
    long insertEvent(@NotNull EventEntry postData);
    void setValue(@NotNull String key, long data);
    void updateValue(@NotNull String key, long seed);
    @Nullable
    KeyedEntry findKeyed(@NotNull String key);
    @Nullable
    Long findValue(@NotNull String key);
    void remove(@NotNull String key);
    @NotNull
    List<ReportEntry> getReports();
    long insertKeyed(@NotNull KeyedEntry dataClazz);
}
