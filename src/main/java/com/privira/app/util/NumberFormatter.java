package com.privira.app.util;

import java.text.NumberFormat;

public final class NumberFormatter {

    public static String formatNumber(double value, int minimumFractionDigits, int maximumFractionDigits) {
        return createNumberFormat(minimumFractionDigits, maximumFractionDigits, true).format(value);
    }

    /**
     * Uses the default locale, with grouping when groupingUsed is true. Example in an English locale: 1234.5 with a minimum
     * of 2 gives "1,234.50".
     */
    public static NumberFormat createNumberFormat(int minimumFractionDigits, int maximumFractionDigits, boolean groupingUsed) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        numberFormat.setGroupingUsed(groupingUsed);
        return numberFormat;
    }

}
