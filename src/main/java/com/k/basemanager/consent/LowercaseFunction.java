/*
 * Guava Function that lowercases a string using the default locale.
 */
package com.k.basemanager.consent;

import com.google.common.base.Function;

class LowercaseFunction implements Function<String, String> {
	@Override
	public String apply(String input) {
		return input.toLowerCase();
	}
}
