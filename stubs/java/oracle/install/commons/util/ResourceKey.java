/* Stand-in for Oracle installer commons: ResourceKey, the bundle keys of an enum constant. */
package oracle.install.commons.util;

public final class ResourceKey {
    private ResourceKey() {
    }

    public static String value(Enum<?> key) {
        return key.getDeclaringClass().getName() + "." + key.name();
    }

    public static String cause(Enum<?> key) {
        return value(key) + ".cause";
    }

    public static String action(Enum<?> key) {
        return value(key) + ".action";
    }
}
