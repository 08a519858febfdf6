/*
 * Formats decimal strings to a fixed number of places with BigDecimal half-up rounding, so 2.345
 * gives 2.35 and 1.25 to one place gives 1.3. Input that is not a number throws
 * NumberFormatException from the constructor.
 */
package com.zero.shop.tool;

import java.math.BigDecimal;

public class DecimalUtil {

    /**
     * 保留两位小数
     * 
     * @param input
     * @return
     */
    public static String formatTwoDecimals(String input) {
        BigDecimal bd = new BigDecimal(input);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 保留一位小数
     * 
     * @param input
     * @return
     */
    public static String formatOneDecimal(String input) {
        BigDecimal bd = new BigDecimal(input);
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }
}
