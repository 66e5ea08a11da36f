package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * The Class CustomMultiArgsElement.
 */
public abstract class CustomMultiArgsElement extends CustomDOMElementActionElement {
	/** The element type. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType( CustomMultiArgsElement.class.getName());
	
	/** The Constant PASCAL_CASE_METHOD_NAME. */
	private static final String PASCAL_CASE_METHOD_NAME = "PascalCaseMethodName";
	
	/** The Constant ATTR_COUNT. */
	private static final String ATTR_COUNT = "__varargCount";
	
	/** The Constant ATTR_ARGFORMAT. */
	private static final String ATTR_ARGFORMAT = "__vararg%1$d";
	
	/**
	 * Instantiates a new custom multi args element.
	 * 
	 * @param model the model
	 */
	public CustomMultiArgsElement(Model model) {
		super(ELEMENT_TYPE, model); 
	}
	
	/**
	 * Instantiates a new custom multi args element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public CustomMultiArgsElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Instantiates a new custom multi args element.
	 * 
	 * @param model the model
	 * @param docLocation the doc location
	 */
	public CustomMultiArgsElement(Model model, int docLocation) {
		super(model, docLocation);
	}

	@Override
	public void setMethodName(String methodName) {
		// The plain method name is stored first, then a Pascal case copy is kept beside it as a
		// separate attribute.
		super.setMethodName(methodName);
		
		// generate the method name in Pascal case
		String PascalCaseMethodName = new StringBuilder(
				String.valueOf(Character.toUpperCase(methodName.charAt(0))))
				.append(methodName.substring(1)).toString();
		// For example, a method name of selectItem is stored here as SelectItem. An empty or null
		// name throws before this point.
		setAttribute(PASCAL_CASE_METHOD_NAME, new Literal(PascalCaseMethodName));
	}

	/**
	 * Gets the pascal case method name.
	 * 
	 * @return the pascal case method name
	 */
	public Expression getPascalCaseMethodName(){
		return getAttribute(PASCAL_CASE_METHOD_NAME);
	}
	
	/**
	 * Sets the value of a parameter to be passed to the method .
	 * 
	 * @param index
	 *            The index of the argument (zero based).
	 * @param value
	 *            The value of the argument. If the expression is set to a
	 *            string array (e.g. LiteralStringArray), then when generating a
	 *            script, the method/function will be processed with the vararg
	 *            as optional.
	 */
	public void setVararg(int index, Expression value) {
		// Each vararg is kept in its own attribute; index 2 is stored under __vararg2. The count
		// is not updated here.
		setAttribute(getArgumentAttributeName(index), value);
	}

	/**
	 * Gets the value of the vararg at the specified index .
	 * 
	 * @param index
	 *            The index of the argument (zero based).
	 * @return The expression of the value of the vararg
	 */
	public Expression getVararg(int index) {
		return getAttribute(getArgumentAttributeName(index));
	}

	/*
	 * Returns the attribute name under which the vararg at the given index is stored.
	 */
	private String getArgumentAttributeName(int index) {
		return String.format(ATTR_ARGFORMAT, index);
	}

	/**
	 * Sets the count of varargs .
	 * 
	 * @param count
	 *            The new number of varargs.
	 */
	public void setVarargsCount(int count) {
		setAttribute(ATTR_COUNT, new LiteralInt(count));
	}

	/**
	 * Gets the number of varargs .
	 * 
	 * @return The number of varargs.
	 */
	public int getVarargsCount() {
		// Returns zero when no count has been stored.
		return getIntAttr(ATTR_COUNT, 0);
	}

	/**
	 * Clears all the varargs from the step element.
	 */
	public void clearAllVarargs() {
		int argCount = getVarargsCount();
		// Clears only the indices below the stored count, so varargs set beyond that count remain.
		for (int i = argCount - 1; i >= 0; i--) {
			setVararg(i, null);
		}
		// The count is reset after the attributes are cleared, so the loop still sees the old
		// count.
		setVarargsCount(0);
	}
	
	/**
	 * Gets the supported argument literal types.
	 * 
	 * @return the supported argument literal types
	 */
	public abstract String getSupportedArgumentLiteralTypes();
}
