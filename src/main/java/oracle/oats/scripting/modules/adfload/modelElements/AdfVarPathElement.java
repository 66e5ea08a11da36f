package oracle.oats.scripting.modules.adfload.modelElements;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement;

@StepDescriptionTypeName(descriptionName = "adfload.getAdfVariable")
public class AdfVarPathElement extends StepElement implements IAutoCorrelateVarElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AdfVarPathElement.class.getName());
	
	public static final String ATTR_NAME = "varName";
	public static final String ATTR_LAST_VALUE = "lastValue";
	public static final String ATTR_SEGMENT_INDEX = "segmentIndex";
	public static final String ATTR_VARIABLE_INDEX = "variableIndex";
	public static final String ATTR_VARIABLE_TYPE = "variableType";
	public static final String ATTR_VAR_XPATH = "varXPath"; 
	public static final String ATTR_VARIABLE_ENCODE = "encodeOption";
	
	public AdfVarPathElement(Model parent) {
		super(ELEMENT_TYPE, parent);
	}
	
	public AdfVarPathElement(ModelElementType elementType, Model parent) {
		super(elementType, parent);
	}

	public AdfVarPathElement(Model model, int identifier) {
		super(model, identifier);
	}

	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the XPath
	 * 
	 * @return the xpath
	 */
	public Expression getXPath(){
		return this.getAttribute(ATTR_VAR_XPATH);
	}
	
	/**
	 * Sets the XPath
	 * 
	 * @param value The XPath
	 */
	public void setXPath(String value){
		// A null string clears the attribute instead of storing an empty Literal.
		this.setAttribute(ATTR_VAR_XPATH, value == null ? null : new Literal(value));
	}
	
	public void setXPath(Expression value){
		this.setAttribute(ATTR_VAR_XPATH, value);
	}
	
	/**
	 * Gets the Last known value
	 * 
	 * @return the last value 
	 */
	public Expression getLastValue() {
		return this.getAttribute(ATTR_LAST_VALUE);		
	}
	
	/**
	 * Sets the last value
	 * 
	 * @param value last value
	 */
	public void setLastValue(Expression value) {
		this.setAttribute(ATTR_LAST_VALUE, value);
	}
	
	/**
	 * Sets the last value
	 * 
	 * @param value last value
	 */
	public void setLastValue(String value) {
		// A null string is passed on as a null Expression, so the attribute is cleared rather than
		// holding an empty Literal.
		this.setLastValue(value != null ? new Literal(value) : null);
	}
	
	/**
	 * Gets the variable type
	 * 
	 * @return the variable type
	 */
	public Expression getVarType() {
		return this.getAttribute(ATTR_VARIABLE_TYPE);		
	}
	
	/**
	 * Sets the variable type
	 * 
	 * @param value variable Type
	 */
	public void setVarType(Expression value) {
		this.setAttribute(ATTR_VARIABLE_TYPE, value);
	}
	
	/**
	 * Gets the encoding option
	 * 
	 * @return the encoding option
	 */
	public Expression getEncodeOption() {
		return this.getAttribute(ATTR_VARIABLE_ENCODE);		
	}
	
	/**
	 * Sets the encoding option
	 * 
	 * @param value encoding Option
	 */
	public void setEncodeOption(Expression value) {
		this.setAttribute(ATTR_VARIABLE_ENCODE, value);
	}
	
	/**
	 * Gets the segment index 
	 * 
	 * @return the segment index
	 */
	public Expression getSegmentIndex() {
		return this.getAttribute(ATTR_SEGMENT_INDEX);		
	}
	
	/**
	 * Sets the segment index
	 * 
	 * @param value segment index
	 */
	public void setSegmentIndex(Expression value) {
		this.setAttribute(ATTR_SEGMENT_INDEX, value);
	}

	/**
	 * Gets the variable index 
	 * 
	 * @return the variable index
	 */
	public Expression getVariableIndex() {
		return this.getAttribute(ATTR_VARIABLE_INDEX);		
	}
	
	/**
	 * Sets the variable index
	 * 
	 * @param value variable index
	 */
	public void setVariableIndex(Expression value) {
		this.setAttribute(ATTR_VARIABLE_INDEX, value);
	}
	
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public IEditPolicy.Accept remove() {
		// The parent is looked up before super.remove(), because the element may no longer resolve
		// its parent once it is detached.
		StepElement pElem =  (StepElement) this.getModel().find(this.getParentId());
		IEditPolicy.Accept acc = null;
		
		acc = super.remove();
		
		// an empty group is removed along with its last variable
		if (pElem instanceof AdfVarGroupElement) {
			// Only a group parent is dropped when it becomes empty. Any other parent type keeps
			// its remaining or zero children. The returned Accept is the child's result, not the
			// group's.
			if (pElem.getChildElementsList().size() == 0) {
				pElem.remove();
			}
		}
		
		return acc;
	}
	
	/**
	 * Move the element to the given new Parent location
	 */
	@Override
	public IEditPolicy.Accept move(ModelElement newParent, ModelElement before) {
	
		// This only delegates to the base class. Moving the last variable out of a group leaves
		// the emptied group in place, unlike remove().
		IEditPolicy.Accept acc = super.move(newParent, before);
		return acc;
	} // end of method move
	
	//------------------------------------------------------------------------------------------------------------------
	public boolean isAttributeNode() {
		return true;
	}
	
	/**
	 * Always true, so this element is a leaf; path variables are not meant to hold children.
	 */
	public boolean isLeafElement() {
		return true;
	}
	
	/**
	 * Returns the value of the name attribute (expected type: Literal)
	 * 
	 * @return The value of the name attribute as Expression
	 */
	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}

	/**
	 * Sets the value to be used for the name variable property. (expected value type: Literal)
	 * 
	 * @param newValue the new attribute value to be set
	 */
	public void setName(Expression newValue) {
		setAttribute(ATTR_NAME, newValue);
	}

	/**
	 * Sets the value to be used for the name variable property. (expected value type: Literal)
	 * 
	 * @param value the new attribute value to be set
	 */
	public void setName(String value) {
		// A null string clears the name, matching the null handling of setXPath and setLastValue.
		setAttribute(ATTR_NAME, value == null ? null : new Literal(value));
	}
	
}
