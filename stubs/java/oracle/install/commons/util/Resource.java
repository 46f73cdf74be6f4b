/* Stand-in for Oracle installer commons: Resource, formatted texts of one resource bundle. */
package oracle.install.commons.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resource {
    private final ResourceBundle bundle;

    public Resource(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** The text under the key, or the default, formatted with the arguments. */
    public String getString(String key, String defaultValue, Object... args) {
        String pattern = defaultValue;
        if (bundle != null && key != null && bundle.containsKey(key)) {
            pattern = bundle.getString(key);
        }
        if (pattern == null || args == null || args.length == 0) {
            return pattern;
        }
        try {
            return MessageFormat.format(pattern, args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    public String getString(Enum<?> key) {
        String name = ResourceKey.value(key);
        try {
            return bundle != null ? bundle.getString(name) : key.name();
        } catch (MissingResourceException e) {
            return key.name();
        }
    }
}
