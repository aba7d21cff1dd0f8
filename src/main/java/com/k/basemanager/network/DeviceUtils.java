/*
 * Static helpers that read device facts through a Context or the JVM, such as the locale, hardware
 * features, runtime permissions, connectivity, location and screen size, plus small text and time
 * formatters. The methods keep no state and do not depend on one another, except that
 * getRecentLocation chooses its location provider through the fine and coarse permission checks.
 * Each call queries the system service afresh.
 */
package com.k.basemanager.network;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.common.base.Optional;

import androidx.core.content.ContextCompat;

import java.text.Normalizer;
import java.util.Date;
import java.util.Locale;

public class DeviceUtils {

	public static String getLocaleTag() {
		String defaultLocale = Locale.getDefault().toString();
		if (defaultLocale == null) {
			throw new IllegalArgumentException("Locale cannot be null");
		}
		// Turns the default locale's underscore form into a lowercase hyphenated tag, e.g. en_US
		// becomes en-us.
		return defaultLocale.replace('_', '-').toLowerCase();
	}

	public static boolean hasBluetoothLe(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	@TargetApi(23)
	public static boolean hasFineLocationPermission(Context context) {
		// Below API 23 there are no runtime permissions, so the check short-circuits to true
		// without asking.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@TargetApi(29)
	public static boolean hasBackgroundLocationPermission(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@TargetApi(31)
	public static boolean hasBluetoothScanPermission(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
	}


	@TargetApi(23)
	public static boolean hasCoarseLocationPermission(Context context) {
		// Unlike the other checks, this one is true only below API 29 and when the permission is
		// granted; from API 29 on it is always false, so getRecentLocation then reads a location
		// only through the fine-permission branch.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo can return null when no network is active; wrapping it makes that
		// case return false.
		Optional<NetworkInfo> activeNetwork = Optional.fromNullable(connectivityManager.getActiveNetworkInfo());
		return activeNetwork.isPresent() && activeNetwork.get().isConnected();
	}

	/**
	 * Returns the last known location, or absent if it is five minutes old or older.
	 */
	public static Optional<Location> getRecentLocation(Context context) {
		Optional<Location> result = Optional.absent();
		LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

		// If the permission is revoked between the check and the read, the SecurityException is
		// swallowed and the result stays absent.
		try {
			if (hasFineLocationPermission(context)) {
				result = Optional.fromNullable(lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
			} else if (hasCoarseLocationPermission(context)) {
				result = Optional.fromNullable(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
		} catch (SecurityException ce) {
			
		}
		
		if (result.isPresent()) {
			// Age in whole seconds by integer division of the millisecond difference: a fix
			// 299,999 ms old gives 299 and is kept, while one 300,000 ms old gives 300 and is
			// dropped.
			Long timeAgo = (new Date().getTime() - result.get().getTime()) / 1000;
			
			if (timeAgo.longValue() >= 300) {
				return Optional.absent();
			}
		}
		
		return result;
	}

	/**
	 * NFD splits an accented letter into its base letter and combining marks, which the regex then
	 * deletes, so é becomes e; text without such marks keeps its letters.
	 */
	public static String removeDiacritics(String nfdNormalizedString) {
		return Normalizer.normalize(nfdNormalizedString, Normalizer.Form.NFD)
				.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

    public static String formatUnixSeconds(Date date) {
    	// Truncates milliseconds to whole seconds, so 1,699 ms gives "1".
    	return Long.valueOf(date.getTime() / 1000).toString();
    }
	public static Point getScreenSize(Context c) {
		// Without a window manager the size falls back to (0, 0) instead of failing.
		Optional<WindowManager> windowManager = Optional.fromNullable((WindowManager) c.getSystemService(Context.WINDOW_SERVICE));

		if (windowManager.isPresent()) {
			Display disp = windowManager.get().getDefaultDisplay();

			Point point = new Point();
			disp.getSize(point);
			return point;
		} else {
			return new Point(0, 0);
		}
	}

	public static DisplayMetrics getDisplayMetrics2(Context c) {
		return c.getResources().getDisplayMetrics();
	}
}
