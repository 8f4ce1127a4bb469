/*
 * Supplies null-safe equality and a builder that forms the text of an object from named values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /** Builds "SimpleName{name=value, ...}" in the order the values are added. */
    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> values = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.instance = instance;
        }

        public ToStringHelper add(String name, Object value) {
            values.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // Example: toStringHelper(point).add("x", 3).add("y", null) on a Point gives
            // "Point{x=3, y=null}"; values become text by string concatenation, so null prints as
            // null, and a helper with nothing added gives "Point{}".
            return instance.getClass().getSimpleName() + "{" + TextUtils.join(", ", values) + "}";
        }
    }
}
