/*
 * Stands for local-name() in a compiled path. FunctionTable creates it by reflection. It stores no
 * arguments and is only typed and printed, never evaluated here.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.function;

import java.util.Vector;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.FunctionKeywords;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;

import org.apache.xpath.Expression;
import org.apache.xpath.objects.XObject;

/**
 * The local-name() path function.
 */

public class FuncLocalName extends PathFunction {
	private static final long serialVersionUID = 1L;

	/**
	 * Execute local-name(). Not evaluated here; always returns null.
	 * 
	 * @return null
	 * 
	 */

	@Override
	public XObject execute() {
		return null;
	}

	@Override
	public void setArg(Expression arg, int argNum) {
		// Arguments are discarded, so toString always prints empty parentheses.
		return;
	}

	@SuppressWarnings("rawtypes")
	public void fixupVariables(Vector vars, int globalsSize) {
		return;
	}

	@Override
	public AttributeType getReturnType() {
		// Reports a string type, like text().
		return AttributeType.StringLit;
	}

	@Override
	public String toString() {

		// Uses the same keyword FunctionTable looks up, giving local-name().
		return new StringBuilder(String.valueOf(FunctionKeywords.FUNC_LOCAL_NAME_STRING)).append('(').append(')').toString();
	}
}
