package com.k.basemanager.consent;

/**
 * GEOMEDIA and GEODATA choose which preference keys GeoConsentReader reads. UNDEFINED always reads
 * as not granted.
 */
public enum ConsentType {

	/**
	 * Used to specify the Geographical Media Consent Profile
	 */
	GEOMEDIA(1), GEODATA(2), UNDEFINED(-1);

	ConsentType(int value) {
	}
}
