package oracle.oats.scripting.modules.applet2.modelElements.result;

import java.util.ArrayList;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.ExpressionList;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * <code>ResultElement</code> for applet verification
 */
@StepDescriptionTypeName(descriptionName = "applet.test")
public class ComponentVerifyResultElement extends ResultModelElement {
	
	/**
	 * Keyed by the fully qualified class name, so moving or renaming the class changes the element
	 * type.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ComponentVerifyResultElement.class.getName());

	/**
	 * Attribute names
	 */
	public static final String ATTR_INTERNAL_CLASS_NAME = "internalClassName";
	public static final String ATTR_PROPERTY_NAMES = "propertyNames";
	/**
	 * The constant's name is misspelled but its value is "propertyValues"; only the string value
	 * is the stored key.
	 */
	public static final String ATTR_PROPERTY_VALUEES = "propertyValues";
	
	/**
	 * Constructor
	 * 
	 * @param model
	 *            the owning model
	 * @param id
	 *            the element id
	 */
	public ComponentVerifyResultElement(Model model, int id) {
		super(model, id);
	} 
	
	/**
	 * Constructor.
	 * 
	 * @param type
	 *            the element type.
	 * @param model
	 *            the model this component belongs to.
	 */
	public ComponentVerifyResultElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            the model this component belongs to.
	 */
	public ComponentVerifyResultElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Sets the internalClassName of the component
	 * @param className String literal of the in internal class name
	 */
	public void setTClassName(String className) {
		setTClassName((className != null) ? new Literal(className) : null);
	}
	
	/**
	 * Sets the internalClassName of the component as an expression
	 * @param className a literal expression of the class name
	 */
	public void setTClassName(Literal className) {
		setAttribute(ATTR_INTERNAL_CLASS_NAME, className);
	}
	
	/**
	 * Gets the internalClassName of the component
	 * @return className as an Expression of the internal class name
	 */
	public Expression getTClassName() {
		return getAttribute(ATTR_INTERNAL_CLASS_NAME);
	}
	
	/**
	 * Sets the property names as String[]
	 * @param paramNames String[] of property names
	 */
	public void setPropertyNames(String[] paramNames) {
		ArrayList<Expression> expressionsList = new ArrayList<Expression>();
		
		// Null and empty input both store an empty list rather than clearing the attribute, so
		// getPropertyNames then returns an empty list, not null.
		if(paramNames == null || paramNames.length == 0) {
			setPropertyNames(new ExpressionList(expressionsList));
		} else {
			for(String param : paramNames) {
				// Array order is kept, so names line up by index with the values set through
				// setPropertyValues.
				expressionsList.add(new Literal(param));
			}
			setPropertyNames(new ExpressionList(expressionsList));
		}
	}
	
	/**
	 * Sets the property names as an ExpressionList
	 * @param paramNames ExpressionList of property names
	 */
	public void setPropertyNames(ExpressionList paramNames) {
		setAttribute( ATTR_PROPERTY_NAMES, paramNames );
	}
	
	/**
	 * Gets the property names as an Expression 
	 * @return Expression of property names
	 */
	public Expression getPropertyNames() {
		return getAttribute( ATTR_PROPERTY_NAMES );	
	}
	
	/**
	 * Sets the property values as an String[]
	 * @param paramNames String[] of property values
	 */
	public void setPropertyValues(String[] paramNames) {
		ArrayList<Expression> expressionsList = new ArrayList<Expression>();
		
		// As with names, null or empty input stores an empty list, never null.
		if(paramNames == null || paramNames.length == 0) {
			setPropertyValues(new ExpressionList(expressionsList));
		} else {
			for(String param : paramNames) {
				// Each value keeps its array position so it pairs with the property name at the
				// same index.
				expressionsList.add(new Literal(param));
			}
			setPropertyValues(new ExpressionList(expressionsList));
		}
	}
	
	/**
	 * Sets the property values as an ExpressionList
	 * @param paramNames ExpressionList of property values
	 */
	public void setPropertyValues(ExpressionList paramNames) {
		setAttribute( ATTR_PROPERTY_VALUEES, paramNames );
	}
	
	/**
	 * Gets the property value as an Expression
	 * @return Expression of property values
	 */
	public Expression getPropertyValues() {
		return getAttribute( ATTR_PROPERTY_VALUEES );	
	}
}
