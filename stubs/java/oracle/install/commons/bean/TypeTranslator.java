/* Stand-in for Oracle installer commons: TypeTranslator, a text to a value of a simple type. */
package oracle.install.commons.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TypeTranslator {
    /** The one pattern in which dates are stored. */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TypeTranslator() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object translate(String value, Class<?> type) throws BeanStoreException {
        if (value == null || type == String.class || type == Object.class) {
            return value;
        }
        try {
            if (type.isEnum()) {
                return Enum.valueOf((Class<? extends Enum>) type, value.trim());
            } else if (type == boolean.class || type == Boolean.class) {
                return Boolean.valueOf(value.trim());
            } else if (type == int.class || type == Integer.class) {
                return Integer.valueOf(value.trim());
            } else if (type == long.class || type == Long.class) {
                return Long.valueOf(value.trim());
            } else if (type == float.class || type == Float.class) {
                return Float.valueOf(value.trim());
            } else if (type == double.class || type == Double.class) {
                return Double.valueOf(value.trim());
            } else if (type == char.class || type == Character.class) {
                return value.isEmpty() ? '\0' : value.charAt(0);
            } else if (type == Date.class) {
                return new SimpleDateFormat(DATE_PATTERN).parse(value.trim());
            }
        } catch (IllegalArgumentException | ParseException e) {
            throw new BeanStoreException("Unable to translate '" + value + "' to " + type.getName(), e);
        }
        throw new BeanStoreException("Unsupported type " + type.getName());
    }

    /** The text of a simple value, the reverse of {@link #translate}. */
    public static String toText(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }
}
