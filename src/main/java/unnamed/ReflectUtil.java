package unnamed;

import java.lang.reflect.Field;

/** Reads a field by name, declared in the object's class or one of its superclasses. */
final class ReflectUtil {

    private ReflectUtil() {
    }

    static Object getFieldValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    // Like getFieldValue, but null when the object has no such field.
    static Object getField(Object target, String name) throws IllegalAccessException {
        try {
            return getFieldValue(target, name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
