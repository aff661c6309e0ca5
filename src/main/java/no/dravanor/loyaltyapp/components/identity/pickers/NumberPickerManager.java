/*
 * Connects a text field to a number picker dialog. showPicker builds a NumberPickerFragment from
 * the field name, the current value, the stored bounds and the title, and shows it under the tag
 * that findPicker looks up. Bounds from setBounds are read when a dialog is built, so a change
 * applies only to the next dialog shown. getFieldValue parses the field text with the formatter.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.widget.EditText;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public class NumberPickerManager extends AbstractPickerManager<Integer> {
    private Integer lowerBound;
    private Integer upperBound;
    private int dialogTitle; // Translated string resource ID

    public NumberPickerManager(String fieldName, int dialogTitle, Formatter<Integer> formatter) {
        super(fieldName, formatter);
        this.dialogTitle = dialogTitle;
    }

    /**
     * Sets the boundary values for this picker
     * @param lower Lower boundary to use in the picker
     * @param upper Upper boundary to use in the picker
     */
    public void setBounds(Integer lower, Integer upper) {
        lowerBound = lower;
        upperBound = upper;
    }

    @Override
    protected PickerInterface<Integer> findPicker() {
        // This tag must match the one used in showPicker, or a dialog that is already showing
        // would not be found.
        return (PickerInterface<Integer>) fragmentManager.findFragmentByTag("fragment.number_picker");
    }

    @Override
    protected PickerInterface<Integer> showPicker(String fieldName, Integer fieldValue) {
        NumberPickerFragment picker = NumberPickerFragment.forFieldWithValueBetweenAndTitle(fieldName, fieldValue, lowerBound, upperBound, dialogTitle);
        picker.show(fragmentManager, "fragment.number_picker");

        return picker;
    }

    @Override
    protected Integer getFieldValue(EditText field) {
        Integer returnValue;

        try {
            returnValue = formatter.parse(field.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparsable text, such as an empty field with an Integer.valueOf formatter, falls
            // back to the lower bound, which is null when no bounds were set.
            returnValue = lowerBound;
        }

        return returnValue;
    }
}
