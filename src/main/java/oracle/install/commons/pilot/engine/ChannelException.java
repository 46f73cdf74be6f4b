/*
 * Checked exception raised when a channel cannot be created or used; each constructor passes its
 * error code, optional severity, message arguments and optional cause straight to the
 * CheckedException superclass, so message formatting and severity handling live there.
 */
package oracle.install.commons.pilot.engine;

import oracle.install.commons.util.exception.CheckedException;
import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;

@SuppressWarnings("serial")
public class ChannelException extends CheckedException {

  public ChannelException(final ErrorCode errorCode, final
    Severity severity, final Object... messageArgs) {
    super(errorCode, severity, messageArgs);
  }

  public ChannelException(final ErrorCode errorCode, final 
      Object... messageArgs) {
    super(errorCode, messageArgs);
  }

  public ChannelException(final Throwable cause, 
      final ErrorCode errorCode, final Severity severity, 
        final Object... messageArgs) {
    super(cause, errorCode, severity, messageArgs);
  }
    
  public ChannelException(final Throwable cause, 
      final ErrorCode errorCode, final Object... messageArgs) {
    super(cause, errorCode, messageArgs);
  }

  /**
   * Wraps only a cause, with no error code of its own.
   */
  public ChannelException(Throwable cause) {
    super(cause);
  }
  
}
