/*
 * Runtime-retained annotation with one required name string, which reflection can read while the
 * program runs.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of which
 * mapObjectProperty the service is attached to
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AttachedDataService {

    /**
     * Required, with no default, so every use must supply a name.
     */
    public String name();
}
