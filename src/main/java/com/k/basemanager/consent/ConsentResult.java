/*
 * Holds the outcome of an advertising-id lookup: whether tracking is allowed, the ConsentManager
 * used and an optional consent string.
 */
package com.k.basemanager.consent;

import com.google.common.base.Optional;

public class ConsentResult {
	/**
	 * Stores the arguments as given. The fields are public and not final, so callers can still
	 * change them after construction.
	 */
	public ConsentResult(boolean trackingAllowed, ConsentManager consentManager, Optional<String> consentString) {
		this.trackingAllowed = trackingAllowed;
		this.consentManager = consentManager;
		this.consentString = consentString;
	}

	public Optional<String> getConsentString() {
		return this.consentString;
	}

	public ConsentManager getConsentManager() {
		return this.consentManager;
	}

	public boolean isTrackingAllowed() {
		return this.trackingAllowed;
	}

	public Optional<String> consentString;
	public ConsentManager consentManager;
	public boolean trackingAllowed;

}
