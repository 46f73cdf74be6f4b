/* Stand-in for Oracle installer commons: ErrorCodeCategory, the prefix and bundle of an error-code enum. */
package oracle.install.commons.util.exception.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ErrorCodeCategory {
    String type();

    String resourceBundle();

    String helpId() default "";
}
