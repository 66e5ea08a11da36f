package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * The Class DOMMouseClickElement.
 */
public class DOMMouseClickElement extends DomNodeActionElement {
	
	/** The Constant ELEMENT_TYPE. */
	public static final ModelElementType ELEMENT_TYPE = 
		new ModelElementType(DOMMouseClickElement.class.getName());
	
	/** The Constant ATTR_OFFSET_X. */
	public static final String ATTR_OFFSET_X = "offsetX";
	
	/** The Constant ATTR_OFFSET_Y. */
	public static final String ATTR_OFFSET_Y = "offsetY";
	
	/** The Constant ATTR_FUNC_KEY. */
	public static final String ATTR_FUNC_KEY = "funcKey";
	
	/** The Constant ATTR_CLICK_COUNT. */
	public static final String ATTR_CLICK_COUNT = "clickCount";
	
	/** The Constant ATTR_IS_RIGHT_CLICK. */
	public static final String ATTR_IS_RIGHT_CLICK = "isRightClick";
	
	/** The Constant ATTR_CLICK_POSITION. */
	public static final String ATTR_CLICK_POSITION = "clickPosition";	

	/** The Constant ATTR_ARGUMENTS_COUNT. */
	public static final String ATTR_ARGUMENTS_COUNT = "argumentsCount";
	
	/** The Constant METHOD_NAME. */
	public static final String METHOD_NAME = "mouseClick";

	/**
	 * The enum SelectionMethod.
	 */
	public enum SelectionMethod {
		
		/** The ByText. */
		ByText,
		/** The ByIndex. */
		ByIndex,
		/** The ByValue. */
		ByValue }
	
	/**
	 * Instantiates a new dOM mouse click element.
	 * 
	 * @param model the model
	 */
	public DOMMouseClickElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Instantiates a new dOM mouse click element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public DOMMouseClickElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Instantiates a new dOM mouse click element.
	 * 
	 * @param model the model
	 * @param id the id
	 */
	public DOMMouseClickElement(Model model, int id) {
		super(model, id);
	}
	
	/**
	 * Returns the value of the click position for the element.
	 * 
	 * @return the click position
	 */
	public Expression getClickPosition() {
		return getAttribute(ATTR_CLICK_POSITION);
	}
	
	/**
	 * Sets the value for the value of ClickPosition.
	 * 
	 * @param clickposition
	 *            the new click position
	 */
	public void setClickPosition(Expression clickposition) {
		// The expression is stored as given; no range or format is enforced here.
		setAttribute(ATTR_CLICK_POSITION, clickposition);
	}
	
	/**
	 * Sets the value for the value of OffsetX.
	 * 
	 * @param inputValue
	 *            The expression specifying the value of OffsetX
	 */
	public void setOffsetX(Expression inputValue) {
		setAttribute(ATTR_OFFSET_X, inputValue);
	}

	/**
	 * Returns the expression for the value of OffsetX.
	 * 
	 * @return the offset x
	 */
	public Expression getOffsetX(){
		// Returns null when no offset has been set.
		return getAttribute(ATTR_OFFSET_X);
	}
	
	/**
	 * Sets the value for the value of OffsetY.
	 * 
	 * @param inputValue
	 *            The expression specifying the value of OffsetY
	 */
	public void setOffsetY(Expression inputValue) {
		setAttribute(ATTR_OFFSET_Y, inputValue);
	}

	/**
	 * Returns the expression for the value of OffsetY.
	 * 
	 * @return the offset y
	 */
	public Expression getOffsetY(){
		return getAttribute(ATTR_OFFSET_Y);
	}
	
	/**
	 * Sets the value for the value of ClickCount for Mouse Gesture.
	 * 
	 * @param inputValue
	 *            the new click count
	 */
	public void setClickCount(Expression inputValue) {
		setAttribute(ATTR_CLICK_COUNT, inputValue);
	}

	/**
	 * Returns the expression for the value of ClickCount for Mouse Gesture.
	 * 
	 * @return the click count
	 */
	public Expression getClickCount(){
		// Returns null when no click count has been set.
		return getAttribute(ATTR_CLICK_COUNT);
	}

	/**
	 * Sets the value for the value of FuncKey for Mouse Gesture.
	 * 
	 * @param inputValue
	 *            the new func key
	 */
	public void setFuncKey(String inputValue) {
		// A null string is still wrapped in a literal here, unlike the domain and name setters
		// elsewhere.
		setFuncKey(new Literal(inputValue));
	}
	
	/**
	 * Sets the value for the value of FuncKey for Mouse Gesture.
	 * 
	 * @param inputValue
	 *            the new func key
	 */
	public void setFuncKey(Expression inputValue) {
		setAttribute(ATTR_FUNC_KEY, inputValue);
	}
	
	/**
	 * Returns the expression for the value of FuncKey for MouseGesture.
	 * 
	 * @return the func key
	 */
	public Expression getFuncKey() {
		return getAttribute(ATTR_FUNC_KEY);
	}
	
	/**
	 * Sets the value for the value of isRightClick for Mouse Gesture.
	 * 
	 * @param inputValue
	 *            the new right click
	 */
	public void setRightClick(Expression inputValue) {
		setAttribute(ATTR_IS_RIGHT_CLICK, inputValue);
	}
	
	/**
	 * Returns the expression for the value of isRightClick for MouseGesture.
	 * 
	 * @return the right click expression
	 */
	public Expression isRightClick() {
		// Returns the stored expression, not a boolean; it is null when no right click value was
		// set.
		return getAttribute(ATTR_IS_RIGHT_CLICK);
	}
	
	/**
	 * Sets the value for the value of Arguments Count for Mouseclick .
	 * 
	 * @param argsCount
	 *            the new arguments count
	 */
	public void setArgumentsCount(int argsCount) {
		// Always stored as a literal integer so that getArgumentsCount can read it as a number.
		setAttribute(ATTR_ARGUMENTS_COUNT, new LiteralInt(argsCount));
	}
	
	/**
	 * Returns the value of the Arguments Count for Mouseclick.
	 * 
	 * @return the arguments count
	 */
	public int getArgumentsCount() {
		// Defaults to zero when no argument count has been stored.
		return getIntAttr(ATTR_ARGUMENTS_COUNT, 0);
	}
	
	/**
	 * Gets the the name of the method that is invoked for this element.
	 *
	 * @return the method name
	 */
	public String getMethodName(){
		// Always returns mouseClick, whatever has been set on the element.
		return METHOD_NAME;
	}
}
