/*
 * A NumberPicker over the years from 2000 to the current year, with one extra top slot, NOT_SET,
 * labelled as undefined; isSet tells a real year from that slot.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.R;

public class ChildBirthYearPicker extends NumberPicker {

    public static final int MAX_VALUE = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Sentinel one past the current year; it is the wheel's top value, not a real year.
     */
    public static final int NOT_SET = MAX_VALUE + 1;

    public ChildBirthYearPicker(Context context) {
        super(context);
        configure();
    }

    public ChildBirthYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public ChildBirthYearPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    public boolean isSet() {
        return getValue() != NOT_SET;
    }

    protected void configure() {
        // With NOT_SET above 2000 the range is 2000 to NOT_SET; for current year Y that is Y -
        // 2000 + 2 positions, matching Y - 2000 + 1 year labels plus the undefined label.
        setMinValue(NOT_SET < 2000 ? NOT_SET : 2000);
        setMaxValue(NOT_SET > MAX_VALUE ? NOT_SET : MAX_VALUE);
        setWrapSelectorWheel(false);
        // Blocks focus on the inner text box, so years cannot be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(formatDisplayedValues());
    }

    private String[] formatDisplayedValues() {
        List<String> values = new ArrayList<>();
        for (int i = 2000; i <= MAX_VALUE; i++) {
            values.add(String.valueOf(i));
        }
        // the last position (NOT_SET) shows the "undefined" label
        values.add(getContext().getString(R.string.child_birth_year_undefined));
        return values.toArray(new String[values.size()]);
    }
}
