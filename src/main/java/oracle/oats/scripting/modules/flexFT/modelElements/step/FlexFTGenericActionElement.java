/*
 * Models a generic Flex action step whose action name, numbered arguments and count are kept as
 * attributes, on top of the object-action element it extends. Arguments are stored under names
 * built from ATTR_ARGFORMAT, so index 0 maps to "arg0" and index 3 to "arg3".
 * setArgumentFromObject, setArgument and getArgument all build names from that same format, so a
 * value set by index is read back by the same index.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;

public class FlexFTGenericActionElement extends FlexFTObjectActionElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FlexFTGenericActionElement.class.getName());

    public static final String ATTR_ACTION = "action";
    public static final String ATTR_COUNT = "count";
    
    /**
     * Format string for String.format, where %1$d inserts the index as a decimal number.
     */
    public static final String ATTR_ARGFORMAT = "arg%1$d";
    public static final String ATTR_ARGBASE = "arg";

    public FlexFTGenericActionElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    public FlexFTGenericActionElement(ModelElementType type, Model model) {
        super(type, model);
    }   

    public FlexFTGenericActionElement(Model model, int element) {
        super(model, element);
    }
    
    
    public void setAction(String action) {
        setAction(new Literal(action));
    }

    public void setAction(Expression action) {
        setAttribute(ATTR_ACTION, action);
    }    

    public Expression getAction() {
        return getAttribute(ATTR_ACTION);
    }
    
    
    /**
     * Sets the arguments value.
     * @param value the value of the argument
     */
    public void setArgumentFromObject(int index, Object value) {
    	Expression ex = null;
    	// Picks the literal type from the value's runtime class. A value of any other class is
    	// stored as a string Literal of its toString(), and a null value matches no instanceof
    	// test, so it throws NullPointerException at toString().
    	if (value instanceof String)
    		ex = new Literal((String)value);
    	else if (value instanceof Integer)
    		ex = new LiteralInt((Integer)value);
    	else if (value instanceof Long)
    		ex = new LiteralLong((Long)value);
    	else if (value instanceof Boolean)
    		ex = new LiteralBoolean((Boolean)value);
    	else 
    		ex = new Literal(value.toString());
    	
    	// Builds the same name that getAttributeName(index) returns, but does it inline.
    	String attr = String.format(ATTR_ARGFORMAT, index);
        setAttribute(attr, ex);
    }
    
    /**
     * Sets the arguments value.
     * @param value the expression value for the argument.
     */
    public void setArgument(int index, Expression value) {
        setAttribute(getAttributeName(index), value);
    }    
    
    /**
     * Returns the argument expression.
     * @return the argument expression.
     */
    public Expression getArgument(int index) {
    	String attr = getAttributeName(index);
        return getAttribute(attr);
    }   
    
    
    public String getAttributeName(int index) {
    	return String.format(ATTR_ARGFORMAT, index);
    }
     
    
    public void setCount(int count) {
        setAttribute(ATTR_COUNT, new LiteralInt(count));
    }

    public int getCount(){
    	// Reads the count, passing 0 as the default argument to getIntAttr.
    	return getIntAttr(ATTR_COUNT, 0);
    }
}
