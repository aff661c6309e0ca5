/*
 * Adapts a libphonenumber PhoneNumber to the Msisdn interface, rendering its parts as plain digit
 * strings.
 */
package no.dravanor.loyaltyapp.components.identity;

import com.google.i18n.phonenumbers.Phonenumber;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

class MsisdnPhoneNumberWrapper extends Phonenumber.PhoneNumber
		implements Msisdn {

	public MsisdnPhoneNumberWrapper(Phonenumber.PhoneNumber phoneNumber) {
		super();
		// mergeFrom copies the given number's set fields into this fresh instance.
		this.mergeFrom(phoneNumber);
	}

	@Override
	public String format() {
		// Country code 47 and national number 41234567 give "4741234567", with no plus sign or
		// separator.
		return formatCountryCode().concat(formatNationalNumber());
	}

	@Override
	public String formatCountryCode() {
		return String.valueOf(getCountryCode());
	}

	@Override
	public String formatNationalNumber() {
		return String.valueOf(getNationalNumber());
	}

}
