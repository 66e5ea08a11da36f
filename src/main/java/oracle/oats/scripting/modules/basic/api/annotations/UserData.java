/*
 * Runtime-retained annotation that holds an optional array of user data strings.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of runtime
 * code specific userdata.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UserData {
    /**
     * An empty array when not given, never null.
     */
    public String[] data() default {};
}
