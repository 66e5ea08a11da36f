package oracle.oats.scripting.modules.basic.xpath.api.internal.function;

import java.util.Vector;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.FunctionKeywords;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;

import org.apache.xpath.Expression;
import org.apache.xpath.objects.XObject;

/**
 * The text() path function.
 */

public class FuncText extends PathFunction {
	/**
	 * FuncText takes no arguments and is never evaluated here; only its return type and name text
	 * are used.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Execute text(). Not evaluated here; always returns null.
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
		// Arguments are dropped, so anything written inside text() is lost.
		return;
	}

	@SuppressWarnings("rawtypes")
	public void fixupVariables(Vector vars, int globalsSize) {
		return;
	}

	@Override
	public AttributeType getReturnType() {
		// Reports a string type, the same as local-name() and namespace-uri().
		return AttributeType.StringLit;
	}

	@Override
	public String toString() {
		// Gives "text()", the keyword followed by empty parentheses.
		return new StringBuilder(String.valueOf(FunctionKeywords.FUNC_TEXT_STRING)).append('(').append(')').toString();
	}
}
