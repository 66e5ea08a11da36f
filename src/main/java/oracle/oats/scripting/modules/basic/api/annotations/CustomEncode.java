/*
 * Runtime-retained annotation with three required strings; none has a default.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CustomEncode {

    /**
     * Each of these elements must be set whenever the annotation is applied.
     */
    String moduleId();

    String mappingName();

    String delegate();

}
