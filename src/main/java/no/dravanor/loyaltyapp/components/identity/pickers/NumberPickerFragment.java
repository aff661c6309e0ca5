package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.identity.R;

/**
 * Dialog for picking a single number. The value is reported only through the Done button.
 */
public class NumberPickerFragment extends BrandedDialogFragment implements DialogInterface.OnClickListener, PickerInterface<Integer> {

    // Reference to picker listener
    private PickerListener<Integer> listener;
    // Views
    private NumberPicker picker;

    /**
     * A null value or bound is left out of the arguments, so the NumberPicker keeps its own
     * default for it. The title is a string resource ID.
     */
    public static NumberPickerFragment forFieldWithValueBetweenAndTitle(String fieldName, Integer fieldValue, Integer lowerBound, Integer upperBound, int title) {
        // Initialize fragment instance
        NumberPickerFragment fragment = new NumberPickerFragment();

        // Set arguments
        Bundle args = new Bundle();
        args.putString("no.dravanor.loyaltyapp.number_picker.FIELD_NAME", fieldName);

        if (fieldValue != null) {
            args.putInt("no.dravanor.loyaltyapp.number_picker.FIELD_VALUE", fieldValue);
        }

        if (lowerBound != null) {
            args.putInt("no.dravanor.loyaltyapp.number_picker.FIELD_MIN_VALUE", lowerBound);
        }

        if (upperBound != null) {
            args.putInt("no.dravanor.loyaltyapp.number_picker.FIELD_MAX_VALUE", upperBound);
        }

        // This key must match the one read in onCreateDialog, or the title is lost.
        args.putInt("no.dravanor.loyaltyapp.single_choice.DIALOG_TITLE", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setListener(PickerListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are inflated with the builder's context so they get the dialog's theme. They are
        // bound before branding and configuring, because both of those use the picker field.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // Inflate dialog view
        View view = inflateDialogView(dialogBuilder.getContext());
        // Bind views
        bindViews(view);

        // Brand views
        brandPicker();
        // Configure picker
        configurePicker();

        // Create dialog
        Dialog dialog = dialogBuilder
                .setTitle(getArguments().getInt("no.dravanor.loyaltyapp.single_choice.DIALOG_TITLE"))
                .setView(view)
                .setPositiveButton(R.string.done, this)
                .create();

        // Brand and return dialog
        return brandDialog(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener set, the chosen value is dropped. The field name comes from the
        // arguments, so the receiver can tell fields apart.
        if (listener != null) {
            listener.onValueSet(picker.getValue(), getArguments().getString("no.dravanor.loyaltyapp.number_picker.FIELD_NAME"));
        }
    }

    /**
     * Inflates the dialog's view to bind views to using {@see bindViews}.
     */
    private View inflateDialogView(Context context) {
        // Create layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        // Use it to inflate the dialog view
        return inflater.inflate(R.layout.view_number_picker, null, false);
    }

    /**
     * Binds this fragment's views to view references.
     * @param view Dialog view to reference views from
     */
    private void bindViews(View view) {
        picker = (NumberPicker) view.findViewById(R.id.picker);
    }

    /**
     * Helper method that applies the application style to this dialogs picker
     */
    private void brandPicker() {
        ViewBrander.brandNumberPicker(picker);
    }

    /**
     * Helper method that configures the picker
     */
    private void configurePicker() {
        // Bounds are applied before the value because NumberPicker keeps its value inside its
        // current range.
        if (getArguments().containsKey("no.dravanor.loyaltyapp.number_picker.FIELD_MIN_VALUE")) {
            picker.setMinValue(getArguments().getInt("no.dravanor.loyaltyapp.number_picker.FIELD_MIN_VALUE"));
        }

        if (getArguments().containsKey("no.dravanor.loyaltyapp.number_picker.FIELD_MAX_VALUE")) {
            picker.setMaxValue(getArguments().getInt("no.dravanor.loyaltyapp.number_picker.FIELD_MAX_VALUE"));
        }

        if (getArguments().containsKey("no.dravanor.loyaltyapp.number_picker.FIELD_VALUE")) {
            picker.setValue(getArguments().getInt("no.dravanor.loyaltyapp.number_picker.FIELD_VALUE"));
        }

        // This is set last because changing the range can turn wrapping back on.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // Keep focus away from the picker's input field
    }
}
