/*
 * Fills form field views from a ProfilePersonalDetails object, field by field, letting each
 * field's property format its stored value as text.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

public class PersonalDetailsFormPopulator {
	private final List<FormField> fields;

	public PersonalDetailsFormPopulator(List<FormField> fields) {
		this.fields = fields;
	}

	public void populateForm(ProfilePersonalDetails personalDetails, FormView formView) {
		for (FormField field : fields) {
			// Every configured field's property must be a ProfileFormProperty, or this cast throws
			// ClassCastException.
			ProfileFormProperty property = (ProfileFormProperty)field.getProperty();
			property.serialize(personalDetails, formView.getField(field.getName()));
		}
	}
}
