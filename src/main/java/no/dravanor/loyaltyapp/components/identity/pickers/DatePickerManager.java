/*
 * Date field manager that opens DatePickerFragment under a fixed tag and can pass optional lower
 * and upper limits to it.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.Calendar;
import java.util.Date;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public class DatePickerManager extends AbstractPickerManager<Date> implements PickerManager<Date> {

    private Calendar lowerBound;
    private Calendar upperBound;

    public DatePickerManager(String fieldName, Formatter<Date> formatter) {
        super(fieldName, formatter);
    }

    /**
     * Either bound may be null for no limit; new bounds take effect the next time a picker is
     * shown.
     */
    public void setBounds(Calendar lowerBound, Calendar upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    protected PickerInterface<Date> findPicker() {
        return (PickerInterface<Date>) fragmentManager.findFragmentByTag("fragment.date_picker");
    }

    @Override
    protected PickerInterface<Date> showPicker(String fieldName, Date fieldValue) {
        final DatePickerFragment picker = DatePickerFragment.forFieldWithValueBetween(fieldName, fieldValue, lowerBound, upperBound);
        picker.show(fragmentManager, "fragment.date_picker");
        return picker;
    }

    /**
     * The current moment moved back by the given years, e.g. getDateYearsAgo(18) is the present
     * date and time 18 years earlier.
     */
    public static Calendar getDateYearsAgo(int years) {
        Calendar yearsAgo = Calendar.getInstance();
        yearsAgo.add(Calendar.YEAR, -years);
        return yearsAgo;
    }
}
