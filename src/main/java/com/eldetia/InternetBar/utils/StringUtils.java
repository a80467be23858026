package com.eldetia.InternetBar.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Describe: 字符串校验与格式化
 */

public class StringUtils {
    private static final int[] CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CARD_CHECKS = "10X98765432";

    /**
     * 手机号: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 身份证号: 17 digits and the check character of GB 11643 (0-9 or X).
     */
    public static boolean checkCard(String card) {
        if (card == null || !card.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == CARD_CHECKS.charAt(sum % 11);
    }

    /**
     * The hours that can be chosen, in half hours from 0.5 up to max ("1.0", "1.5", ...); none
     * when max is below 0.5 or not a number.
     */
    public static String[] getTime(String max) {
        List<String> times = new ArrayList<>();
        float limit;
        try {
            limit = Float.parseFloat(max);
        } catch (NumberFormatException | NullPointerException e) {
            limit = 0;
        }
        for (int half = 1; half * 0.5f <= limit; half++) {
            times.add(String.valueOf(half * 0.5f));
        }
        return times.toArray(new String[0]);
    }

    /**
     * Milliseconds (as text) to "yyyy-MM-dd HH:mm".
     */
    public static String strToTimeA(String millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Milliseconds (as text) to "yyyy-MM-dd".
     */
    public static String strToDateA(String millis) {
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, String millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
