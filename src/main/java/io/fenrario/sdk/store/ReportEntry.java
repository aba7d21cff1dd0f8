/*
 * Pairs a protocol Report message with a non-null string key.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface ReportEntry {
    @NotNull
    io.fenrario.protocol.model.messages.Messages.Report getReport();
    @NotNull
    String getKey();
}
