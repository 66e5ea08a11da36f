/*
 * Object-action step that reads one attribute of an XML node and stores it into a script variable.
 * Three expression attributes hold the data: the variable name, the XPath that selects the node,
 * and the name of the attribute to read. Each has an Expression setter and a String setter. A
 * String setter wraps a non-null value in a Literal and passes null on unwrapped.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

public class StoreXMLNodeAttributeElement extends AbstractObjectActionElement implements IVarElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StoreXMLNodeAttributeElement.class.getName());
	public static final String ATTR_NAME = "name";
	/**
	 * The stored key is spelled "xPath" exactly, so code that reads the attribute by name must use
	 * this constant or the same spelling.
	 */
	public static final String ATTR_XPATH = "xPath";
	public static final String ATTR_ATTRIBUTE_NAME = "attributeName";

	public StoreXMLNodeAttributeElement(Model m)
	{
		super(StoreXMLNodeAttributeElement.ELEMENT_TYPE, m);
	}
	
	public StoreXMLNodeAttributeElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public StoreXMLNodeAttributeElement(Model m, int id)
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
		// Null is passed through rather than wrapped; any other string becomes a Literal.
		this.setAttribute(ATTR_NAME, (str == null ? null : new Literal(str)));
	}
	
	public Expression getXPath()
	{
		return this.getAttribute(ATTR_XPATH);
	}
	
	public void setXPath(Expression xPath)
	{
		this.setAttribute(ATTR_XPATH, xPath);
	}
	
	public void setXPath(String xPath)
	{
		// For example, setXPath("/a/b") stores a Literal holding "/a/b", while setXPath((String)
		// null) stores null.
		this.setAttribute(ATTR_XPATH, (xPath == null ? null : new Literal(xPath)));
	}
	
	public Expression getAttrName()
	{
		return this.getAttribute(ATTR_ATTRIBUTE_NAME);
	}
	
	public void setAttrName(Expression attrName)
	{
		this.setAttribute(ATTR_ATTRIBUTE_NAME, attrName);
	}
	
	public void setAttrName(String attrName)
	{
		// Same null rule as the other String setters: null stays null, and other strings become a
		// Literal.
		this.setAttribute(ATTR_ATTRIBUTE_NAME, (attrName == null ? null : new Literal(attrName)));
	}
}
