package no.dravanor.loyaltyapp.components.identity;

import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

/**
 * Parses a raw phone number against each allowed country and accepts it only when exactly one
 * country code fits.
 */
public class MsisdnParser {
	private static final String TAG = MsisdnParser.class.getSimpleName();

	public static MsisdnParser getConfiguredInstance() {
		return new MsisdnParser();
	}

	public static final HashMap<String, Pattern> NATIONAL_PATTERNS = new HashMap<>();

	static {
		// Eight digits starting with 4 or 9, e.g. "41234567".
		NATIONAL_PATTERNS.put("NO", Pattern.compile("^[49]{1}[0-9]{7}$"));
		// A 7, then 0, 2, 3 or 6, then seven digits, e.g. "701234567". The leading 0 is optional
		// because the national number is formatted from a long and never keeps one.
		NATIONAL_PATTERNS.put("SE", Pattern.compile("^0?7(0|2|3|6)\\d{7}$"));
	}

	public final String[] allowedCountrySymbols;

	public MsisdnParser() {
		this(new String[]{"NO", "SE"});
	}

	private MsisdnParser(String[] allowedCountries) {
		super();
		allowedCountrySymbols = allowedCountries;
	}

	/**
	 * Parses a MSISDN number returning an appropriate concrete implementation
	 * of {@link Msisdn} when parsed successfully or null otherwise
	 */
	public Msisdn forgivingParse(String number) {
		// Returns null on both invalid and ambiguous input, so callers cannot tell the two apart.
		Msisdn msisdn = null;
		try {
			msisdn = parse(number);
		} catch (AmbiguousCountryError | InvalidNumberError ignored) {
		}
		return msisdn;
	}


	/**
	 * Parses a MSISDN number returning an appropriate concrete implementation
	 * of {@link Msisdn} .
	 *
	 * @throws InvalidNumberError   if no valid representation of given number is found for any of the permitted countries
	 * @throws AmbiguousCountryError if the number is valid for more than one country
	 */
	public Msisdn parse(String number) throws AmbiguousCountryError, InvalidNumberError {
		// The same input can be valid for several countries, so every allowed country is tried and
		// all matches are kept.
		final List<Msisdn> matches = validateForEachAllowedCountry(number);
		// If the same number is valid for a single country, return its parsed, possibly reformatted
		// representation
		if (matches.size() > 0 && isCountryCodeUnequivocal(matches)) {
			return matches.get(0);
		}
		// Else, either the number is still ambiguous or invalid for all the permitted countries
		if (matches.size() > 0) {
			Log.e(TAG, "vague number: " + number);
			throw new AmbiguousCountryError("Vague number: " + number);
		}
		Log.e(TAG, "invalid number: " + number);
		throw new InvalidNumberError("Invalid number: " + number);
	}

	private List<Msisdn> validateForEachAllowedCountry(String number) {
		final List<Msisdn> matches = new ArrayList<>();
		final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
		for (final String country : allowedCountrySymbols) {
			try {
				final MsisdnPhoneNumberWrapper msisdn = new MsisdnPhoneNumberWrapper(phoneNumberUtil.parse
						(number, country));
				if (phoneNumberUtil.isValidNumber(msisdn) && matchesNationalFormat(msisdn, country)) {
					matches.add(msisdn);
				}
			} catch (final NumberParseException e) {
				// A parse failure for one country only skips that country; the others are still
				// tried.
				Log.e(TAG, "Number cannot be parsed: " + e.toString());
			}
		}
		return matches;
	}

	private boolean isCountryCodeUnequivocal(List<Msisdn> numbers) {
		// Precondition: the list is non-empty.
		final String firstCode = numbers.get(0).formatCountryCode();
		for (final Msisdn n : numbers) {
			if (!firstCode.equals(n.formatCountryCode())) {
				return false;
			}
		}
		return true;
	}

	private boolean matchesNationalFormat(Msisdn msisdn, String country) {
		final Pattern pattern = NATIONAL_PATTERNS.get(country);
		// A country with no entry in NATIONAL_PATTERNS never matches, even if libphonenumber
		// accepts the number.
		return pattern != null && pattern.matcher(msisdn.formatNationalNumber()).matches();
	}

	public class AmbiguousCountryError extends Exception {

		public AmbiguousCountryError(String message) {
			super(message);
		}
	}

	public class InvalidNumberError extends Exception {

		public InvalidNumberError(String message) {
			super(message);
		}
	}
}
