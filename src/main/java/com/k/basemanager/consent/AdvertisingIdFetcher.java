/*
 * Looks up the device's advertising id through Google Play services and wraps it in a
 * ConsentResult when call() is run. The result also carries whether ad tracking is allowed, and
 * the ConsentManager given to the constructor. The id is lowercased before it is stored. Any
 * failure is logged, and the result then gets the fixed all-zero id literal instead. A null
 * context is rejected in the constructor.
 */
package com.k.basemanager.consent;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.base.Optional;

import com.welnetia.Logger2;

import java.util.concurrent.Callable;

public class AdvertisingIdFetcher implements Callable<ConsentResult> {

	private Context context;
	private Logger2 logger;
	private ConsentManager consentManager;

	public AdvertisingIdFetcher(Context context, Logger2 logger, ConsentManager consentManager) {
		if (context == null) {
			throw new IllegalArgumentException("context is missing");
		}
		this.context = context;
		this.logger = logger;
		this.consentManager = consentManager;
	}

	/**
	 * getAdvertisingIdInfo blocks and throws on the main thread, so call() has to run on a worker
	 * thread.
	 */
	public ConsentResult call() {
		ConsentResult result;

		boolean dntEnabled = false;
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

			// The flag is the inverse of limit-ad-tracking. If the user turned on
			// limit-ad-tracking, the result says tracking is not allowed.
			dntEnabled = !(adInfo.isLimitAdTrackingEnabled());

			// Lowercase the advertising id
			Optional<String> consentString = Optional.fromNullable(adInfo.getId()).transform(new LowercaseFunction());

			result = new ConsentResult(dntEnabled, consentManager, consentString);
		} catch (GooglePlayServicesRepairableException e) {
			// If the lookup itself failed, dntEnabled is still false here. Both catch branches
			// build the same result.
			this.logger.error(e.getMessage());

			result = new ConsentResult(dntEnabled, consentManager, Optional.of("00000000-0000-0000-0000-000000000000"));
		} catch (Exception e) {
			this.logger.error(e.getMessage());
			result = new ConsentResult(dntEnabled, consentManager, Optional.of("00000000-0000-0000-0000-000000000000"));
		}

		return result;
	}
}
