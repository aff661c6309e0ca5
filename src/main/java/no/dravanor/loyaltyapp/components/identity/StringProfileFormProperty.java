/*
 * A ProfileFormProperty for text values that uses Formatter.STRING for both directions.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public class StringProfileFormProperty extends ProfileFormProperty<String> {
	public StringProfileFormProperty(String name) {
		super(name, Formatter.STRING);
	}
}
