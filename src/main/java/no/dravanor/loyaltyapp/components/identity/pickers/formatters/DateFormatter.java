package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Formats and parses dates with the given DateFormat. Null formats to null; empty or unparsable
 * text parses to null.
 */
class DateFormatter implements Formatter<Date> {

    private final DateFormat format;

    public DateFormatter(DateFormat format) {
        this.format = format;
    }

    @Override
    public String format(Date input) {
        return input == null ? null : format.format(input);
    }

    @Override
    public Date parse(String string) {
        if (string == null) {
            return null;
        }
        try {
            return format.parse(string);
        } catch (ParseException e) {
            return null;
        }
    }
}
