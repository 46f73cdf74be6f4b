/* Stand-in for Oracle installer commons: PropertyDef, the element name of a persisted bean property (on its getter). */
package oracle.install.commons.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PropertyDef {
    String value();

    /** A secure property is never written to a store. */
    boolean secure() default false;
}
