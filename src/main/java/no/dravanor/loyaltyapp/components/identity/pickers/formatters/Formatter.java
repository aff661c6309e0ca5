/*
 * Two-way conversion between a value and its string form. Shared instances cover plain strings and
 * string lists, and a factory builds Date formatters on top of a DateFormat.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public interface Formatter<T> {

    class Factory {
        public static Formatter<Date> newDateFormatter(DateFormat format) {
            return new DateFormatter(format);
        }
    }

    String format(T input);

    T parse(String string);

    Formatter<String> STRING = new StringFormatter();
    Formatter<List<String>> STRING_COLLECTION = new CollectionFormatter<String>(STRING);

}
