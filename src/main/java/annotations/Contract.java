package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated method's result depends only on its arguments.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Contract {
}
