/*
 * Converts a list to one string and back by running an element Formatter over each item and
 * joining the results with ", ". format returns null for a null or empty list. parse returns an
 * empty list for null or "", so formatting an empty list and parsing the result gives an empty
 * list again.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CollectionFormatter<T> implements Formatter<List<T>> {

    private final String delimiter = ", ";
    private final Formatter<T> formatter;

    public CollectionFormatter(Formatter<T> formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(List<T> values) {
        String result = null;
        if (values != null && !values.isEmpty()) {
            Collection<String> formatted = new ArrayList<>();
            for (T value : values) {
                formatted.add(formatter.format(value));
            }
            result = join(formatted);
        }
        return result;
    }

    @Override
    public List<T> parse(String string) {
        List<T> parsed;
        if (string == null || string.isEmpty()) {
            parsed = Collections.emptyList();
        } else {
            // split reads the delimiter as a regular expression, but ", " has no special
            // characters, so "a, b" gives ["a", "b"]. Trailing empty pieces are dropped, so "a, "
            // gives ["a"].
            String[] splitted = string.split(delimiter);
            parsed = new ArrayList<>();
            for (String value : splitted) {
                parsed.add(formatter.parse(value));
            }
        }
        return parsed;
    }

    private String join(Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }
}
