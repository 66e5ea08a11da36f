package oracle.oats.scripting.modules.applet2.modelElements.recorded;

import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Recorded call on a component: a TClass name, a method name, an action type, and
 * VerificationItemRecElement children listed as arguments.
 */
public class JavaCompActionRecElement extends RecordedElement {

	/**
	 * Model element type.
	 */
	public static final ModelElementType ELEMENT_TYPE =
		new ModelElementType(JavaCompActionRecElement.class.getName());


	/**
	 * The TClass internal name attribute.
	 */
	public static final String ATTR_INTERNAL_CLASS_NAME = "internalClassName";

	/**
	 * The method attribute. For example, methodName = "setText",
	 * or methodName = "getLocation"
	 */
	public static final String ATTR_METHOD_NAME = "methodName";

	/**
	 * To see if the element entry is an action, or a verification.
	 */
	public final static String ATTR_ACTION_TYPE = "actionType";

	// The static value for ATTR_ACTION_TYPE.
	public final static LiteralInt ACTION_TYPE_ACTION = new LiteralInt(1);
	/**
	 * Compared with equals in toString, so any value other than ACTION_TYPE_ACTION prints as a
	 * verify call.
	 */
	public final static LiteralInt ACTION_TYPE_VERIFY =  new LiteralInt(2);

	/**
	 * Constructor.
	 *
	 * @param container
	 * @param modelID
	 */
	public JavaCompActionRecElement(Model container, int modelID) {
		super(container, modelID);
	}


	/**
	 * Constructor.
	 *
	 * @param type
	 * @param container
	 */
	public JavaCompActionRecElement(ModelElementType type, Model container) {
		super(type, container);
	}


	/**
	 * Constructor.
	 *
	 * @param container
	 */
	public JavaCompActionRecElement(Model container) {
		super(ELEMENT_TYPE, container);
	}

	/**
	 * Sets the internalClass attribute.
	 *
	 * @param className the TClass internal name.
	 */
	public void setTClassName(String className) {
		// A null name is passed on as null rather than wrapped, so the attribute holds null
		// instead of an empty Literal.
		setTClassName((className != null) ? new Literal(className) : null);
	}


	/**
	 * Sets the TClass InternalName attribute.
	 *
	 * @param className the TClass internal name.
	 */
	public void setTClassName(Literal className) {
		setAttribute(ATTR_INTERNAL_CLASS_NAME,  className);
	}


	/**
	 * Returns the TClass InternalName attribute.
	 *
	 * @return internalClass the tclassinternalName.
	 */
	public Expression getTClassName() {
		return getAttribute(ATTR_INTERNAL_CLASS_NAME);
	}


	/**
	 * Sets the method attribute.
	 *
	 * @param methodName the method.
	 */
	public void setMethodName(String methodName) {
		setMethodName((methodName != null) ? new Literal(methodName) : null);
	}


	/**
	 * Sets the method attribute.
	 *
	 * @param methodName the method.
	 */
	public void setMethodName(Literal methodName) {
		setAttribute(ATTR_METHOD_NAME, methodName);
	}


	/**
	 * Returns the method name.
	 *
	 * @return the method
	 */
	public Expression getMethodName() {
		return getAttribute(ATTR_METHOD_NAME);
	}

	/**
	 * Sets the action type attribute.
	 *
	 * @param actionType.
	 */
	public void setActionType(LiteralInt actionType) {
		setAttribute(ATTR_ACTION_TYPE, actionType);
	}

	/**
	* Returns the action type attribute.
	*/
	public LiteralInt getActionType() {
		 // An unset action type reads as ACTION_TYPE_ACTION, so toString prints an action unless a
		 // type was stored.
		 if (getAttribute(ATTR_ACTION_TYPE) == null) {
			    return ACTION_TYPE_ACTION;
		 }else
			    return (LiteralInt) getAttribute(ATTR_ACTION_TYPE);
	}

	/**
	 * Returns a string representation of this element.
	 *
	 * @return String
	 */
	public String toString() {
		StringBuffer strBuf = new StringBuffer();

		// Verification elements print "verify" in place of the method name, for example
		// "T.verify(" instead of "T.setText(".
		if (getActionType().equals(ACTION_TYPE_ACTION)){
			//display as action
			strBuf.append(getTClassName())
			      .append(".")
			      .append(getMethodName())
  			      .append("(\n");
		}
		else{
		//display as verification
			strBuf.append(getTClassName())
		  		  .append(".")
  		  		  .append("verify")
  		  		  .append("(\n");
		}

		List<ModelElement> children = getChildElementsList();
		if (children != null && children.size() > 0) {
			boolean printed = false;
			for (int i=0;i<children.size();i++) {
				ModelElement child = children.get(i);
				// Only VerificationItemRecElement children are printed; other children are
				// skipped.
				if (!(child instanceof VerificationItemRecElement)){ continue; }
				VerificationItemRecElement recElement = (VerificationItemRecElement)child;
				// The comma goes before each printed argument after the first, so skipped
				// children leave no trailing comma.
				if (printed){
					strBuf.append(",\n");
				}
				printed = true;
				strBuf.append("\t\t<")
				      .append(recElement.getPropertyTypeStr())
				      .append(">")
				      .append(recElement.getPropertyName())
				      .append(" = ")
				      .append(recElement.getExpectedValue());
			}
			if (printed){
				strBuf.append("\n");
			}
		}
		strBuf.append("\t)\n");

		return strBuf.toString();

	}

}
