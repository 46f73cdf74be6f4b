/* Stand-in for Oracle installer commons: UIType, the kind of user interface in use. */
package oracle.install.commons.util;

public enum UIType {
    GRAPHICAL, NONE
}
