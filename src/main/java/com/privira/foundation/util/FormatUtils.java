/*
 * Turns dates, byte counts and integer counts into display strings. Relative times use the
 * ResourceIds strings up to three days, then month-and-day, and after 180 days a full date with
 * Chinese date suffixes. File sizes are scaled by 1024 per unit, and counts of 1000 or more are
 * shown in thousands with a k suffix.
 */
package com.privira.foundation.util;

import android.content.Context;

import com.privira.foundation.ResourceIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {

    private static DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    private static String[] sizeUnits = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * 格式化时间戳
     */
    public static CharSequence formatRelativeTime(Context context, Date date) {
        if (date == null) return "";
        // Times are truncated to whole seconds. A date in the future gives a negative timeAgo and
        // so reads as just now.
        int timestamp = (int) (date.getTime() / 1000);
        int now = (int) (System.currentTimeMillis() / 1000);
        int timeAgo = now - timestamp;
        if (timeAgo < 60) {
            return context.getString(ResourceIds.just_now);
        } else if (timeAgo < 3600) {
            // Integer division happens before rounding, so counts are floored: 119 seconds gives 1
            // minute.
            return context.getString(ResourceIds.x_minutes_before, Math.round(timeAgo / 60));
        } else if (timeAgo < 86400) {
            return context.getString(ResourceIds.x_hours_before, Math.round(timeAgo / 60 / 60));
        } else if (timeAgo < 259200) {
            return context.getString(ResourceIds.x_days_before, Math.round(timeAgo / 24 / 60 / 60));
        } else if (timeAgo < 86400 * 180) {
            SimpleDateFormat dateformat = new SimpleDateFormat("MM月dd日", Locale.US);
            return dateformat.format(new Date(1000L * timestamp));
        } else {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
            return dateformat.format(new Date(1000L * timestamp));
        }
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long bytes) {
        int unitIndex = 0;
        String[] units = sizeUnits;
        long unit = 1;
        // For example, 1536 bytes stops at a unit of 1024, giving 1.5KB. Exactly 1024 bytes gives
        // 1024B because the comparison is strict.
        while (unit * 1024 < bytes && unitIndex <= units.length) {
            unitIndex++;
            unit *= 1024;
        }
        return decimalFormat.format((double)bytes / unit) + units[unitIndex];
    }

    /**
     * 格式化K为单位的数量，例如1000为1k
     */
    public static String formatCount(int n) {
        String result;
        // Negative counts fall through to "0".
        if (0 <= n && n < 1000) {
            result = String.valueOf(n);
        } else if (n >= 1000) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(1);
            numberFormat.setGroupingUsed(false);
            // For example, 1500 gives 1.5k and 1000 gives 1k. The default locale's NumberFormat
            // may use a comma as the decimal separator.
            result = numberFormat.format(n / 1000.f) + "k";
        } else {
            result = "0";
        }
        return result;
    }

    public static String formatFileTimestamp(final long time) {
        // The pattern uses underscores and hyphens instead of colons and follows the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return dateFormat.format(new Date(time));
    }

    @SuppressWarnings("SimpleDateFormat")
    public static String formatShortDate(final long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return dateFormat.format(new Date(time));
    }
}
