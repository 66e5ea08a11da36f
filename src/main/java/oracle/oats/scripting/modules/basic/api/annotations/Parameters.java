package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of parameter
 * sets within a class.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameters {
    /**
     * The ids of the parameters within this set, as an ordered list.
     *
     * @return The list of Id's within this particular set.
     */
    public String[] ids();
}
