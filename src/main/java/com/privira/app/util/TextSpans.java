/*
 * Static builders that wrap a string in a SpannableString styled over a character range. They
 * return null instead of throwing when the text is null or empty or the range is invalid.
 */
package com.privira.app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public enum TextSpans {
    INSTANCE;

    public Context mContext;

    /**
     * The range is end-exclusive and must satisfy 0 <= start < end <= length; for "Hello", start 1
     * and end 3 size "el". A size of 0 or less also returns null.
     */
    public static SpannableString createSizeSpan(String text, int start, int end, int spSize) {

        // check the validity of the text
        if (org.apache.commons.lang3.StringUtils.isEmpty(text) ||
                (spSize <= 0) ||
                !(start < end && start >= 0 && end <= text.length()))
            return null;

        SpannableString ss = new SpannableString(text);

        AbsoluteSizeSpan abSpan = new AbsoluteSizeSpan(spSize);
        // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the range take the style
        // too.
        ss.setSpan(abSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

    public static SpannableString createColorSpan(String text, int start, int end, int color) {

        // check the validity of the text
        if (org.apache.commons.lang3.StringUtils.isEmpty(text) ||
                !(start < end && start >= 0 && end <= text.length()))
            return null;

        SpannableString ss = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ss.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * Colors and sizes the prefix from index 0 up to end, exclusive. end must lie between 1 and
     * the text length, and size is not checked.
     */
    public static SpannableString createColorAndSizeSpan(String text, int end, int color, int size) {

        // check the validity of the text
        if (org.apache.commons.lang3.StringUtils.isEmpty(text) ||
                !(end > 0 && end <= text.length()))
            return null;

        SpannableString ss = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ss.setSpan(colorSpan, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan abSpan = new AbsoluteSizeSpan(size);
        ss.setSpan(abSpan, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

}
