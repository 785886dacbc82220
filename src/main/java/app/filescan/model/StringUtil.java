/*
 * Null- and blank-tolerant string helpers built on TextUtils.isEmpty, which treats both null and
 * zero length as empty.
 */
package app.filescan.model;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * value or Empty
     */
    public static String valueOrEmpty(Object value) {
        return valueOrDefault(value, "");
    }

    /**
     * value or default
     */
    public static String valueOrDefault(Object value, String defaultValue) {
        // Goes through toString so any object works; e.g. valueOrDefault(5, "x") returns "5" and
        // valueOrDefault(null, "x") returns "x".
        if (value == null || isEmpty(value.toString())) {
            return defaultValue;
        }
        return value.toString();
    }

    /**
     * empty if null
     */
    public static String nullToEmpty(String str) {
        return valueOrDefault(str, "");
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * trim whitespace, including the full-width space (U+3000)
     */
    public static String trim(String str) {
        if (isEmpty(str)) {
            return "";
        }

        int st = 0;
        int len = str.length();

        while ((st < len) && (str.charAt(st) <= ' ' || str.charAt(st) == '\u3000')) {
            st++;
        }
        while ((st < len) && (str.charAt(len - 1) <= ' ' || str.charAt(len - 1) == '\u3000')) {
            len--;
        }
        // An all-whitespace input leaves st equal to len, so substring gives an empty string; when
        // nothing was trimmed, the same instance is returned.
        return ((st > 0) || (len < str.length())) ? str.substring(st, len) : str;
    }
}
