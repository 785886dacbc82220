/*
 * Formats a Date as year-month-day in the device's default time zone, with a fresh
 * SimpleDateFormat on every call.
 */
package dt.yt.zhuangyuan.xstone.android.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The day of the date, e.g. "2024-05-01".
     */
    public static String getFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
