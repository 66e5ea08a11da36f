/*
 * Lists by id the parameters counted from one, readable at runtime.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface OneBasedIndex {
	String[] ids();
}
