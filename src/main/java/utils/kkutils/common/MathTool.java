package utils.kkutils.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary floating point errors, e.g. 386 × 0.01 gives exactly 3.86.
 */
public class MathTool {

    /**
     * a × b.
     */
    public static double cheng(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * a ÷ b. Division by 0 gives 0.
     */
    public static double chu(double a, double b) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The number rounded half up to 2 decimals, always written with 2 decimals ("3.1" gives
     * "3.10"). Text that is not a number is returned as it is.
     */
    public static String get2num(String num) {
        try {
            return new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            LogTool.ex(e);
            return num;
        }
    }

    /**
     * The number cut to at most scale decimals (cut, not rounded, so a balance never shows more
     * than there is), trailing zeros dropped: getNum(12.5, 4) gives "12.5", getNum("3.00009", 4)
     * gives "3". Null gives "0"; other text that is not a number is returned as its string form.
     */
    public static String getNum(Object num, int scale) {
        if (num == null) {
            return "0";
        }
        try {
            BigDecimal b = new BigDecimal(String.valueOf(num).trim()).setScale(scale, RoundingMode.DOWN);
            if (b.signum() == 0) {
                return "0";
            }
            return b.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            LogTool.ex(e);
            return String.valueOf(num);
        }
    }

    /**
     * Drops the fractional part: "10.00" gives "10", "10.5" gives "10". Null gives "0"; other
     * text that is not a number is returned as it is.
     */
    public static String getNoDotNumStr(String num) {
        if (num == null) {
            return "0";
        }
        try {
            return new BigDecimal(num.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            LogTool.ex(e);
            return num;
        }
    }
}
