/*
 * Checks an ID number. A 15-digit form passes on format alone. The 18-digit form must pass a month
 * and day range check and a weighted checksum.
 */
package cn.net.calridor.dlfstore.utils.textutil;

import android.text.TextUtils;

/**
 * 正则校验
 */
public class TestRegex {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证号：15 位数字，或 18 位（末位可为 X）且校验码正确
     */
    public static boolean isIDNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String id = number.trim().toUpperCase();
        // The 15-digit form gets no date or checksum test.
        if (id.matches("^[1-9]\\d{14}$")) {
            return true;
        }
        if (!id.matches("^[1-9]\\d{16}[\\dX]$")) {
            return false;
        }
        // Zero-based characters 10-11 hold the month and 12-13 the day. Day 31 is allowed in any
        // month.
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        // The regex has guaranteed the first 17 characters are digits. The weighted sum mod 11
        // selects the expected last character from CHECK.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        // Upper-casing earlier makes a lower-case x match the X entry.
        return CHECK[sum % 11] == id.charAt(17);
    }
}
