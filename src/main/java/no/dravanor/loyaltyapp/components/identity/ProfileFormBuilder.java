/*
 * Assembles a Form from field builders, marking each as required or optional and then passing it
 * through every registered interceptor before it joins the form. The FieldFactory overloads create
 * a field from this builder's FormConfig, which supplies the date format and the legal age.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ProfileFormBuilder {
	public interface Interceptor {
		void processField(FormField.Builder field);
	}

	public interface FieldFactory {
		FormField.Builder getField(FormConfig config);
	}

	public interface FormConfig {
		DateFormat getFormDateFormat();

		int getLegalAge();
	}

	private final Form.Builder form;
	private final FormConfig config;
	private ArrayList<Interceptor> interceptors = new ArrayList<>();

	public static class DefaultFormConfig implements FormConfig {
		@Override
		public DateFormat getFormDateFormat() {
			// Returns a new SimpleDateFormat on each call, so callers never share an instance,
			// since that class is not thread-safe.
			return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		}

		@Override
		public int getLegalAge() {
			return 15;
		}
	}

	public ProfileFormBuilder(FormConfig config) {
		this.config = config;
		this.form = new Form.Builder();
	}

	public ProfileFormBuilder() {
		this (new DefaultFormConfig());
	}

	private void interceptField(FormField.Builder field) {
		for (Interceptor interceptor : interceptors) {
			interceptor.processField(field);
		}
	}

	public ProfileFormBuilder addRequiredField(FieldFactory factory) {
		return addRequiredField(factory.getField(config));
	}

	public ProfileFormBuilder addOptionalField(FieldFactory factory) {
		return addOptionalField(factory.getField(config));
	}

	public ProfileFormBuilder addRequiredField(FormField.Builder field) {
		// The flag is set before the interceptors run, so they see it and can override it.
		field.setRequired(true);
		return addField(field);
	}

	public ProfileFormBuilder addOptionalField(FormField.Builder field) {
		field.setRequired(false);
		return addField(field);
	}

	private ProfileFormBuilder addField(FormField.Builder field) {
		// Interceptors run in their list order and before the field reaches the form, so their
		// changes are part of what build() produces.
		interceptField(field);

		form.addField(field);
		return this;
	}

	public Form build() {
		return form.build();
	}
}
