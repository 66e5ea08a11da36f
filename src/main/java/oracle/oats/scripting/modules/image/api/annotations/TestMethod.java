package oracle.oats.scripting.modules.image.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TestMethod Annotation for ImageTarget Methods
 * this annotation is used to mark if visual check will be performed. 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TestMethod
{
}
