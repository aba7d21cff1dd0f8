/*
 * Declares the stored consent record: whether settings were saved, the consent page id, content
 * and URL, the consent string, the settings JSON and the launch counters. It also declares setters
 * for the consent fields, the language and the EULA version, and a clear method.
 */
package com.lorveria.cmp.model;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface CmpPreferences {
    boolean isSettingsSaved();

    @Nullable
    String getConsentPageId();

    @Nullable
    String getConsentContent();

    @Nullable
    String getConsentString();

    @Nullable
    JSONObject getSettingsJson();

    long getFirstLaunchTime();

    int getLaunchCount();

    int getLaunchesSinceLastRequest();

    void clear();

    void setConsentString(@Nullable String consentString);

    void setConsentGiven(boolean isConsentGiven);

    void setShouldAskConsent(boolean shouldAsk);

    void setLanguage(@Nullable String languageString);

    void setFirstLaunchTime(long currentTimeMillis);

    void setLaunchCount(int launchCount);

    void setConsentUrl(@Nullable String consentUrl);

    @Nullable
    String getConsentUrl();

    void setEulaVersion(@Nullable String eulaVersion);
}
