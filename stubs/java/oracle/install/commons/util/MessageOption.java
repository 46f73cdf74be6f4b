/* Stand-in for Oracle installer commons: MessageOption, the options a message dialog offers. */
package oracle.install.commons.util;

public enum MessageOption {
    CONTINUE
}
