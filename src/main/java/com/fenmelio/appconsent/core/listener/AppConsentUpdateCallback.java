/*
 * Delivers either a boolean result or a failure, whose throwable may be null.
 */
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.Nullable;

public interface AppConsentUpdateCallback {
    void onResult(boolean result);

    void onError(@Nullable Throwable t);
}
