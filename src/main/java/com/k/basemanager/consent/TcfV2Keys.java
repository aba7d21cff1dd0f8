/*
 * Holds the SharedPreferences key names for IAB TCF v2 data that ConsentManager reads: the TC
 * string and the vendor and purpose consent bit strings.
 */
package com.k.basemanager.consent;

public class TcfV2Keys {

	private final String tcString = "IABTCF_TCString";
	private final String tCDataVendorConsent = "IABTCF_VendorConsents";
	/**
	 * ConsentManager only watches this key for change logging. hasGlobalConsent never reads it.
	 */
	private final String tCDataSpecialFeatureOptIn = "IABTCF_SpecialFeaturesOptIns";
	private final String tCDataPurposeConsent = "IABTCF_PurposeConsents";

	/**
	 * @return the tCDataVendorConsent
	 */
	public String gettCDataVendorConsent() {
		return tCDataVendorConsent;
	}

	/**
	 * @return the tCDataSpecialFeatureOptIn
	 */
	public String gettCDataSpecialFeatureOptIn() {
		return tCDataSpecialFeatureOptIn;
	}

	/**
	 * @return the tCDataPurposeConsent
	 */
	public String gettCDataPurposeConsent() {
		return tCDataPurposeConsent;
	}

	/**
	 * @return the tcString
	 */
	public final String getTcString() {
		return tcString;
	}
}
