package utils.kkutils.common;

import java.util.Collection;

public class CollectionsTool {

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when the collection is not null and holds at least one element.
     */
    public static boolean NotEmptyList(Collection<?> list) {
        return !isEmptyList(list);
    }
}
