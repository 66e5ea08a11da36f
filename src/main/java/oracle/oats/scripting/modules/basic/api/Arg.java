package oracle.oats.scripting.modules.basic.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation type used in conjunction with {@link Function} to name script function parameters.
 * <p>
 * Target elements supported: function parameters.
 * <pre>
 * public class Hello
 * {
 * 	{@code @Function}(name = "hello")
 * 	public static String hello(@Arg("name") String name)
 * 	{
 * 		return "Hello, " + name + "!";
 * 	}
 * }
 * </pre>
 *
 * @see java.lang.annotation.Target
 * @oads.api public
 */
@Target({ ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface Arg {
	
	/**
	 * Name of the function parameter.
	 */
	String value();
}
