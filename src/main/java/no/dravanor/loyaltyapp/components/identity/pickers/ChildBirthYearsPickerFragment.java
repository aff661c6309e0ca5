/*
 * Dialog with three birth-year wheels for editing a list of up to three years. forFieldWithValue
 * puts the field name and current years into the arguments; onCreateDialog binds the wheels from
 * the layout, brands them and seeds them in order. The Done button sends the set years with the
 * field name to the listener, leaving out unset wheels, so the list holds zero to three years.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.identity.R;

public class ChildBirthYearsPickerFragment extends BrandedDialogFragment implements DialogInterface.OnClickListener, PickerInterface<List<Integer>> {

    /**
     * Filled by bindViews in onCreateDialog; onCreate gives a fresh list each time the fragment is
     * created.
     */
    private List<ChildBirthYearPicker> pickers;
    private PickerListener<List<Integer>> listener;

    public static ChildBirthYearsPickerFragment forFieldWithValue(String fieldName, List<Integer> value) {
        ChildBirthYearsPickerFragment fragment = new ChildBirthYearsPickerFragment();

        Bundle arguments = new Bundle();
        arguments.putString("no.dravanor.loyaltyapp.children_birth_years.FIELD_NAME", fieldName);
        // value must not be null; it is copied into an ArrayList, which the Bundle method
        // requires.
        arguments.putIntegerArrayList("no.dravanor.loyaltyapp.children_birth_years.FIELD_VALUE", new ArrayList<>(value));
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void setListener(PickerListener<List<Integer>> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickers = new ArrayList<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogLayout = inflateDialogView(dialogBuilder.getContext());
        bindViews(dialogLayout);
        brandPickers();
        // Wheels must be bound before populating, or the loop would run over an empty list.
        populatePickers(getArguments().getIntegerArrayList("no.dravanor.loyaltyapp.children_birth_years.FIELD_VALUE"));
        final Dialog dialog = dialogBuilder.setTitle(R.string.prompt_child_birth_years)
                .setView(dialogLayout)
                .setPositiveButton(R.string.done, this)
                .create();

        return brandDialog(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Reached only through the positive button, the one button this dialog sets.
            listener.onValueSet(collectPickerValues(), getArguments().getString("no.dravanor.loyaltyapp.children_birth_years.FIELD_NAME"));
        }
    }

    private View inflateDialogView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.view_child_birth_years_picker, null, false);
    }

    private void bindViews(View dialogView) {
        pickers.add((ChildBirthYearPicker) dialogView.findViewById(R.id.first));
        pickers.add((ChildBirthYearPicker) dialogView.findViewById(R.id.second));
        pickers.add((ChildBirthYearPicker) dialogView.findViewById(R.id.third));
    }

    private void brandPickers() {
        for (ChildBirthYearPicker picker : pickers) {
            ViewBrander.brandNumberPicker(picker);
        }
    }

    /**
     * Order is kept and unset wheels are skipped: wheels showing a, undefined, b give [a, b].
     */
    private List<Integer> collectPickerValues() {
        final List<Integer> values = new ArrayList<>();
        for (ChildBirthYearPicker picker : pickers) {
            if (picker.isSet()) {
                values.add(picker.getValue());
            }
        }
        return values;
    }

    /**
     * Values fill wheels from the first; wheels past the list's end show undefined, and list
     * entries past the third are not shown.
     */
    private void populatePickers(List<Integer> currentValues) {
        for (int index = 0; index < pickers.size(); index++) {
            final ChildBirthYearPicker picker = pickers.get(index);
            if (currentValues.size() > index) {
                picker.setValue(currentValues.get(index));
            } else {
                picker.setValue(ChildBirthYearPicker.NOT_SET);
            }
        }
    }
}
