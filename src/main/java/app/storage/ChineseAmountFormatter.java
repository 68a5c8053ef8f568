/*
 * Spells a BigDecimal amount out from the digits and units tables by walking its whole cents from
 * the lowest digit upward and prepending each character. The trailing cents pick the starting unit
 * index and decide whether the closing suffix is appended. Zero counters collapse runs of zeros
 * and keep group units from being dropped.
 */
package app.storage;

import java.math.BigDecimal;

public final class ChineseAmountFormatter {
    public static final String[] digits = new String[]{"\u96f6", "\u58f9", "\u8d30", "\u53c1", "\u8086", "\u4f0d", "\u9646", "\u67d2",
            "\u634c", "\u7396"};
    public static final String[] units = new String[]{"\u5206", "\u89d2", "\u5706", "\u62fe", "\u4f70", "\u4edf", "\u4e07", "\u62fe",
            "\u4f70", "\u4edf", "\u4ebf", "\u62fe", "\u4f70", "\u4edf", "\u5146", "\u62fe", "\u4f70", "\u4edf"};

    // Formats an amount as Chinese uppercase currency text
    public static final String toChineseAmount(BigDecimal amount) {
        String[] digitNames = digits;
        String[] unitNames = units;
        StringBuffer output = new StringBuffer();
        int signum = amount.signum();
        if (signum == 0) {
            return "\u96f6\u5706\u6574";
        }
        int unitIndex = 2;
        BigDecimal cents = amount.movePointRight(2);
        int lastWasZero = 0;
        // Rounding mode 4 is ROUND_HALF_UP, so 12.345 becomes 1235 cents; the sign is put back at
        // the end from signum.
        long number = cents.setScale(0, 4).abs().longValue();
        long hundred = 100;
        long fraction = number % hundred;
        // For example, 1200 cents drops both cent digits and starts at index 2, 1230 drops one
        // digit and starts at 1, and 1235 starts at 0.
        if (fraction <= 0L) {
            number /= hundred;
            lastWasZero = 1;
        } else {
            unitIndex = 0;
        }
        if (fraction > 0L) {
            long ten = 10;
            if (fraction % ten <= 0L) {
                number /= ten;
                unitIndex = 1;
                lastWasZero = 1;
            }
        }
        int zeroCount = 0;
        while (number > 0L) {
            long ten = 10;
            int digit = (int) (number % ten);
            if (digit > 0) {
                // A zero at index 6 or 10 skips its group unit when it and the two digits above it
                // are all zero, so that unit is inserted here once a nonzero digit follows at
                // index 9 or 13.
                if (unitIndex == 9 && zeroCount >= 3) {
                    output.insert(0, unitNames[6]);
                }
                if (unitIndex == 13 && zeroCount >= 3) {
                    output.insert(0, unitNames[10]);
                }
                output.insert(0, unitNames[unitIndex]);
                output.insert(0, digitNames[digit]);
                zeroCount = 0;
                lastWasZero = 0;
            } else {
                zeroCount++;
                if (lastWasZero == 0) {
                    output.insert(0, digitNames[digit]);
                }
                if (unitIndex == 2) {
                    if (number > 0L) {
                        output.insert(0, unitNames[unitIndex]);
                    }
                } else if ((unitIndex - 2) % 4 == 0 && number % 1000 > 0L) {
                    // For example, an integer part of 1,000,000 has number 100 at index 6, so
                    // units[6] is still emitted.
                    output.insert(0, unitNames[unitIndex]);
                }
                lastWasZero = 1;
            }
            number /= ten;
            unitIndex++;
        }
        if (signum == -1) {
            output.insert(0, "\u8d1f");
        }
        if (fraction <= 0L) {
            output.append("\u6574");
        }
        return output.toString();
    }
}
