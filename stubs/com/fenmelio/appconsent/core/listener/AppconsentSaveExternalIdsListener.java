// Stand-in for the consent SDK's external-ids listener (not in the tree): members that AppConsentImpl calls.
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.Nullable;

public interface AppconsentSaveExternalIdsListener {
    void success();
    void failed(@Nullable Throwable t);
}
