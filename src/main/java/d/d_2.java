package d;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Same meaning as {@link annotations.NotNull}, under the name that some files use.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface d_2 {
}
