// Stand-in for the consent SDK's notice listener (not in the tree): members that the app and the core call.
package com.fenmelio.appconsent.core.listener;

import com.fenmelio.appconsent.core.AppConsentError;
import org.jetbrains.annotations.NotNull;

public interface AppConsentNoticeListener {
    void onConsentGiven();
    void onError(@NotNull AppConsentError error);
}
