// Stand-in for the consent SDK's save callback (not in the tree): members that AppConsentImpl calls.
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.NotNull;

public interface AppConsentSaveCallback {
    void onResult(boolean result);
    void onError(@NotNull Throwable t);
}
