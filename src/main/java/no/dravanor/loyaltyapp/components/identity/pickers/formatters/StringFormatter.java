package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

/**
 * Both directions return the input unchanged, null included.
 */
class StringFormatter implements Formatter<String> {

    @Override
    public String format(String input) {
        return input;
    }

    @Override
    public String parse(String string) {
        return string;
    }
}
