/*
 * Receives core error messages; the message passed in may be null.
 */
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.Nullable;

public interface AppConsentCoreErrorListener {
    void onCoreError(@Nullable String error);
}
