/*
 * Each constant builds a new FormField.Builder for one profile property, pairing the property name
 * with a formatter, an error message and a custom layout, and for seven of the nine fields a
 * validator. BIRTHDAY, GENDER, CHILD_BIRTH_YEARS and SHOE_SIZE also attach a picker manager that
 * edits the value through a dialog. Only BIRTHDAY reads the FormConfig passed in, for its date
 * format and legal age. The formatters convert between the stored value and the text shown in the
 * field.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.FormField;
import no.dravanor.loyaltyapp.components.identity.ProfileFormBuilder;
import no.dravanor.loyaltyapp.components.identity.ProfileFormProperty;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.StringProfileFormProperty;
import no.dravanor.loyaltyapp.components.identity.api.rro.Gender;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;
import no.dravanor.loyaltyapp.components.identity.validators.DateValidator;
import no.dravanor.loyaltyapp.components.identity.validators.EmailValidator;
import no.dravanor.loyaltyapp.components.identity.validators.GenderValidator;
import no.dravanor.loyaltyapp.components.identity.validators.PasswordValidator;
import no.dravanor.loyaltyapp.components.identity.validators.TextValidator;

public enum PredefinedFormFields implements ProfileFormBuilder.FieldFactory {
    FIRST_NAME {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("first_name"))
                    .setValidator(new TextValidator())
                    .setErrorMessage(R.string.error_invalid_first_name)
                    .setCustomLayout(R.layout.fragment_profile_field_first_name);
        }
    },

    LAST_NAME {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("last_name"))
                    .setValidator(new TextValidator())
                    .setErrorMessage(R.string.error_invalid_last_name)
                    .setCustomLayout(R.layout.fragment_profile_field_last_name);
        }
    },

    BIRTHDAY {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            // Property and picker fields
            String fieldName = "birthday";
            // The same formatter goes to both the property and the picker, so both read and write
            // dates in the configured form date format.
            Formatter<Date> formatter = Formatter.Factory.newDateFormatter(config.getFormDateFormat());
            ProfileFormProperty<Date> property = new ProfileFormProperty<>(fieldName, formatter);
            DatePickerManager picker = new DatePickerManager(fieldName, formatter);
            // There is no lower bound, and the upper bound comes from
            // DatePickerManager.getDateYearsAgo with the configured legal age.
            picker.setBounds(null, DatePickerManager.getDateYearsAgo(config.getLegalAge()));

            // Return form field
            return new FormField.Builder(property)
                    .setPicker(picker)
                    .setValidator(new DateValidator(config.getFormDateFormat()))
                    .setErrorMessage(R.string.error_invalid_birthday)
                    .setCustomLayout(R.layout.fragment_profile_field_birthday);
        }
    },

    GENDER {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            // Property and picker fields
            String fieldName = "gender";
            // The gender is stored by its name. A null value formats to null, and parsing is left
            // to Gender.fromName.
            ProfileFormProperty<Gender> property = new ProfileFormProperty<>(fieldName, new Formatter<Gender>() {
                @Override
                public String format(Gender value) {
                    return value == null ? null : value.getName();
                }

                @Override
                public Gender parse(String string) {
                    return Gender.fromName(string);
                }
            });

            // The dropdown entries are the names of the Gender constants in declaration order, the
            // same strings the property formatter writes. A stored name can therefore be found by
            // equals among the entries when DropdownPickerManager marks the selection.
            Gender[] values = Gender.values();
            List<String> entries = new ArrayList<>(values.length);
            for (Gender value : values) {
                entries.add(value.getName());
            }

            // Return form field
            return new FormField.Builder(property)
                    .setPicker(new DropdownPickerManager(fieldName, R.string.prompt_gender, entries, Formatter.STRING_COLLECTION))
                    .setValidator(new GenderValidator())
                    .setErrorMessage(R.string.error_invalid_gender)
                    .setCustomLayout(R.layout.fragment_profile_field_gender);
        }
    },

    ADDRESS {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("address"))
                    .setValidator(new TextValidator())
                    .setErrorMessage(R.string.error_invalid_address)
                    .setCustomLayout(R.layout.fragment_profile_field_address);
        }
    },

    ZIP_CODE {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("zip_code"))
                    .setValidator(new TextValidator())
                    .setErrorMessage(R.string.error_invalid_zip_code)
                    .setCustomLayout(R.layout.fragment_profile_field_zip_code);
        }
    },

    EMAIL {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("email"))
                    .setValidator(new EmailValidator())
                    .setErrorMessage(R.string.error_invalid_email)
                    .setCustomLayout(R.layout.fragment_profile_field_email);
        }
    },

    CHILD_BIRTH_YEARS {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            // Years are joined with comma and space, so [1998, 2003] formats as "1998, 2003", and
            // parse splits on that same separator.
            Formatter<List<Integer>> formatter = new Formatter<List<Integer>>() {
                @Override
                public String format(List<Integer> value) {
                    return value == null ? null : TextUtils.join(", ", value);
                }

                @Override
                public List<Integer> parse(String string) {
                    List<Integer> values = new ArrayList<>();

                    // Add individual years as integers
                    String[] rawValues = TextUtils.split(string, ", ");
                    for (String rawValue : rawValues) {
                        values.add(Integer.valueOf(rawValue));
                    }

                    return values;
                }
            };

            // The property and the ChildBirthYearsPickerManager share this formatter. No validator
            // is set for this field.
            ProfileFormProperty<List<Integer>> property = new ProfileFormProperty<>("child_birth_years", formatter);

            return new FormField.Builder(property)
                    .setPicker(new ChildBirthYearsPickerManager(formatter))
                    .setErrorMessage(R.string.error_invalid_child_birth_years)
                    .setCustomLayout(R.layout.fragment_profile_field_child_birth_years);
        }
    },

    PASSWORD {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            return new FormField.Builder(new StringProfileFormProperty("password"))
                    .setValidator(new PasswordValidator())
                    .setErrorMessage(R.string.error_invalid_password)
                    .setCustomLayout(R.layout.fragment_profile_field_password);
        }
    },

    SHOE_SIZE {
        @Override
        public FormField.Builder getField(ProfileFormBuilder.FormConfig config) {
            // Property and picker fields
            String fieldName = "shoe_size";
            // The stored shoe size is a Double but is shown as whole-number text, truncated by
            // intValue, so 42.7 formats as "42". Empty or null text parses to null.
            Formatter<Double> serializedPropertyFormatter = new Formatter<Double>() {
                @Override
                public String format(Double value) {
                   return value == null ? null : Integer.toString(value.intValue());
                }

                @Override
                public Double parse(String string) {
                    return TextUtils.isEmpty(string) ? null : Double.valueOf(string);
                }
            };
            // The picker works on Integer. format throws NullPointerException for null, and parse
            // throws NumberFormatException for text like "42.5" or an empty field, which
            // NumberPickerManager.getFieldValue catches, returning the lower bound 34 instead.
            Formatter<Integer> pickerValueFormatter = new Formatter<Integer>() {
                @Override
                public String format(Integer value) {
                    return value.toString();
                }

                @Override
                public Integer parse(String string) {
                    return Integer.valueOf(string);
                }
            };

            ProfileFormProperty<Double> property = new ProfileFormProperty<>(fieldName, serializedPropertyFormatter);
            NumberPickerManager shoeSizePicker = new NumberPickerManager(fieldName, R.string.prompt_shoe_size, pickerValueFormatter);
            // These become the NumberPicker's minimum and maximum, so sizes 34 to 50 inclusive can
            // be picked, without wrapping past either end.
            shoeSizePicker.setBounds(34, 50);

            // Return form field
            return new FormField.Builder(property)
                    .setPicker(shoeSizePicker)
                    .setErrorMessage(R.string.error_invalid_shoe_size)
                    .setCustomLayout(R.layout.fragment_profile_field_shoe_size);
        }
    }
}
