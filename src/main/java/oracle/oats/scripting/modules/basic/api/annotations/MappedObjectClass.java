package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification that the class
 * being mapped is not itself an object but rather a utility class. A utility
 * class is any class that isn't actually a mapped object but rather a class
 * used by a mapped object, such as parameters.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MappedObjectClass {

}
