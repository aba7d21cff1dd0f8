/*
 * Declares the consent screen configuration, which updateFromJSON refreshes from a settings
 * object: whether to ask, whether the string is locked, minimum launches and days, and the page
 * id, content and URL.
 */
package com.lorveria.cmp.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface ConsentConfig {

    abstract boolean getShouldAskConsent();

    abstract boolean getConsentStringLocked();

    abstract int getMinLaunches();

    abstract int getMinDays();

    void updateFromJSON(@NotNull JSONObject jSettings);

    boolean checkConsentConfigContentOk();

    @Nullable
    String getConsentPageId();

    @Nullable
    String getConsentPageContent();

    @Nullable
    String getConsentPageUrl();
}
