/*
 * Formats and converts money amounts keyed by ISO currency code strings. Amounts arrive either in
 * major units or in minor units (cents), and toMajorUnits and toMinorUnits move between them,
 * treating the codes in zeroDecimalCurrencies as having no minor unit. Formatting goes through a
 * DecimalFormat for the primary locale from LocaleCurrencySettings with FLOOR rounding, so a
 * displayed value is never rounded up, and getCurrency supplies the Currency with a USD fallback.
 * toAmount and sumAmounts read integers as hundred-thousandths, apply a rate and pass the result
 * through roundToCents. Many public methods are thin aliases that forward to one of these.
 */
package app.core4;

import android.icu.util.CurrencyAmount;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

import helpers.StringOutlines;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public abstract class CurrencyFormats {
    public static final int[] digitPositions = {1, 3, 5};
    /**
     * Symbols after which appendCurrencyCode adds the ISO code; the symbol is read in the default
     * locale, so for USD the match depends on that locale showing a bare dollar sign.
     */
    public static final List<String> prefixSymbols = Arrays.asList("$", "£");
    /**
     * Currencies with no minor unit, where minor and major amounts are the same number; lookups
     * upper-case the code first, so "jpy" matches.
     */
    public static final List<String> zeroDecimalCurrencies = Arrays.asList("BIF", "CLP", "DJF", "GNF", "JPY", "KMF", "KRW", "MGA", "PYG", "RWF", "UGX", "VND", "VUV", "XAF", "XOF", "XPF");
    public static final List<String> ZERO_DECIMAL_CURRENCIES = zeroDecimalCurrencies;

    /**
     * Only text for a currency whose symbol is in prefixSymbols gets the code, placed after a
     * no-break space; any other text comes back unchanged.
     */
    public static String appendCurrencyCode(String str, Currency currency) {
        String symbol = currency.getSymbol();
        if (prefixSymbols.contains(symbol)) {
            return StringOutlines.newBuilder(str, "\u00a0").append(currency.getCurrencyCode()).toString();
        }
        return str;
    }

    /**
     * The threshold is one whole unit for zero-decimal currencies and one cent otherwise, so 0.5
     * passes for USD but fails for JPY.
     */
    public static boolean isMinimumAmount(double d, String str) {
        return isZeroDecimal(str) ? d >= 1.0d : d >= 0.01d;
    }

    /**
     * 1234 becomes 12.34 for USD and stays 1234 for JPY; a null code throws from toUpperCase.
     */
    public static double toMajorUnits(double d, String str) {
        if (zeroDecimalCurrencies.contains(str.toUpperCase())) {
            return d;
        }
        return d / 100.0d;
    }

    public static double toMajorUnits(long j, String str) {
        return toMajorUnits((double) j, str);
    }

    /**
     * Integer division drops the cents, so 1299 USD cents gives 12; an empty or null code gives 0
     * instead of throwing.
     */
    public static long toMajorUnitsLong(long j, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        if (zeroDecimalCurrencies.contains(str.toUpperCase())) {
            return j;
        }
        return j / 100;
    }

    /**
     * Going through String.valueOf starts from the double's short decimal text, so 12.34 becomes
     * exactly 1234 rather than a value just below it; extra digits are cut off, 12.345 giving
     * 1234. For zero-decimal currencies the cast truncates, 99.9 JPY giving 99.
     */
    public static long toMinorUnits(double d, String str) {
        if (zeroDecimalCurrencies.contains(str.toUpperCase())) {
            return (long) d;
        }
        return new BigDecimal(String.valueOf(d)).movePointRight(2).setScale(0, RoundingMode.DOWN).longValue();
    }

    /**
     * Returns the formatted amount with optional spans: symbolSpan covers the currency symbol and
     * amountSpan the rest. If the symbol isn't in the text, or no symbolSpan is given, amountSpan
     * covers the whole text. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a
     * span's edges is not styled.
     */
    public static SpannableStringBuilder formatCurrencySpanned(double d, String str, MetricAffectingSpan amountSpan, MetricAffectingSpan symbolSpan, boolean appendCode) {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(LocaleCurrencySettings.getPrimaryLocale());
        ((DecimalFormat) currencyInstance).setRoundingMode(RoundingMode.FLOOR);
        Currency currency = getCurrency(str);
        // Fraction digits are pinned to the currency's default, two for USD and zero for JPY; with
        // FLOOR, 1.999 USD shows as 1.99.
        currencyInstance.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        currencyInstance.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        currencyInstance.setCurrency(currency);
        String format = currencyInstance.format(d);
        if (appendCode) {
            format = appendCurrencyCode(format, currency);
        }
        // Read with the same primary locale as the formatter so it matches the printed symbol;
        // only its first occurrence is styled.
        String symbol = currency.getSymbol(LocaleCurrencySettings.getPrimaryLocale());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        if (amountSpan != null || symbolSpan != null) {
            int indexOf = format.indexOf(symbol);
            if (indexOf != -1 && symbolSpan != null) {
                int symbolEnd = symbol.length() + indexOf;
                int symbolLast = symbolEnd - 1;
                spannableStringBuilder.setSpan(symbolSpan, indexOf, symbolEnd, 33);
                // When the whole text is the symbol, there is no amount part to style.
                if (symbol.length() != format.length() && amountSpan != null) {
                    // Leading symbol: for "$12.50", indexOf is 0 and symbolEnd 1, so the amount
                    // span covers 1 to 6.
                    if (indexOf == 0 && symbolLast < format.length()) {
                        spannableStringBuilder.setSpan(amountSpan, symbolEnd, format.length(), 33);
                    } else if (symbolLast == format.length()) {
                        spannableStringBuilder.setSpan(amountSpan, 0, indexOf, 33);
                    } else {
                        // The symbol sits inside the text, so the amount span is applied on both sides
                        if (symbolEnd != format.length()) {
                            // CharacterStyle.wrap gives a fresh span object each time, because
                            // setting one span object twice on a Spannable moves it instead of
                            // adding a second range. For a trailing symbol, as in "12,50 €",
                            // symbolEnd equals the length, so only 0 to 6 gets the amount span.
                            spannableStringBuilder.setSpan(CharacterStyle.wrap(amountSpan), symbolEnd, format.length(), 33);
                        }
                        if (indexOf != 0) {
                            spannableStringBuilder.setSpan(CharacterStyle.wrap(amountSpan), 0, indexOf, 33);
                        }
                    }
                }
            } else if (amountSpan != null) {
                spannableStringBuilder.setSpan(amountSpan, 0, format.length(), 33);
            }
        }
        return spannableStringBuilder;
    }

    public static String formatCurrency(double d, String str, boolean appendCode) {
        return formatCurrencySpanned(d, str, null, null, appendCode).toString();
    }

    public static String format(double d, String str) {
        return formatCurrency(d, str, false);
    }

    public static String format(double d, String str, boolean appendCode) {
        return formatCurrency(d, str, appendCode);
    }

    public static String formatMoney(double d, String str, boolean appendCode) {
        return formatCurrency(d, str, appendCode);
    }

    public static SpannableStringBuilder format(double d, String str, MetricAffectingSpan amountSpan, MetricAffectingSpan symbolSpan, boolean appendCode) {
        return formatCurrencySpanned(d, str, amountSpan, symbolSpan, appendCode);
    }

    public static String formatAmount(double d, String str, boolean appendCode) {
        return formatCurrency(d, str, appendCode);
    }

    /** An amount in minor units (a direct donation's), shown in major units. */
    public static String formatDonation(double d, String str, boolean appendCode) {
        return formatCurrency(toMajorUnits(d, str), str, appendCode);
    }

    public static String formatCompact(double d, String str, boolean appendCode) {
        return formatWholeUnits(d, str, appendCode);
    }

    public static String formatWithOptionalCents(double d, String str) {
        return formatAmountCompact(d, str);
    }

    public static String formatWithOptionalCents(long j, String str) {
        return formatWithOptionalCents((double) j, str);
    }

    public static String formatMajorAmount(double d, String str) {
        return formatMinorAsWholeUnits(d, str);
    }

    public static boolean isDisplayable(double d, String str) {
        return isMinimumAmount(d, str);
    }

    public static double convert(long j, double d) {
        return toAmount(j, d);
    }

    public static double convertToCurrency(long j, double d) {
        return toAmount(j, d);
    }

    public static double roundAmount(float f) {
        return roundToCents(f);
    }

    public static double roundAmount(double d) {
        return roundToCents(d);
    }

    public static String normalizeSymbolSpacing(String str, String currencyCode) {
        return replaceNbspNextToSymbol(str, currencyCode);
    }

    /**
     * Flooring to cents only decides whether a fraction is shown: 12.999 floors to 12.99 and keeps
     * cents, while 12.001 floors to 12.00 and shows none. The original double is what gets
     * formatted, with FLOOR rounding, so 12.001 prints as a whole amount. new BigDecimal(d) takes
     * the exact binary value of the double.
     */
    public static String formatAmountCompact(double d, String str) {
        BigDecimal amount = new BigDecimal(d);
        RoundingMode roundingMode = RoundingMode.FLOOR;
        BigDecimal flooredAmount = amount.setScale(2, roundingMode);
        int wholePart = flooredAmount.intValue();
        BigDecimal fraction = flooredAmount.subtract(new BigDecimal(wholePart));
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(LocaleCurrencySettings.getPrimaryLocale());
        decimalFormat.setRoundingMode(roundingMode);
        // Cents are only shown when there are any and the currency has them
        if (fraction.compareTo(new BigDecimal(0)) != 0 && !isZeroDecimal(str)) {
            decimalFormat.setMaximumFractionDigits(2);
        } else {
            decimalFormat.setMaximumFractionDigits(0);
        }
        decimalFormat.setCurrency(getCurrency(str));
        return decimalFormat.format(d);
    }

    /**
     * Drops any fraction with FLOOR, so 12.99 prints as 12 of the currency; the code suffix
     * follows the same prefixSymbols rule as formatCurrencySpanned.
     */
    public static String formatWholeUnits(double d, String str, boolean appendCode) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(LocaleCurrencySettings.getPrimaryLocale());
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.setMaximumFractionDigits(0);
        Currency currency = getCurrency(str);
        decimalFormat.setCurrency(currency);
        String format = decimalFormat.format(d);
        if (appendCode) {
            return appendCurrencyCode(format, currency);
        }
        return format;
    }

    /**
     * Takes minor units: 1299 USD is 12.99 major and is shown as 12.
     */
    public static String formatMinorAsWholeUnits(double d, String str) {
        return formatWholeUnits(toMajorUnits(d, str), str, false);
    }

    /**
     * The symbol, read in the primary locale, goes in front of the text; an empty symbol leaves
     * the text as it is.
     */
    public static String prefixWithSymbol(String str, String currencyCode) {
        String symbol = getCurrency(currencyCode).getSymbol(LocaleCurrencySettings.getPrimaryLocale());
        if (!TextUtils.isEmpty(symbol)) {
            return androidx.compose.foundation.text.selection.ConcatHelpers.concat(symbol, str);
        }
        return str;
    }

    /**
     * Any failure, whether a null, malformed or unknown code, falls back to USD, the currency of
     * Locale.US, so callers always get a Currency.
     */
    public static Currency getCurrency(String str) {
        try {
            return Currency.getInstance(str);
        } catch (Throwable th) {
            return Currency.getInstance(Locale.US);
        }
    }

    /**
     * For the code XGG, j has five implied decimal places. With a rate d and a target equal to the
     * user's currency, 150000 at rate 2.0 gives 1.5 times 2, which is 3.00 scaled to that
     * currency's fraction digits; otherwise it is given as USD, so 150000 becomes 1.50. Any other
     * code takes j as minor units of that currency, so 1234 USD is 12.34 and 1234 JPY stays 1234.
     * Rounding mode 3 is BigDecimal.ROUND_FLOOR.
     */
    public static CurrencyAmount toCurrencyAmount(String str, long j, String targetCurrency, Double d) {
        BigDecimal scale;
        android.icu.util.Currency currency;
        if ("XGG".equals(str)) {
            if (d != null && LocaleCurrencySettings.getInstance().currencyCode.equals(targetCurrency)) {
                android.icu.util.Currency userCurrency = android.icu.util.Currency.getInstance(LocaleCurrencySettings.getInstance().currencyCode);
                scale = new BigDecimal(j).movePointLeft(5).multiply(BigDecimal.valueOf(d.doubleValue())).setScale(userCurrency.getDefaultFractionDigits(), 3);
                currency = userCurrency;
            } else {
                scale = new BigDecimal(j).movePointLeft(5).setScale(2, 3);
                currency = android.icu.util.Currency.getInstance("USD");
            }
        } else {
            android.icu.util.Currency amountCurrency = android.icu.util.Currency.getInstance(str);
            scale = new BigDecimal(j).movePointLeft(Math.max(0, amountCurrency.getDefaultFractionDigits())).setScale(amountCurrency.getDefaultFractionDigits(), 3);
            currency = amountCurrency;
        }
        return new CurrencyAmount(scale, currency);
    }

    /**
     * Each value goes through toAmount with rate d. For zero-decimal currencies each result is
     * truncated to a whole number before summing. Otherwise the doubles are summed and the total
     * is rounded to cents again, since adding doubles can leave digits beyond the cents.
     */
    public static double sumAmounts(List<Long> list, String str, double d) {
        if (zeroDecimalCurrencies.contains(str.toUpperCase())) {
            return list.stream().mapToLong(new ScaledLongSum(d)).sum();
        }
        return roundToCents(list.stream().mapToDouble(new ScaledDoubleSum(d)).sum());
    }

    /**
     * Reads j as hundred-thousandths, applies rate d and rounds with roundToCents: 250000 at rate
     * 2.0 gives 2.5 times 2, which is 5.0.
     */
    public static double toAmount(long j, double d) {
        return roundToCents((j / 100000.0d) * d);
    }

    // Turns the no-break space next to the currency symbol into a normal space
    public static String replaceNbspNextToSymbol(String str, String currencyCode) {
        // Only the first occurrence of the symbol is examined and at most one space is changed. A
        // no-break space before the symbol is checked first, so a trailing "€" with a no-break
        // space in front gets a normal space there instead.
        String symbol = getCurrency(currencyCode).getSymbol(LocaleCurrencySettings.getPrimaryLocale());
        int indexOf = str.indexOf(symbol);
        int before = indexOf - 1;
        if (before >= 0 && str.charAt(before) == '\u00a0') {
            char[] chars = str.toCharArray();
            chars[before] = ' ';
            return new String(chars);
        }
        int after = symbol.length() + indexOf;
        if (after < str.length() && str.charAt(after) == '\u00a0') {
            char[] chars = str.toCharArray();
            chars[after] = ' ';
            return new String(chars);
        }
        return str;
    }

    /**
     * Case-insensitive membership test on zeroDecimalCurrencies; a null code throws.
     */
    public static boolean isZeroDecimal(String str) {
        return zeroDecimalCurrencies.contains(str.toUpperCase());
    }

    /**
     * Rounds up at five places and then down at two, so floating noise is absorbed before the
     * cents are cut. 1.999999 becomes 2.00000 and then 2.0, 0.30000000000000004 becomes 0.30001
     * and then 0.3, and 1.234 stays 1.23.
     */
    public static double roundToCents(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(5, RoundingMode.UP).setScale(2, RoundingMode.FLOOR).doubleValue();
    }
}
