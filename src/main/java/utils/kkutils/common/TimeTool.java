package utils.kkutils.common;

public class TimeTool {

    /**
     * Splits a duration in milliseconds into {days, hours, minutes, seconds}: 90061000 gives
     * {1, 1, 1, 1}. A negative duration counts as 0.
     */
    public static int[] splitTimes(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        int days = (int) (seconds / (24 * 3600));
        int hours = (int) (seconds % (24 * 3600) / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        int secs = (int) (seconds % 60);
        return new int[]{days, hours, minutes, secs};
    }
}
