/*
 * Field annotation kept at run time and carrying one required string, so it can be read by
 * reflection.
 */
package oracle.oats.scripting.modules.basic.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD } )
public @interface FunctionLibrary 
{
	String value();
	
}
