/*
 * Runtime-retained annotation that holds one required icon key string.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide a key for which icon to use.
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface TreeIcon {

    /**
     * No default, so the key must always be given.
     */
    public String icon();

}
