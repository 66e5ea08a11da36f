/*
 * Runtime-retained annotation that holds one required bundle id string.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of the
 * localization bundle for class
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface LocalizationBundle {

    /**
     * No default, so the id must always be given.
     */
    public String id();

}
