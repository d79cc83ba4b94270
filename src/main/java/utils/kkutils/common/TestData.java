package utils.kkutils.common;

import java.util.ArrayList;

public class TestData {

    /**
     * n placeholder strings ("0", "1", ...). Lists use them where only the row count matters.
     */
    public static ArrayList<String> getTestStrList(int n) {
        ArrayList<String> list = new ArrayList<>(Math.max(0, n));
        for (int i = 0; i < n; i++) {
            list.add("" + i);
        }
        return list;
    }
}
