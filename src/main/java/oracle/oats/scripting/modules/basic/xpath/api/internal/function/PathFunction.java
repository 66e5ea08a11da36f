package oracle.oats.scripting.modules.basic.xpath.api.internal.function;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;

import org.apache.xpath.Expression;
import org.apache.xpath.functions.Function;
import org.apache.xpath.objects.XObject;

/**
 * 
 * This class is made to extend functions for paths, like location(), text() and etc.
 */

public abstract class PathFunction extends Function {

	private static final long serialVersionUID = 1L;

	/**
	 * Subclasses are built by reflection in FunctionTable, so each needs a public no-argument
	 * constructor.
	 */
	abstract public void setArg(Expression arg, int argNum);

	abstract public XObject execute();

	/**
	 * Gives the literal type of the function's value without evaluating it.
	 */
	abstract public AttributeType getReturnType();

}// PathFunction
