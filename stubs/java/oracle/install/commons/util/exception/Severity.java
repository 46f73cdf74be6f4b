/* Stand-in for Oracle installer commons: Severity of an error code. */
package oracle.install.commons.util.exception;

public enum Severity {
    FATAL, FATAL_NOT_IGNORABLE, WARNING
}
