/*
 * Runtime-retained annotation with three required strings and no defaults.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CustomEncodeMapper {
    /**
     * The other required elements stop the one-value shorthand form from compiling.
     */
    String value();

    String codeExpression();

    String delegate();
}
