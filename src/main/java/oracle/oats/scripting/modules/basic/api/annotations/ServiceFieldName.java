/*
 * Runtime-retained annotation that holds one required name string, read through reflection.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of which
 * mapObjectProperty the service is attached to
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceFieldName {

    /**
     * No default, so every use must give the name.
     */
    public String name();
}
