package values;

/**
 * Stands for a null attribute value in the logger's attribute map (a ConcurrentHashMap holds no
 * nulls); it is written out as "null".
 */
public final class NullMarker {
    public static final Object value = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    private NullMarker() {
    }
}
