/* Stand-in for Oracle installer commons: ErrorCode, the marker of the error-code enums. */
package oracle.install.commons.util.exception;

/**
 * Implemented by enums whose constants carry {@code @ErrorCodeDef} and whose type carries
 * {@code @ErrorCodeCategory}.
 */
public interface ErrorCode {
}
