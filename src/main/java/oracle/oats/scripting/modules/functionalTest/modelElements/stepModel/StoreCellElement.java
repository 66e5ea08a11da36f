/*
 * Object-action step that stores one table cell into a script variable. It keeps the variable
 * name, row and column as expression attributes. Row and column can be given as Expressions or as
 * ints, which are wrapped in LiteralInt. The name can be an Expression or a String, and a non-null
 * String is wrapped in a Literal.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

public class StoreCellElement extends AbstractObjectActionElement implements IVarElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StoreCellElement.class.getName());
	public static final String ATTR_NAME = "name";
	/**
	 * Attribute keys for the cell position; they are public so readers of the model can fetch the
	 * row and column expressions directly.
	 */
	public static final String ATTR_ROW = "row";
	public static final String ATTR_COLUMN = "column";

	public StoreCellElement(Model m)
	{
		super(StoreCellElement.ELEMENT_TYPE, m);
	}
	
	public StoreCellElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public StoreCellElement(Model m, int id)
	{
		super(m, id);
	}
	
	public Expression getName()
	{
		return this.getAttribute(ATTR_NAME);
	}
	
	public void setName(Expression value)
	{
		this.setAttribute(ATTR_NAME, value);
	}
	
	public void setName(String str)
	{
		// Null clears the value by passing null on; any other string is wrapped as a Literal.
		this.setAttribute(ATTR_NAME, (str == null ? null : new Literal(str)));
	}
	
	public Expression getRow()
	{
		return this.getAttribute(ATTR_ROW);
	}
	
	public void setRow(Expression value)
	{
		this.setAttribute(ATTR_ROW, value);
	}
	
	/**
	 * Wraps the int without any range check; for example, setRow(3) stores LiteralInt(3), and zero
	 * or negative values are stored unchanged.
	 */
	public void setRow(int num)
	{
		this.setAttribute(ATTR_ROW, new LiteralInt(num));
	}
	
	public Expression getColumn()
	{
		return this.getAttribute(ATTR_COLUMN);
	}
	
	public void setColumn(Expression value)
	{
		this.setAttribute(ATTR_COLUMN, value);
	}
	
	public void setColumn(int num)
	{
		// Same wrapping as setRow(int); for example, setColumn(0) stores LiteralInt(0).
		this.setAttribute(ATTR_COLUMN, new LiteralInt(num));
	}
}
