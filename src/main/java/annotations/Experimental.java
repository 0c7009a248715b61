package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated element is experimental and may change.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Experimental {
}
