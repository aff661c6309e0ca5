/*
 * Reads a form back into a new ProfilePersonalDetails: each configured field's property parses its
 * view's text and stores the result under its name.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

public class PersonalDetailsFormSerializer {
	private final List<FormField> fields;

	public PersonalDetailsFormSerializer(List<FormField> fields) {
		this.fields = fields;
	}

	public ProfilePersonalDetails serializePersonalDetails(FormView formView) {
		ProfilePersonalDetails personalDetails = new ProfilePersonalDetails();

		for (FormField field : fields) {
			// Throws ClassCastException for any field whose property is not a ProfileFormProperty.
			ProfileFormProperty property = (ProfileFormProperty)field.getProperty();
			property.deserialize(formView.getField(field.getName()), personalDetails);
		}

		return personalDetails;
	}

	public String serializePassword(FormView view) {
		// Read straight from the view under the fixed name "password", with no formatter applied.
		return view.getFieldValue("password");
	}
}
