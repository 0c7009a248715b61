package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated element is handed in by its owner.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
}
