package oracle.oats.scripting.modules.basic.xpath.api.internal.function;

import java.util.Vector;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.FunctionKeywords;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;

import org.apache.xpath.Expression;
import org.apache.xpath.objects.XObject;

/**
 * The namespace-uri() path function.
 */

public class FuncNamespaceURI extends PathFunction {
	/**
	 * FuncNamespaceURI takes no arguments and is never evaluated here; only its return type and
	 * name text are used.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Execute namespace-uri(). Not evaluated here; always returns null.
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
		// Arguments are dropped, so namespace-uri(x) and namespace-uri() give the same function.
		return;
	}

	@SuppressWarnings("rawtypes")
	public void fixupVariables(Vector vars, int globalsSize) {
		return;
	}

	@Override
	public AttributeType getReturnType() {
		// Reports a string type, the same as text() and local-name().
		return AttributeType.StringLit;
	}

	@Override
	public String toString() {
		// Gives "namespace-uri()", built from the keyword constant.
		return new StringBuilder(String.valueOf(FunctionKeywords.FUNC_NAMESPACE_RUI_STRING)).append('(').append(')').toString();
	}
}
