package utils.kkutils.common;

import java.util.ArrayList;
import java.util.List;

public class StringTool {

    /**
     * Null, "" and the text "null" count as empty. The text "null" is what {@code "" + null}
     * gives, and callers build their strings that way. The text is not trimmed.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Null becomes "", anything else is returned as it is.
     */
    public static String getNotNullText(String s) {
        return s == null ? "" : s;
    }

    /**
     * Joins items with a separator, e.g. uploaded file names with ",".
     */
    public static class StringItems {
        String separator;
        List<String> items = new ArrayList<>();

        public StringItems(String separator) {
            this.separator = separator == null ? "" : separator;
        }

        public StringItems addItem(String item) {
            items.add(item);
            return this;
        }

        public StringItems addItems(List<String> list) {
            if (list != null) {
                for (String item : list) {
                    addItem(item);
                }
            }
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) sb.append(separator);
                sb.append(items.get(i));
            }
            return sb.toString();
        }

        /**
         * Splits s at each separator. Null or empty text gives an empty list, and empty items are
         * dropped.
         */
        public static List<String> parse(String s, String separator) {
            List<String> list = new ArrayList<>();
            if (s == null || s.length() == 0) {
                return list;
            }
            if (separator == null || separator.length() == 0) {
                list.add(s);
                return list;
            }
            int start = 0;
            while (start <= s.length()) {
                int end = s.indexOf(separator, start);
                if (end < 0) end = s.length();
                String item = s.substring(start, end);
                if (item.length() > 0) {
                    list.add(item);
                }
                start = end + separator.length();
            }
            return list;
        }
    }
}
