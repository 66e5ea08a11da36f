/*
 * Stands for location() in a compiled path, made by FunctionTable through its no-argument
 * constructor. It drops arguments and is only typed and printed, not evaluated.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.function;

import java.util.Vector;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.FunctionKeywords;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;

import org.apache.xpath.Expression;
import org.apache.xpath.objects.XObject;

/**
 * The location() path function.
 */

public class FuncLocation extends PathFunction {

	private static final long serialVersionUID = 1L;

	/**
	 * Execute location(). Not evaluated here; always returns null.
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
		return;
	}

	@SuppressWarnings("rawtypes")
	public void fixupVariables(Vector vars, int globalsSize) {
		return;
	}

	/**
	 * Unlike text(), local-name() and namespace-uri(), location() reports a number type.
	 */
	@Override
	public AttributeType getReturnType() {
		return AttributeType.NumberLit;
	}

	@Override
	public String toString() {
		// Prints location() from the shared keyword, since arguments are never stored.
		return new StringBuilder(String.valueOf(FunctionKeywords.FUNC_LOCATION_STRING)).append('(').append(')').toString();
	}
}
