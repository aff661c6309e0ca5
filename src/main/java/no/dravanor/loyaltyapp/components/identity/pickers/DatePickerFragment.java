/*
 * DatePickerDialog in a fragment for one date field. forFieldWithValueBetween writes the field
 * name, the start value and optional lower and upper limits into the arguments as yyyy-MM-dd
 * strings; onCreateDialog parses them back, opens on the value or on today, and applies the
 * limits. When the user sets a date, onDateSet sends it with the field name to the listener.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.identity.R;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, PickerInterface<Date> {

    /**
     * Values are kept at day precision; time of day is lost when a value passes through the
     * arguments.
     */
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private PickerListener<Date> listener;

    public static DatePickerFragment forFieldWithValueBetween(String fieldName, Date fieldValue, Calendar minValue, Calendar maxValue) {
        DatePickerFragment picker = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME", fieldName);
        // Null inputs are left out, and onCreateDialog reads a missing key as no value or no
        // limit.
        if (fieldValue != null) {
            args.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE", DATE_FORMAT.format(fieldValue));
        }
        if (minValue != null) {
            args.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MIN_VALUE", DATE_FORMAT.format(minValue.getTime()));
        }
        if (maxValue != null) {
            args.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE", DATE_FORMAT.format(maxValue.getTime()));
        }
        picker.setArguments(args);

        return picker;
    }

    @Override
    public void setListener(PickerListener<Date> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar value = Calendar.getInstance();

        String persistedValue = getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE");
        if (persistedValue != null) {
            value = parseDate(persistedValue);
        }

        final DatePickerDialog dialog = initDialogWithValue(value);
        // DatePickerDialog is itself a button listener that forwards the positive button to its
        // date-set listener, so Done ends up in onDateSet.
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.done), dialog);
        // Branding waits until the dialog is shown, when its views and buttons exist.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ViewBrander.brandDatePickerDialog(dialog);
            }
        });

        String maxValue = getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE");
        if (maxValue != null) {
            setPickerUpperLimit(dialog, parseDate(maxValue));
        }
        String minValue = getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MIN_VALUE");
        if (minValue != null) {
            setPickerLowerLimit(dialog, parseDate(minValue));
        }

        return dialog;
    }

    private DatePickerDialog initDialogWithValue(Calendar value) {
        int year = value.get(Calendar.YEAR);
        int month = value.get(Calendar.MONTH);
        int day = value.get(Calendar.DAY_OF_MONTH);
        // Months are zero-based in both Calendar and DatePickerDialog, so month passes through
        // unchanged.
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    private void setPickerUpperLimit(DatePickerDialog dialog, Calendar date) {
        // A limit parsed from yyyy-MM-dd is midnight at the start of that day in the default time
        // zone.
        dialog.getDatePicker().setMaxDate(date.getTimeInMillis());
    }

    private void setPickerLowerLimit(DatePickerDialog dialog, Calendar date) {
        dialog.getDatePicker().setMinDate(date.getTimeInMillis());
    }

    /**
     * On a malformed string the exception is printed and the current date is returned instead.
     */
    private Calendar parseDate(String dateAsString) {
        Calendar date = Calendar.getInstance();
        try {
            Date parsed = DATE_FORMAT.parse(dateAsString);
            date.setTime(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Hours, minutes and seconds are zeroed, so the reported date is the chosen day at
        // midnight local time.
        date.set(year, month, day, 0, 0, 0);

        if (listener != null) {
            listener.onValueSet(date.getTime(), getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME"));
        }
    }
}
