/*
 * Pairs a setter and a getter for a non-null FenrarioConfig value.
 */
package io.fenrario.sdk;

import org.jetbrains.annotations.NotNull;

public interface ConfigHolder {

    void setConfig(@NotNull FenrarioConfig config);

    @NotNull
    FenrarioConfig getConfig();
}
