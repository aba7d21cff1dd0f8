/*
 * Holds the SharedPreferences key names for IAB TCF v1 data. ConsentManager reads these keys and
 * watches them for changes: the raw consent string, the parsed purpose consents and the parsed
 * vendor consents.
 */
package com.k.basemanager.consent;

public class TcfV1Keys {

	private final String tcString = "IABConsent_ConsentString";
	private final String parsedPurposeConsentsKey = "IABConsent_ParsedPurposeConsents";
	private final String parsedVendorKey = "IABConsent_ParsedVendorConsents";

	/**
	 * @return the tcString
	 */
	public final String getTcString() {
		return tcString;
	}

	/**
	 * @return the parsedPurposeConsentsKey
	 */
	public final String getParsedPurposeConsentsKey() {
		return parsedPurposeConsentsKey;
	}

	/**
	 * @return the parsedVendorKey
	 */
	public final String getParsedVendorKey() {
		return parsedVendorKey;
	}
}
