package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

/**
 * Dropdown picker whose value is the list of chosen entry strings. The fragment is looked up by
 * the same tag it is shown with.
 */
public class DropdownPickerManager extends AbstractPickerManager<List<String>> {
    private DropdownConfig.Builder configBuilder;

    public DropdownPickerManager(String fieldName, int title, List<String> entries, Formatter<List<String>> formatter) {
        super(fieldName, formatter);

        configBuilder = new DropdownConfig.Builder()
                .setTitleId(title)
                .setFieldName(fieldName)
                .setEntries(entries);
    }

    @Override
    protected PickerInterface<List<String>> findPicker() {
        return (PickerInterface<List<String>>) fragmentManager.findFragmentByTag("fragment.dropdown_picker");
    }

    @Override
    protected PickerInterface<List<String>> showPicker(String fieldName, List<String> fieldValue) {
        // The entries are fixed at construction; only the selection changes between showings.
        DropdownConfig config = configBuilder.build();
        boolean[] selected = extractSelectedEntries(fieldValue, config);

        DropdownPickerFragment pickerFragment = DropdownPickerFragment.newInstance(config, selected);
        pickerFragment.show(fragmentManager, "fragment.dropdown_picker");

        return pickerFragment;
    }

    /**
     * Helper method that extracts currently selected entries from given value arrays
     * @return A boolean array where every entry corresponds to one in the entries of the given config.
     *         A value of true means that the entry at the given index has been selected.
     */
    private boolean[] extractSelectedEntries(List<String> fieldValues, DropdownConfig config) {
        // Values are matched to the config's entries by equals, and a value among none of them is
        // skipped. Order does not matter. For example, entries [a, b, c] with value [c, d] give
        // [false, false, true].
        boolean[] selected = new boolean[config.getEntries().size()];

        for (String selectedEntry : fieldValues) {
            int index = config.getEntries().indexOf(selectedEntry);
            if (index >= 0) {
                selected[index] = true;
            }
        }

        return selected;
    }
}
