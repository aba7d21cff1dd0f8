package com.k.basemanager.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;

import com.welnetia.Logger2;
import com.k.basemanager.event.Tag;

import java.util.Arrays;
import java.util.List;

/**
 * Manages consent from various sources, currently IAB-TCF v1/v2 & geo consent.
 *
 */
public class ConsentManager implements SharedPreferences.OnSharedPreferenceChangeListener {

	public TcfV1Keys tcfV1Keys = new TcfV1Keys();
	public TcfV2Keys tcfV2Keys = new TcfV2Keys();
	public SharedPreferences preferences;
	private boolean lastGlobalConsent;
	public Logger2 logger;
	public EventBus eventBus;
	public GeoConsentReader geoConsent;

	public ConsentManager(Context context, Logger2 logger, EventBus eventBus) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		this.logger = logger;
		this.eventBus = eventBus;
		this.geoConsent = new GeoConsentReader(context);
		// Seeded before the listener is registered, so the first change compares against the state
		// at construction.
		this.lastGlobalConsent = hasGlobalConsent();

		// SharedPreferences keeps listeners by weak reference, so this manager must stay
		// referenced elsewhere to keep receiving changes.
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Returns the IAB String, V2 Format as the first choice for requests
	 *
	 * @return - Optional IAB String
	 */
	public Optional<String> getConsentString() {
		// Both keys are read up front. Returns absent when neither string is stored.
		Optional<String> accs = Optional.fromNullable(preferences.getString(tcfV1Keys.getTcString(), null));
		Optional<String> accsv2 = Optional.fromNullable(preferences.getString(tcfV2Keys.getTcString(), null));

		if (accsv2.isPresent()) {
			// V2 takes priority
			return accsv2;
		} else if (accs.isPresent()) {
			return accs;
		}

		return Optional.<String>absent();
	}

	/**
	 * Evaluate user's privacy status, considering IAB Consent V2 & V1 Choices As
	 * well as geo consent preferences.
	 *
	 * @return true, if any of these sources grants consent
	 */
	public boolean hasGlobalConsent() {
		// Either geo flag alone is enough to grant global consent.
		boolean geoMediaAllowed = isGeoMediaAllowed() || isGeoDataAllowed();

		// IAB Consent
		boolean tcfv1 = false;

		Optional<String> tcfv1Vendor = Optional.fromNullable(preferences.getString(tcfV1Keys.getParsedVendorKey(), null));
		boolean hasVendorConsentV1 = false;
		if (tcfv1Vendor.isPresent()) {
			String vendorConsents = tcfv1Vendor.get();
			int kRailId = 569;
			// Position 569 is index 568, so a vendor string shorter than 569 characters counts as
			// no vendor consent.
			if (vendorConsents.length() >= kRailId && vendorConsents.charAt(kRailId - 1) == '1') {
				hasVendorConsentV1 = true;
			}
		}

		// V1 consent needs both the vendor bit and purpose 1 (index 0) to be '1'. A missing or
		// empty purpose string leaves it false.
		if (hasVendorConsentV1) {
			// now we must check the purpose consent
			Optional<String> parsedPurposeConsent = Optional.fromNullable(preferences.getString(tcfV1Keys.getParsedPurposeConsentsKey(), null));
			TcfV1Purpose storageAndAccessPurpose = TcfV1Purpose.STORAGE_AND_ACCESS;
			tcfv1 = false;
			if (parsedPurposeConsent.isPresent()) {
				String purposeConsent = parsedPurposeConsent.get();
				if (purposeConsent.length() >= storageAndAccessPurpose.getPurposeId()) {
					if (purposeConsent.charAt(storageAndAccessPurpose.getPurposeId() - 1) == '1') {
						tcfv1 = true;
					}
				}
			}
		}

		boolean tcfv2 = false;

		Optional<String> tcfv2Vendor = Optional.fromNullable(preferences.getString(tcfV2Keys.gettCDataVendorConsent(), null));
		boolean hasVendorConsentV2 = false;
		if (tcfv2Vendor.isPresent()) {
			String vendorConsents = tcfv2Vendor.get();
			int kRailId = 569;
			// Same position check as V1, applied to the V2 vendor string.
			if (vendorConsents.length() >= kRailId && vendorConsents.charAt(kRailId - 1) == '1') {
				hasVendorConsentV2 = true;
			}
		}

		if (hasVendorConsentV2) {
			// now we must check the purpose consent
			Optional<String> tcfV2PurposeConsent = Optional.fromNullable(preferences.getString(tcfV2Keys.gettCDataPurposeConsent(), null));
			// Checks purpose 1, which is index 0 of the V2 purpose string.
			TcfV2Purpose storageAndAccessPurpose = TcfV2Purpose.STORAGE_AND_ACCESS;
			tcfv2 = false;
			if (tcfV2PurposeConsent.isPresent()) {
				String purposeConsent = tcfV2PurposeConsent.get();
				if (purposeConsent.length() >= storageAndAccessPurpose.getPurposeId()) {
					if (purposeConsent.charAt(storageAndAccessPurpose.getPurposeId() - 1) == '1') {
						tcfv2 = true;
					}
				}
			}
		}

		// A single granting source is enough.
		boolean globalConsent = tcfv2 || tcfv1 || geoMediaAllowed;

		return globalConsent;
	}

	/**
	 * Matching keys are only logged. Global consent is recomputed on every change, whatever the
	 * key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Geo Consent
		List<String> geoKeys = Arrays.asList("com_k_allowGeoMediaTracking", "com_k_allowGeoDataTracking",
				geoConsent.preferences.getString("SPTConsent_GeoMedia_key", "SPTConsent_GeoMedia"),
				geoConsent.preferences.getString("SPTConsent_GeoData_Key", "SPTConsent_GeoData"));

		if (geoKeys.indexOf(key) != -1) {
			this.logger.debug("Geo consent changed for key: " + key);
		}

		// IAB V1
		List<String> accsKeys = Arrays.asList(tcfV1Keys.getTcString(), tcfV1Keys.getParsedPurposeConsentsKey(), tcfV1Keys.getParsedVendorKey());

		if (accsKeys.indexOf(key) != -1) {
			this.logger.debug("TCFV1 consent changed for key: " + key);
			this.logger.info("TCFV1 string: " + Optional.fromNullable(sharedPreferences.getString(tcfV1Keys.getTcString(), null)));
		}

		// IAB V2
		List<String> accsv2Keys = Arrays.asList(tcfV2Keys.getTcString(), tcfV2Keys.gettCDataVendorConsent(), tcfV2Keys.gettCDataPurposeConsent(),
				tcfV2Keys.gettCDataSpecialFeatureOptIn());

		if (accsv2Keys.indexOf(key) != -1) {
			this.logger.debug("TCFV2 consent changed for key: " + key);
			this.logger.info("TCFV2 string: " + Optional.fromNullable(sharedPreferences.getString(tcfV2Keys.getTcString(), null)));
		}
		boolean consent = hasGlobalConsent();

		// Posts only when the value flips: a Tag built with "yes" when consent turns on, and a
		// no-argument Tag when it turns off.
		if (this.lastGlobalConsent != consent) {
			this.logger.debug("Global Consent has changed to: " + consent);
			if (consent) {
				this.eventBus.post(new Tag("yes"));
			} else {
				this.eventBus.post(new Tag());
			}

			this.lastGlobalConsent = consent;
		}
	}

	/**
	 * Indicate if GeoMedia is allowed
	 *
	 * @return true, if geo media is allowed
	 */
	public boolean isGeoMediaAllowed() {
		// Passes true, so the flag named by the SPTConsent key also counts.
		return geoConsent.isConsentGranted(this.preferences, ConsentType.GEOMEDIA, true);
	}

	/**
	 * Indicate if GeoData tracking is allowed.
	 *
	 * @return True, if geo data tracking is allowed.
	 */
	public boolean isGeoDataAllowed() {
		return geoConsent.isConsentGranted(this.preferences, ConsentType.GEODATA, true);
	}

	/**
	 * Set the Geo tracking status to allowed.
	 *
	 * @param allowed - `true` to allow.
	 */
	public void setGeoDataAllowed(boolean allowed) {
		this.preferences.edit().putBoolean("com_k_allowGeoDataTracking", allowed).apply();
	}

	/**
	 * Set the Geo Media tracking status to allowed.
	 *
	 * @param allowed - `true` to allow.
	 */
	public void setGeoMediaAllowed(boolean allowed) {
		this.preferences.edit().putBoolean("com_k_allowGeoMediaTracking", allowed).apply();
	}

	public void recordOptinDate() {
		// Wall-clock milliseconds, which isOptinExpired measures against.
		this.preferences.edit().putLong("com_k_tracking_preferences_optin_date", System.currentTimeMillis()).apply();
	}

	public boolean isOptinExpired(long validDuration) {
		// Defaults to 0 when never recorded. Elapsed time then equals the current epoch millis, so
		// any realistic duration counts as expired.
		long lastOptinSaved = preferences.getLong("com_k_tracking_preferences_optin_date", 0);
		long expiredTime = System.currentTimeMillis() - lastOptinSaved;

		// the optin stays valid for validDuration ms after it was saved
		long expiredDate = validDuration;

		// Exactly validDuration elapsed is still valid. Example: saved 1000, now 61000, duration
		// 60000 gives not expired.
		return (expiredTime > expiredDate);
	}
}
