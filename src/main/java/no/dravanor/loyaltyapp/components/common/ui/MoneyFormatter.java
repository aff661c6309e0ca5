/*
 * Formats an amount, then a space, then a currency symbol for the given locale. The currency's
 * default fraction digits apply only when the amount has a fractional part, and whole amounts
 * print without decimals. If java.util.Currency does not recognise the code, the amount uses two
 * fraction digits and the raw code is printed instead of a symbol.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import java.util.Currency;
import java.util.Locale;

public class MoneyFormatter {

    private Locale locale;

    public MoneyFormatter(Locale locale) {
        this.locale = locale;
    }

    public String format(Double value, String currencyCode) {
        return formatWithCurrencyWithoutTrailingZeros(value, currencyCode);
    }

    public String formatWithCurrencyWithoutTrailingZeros(Double value, String currencyCode) {
        String formattedValue;
        String formattedCurrency;
        try {
            // Example: 12.5 with EUR gives 12.50, using the locale's decimal separator, plus the
            // locale's symbol for EUR; 12.0 gives just 12.
            Currency currency = parseCurrencyCode(currencyCode);
            // Passing value here unboxes the Double, so a null amount throws NullPointerException.
            formattedValue = formatValueWithoutTrailingZeros(value, currency.getDefaultFractionDigits());
            formattedCurrency = formatCurrency(currency);
        } catch (InvalidCurrencyCodeException e) {
            formattedValue = formatValueWithoutTrailingZeros(value, 2);
            formattedCurrency = currencyCode;
        }
        return formattedValue + " " + formattedCurrency;
    }

    private String formatValueWithoutTrailingZeros(double value, int defaultFractionDigits) {
        return hasFraction(value)
                ? formatValueWithFractionDigits(value, defaultFractionDigits)
                : formatValueWithoutFractionDigits(value);
    }

    private boolean hasFraction(double value) {
        double units = Math.floor(value);
        // Any remainder above zero after flooring counts as a fraction; negative values work too,
        // since floor rounds down, so -1.5 leaves 0.5.
        return (value - units) > Double.MIN_VALUE;
    }

    private String formatValueWithFractionDigits(double value, int defaultFractionDigits) {
        return String.format(
                locale, "%." + defaultFractionDigits + "f", value);
    }

    private String formatValueWithoutFractionDigits(double value) {
        // This is only reached for whole values.
        return String.format(locale, "%d", (long) value);
    }

    private String formatCurrency(Currency currency) {
        return currency.getSymbol(locale);
    }

    private Currency parseCurrencyCode(String currencyCode) throws InvalidCurrencyCodeException{
        try {
            return Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new InvalidCurrencyCodeException(e.getCause());
        }
    }

    /**
     * A private unchecked subtype, used only to send an unrecognised code to the fallback branch.
     */
    private static class InvalidCurrencyCodeException extends IllegalArgumentException {

        public InvalidCurrencyCodeException(Throwable cause) {
            super(cause);
        }
    }
}
