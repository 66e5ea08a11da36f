/*
 * Contract for objects that turn script variables into a string at run time.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public interface IRuntimeEvaluatable {
	String evaluate(Variables variables) throws AbstractScriptException;
}
