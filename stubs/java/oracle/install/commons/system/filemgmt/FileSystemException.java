/* Stand-in for Oracle installer commons: FileSystemException, an unchecked file-system failure with an error code. */
package oracle.install.commons.system.filemgmt;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.UncheckedException;

public class FileSystemException extends UncheckedException {
    public FileSystemException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }

    public FileSystemException(Throwable cause, ErrorCode errorCode, Object... messageArgs) {
        super(cause, errorCode, messageArgs);
    }
}
