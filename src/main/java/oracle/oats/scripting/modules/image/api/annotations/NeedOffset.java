package oracle.oats.scripting.modules.image.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * NeedOffset Annotation for ImageTarget Methods
 * this annotation is used to mark if *offsetX* and *offsetY* 
 * will be used in method
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedOffset
{
}
