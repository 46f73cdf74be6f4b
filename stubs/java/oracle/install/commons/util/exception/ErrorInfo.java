/* Stand-in for Oracle installer commons: ErrorInfo, the message, cause and action of an error code. */
package oracle.install.commons.util.exception;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.install.commons.util.ResourceKey;
import oracle.install.commons.util.exception.annotation.ErrorCodeCategory;
import oracle.install.commons.util.exception.annotation.ErrorCodeDef;
import oracle.install.commons.util.message.Content;

/**
 * Resolves the texts of an {@link ErrorCode} from the bundle named by its {@link ErrorCodeCategory},
 * formatted with the message arguments.
 */
public class ErrorInfo {
    private final ErrorCode errorCode;
    private final Severity severity;
    private final Object[] messageArgs;
    private Content extraDetails;

    public ErrorInfo(ErrorCode errorCode, Severity severity, Object... messageArgs) {
        this.errorCode = errorCode;
        this.severity = severity != null ? severity : severityOf(errorCode);
        this.messageArgs = messageArgs != null ? messageArgs : new Object[0];
    }

    private static Severity severityOf(ErrorCode errorCode) {
        ErrorCodeDef def = definition(errorCode);
        return def != null ? def.severity() : Severity.FATAL;
    }

    private static ErrorCodeDef definition(ErrorCode errorCode) {
        if (!(errorCode instanceof Enum)) {
            return null;
        }
        try {
            Field field = errorCode.getClass().getField(((Enum<?>) errorCode).name());
            return field.getAnnotation(ErrorCodeDef.class);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Severity getSeverity() {
        return severity;
    }

    public Object[] getMessageArgs() {
        return messageArgs;
    }

    /** The error id, such as PILOT-00801. */
    public String getId() {
        ErrorCodeDef def = definition(errorCode);
        ErrorCodeCategory category = errorCode.getClass().getAnnotation(ErrorCodeCategory.class);
        if (def == null || category == null) {
            return null;
        }
        return category.type() + "-" + def.id();
    }

    public String getMessage() {
        String text = lookup(ResourceKey.value((Enum<?>) errorCode));
        return text != null ? text : String.valueOf(errorCode);
    }

    public String getCause() {
        return lookup(ResourceKey.cause((Enum<?>) errorCode));
    }

    public String getAction() {
        return lookup(ResourceKey.action((Enum<?>) errorCode));
    }

    public Content getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(Content extraDetails) {
        this.extraDetails = extraDetails;
    }

    private String lookup(String key) {
        ErrorCodeCategory category = errorCode.getClass().getAnnotation(ErrorCodeCategory.class);
        if (category == null) {
            return null;
        }
        try {
            String pattern = ResourceBundle.getBundle(category.resourceBundle()).getString(key);
            return MessageFormat.format(pattern, messageArgs);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
