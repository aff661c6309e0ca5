/*
 * Binds one named entry of ProfilePersonalDetails to a form field view, using a Formatter to turn
 * the stored value into text and back.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public class ProfileFormProperty<T> implements FormField.Property<ProfilePersonalDetails> {
	private final String name;
	private final Formatter<T> formatter;

	public ProfileFormProperty(String name, Formatter<T> formatter) {
		this.name = name;
		this.formatter = formatter;
	}

	public void serialize(ProfilePersonalDetails object, FormFieldView fieldView) {
		// The value stored under name must be of the formatter's type T, because it is cast
		// without a check.
		final String value = formatter.format((T) object.get(name));
		fieldView.setValue(value);
	}

	public void deserialize(FormFieldView fieldView, ProfilePersonalDetails object) {
		// Parsing and storing use the same name as serialize, so both directions go through one
		// key.
		final T value = formatter.parse(fieldView.getValue());
		object.set(name, value);
	}

	@Override
	public String getName() {
		return name;
	}
}
