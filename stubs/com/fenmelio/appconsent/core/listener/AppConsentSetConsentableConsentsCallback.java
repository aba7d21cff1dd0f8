// Stand-in for the consent SDK's set-consents callback (not in the tree): members that AppConsentImpl calls.
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.NotNull;

public interface AppConsentSetConsentableConsentsCallback {
    void onSuccess();
    void onError(@NotNull Throwable t);
}
