package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of a sub class
 * within a set that is to be used as a runtime class. A RTE class is any class
 * that doesn't actually get written in a script when performed (such as
 * parameters). If it's an action that is taken (such as calling a method) then
 * it is not a RTE class.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeOnly {

}
