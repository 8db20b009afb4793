/*
 * Stateless string helpers for validation, key-value parameter parsing, number and time
 * formatting, and phone masking. The parsing helpers return null or 0 instead of throwing when the
 * key is absent or the text is not a number. formatDate and formatDecimal build a new formatter on
 * each call.
 */
package com.belsavel.app.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final Pattern IMG_PATTERN = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern phonePattern = Pattern.compile("^[1][3-9][0-9]{9}$");

    private static final Pattern urlPattern = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    public static String formatDate(String pattern) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return mSimpleDateFormat.format(new Date());
    }

    public static String maskPhone(String phone) {
        // Keeps the first three and last four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678. Text with no such run is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only space, tab, CR and LF count as blank. Any other character, including other
            // whitespace such as a form feed, makes the string non-blank.
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')) {
                return false;
            }
        }

        return true;
    }

    public static boolean isNotEmpty(CharSequence input) {
        return !isEmpty(input);
    }

    public static boolean isUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return false;
        }
        return urlPattern.matcher(url).matches();
    }

    public static boolean isEmpty(CharSequence input) {
        return (input == null || input.length() == 0);
    }

    public static long getLongParam(String para, String flag) {
        String value = getParamValue(para, flag);
        long i = 0;
        try {
            // Absent, blank or unparsable values all yield 0, so a stored 0 looks the same as a
            // missing value.
            if (!StringUtils.isBlank(value)) {
                i = Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return i;
    }

    public static int getIntParam(String para, String flag, String split) {
        String value = getParamValue(para, flag, split);
        int i = 0;
        try {
            if (!StringUtils.isBlank(value)) {
                i = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }

        return i;
    }

    public static boolean validateUserName(String username) {
        // Allows letters, digits, underscores and CJK ideographs U+4E00 to U+9FA5. The lookaheads
        // forbid a leading or trailing underscore.
        return Pattern.matches("^(?!_)(?!.*?_$)[a-zA-Z0-9_\\u4e00-\\u9fa5]+$", username);
    }

    public static String formatDecimal(double value) {
        // Always gives two decimals and at least one integer digit: 0.5 gives "0.50" and 1234.5
        // gives "1234.50".
        return new DecimalFormat("#####0.00").format(value);
    }


    public static String formatPrice(double value) {
        return String.format("¥ %s", formatDecimal(value));
    }

    public static String formatDecimal(float value) {
        return new DecimalFormat("#####0.00").format(value);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        return isNotEmpty(phoneNumber) && phonePattern.matcher(phoneNumber).matches();
    }

    // Reads the value after "flag" plus one separator character, up to the next ';'
    public static String getParamValue(String para, String flag) {
        String value = null;
        if (para != null && para.length() > 0 && para.contains(flag)) {
            int pos = para.indexOf(flag);
            // Example: para "a=1;b=22" with flag "b" gives pos 4 and start 6. No ';' follows, so
            // end is 8 and the result is "22". The start is clamped so a flag at the very end
            // yields "".
            int start = Math.min(pos + flag.length() + 1, para.length());
            int end = para.indexOf(";", start);
            if (end == -1) {
                end = para.length();
            }
            value = para.substring(start, end);
        }

        return value;
    }

    public static List<String> splitToList(String str, String splitter) {
        if (isBlank(str) || (splitter == null)) {
            return Collections.emptyList();
        }

        // The splitter is a regular expression, so characters such as '|' or '.' must be escaped.
        String[] temp = str.split(splitter);
        List<String> nums = new ArrayList<String>(Arrays.asList(temp));
        return nums;
    }

    public static String floatToString(float value) {
        int iPart = (int) value;
        // Whole floats drop the fraction: 3.0f gives "3", and 3.5f gives "3.5".
        if (value == iPart) {
            return String.valueOf(iPart);
        } else {
            return String.valueOf(value);
        }
    }

    public static String getParamValue(String para, String flag, String flag1) {
        String value = null;
        if (para != null && para.length() > 0 && para.contains(flag)) {
            int pos = para.indexOf(flag);
            // Parses the same way as the two-argument overload, but the value ends at the first
            // flag1 after start instead of at ';'.
            int start = Math.min(pos + flag.length() + 1, para.length());
            int end = para.indexOf(flag1, start);
            if (end == -1) {
                end = para.length();
            }
            value = para.substring(start, end);
        }

        return value;
    }


    public static String formatDuration(long duration) {
        long sTotal = duration;
        // Example: 3725000 ms gives h 1, leaving 125000, then m 2, leaving 5000, then s 5, so the
        // result is "01:02:05".
        int h = (int) sTotal / 60 / 60 / 1000;
        sTotal -= h * 60 * 60 * 1000;
        int m = (int) sTotal / 60 / 1000;
        sTotal -= m * 60 * 1000;
        int s = (int) sTotal / 1000;
        String hStr = String.valueOf(h);
        if (h < 10) {
            hStr = "0" + hStr;
        }

        String mStr = String.valueOf(m);
        if (m < 10) {
            mStr = "0" + mStr;
        }

        String sStr = String.valueOf(s);
        if (s < 10) {
            sStr = "0" + sStr;
        }

        return String.format("%s:%s:%s", hStr, mStr, sStr);

    }

    public static String formatCount(int count) {
        // Example: 999 stays "999", 1500 gives "1.50K", and 25000 is divided by ten thousand to
        // give "2.50W".
        if (count < 1000) {
            return String.valueOf(count);

        } else if (count < 10000) {
            return formatDecimal(count / 1000f) + "K";

        } else {
            return formatDecimal(count / 10000f) + "W";
        }
    }

    public static String padZero(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }


}
