/*
 * Reports either a boolean result or a non-null failure from one operation.
 */
package com.fenmelio.appconsent.core.listener;

import org.jetbrains.annotations.NotNull;

public interface AppConsentPostXchangeUserDataCallback {

    void callback(boolean result);

    void error(@NotNull Throwable t);
}
