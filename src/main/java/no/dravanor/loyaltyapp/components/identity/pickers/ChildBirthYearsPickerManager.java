/*
 * Manages the child birth years field, shown as comma-separated years and edited through
 * ChildBirthYearsPickerFragment under a fixed tag and field name. It replaces the base
 * formatter-based conversion so that getFieldValue and setFieldValue round-trip a list of
 * integers.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public class ChildBirthYearsPickerManager extends AbstractPickerManager<List<Integer>> {

    public ChildBirthYearsPickerManager(Formatter<List<Integer>> formatter) {
        super("child_birth_years", formatter);
    }

    @Override
    protected PickerInterface<List<Integer>> findPicker() {
        // Same tag as showPicker uses, so a dialog restored by the fragment manager is found again
        // on resume.
        return (PickerInterface<List<Integer>>) fragmentManager.findFragmentByTag("fragment.children_birth_years_picker");
    }

    @Override
    protected PickerInterface<List<Integer>> showPicker(String fieldName, List<Integer> fieldValue) {
        // The fixed name matches the one given to the base constructor, so onValueSet accepts the
        // reply.
        final ChildBirthYearsPickerFragment picker = ChildBirthYearsPickerFragment.forFieldWithValue("child_birth_years", fieldValue);
        picker.show(fragmentManager, "fragment.children_birth_years_picker");
        return picker;
    }

    @Override
    protected List<Integer> getFieldValue(EditText field) {
        final String fieldValue = field.getText().toString();
        List<Integer> values;
        if (TextUtils.isEmpty(fieldValue)) {
            values = new ArrayList<>();
        } else {
            // Any run of spaces and commas separates years: "a, b" and "a b" both give two
            // entries; a non-numeric part makes Integer.valueOf throw NumberFormatException.
            final String[] rawValues = fieldValue.split("[\\s,]+");
            values = new ArrayList<>(rawValues.length);
            for (String rawValue : rawValues) {
                values.add(Integer.valueOf(rawValue));
            }
        }
        return values;
    }

    @Override
    protected void setFieldValue(EditText field, List<Integer> value) {
        if (value.isEmpty()) {
            // Empty text reads back as an empty list in getFieldValue.
            field.setText(null);
        } else {
            field.setText(TextUtils.join(", ", value));
        }
    }

}
