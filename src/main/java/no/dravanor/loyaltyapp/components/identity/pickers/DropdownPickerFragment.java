/*
 * Shows a DropdownConfig's entries in an AlertDialog, either as a single-choice list or as a
 * multi-choice list with Done, plus an optional clear button. A boolean array parallel to the
 * entries holds the selection; it comes from the arguments, or from saved state after recreation,
 * and is saved again in onSaveInstanceState. Every change, whether an entry tap, Done or clear,
 * sends the selected labels with the config's field name to the listener, so in multi mode the
 * field updates while the dialog is still open.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.identity.R;

public class DropdownPickerFragment extends BrandedDialogFragment implements PickerInterface<List<String>> {

    private PickerListener<List<String>> listener;
    private DropdownConfig config;
    /**
     * Index i is true when entry i is selected; its length must match the entry count, since
     * getSelectedEntries looks up entries by these indexes.
     */
    private boolean[] selection;

    private DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener = new DialogInterface.OnMultiChoiceClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            // In multi mode each toggle is reported at once, not only on Done.
            selection[which] = isChecked;
            notifySelectionChanged();
        }
    };

    private DialogInterface.OnClickListener onSingleChoiceClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Clearing first keeps exactly one entry selected.
            clearSelection();
            selection[which] = true;
            notifySelectionChanged();
            dialog.dismiss();
        }
    };

    private DialogInterface.OnClickListener onDialogButtonClickListener = new DialogInterface.OnClickListener() {

        @Override
        @SuppressWarnings({"ConstantConditions"})
        public void onClick(DialogInterface dialog, int which) {

            // The list view keeps its own check marks, so clear resets both them and the array;
            // other buttons only report the selection.
            if (config.isClearSelectionEnabled() && which == DialogInterface.BUTTON_NEUTRAL) {
                clearSelection();
                clearDialogSelection(dialog);
            }

            notifySelectionChanged();
        }
    };

    public static DropdownPickerFragment newInstance(DropdownConfig config, boolean[] selectedEntries) {

        DropdownPickerFragment instance = new DropdownPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable("no.dravanor.loyaltyapp.dropdown_picker.FIELD_CONFIG", config);
        args.putBooleanArray("no.dravanor.loyaltyapp.dropdown_picker.FIELD_SELECTION", selectedEntries);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void setListener(PickerListener<List<String>> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getArguments().getParcelable("no.dravanor.loyaltyapp.dropdown_picker.FIELD_CONFIG");
        if (config == null) {
            throw new IllegalStateException("Fragment config is not set!");
        }
        // Saved state wins over the arguments, so picks made before recreation survive.
        if (savedInstanceState != null) {
            selection = savedInstanceState.getBooleanArray("no.dravanor.loyaltyapp.dropdown_picker.FIELD_SELECTION");
        } else {
            selection = getArguments().getBooleanArray("no.dravanor.loyaltyapp.dropdown_picker.FIELD_SELECTION");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(config.getTitleId());

        if (config.isSingleChoice()) {
            // Position -1 means no entry starts checked.
            dialogBuilder.setSingleChoiceItems(config.getEntriesArray(), getSingleSelectionPosition(), onSingleChoiceClickListener)
                    .setCancelable(false);
        } else {
            dialogBuilder.setMultiChoiceItems(config.getEntriesArray(), selection, onMultiChoiceClickListener)
                    .setCancelable(true)
                    .setPositiveButton(R.string.done, onDialogButtonClickListener);
        }

        if (config.isClearSelectionEnabled()) {
            dialogBuilder.setNeutralButton(R.string.dropdown_picker_clear_selection, onDialogButtonClickListener);
        }

        final Dialog dialog = brandDialog(dialogBuilder.create());
        if (config.isClearSelectionEnabled()) {
            // Only needed with the clear button, which would otherwise close the dialog after
            // clearing.
            overrideDialogDismissalOnButtonClick(dialog);
        }

        return dialog;
    }

    /**
     * Override {@link android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)} behaviour
     * to prevent dialog automatic dismissal on button click.
     * @param dialog instance, must not be null
     */
    private void overrideDialogDismissalOnButtonClick(Dialog dialog) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        // Buttons exist only after show, so the neutral handler is replaced there; the replacement
        // skips the default handler, which dismisses after calling the builder listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                final Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                neutralButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Runs the same clear logic as the builder listener, but the dialog stays
                        // open.
                        onDialogButtonClickListener.onClick(dialog, AlertDialog.BUTTON_NEUTRAL);
                    }
                });
            }
        });
    }

    /**
     * Entries [A, B, C] with selection [true, false, true] give [A, C].
     */
    public List<String> getSelectedEntries() {
        final List<String> selectedEntries = new ArrayList<>();

        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                selectedEntries.add(config.getEntries().get(i));
            }
        }

        return selectedEntries;
    }

    private int getSingleSelectionPosition() {
        // First selected index, or -1 when none is selected.
        int position = -1;
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void clearSelection() {
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
    }

    private void clearDialogSelection(DialogInterface dialog) {
        final ListView listView = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < listView.getCount(); i++) {
            listView.setItemChecked(i, false);
        }
    }

    private void notifySelectionChanged() {
        if (listener != null) {
            listener.onValueSet(getSelectedEntries(), config.getFieldName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the in-dialog selection across recreation; onCreate reads it back.
        outState.putBooleanArray("no.dravanor.loyaltyapp.dropdown_picker.FIELD_SELECTION", selection);
    }
}
