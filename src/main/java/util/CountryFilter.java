package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import ad.config.model.UrlFilterConfig;

/**
 * The app's entry filter: an entry is filtered out where its payload's country lists exclude the
 * device's country.
 */
public final class CountryFilter {
	/** True when the country is blocked, or an allow list is given without it. */
	public static boolean isExcluded(Context context, UrlFilterConfig config) {
		String country = country(context);
		if (contains(config.countriesBlocked, country)) return true;
		return config.countriesAllowed != null && !config.countriesAllowed.isEmpty() && !contains(config.countriesAllowed, country);
	}

	/** The network's country, else the SIM's, else the locale's. */
	private static String country(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = telephony == null ? null : telephony.getNetworkCountryIso();
		if (TextUtils.isEmpty(country) && telephony != null) country = telephony.getSimCountryIso();
		return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
	}

	private static boolean contains(List<String> countries, String country) {
		if (countries == null) return false;
		for (String item : countries) {
			if (item != null && item.trim().equalsIgnoreCase(country)) return true;
		}
		return false;
	}

	/** The player's precondition: value must be neither null nor empty. */
	public static String checkNotEmpty(String value, Object message) {
		if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
		return value;
	}
}
