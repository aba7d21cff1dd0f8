/*
 * Creates the three kinds of entry that EntryStore takes: keyed entries from a command string, two
 * longs and a data string, and report and event entries that each wrap a protocol message.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface EntryFactory {
    @NotNull
    KeyedEntry createKeyedEntry(@NotNull String cmd, long reserved0, long reserved1, @NotNull String data);
    @NotNull
    ReportEntry createReportEntry(@NotNull String cmd, @NotNull io.fenrario.protocol.model.messages.Messages.Report data);
    @NotNull
    EventEntry createEventEntry(@NotNull String cmd, @NotNull io.fenrario.protocol.model.messages.Messages.Event data);
}
