package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated value is stored as it is passed.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface StorageType {
}
