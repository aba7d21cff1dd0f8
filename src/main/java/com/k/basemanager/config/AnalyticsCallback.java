/*
 * Declares a two-outcome callback with one method for success and one for error.
 */
package com.k.basemanager.config;

public interface AnalyticsCallback {
    void onSuccess();
    void onError();
}
