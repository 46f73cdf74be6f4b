/* Stand-in for Oracle installer commons: StringUtils, string and list helpers. */
package oracle.install.commons.util;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean containsIgnoreCase(Collection<String> values, String value) {
        for (String each : values) {
            if (each == null ? value == null : each.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    public static int indexOfIgnoreCase(List<String> values, String value) {
        for (int i = 0; i < values.size(); i++) {
            String each = values.get(i);
            if (each == null ? value == null : each.equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    public static String getCommaSeparatedString(Object[] values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(value);
        }
        return text.toString();
    }

    /** Makes a string safe to use as the replacement of {@link String#replaceAll}. */
    public static String sanitizeString(String value) {
        return value == null ? null : Matcher.quoteReplacement(value);
    }
}
